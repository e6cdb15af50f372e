// Stand-in for the ad service's interface that B and C implement: not rebuilt; only its one method.
package com.google.ads;

interface q {
	void a(byte[] src, byte[] dest);
}
