package com.melretec.sftracker.dvc.gdpr

/**
 * The consents asked for profiling.
 */
enum class AuthorizationType(val value: String) {
    PROFILATION("profilation"),
    MARKETING("marketing")
}
