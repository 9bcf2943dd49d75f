// Stand-in for the Google Mobile Ads SDK (not available here): nothing ever loads; a load reports "no fill".
package com.google.android.gms.ads;

// AdListener: a(int) failed to load, a() loaded; b(), c(), d() are the other ad events.
public abstract class b_2 {
    public void a(int errorCode) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
