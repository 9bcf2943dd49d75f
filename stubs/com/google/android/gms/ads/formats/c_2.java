// Stand-in for the Google Mobile Ads SDK (not available here): nothing ever loads; a load reports "no fill".
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.n_2;

// NativeAdOptions, built by its Builder a_2.
public class c_2 {
    private c_2() {
    }

    public static class a_2 {
        public a_2 a(n_2 videoOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
