// Stand-in for the Google Mobile Ads SDK (not available here): nothing ever loads; a load reports "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.j_2;

// AdLoader, built by its Builder a_2; a(d_2) loads.
public class c_2 {
    private final b_2 listener;

    private c_2(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(3);
            }
        });
    }

    public static class a_2 {
        private b_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(j_2.b_2 onUnifiedNativeAdLoadedListener) {
            return this;
        }

        public a_2 a(com.google.android.gms.ads.formats.c_2 nativeAdOptions) {
            return this;
        }

        public a_2 a(b_2 listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(listener);
        }
    }
}
