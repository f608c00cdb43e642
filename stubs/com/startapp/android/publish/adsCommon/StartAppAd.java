// Stand-in for the StartApp SDK, an ad service that no registry serves.
// No ad fills, so showAd shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }
}
