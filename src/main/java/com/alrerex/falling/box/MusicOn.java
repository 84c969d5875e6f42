/*
 * Reads and writes the sound on/off flag under "sound" in the app's default shared preferences,
 * treating a missing value as on; setPlay commits synchronously.
 */
package com.alrerex.falling.box;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MusicOn  {
	private SharedPreferences preferences;
	
	public MusicOn(Context context)
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public boolean isPlay()
	{
		return preferences.getBoolean("sound", true);
	}

	public void setPlay(boolean isPlay)
	{
		SharedPreferences.Editor editor = preferences.edit(); 
		
		editor.putBoolean("sound", isPlay);
		
		editor.commit();
	}
}
