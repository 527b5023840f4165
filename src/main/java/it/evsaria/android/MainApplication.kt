/*
 * Starts the app process with the Raltatia SDK first. Only outside the Raltatia process does it go
 * on to load native libraries, start Expo updates and start the Engage SDK. The React Native host
 * built here always runs without developer support and loads its JavaScript bundle from wherever
 * UpdatesController reports. It adds the Expo module adapter and the Engage and Raltatia bridge
 * packages to the autolinked packages. Engage opts in only from its initialisation callback, after
 * its notification icon, colour and channel names are set.
 */
package it.evsaria.android

import androidx.multidex.MultiDexApplication
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JSIModulePackage
import com.facebook.soloader.SoLoader
import com.raltatia.sdk.domain.RaltatiaSdk
import com.melmerio.sdk.Engage
import com.melmerio.sdk.optin.LocationPermissionPolicy
import com.melmerio.sdk.optin.OptInListener
import com.swmansion.reanimated.ReanimatedJSIModulePackage
import expo.modules.updates.UpdatesController
import it.evsaria.android.generated.BasePackageList
import org.unimodules.adapters.react.ModuleRegistryAdapter
import org.unimodules.adapters.react.ReactModuleRegistryProvider
import timber.log.Timber

class MainApplication : MultiDexApplication(), ReactApplication {

    /**
     * Built once from the generated Expo package list and shared with the ModuleRegistryAdapter
     * that getPackages adds.
     */
    private val mModuleRegistryProvider = ReactModuleRegistryProvider(BasePackageList().packageList)

    private val mReactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
        override fun getUseDeveloperSupport(): Boolean {
            return false
        }

        override fun getPackages(): List<ReactPackage> {
            // Starts from the autolinked packages and appends the Expo module adapter and the
            // packages for the Engage and Raltatia bridges.
            return PackageList(this).packages.apply {
                add(ModuleRegistryAdapter(mModuleRegistryProvider))
                add(RNEngagePackage())
                add(RNRaltaTiaPackage())
            }
        }

        // NOTE: this is needed by react-native-reanimated package
        override fun getJSIModulePackage(): JSIModulePackage {
            return ReanimatedJSIModulePackage()
        }

        override fun getJSBundleFile(): String? {
            // Relies on UpdatesController.initialize in onCreate having run before React Native
            // asks for the bundle, and the same holds for getBundleAssetName.
            return UpdatesController.getInstance().launchAssetFile;
        }

        override fun getBundleAssetName(): String? {
            return UpdatesController.getInstance().bundleAssetName;
        }

        override fun getJSMainModuleName(): String {
            return "index"
        }
    }



    override fun getReactNativeHost(): ReactNativeHost {
        return mReactNativeHost;
    }

    override fun onCreate() {
        super.onCreate()

        RaltatiaSdk.initialise(this, "YOUR_RALTATIA_LICENSE_KEY")
        // RaltatiaSdk is initialised before this check because it also runs in its own process;
        // in that process the rest of start-up, including React Native, updates and Engage, is
        // skipped.
        if (RaltatiaSdk.isSdkProcess(this)) {
            return
        }

        // Reached only in the main app process, after the Raltatia process check has returned
        // early for the SDK's own process.
        SoLoader.init(this,  /* native exopackage */false)

        UpdatesController.initialize(this)

        // The outcome arrives through the listener rather than a return value, and all
        // configuration and opt-in happen only inside onInitialized.
        Engage.initialize(
            this,
            "YOUR_ENGAGE_API_KEY",
            "YOUR_ENGAGE_APP_KEY",
            object : Engage.InitializationListener {
                override fun onInitialized() {
                    /* Customize the built-in notification feature */
                    Engage.setNotificationSmallIcon(R.drawable.ic_launcher)
                    Engage.setNotificationAccentColor(resources.getColor(R.color.white))
                    Engage.setCommercialNotificationsChannelName(R.string.engage_commercial_notifications_channel_name)
                    Engage.setServiceNotificationsChannelName(R.string.engage_service_notifications_channel_name)
                    // Every setter here runs before performOptIn, so the SDK starts with this
                    // configuration already applied.
                    Engage.setLocalyticsHandledByApp(false)
                    /* Actually start the SDK */
                    Engage.performOptIn(
                        LocationPermissionPolicy.NEVER,
                        object : OptInListener {
                            override fun onSuccess() {
                                Timber.i("Engage opt-in done.")
                            }

                            override fun onError(cause: Throwable) {
                                // A failed opt-in is only logged, and the app keeps running
                                // without it.
                                Timber.e("Engage opt-in failed.")
                                cause.printStackTrace()
                            }
                        }
                    )
                }

                override fun onError(message: String, exception: Exception?) {
                    // Initialisation errors are only logged, and opt-in is never attempted because
                    // performOptIn is reached only from onInitialized.
                    Timber.e(message)
                    exception?.printStackTrace()
                }
            }
        )
    }
}
