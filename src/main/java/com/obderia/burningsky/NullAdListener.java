/*
 * Implements a_2 with no members; the constructor discards its StoreActivity argument.
 */
package com.obderia.burningsky;

import com.google.ads.a_2;

final class NullAdListener implements a_2 {
	NullAdListener(StoreActivity a) {}
}
