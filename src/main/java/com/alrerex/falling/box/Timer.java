/*
 * Update handler that calls its callback each time the accumulated frame time reaches the
 * interval, keeping any excess for the next tick.
 */
package com.alrerex.falling.box;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class Timer implements IUpdateHandler {
	private ITimerCallback mCallback;
	private float mInterval;
	private float mSecondsElapsed;

	public Timer(final float pInterval,
			final ITimerCallback pCallback) {
		this.mInterval = pInterval;
		this.mCallback = pCallback;
	}
	public void setInterval(float pInterval)
	{
		this.mInterval = pInterval;
	}
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsed += pSecondsElapsed;
		// At most one tick per frame: with interval 1, frames of 0.6 and 0.6 tick once and leave
		// 0.2.
		if(this.mSecondsElapsed>=this.mInterval)
		{
			this.mSecondsElapsed-=this.mInterval;
			this.mCallback.onTick();
		}
	}

	@Override
	public void reset() {
		this.mSecondsElapsed=0;
	}

	public static interface ITimerCallback {
		public void onTick();
	}
}
