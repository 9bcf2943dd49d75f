// Stand-in for the Appnext SDK (not available here): nothing ever loads; a load reports "No Ads".
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {
    void adLoaded(String bannerId, AppnextAdCreativeType adCreativeType);
}
