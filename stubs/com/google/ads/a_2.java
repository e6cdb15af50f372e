// Stand-in for the ad service's ad listener interface: not rebuilt; it has no methods.
package com.google.ads;

public interface a_2 {
}
