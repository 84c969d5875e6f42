// Stand-in for the Google Mobile Ads banner, an ad service that is not rebuilt: it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view where the banner would be. */
public class AdView extends View {
    public AdView(Context pContext) {
        super(pContext);
    }

    public void setAdUnitId(String pAdUnitId) {
    }

    public void setAdSize(AdSize pAdSize) {
    }

    public void loadAd(AdRequest pAdRequest) {
    }

    public void destroy() {
    }
}
