// Stand-in for the Google Mobile Ads banner, an ad service that is not rebuilt: it loads and shows no ad.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
