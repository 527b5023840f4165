/*
 * Binds one story group row. fill sets the row's click listener, loads the retailer logo through
 * Glide into a circular background chosen by whether the group's story has been read, toggles the
 * premium badge, and sets the title from the group's header.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroup
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroupType
import it.jalvatia.android.databinding.ItemStoryGroupBinding

class StoryGroupViewHolder(itemBinding: ItemStoryGroupBinding, private val glide: RequestManager) : RecyclerView.ViewHolder(itemBinding.root) {

    private val logoParent by lazy { itemBinding.logo.logoParent }
    private val logoIcon by lazy { itemBinding.logo.icon }
    private val nameView by lazy { itemBinding.name }
    private val premiumIcon by lazy { itemBinding.premiumIcon }

    private fun bindLogo(retailerLogoUrl: String, isRead: Boolean) {
        // Read groups get the plain circle, unread ones the green circle.
        val backgroundRes = if (isRead) {
            R.drawable.circle_image_background
        } else {
            R.drawable.circle_image_background_green
        }
        logoParent.setBackgroundResource(backgroundRes)
        glide.load(retailerLogoUrl)
            .placeholder(R.drawable.icon_siri_placeholder)
            .into(logoIcon)
    }

    fun fill(storyGroup: StoryGroup, clickListener: View.OnClickListener?) {
        // Always replaces the previous listener, so a null listener clears one left on a recycled
        // row.
        itemView.setOnClickListener(clickListener)
        storyGroup.header.let {
            bindLogo(it.imageUrl, storyGroup.isReadStory())
            // Set on every bind, true or false, so a recycled row does not keep a premium badge
            // from an earlier group.
            premiumIcon.isVisible = storyGroup.type == StoryGroupType.PREMIUM
            nameView.text = it.title
        }
    }
}
