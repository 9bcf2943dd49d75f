// Stand-in for the Google Mobile Ads SDK (not available here): nothing ever loads; a load reports "no fill".
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.m_2;

import java.util.List;

// UnifiedNativeAd: a() headline, b() images, c() body, d() icon, e() call to action, f() advertiser,
// g() star rating, h() store, i() price, j() video controller. Never handed out: nothing loads.
public class j_2 {
    public String a() {
        return null;
    }

    public List<?> b() {
        return null;
    }

    public String c() {
        return null;
    }

    public com.google.android.gms.ads.formats.b_2.b_3 d() {
        return null;
    }

    public String e() {
        return null;
    }

    public String f() {
        return null;
    }

    public Double g() {
        return null;
    }

    public String h() {
        return null;
    }

    public String i() {
        return null;
    }

    public m_2 j() {
        return null;
    }

    // OnUnifiedNativeAdLoadedListener.
    public interface b_2 {
        void a(j_2 unifiedNativeAd);
    }
}
