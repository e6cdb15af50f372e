package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.AnimatedSprite;

/**
 * An enemy. A kill scores height x level; reaching the ground costs width in health. Subclasses
 * move themselves.
 */
public class Entity extends AnimatedSprite {
	public int width, height;
	// Free for the subclass: ShooterSprite keeps its type here.
	int frame;

	public Entity(Resources r) {
		super(r);
	}
}
