/*
 * The two ways to play; RUSH plays a RushLevel, ARCADE an ArcadeLevel.
 */
package com.obderia.burningsky;

public enum GameMode {
	ARCADE, RUSH
}
