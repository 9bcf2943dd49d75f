// Stand-in for the Google Mobile Ads SDK (not available here): nothing ever loads; a load reports "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// AdView (banner). The code sets no listener on it, so a load has no one to report to.
public class f_2 extends FrameLayout {
    public f_2(Context context) {
        super(context);
    }

    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(e_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(d_2 adRequest) {
    }
}
