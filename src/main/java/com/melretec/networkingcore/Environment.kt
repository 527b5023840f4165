package com.melretec.networkingcore

/**
 * The backend the networking talks to.
 */
enum class Environment {
    STAGING,
    PRODUCTION
}
