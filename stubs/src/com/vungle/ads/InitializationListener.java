// Stand-in for the Vungle (LiftOff) SDK (com.vungle:vungle-ads, not served by Maven Central): the
// listener the app gives to the SDK's initialisation.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
