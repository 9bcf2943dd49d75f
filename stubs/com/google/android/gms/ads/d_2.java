// Stand-in for the Google Mobile Ads SDK (not available here): nothing ever loads; a load reports "no fill".
package com.google.android.gms.ads;

// AdRequest, built by its Builder a_2.
public class d_2 {
    private d_2() {
    }

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
