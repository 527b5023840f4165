package it.jalvatia.android.data.model.flyerinsert

/**
 * The call to action of an insert. The mapper guarantees a label and at least one of deeplink and
 * href.
 */
data class FlyerInsertButton(
    val backgroundColor: String?,
    val fontColor: String?,
    val label: String,
    val deeplink: String?,
    val href: String?,
    val target: String?
) {
    /**
     * A deeplink wins over the web link.
     */
    val clickAction: FlyerInsertClickAction
        get() = deeplink?.takeIf { it.isNotEmpty() }
            ?.let { FlyerInsertClickAction.OpenDeeplink(it) }
            ?: FlyerInsertClickAction.OpenLink(href.orEmpty(), target)
}
