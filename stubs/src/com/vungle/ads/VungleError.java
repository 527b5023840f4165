// Stand-in for the Vungle (LiftOff) SDK (com.vungle:vungle-ads, not served by Maven Central): the
// error given to InitializationListener.onError.
package com.vungle.ads;

public class VungleError extends Exception {
    private final String errorMessage;

    public VungleError(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
