package com.melretec.common.utils

/**
 * The lazily created, replaceable instance holder the app's companions extend; the same class as
 * the one in sftracker's utils.
 */
typealias Provider<T> = com.melretec.sftracker.base.utils.Provider<T>
