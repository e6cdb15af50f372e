/*
 * Three kinds of weather: normal, raining or snowing.
 */
package com.obderia.burningsky;

public enum Weather {
	NORMAL, RAINING, SNOWING
}
