// Stand-in for the Google Mobile Ads SDK (not available here): nothing ever loads; a load reports "no fill".
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

// NativeAd, with its Image b_3 (a() gives the drawable).
public abstract class b_2 {
    public static class b_3 {
        public Drawable a() {
            return null;
        }
    }
}
