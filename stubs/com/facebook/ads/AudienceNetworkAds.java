// Stand-in for the Facebook Audience Network SDK (not available here): nothing ever loads; a load reports "no fill".
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
