/*
 * Fluent builder that collects a deep-link URI, push source, extras bundle and push id, then
 * writes them into an Intent aimed at UriDispatcherActivity. Each setter stores its value and
 * returns the same builder for chaining. makeIntent reads the context set through with, and build
 * copies the stored values into the inherited intent.
 */
package it.jalvatia.android.ui.launchers.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.melretec.core.sftracker.ImpressionIdentifier

import it.jalvatia.android.ui.base.activity.IntentBuilder
import it.jalvatia.android.ui.splashsequantial.UriDispatcherActivity

class UriDispatcherActivityBuilder : IntentBuilder<UriDispatcherActivityBuilder>() {

    private var pushSourceId: ImpressionIdentifier? = null
    private var dataUri: Uri? = null
    private var extras: Bundle? = null
    /**
     * -1 is written as EXTRA_PUSH_ID whenever pushId is never called.
     */
    private var pushId: Long = -1

    override fun makeIntent(): Intent = Intent(context, UriDispatcherActivity::class.java)

    override fun with(context: Context): UriDispatcherActivityBuilder {
        this.context = context
        return this
    }

    fun pushSource(pushSource: ImpressionIdentifier?): UriDispatcherActivityBuilder {
        this.pushSourceId = pushSource
        return this
    }

    fun extras(extras: Bundle?): UriDispatcherActivityBuilder {
        this.extras = extras
        return this
    }

    fun data(uri: Uri?): UriDispatcherActivityBuilder {
        this.dataUri = uri
        return this
    }

    fun pushId(pushId: Long): UriDispatcherActivityBuilder {
        this.pushId = pushId
        return this
    }

    override fun build(): UriDispatcherActivityBuilder {
        super.build()
        extras?.let { intent.putExtras(it) }
        // These are written after the extras bundle, so they override same-named entries from it.
        // A null source or uri is still set.
        intent.putExtra(UriDispatcherActivity.EXTRA_SOURCE, pushSourceId)
        intent.putExtra(UriDispatcherActivity.EXTRA_PUSH_ID, pushId)
        intent.data = dataUri
        return this
    }

}
