package com.melmerio.sdk

/**
 * The privacy consents the host app passes to Engage.updatePrivacy.
 */
enum class EngagePrivacy {
    PROFILING
}
