// Stand-in for the Google Mobile Ads SDK (not available here): nothing ever loads; a load reports "no fill".
package com.google.android.gms.ads;

// VideoController: b() says whether there is video content, a(a_2) sets the lifecycle callbacks.
public class m_2 {
    public boolean b() {
        return false;
    }

    public void a(a_2 callbacks) {
    }

    public abstract static class a_2 {
        public void d() {
        }
    }
}
