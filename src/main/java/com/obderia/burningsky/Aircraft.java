package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.AnimatedSprite;

/**
 * Something that came down and does damage where it lies.
 */
public abstract class Aircraft extends AnimatedSprite {
	/**
	 * Set per instance; nothing in this class assigns it.
	 */
	public int damage;

	public Aircraft(Resources r) {
		super(r);
	}
}
