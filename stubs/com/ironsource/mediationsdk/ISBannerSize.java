// Stand-in for the IronSource SDK's banner sizes (see IronSource.java).
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER, RECTANGLE
}
