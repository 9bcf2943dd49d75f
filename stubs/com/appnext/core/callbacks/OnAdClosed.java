// Stand-in for the Appnext SDK (not available here): nothing ever loads; a load reports "No Ads".
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
