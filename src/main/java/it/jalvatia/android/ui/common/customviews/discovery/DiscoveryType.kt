/*
 * Describes a discovery prompt: the view to highlight, plus callbacks for touching that view, for
 * an impression and for the prompt's button. The two subclasses carry identical fields and differ
 * only in their type.
 */
package it.jalvatia.android.ui.common.customviews.discovery

import android.view.View

sealed class DiscoveryType {
    abstract val highLightView: View
    abstract val onTouchHighLightElement: () -> Unit
    abstract val onImpression: () -> Unit
    abstract val onDiscoveryButtonClick: () -> Unit

    data class ShoppingList(
        override val highLightView: View,
        override val onTouchHighLightElement: () -> Unit,
        override val onImpression: () -> Unit,
        override val onDiscoveryButtonClick: () -> Unit
    ) : DiscoveryType()

    data class CategoryTabBar(
        override val highLightView: View,
        override val onTouchHighLightElement: () -> Unit,
        override val onImpression: () -> Unit,
        override val onDiscoveryButtonClick: () -> Unit
    ) : DiscoveryType()
}
