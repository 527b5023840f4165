/*
 * Adapts a plain (Boolean) -> Unit function to Firebase's OnSuccessListener and forwards the
 * task's Boolean result.
 */
package com.melretec.common.remoteconfig

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessAdapter(private val function: (Boolean) -> Unit) :
    OnSuccessListener<Boolean> {
    override fun onSuccess(result: Boolean) {
        function(result)
    }
}
