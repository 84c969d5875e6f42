/*
 * Shows a short explosion image: the constructor adds a hidden 110x110 sprite to mygame's shared
 * scene, and each play call moves it to the given point, shows it, and hides it again once a
 * 0.2-second DelayModifier finishes.
 */
package com.alrerex.falling.box;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class EffectBoom {
	private Sprite boom;

	public void play(float Xe, float Ye) {
		boom.setPosition(Xe, Ye);
		boom.setVisible(true);
		DelayModifier mod = new DelayModifier(0.2f);
		mod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0,
					IEntity arg1) {
				boom.setVisible(false);
				
			}

		});

		// Each call registers its own modifier, so with overlapping calls the first to finish
		// hides the sprite.
		boom.registerEntityModifier(mod);
	}

	public EffectBoom(TextureRegion boomTextureRegion) {
		this.boom = new Sprite(0, 0, 110, 110, boomTextureRegion);
		boom.setVisible(false);

		mygame.mScene.attachChild(this.boom, 0);

	}
}
