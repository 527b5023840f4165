/*
 * Wraps one shared-brand entry of the profile, whose JSON object nests its record under the key
 * MobileUsersSharedBrand.
 */
package com.melretec.networking.service.mobileuser.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SharedBrandDTO(
    @SerializedName("MobileUsersSharedBrand") val mobileUsersSharedBrand: MobileUsersSharedBrandDTO
)
