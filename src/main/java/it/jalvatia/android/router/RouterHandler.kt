package it.jalvatia.android.router

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.coroutines.CoroutineScope

/**
 * Opens what a tapped list resource leads to. categoryId is the selected category (-1 for none);
 * scope runs the opens that suspend.
 */
interface RouterHandler {
    fun openRoute(
        context: Context,
        resource: IGenericResource,
        source: ImpressionIdentifier,
        categoryId: Int,
        scope: CoroutineScope
    )
}
