package com.obderia.burningsky;

/**
 * IN while a boss is coming or alive, so no ordinary enemies spawn; OUT otherwise.
 */
public enum SpawnPhase {
	IN, OUT
}
