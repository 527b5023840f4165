/*
 * Two binder kinds, JOB_RESULT and VIDEO; the empty companion allows companion extension
 * functions.
 */
package com.raltatia.sdk.ui.binder

enum class BinderType {
    JOB_RESULT,
    VIDEO;

    companion object
}
