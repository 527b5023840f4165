package sdk.impl.core.domain.app.info

import android.content.Context

/** What the SDK knows of its host app. */
class ApplicationInfoProvider(private val context: Context) {
    fun packageName(): String? = context.packageName
}
