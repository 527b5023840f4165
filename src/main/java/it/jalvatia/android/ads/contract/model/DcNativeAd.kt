package it.jalvatia.android.ads.contract.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.ads.nativead.NativeAd
import it.jalvatia.android.data.model.interfaces.IGenericResource

/**
 * A loaded native ad placed in a grid (resource type 16). The ad is a live SDK object: it is not
 * written to a parcel, and a wrapper read back from one holds no ad.
 */
class DcNativeAd(val nativeAd: NativeAd?) : IGenericResource {

    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 16

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    class DcNativeAdCreator : Parcelable.Creator<DcNativeAd> {
        override fun createFromParcel(parcel: Parcel): DcNativeAd = DcNativeAd(null)

        override fun newArray(size: Int): Array<DcNativeAd?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DcNativeAd> = DcNativeAdCreator()
    }
}
