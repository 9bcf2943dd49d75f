// Stand-in for the Facebook Audience Network SDK (not available here): nothing ever loads; a load reports "no fill".
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
