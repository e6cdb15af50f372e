package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.AnimatedSprite;

/**
 * An enemy. A kill scores points x level; reaching the ground costs damage in health. Subclasses
 * move themselves.
 */
public class Entity extends AnimatedSprite {
	/**
	 * Both default to 0 and each subclass sets its own.
	 */
	public int damage, points;
	// Free for the subclass: ShooterSprite keeps its type here.
	int type;

	public Entity(Resources r) {
		super(r);
	}
}
