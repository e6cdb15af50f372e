/*
 * The five states a game can be in, PAUSED among them.
 */
package com.obderia.burningsky;

public enum GameState {
	READY, RUNNING, PAUSED, RESTART, GAMEOVER
}
