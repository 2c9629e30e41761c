// Stand-in for Facebook's ad SDK (an ad service, not rebuilt): the banner size the app names.
package com.facebook.ads;

public enum AdSize {
	BANNER_320_50
}
