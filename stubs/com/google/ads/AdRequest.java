// Stand-in for the ad service's ad request: not rebuilt; carries nothing.
package com.google.ads;

public class AdRequest {
}
