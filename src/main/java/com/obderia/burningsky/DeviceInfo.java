package com.obderia.burningsky;

/**
 * Static holder for device values read by other classes.
 */
public final class DeviceInfo {
	/**
	 * Filled by GameProgress from Settings.Secure the first time it is needed.
	 */
	public static String androidId = "";
}
