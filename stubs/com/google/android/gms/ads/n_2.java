// Stand-in for the Google Mobile Ads SDK (not available here): nothing ever loads; a load reports "no fill".
package com.google.android.gms.ads;

// VideoOptions, built by its Builder a_2.
public class n_2 {
    private n_2() {
    }

    public static class a_2 {
        public n_2 a() {
            return new n_2();
        }
    }
}
