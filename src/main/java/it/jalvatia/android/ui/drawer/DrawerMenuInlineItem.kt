package it.jalvatia.android.ui.drawer

import androidx.annotation.DrawableRes

/**
 * A drawer row with an icon, a text and an optional badge. The id is one of
 * [DrawerManager.DrawerInlineItemType].
 */
data class DrawerMenuInlineItem(
    val id: Int,
    val text: String?,
    @DrawableRes val iconId: Int,
    val badgeText: String?,
    val badgeVisible: Boolean
) : DrawerMenuItems {

    override val drawerItemType: DrawerMenuItemType
        get() = DrawerMenuItemType.INLINE

    class Builder {
        private var id: Int = 0
        private var text: String? = null
        @DrawableRes
        private var iconId: Int = 0
        private var badgeText: String? = null
        private var badgeVisible: Boolean = false

        fun withId(id: Int) = apply { this.id = id }

        fun withText(text: String?) = apply { this.text = text }

        fun withIconId(@DrawableRes iconId: Int) = apply { this.iconId = iconId }

        fun withBadgeText(badgeText: String?) = apply { this.badgeText = badgeText }

        /**
         * The badge shows only for a positive count.
         */
        fun handleBadge(count: Int) = apply { this.badgeVisible = count > 0 }

        fun build() = DrawerMenuInlineItem(id, text, iconId, badgeText, badgeVisible)
    }
}
