package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import it.jalvatia.android.data.model.Addon
import it.jalvatia.android.data.model.AddonOrder
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.ui.mainscreen.addons.AddonsPositionLogic

/**
 * Puts the items of each addon among [items]: an addon's position counts grid rows of
 * [AddonsPositionLogic.columns] cells, so position 2 on two columns goes after the fourth item;
 * addons ordered at the tail, and those past the end, go after everything. Addons with no items
 * take no place.
 */
internal fun AddonsPositionLogic.place(
    items: List<IGenericResource>,
    addonResources: Map<Addon, List<IGenericResource>>
): List<IGenericResource> {
    val (tail, placed) = addonResources.entries
        .filter { it.value.isNotEmpty() }
        .partition { it.key.order == AddonOrder.TAIL }
    val result = items.toMutableList()
    // Each earlier insert shifts the later slots by its own size.
    var shift = 0
    placed.sortedBy { it.key.position }.forEach { (addon, resources) ->
        val index = (addon.position.coerceAtLeast(0) * columns.coerceAtLeast(1) + shift).coerceAtMost(result.size)
        result.addAll(index, resources)
        shift += resources.size
    }
    tail.forEach { result.addAll(it.value) }
    return result
}
