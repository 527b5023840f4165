package it.jalvatia.android.utils.mobileAds

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.android.gms.ads.MobileAds
import it.jalvatia.android.DCApplication
import it.jalvatia.android.R

/**
 * In a debuggable build, marks the devices listed in R.array.ads_test_device_ids as Ad Manager
 * test devices, so they get test ads; a release build is left as it is.
 */
fun addTestDeviceIfNeeded(context: Context = DCApplication.getAppContext()) {
    if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) return
    val testDeviceIds = context.resources.getStringArray(R.array.ads_test_device_ids).toList()
    MobileAds.setRequestConfiguration(
        MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDeviceIds).build()
    )
}
