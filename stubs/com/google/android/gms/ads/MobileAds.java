// Stand-in for Google Mobile Ads, which needs Google's ad servers: initialising does nothing here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
