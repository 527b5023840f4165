package com.melmerio.sdk.model

/**
 * The data centre serving the ad forms: AMERICA for the Americas' time zones, STANDARD elsewhere.
 */
enum class AdFormDataCenter {
    STANDARD,
    AMERICA
}
