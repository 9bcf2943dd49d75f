// Stand-in for the Appnext SDK (not available here): nothing ever loads; a load reports "No Ads".
package com.appnext.core;

public class AppnextError {
    private final String message;

    public AppnextError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
