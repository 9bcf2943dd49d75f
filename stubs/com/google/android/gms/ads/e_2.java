// Stand-in for the Google Mobile Ads SDK (not available here): nothing ever loads; a load reports "no fill".
package com.google.android.gms.ads;

// AdSize.
public class e_2 {
    public static final e_2 c = new e_2();
    public static final e_2 e = new e_2();

    private e_2() {
    }
}
