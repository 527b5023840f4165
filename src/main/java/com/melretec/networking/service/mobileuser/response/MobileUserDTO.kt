package com.melretec.networking.service.mobileuser.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Mobile User data object to handle mobile users
 */
data class MobileUserDTO(
    /**
     * Mobile User ID
     */
    @SerializedName("id")
    val muid: String,
    @SerializedName("preferences")
    val preferences: Int,
    /**
     * Date of creation of [MobileUserDTO]
     */
    @SerializedName("created")
    val created: Date? = null
)
