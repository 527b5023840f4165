/*
 * Names video platforms, each with a platformName equal to its constant name, plus an empty
 * companion.
 */
package com.raltatia.sdk.domain.video

enum class VideoPlatform(val platformName: String) {
    YOUTUBE("YOUTUBE"),
    FACEBOOK("FACEBOOK"),
    NETFLIX("NETFLIX"),
    RALTATIA("RALTATIA"),
    UNKNOWN("UNKNOWN");

    companion object
}
