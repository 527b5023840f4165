package it.jalvatia.android.ui.launchers.pushes.pushbehaviors.shoppinglistitem

import it.jalvatia.android.utils.ImageStoreHelper

/**
 * Where the picture of a shopping list screenshot is stored on the device.
 */
interface ImageStoreHelperWrapper {
    fun getImagePathString(itemId: String): String
}

/**
 * Screenshots saved to the shopping list live in [ImageStoreHelper.IMAGE_DIR_MEMO], named by item id.
 */
class ImageStoreHelperWrapperImpl : ImageStoreHelperWrapper {
    override fun getImagePathString(itemId: String): String =
        ImageStoreHelper.getImagePathString(ImageStoreHelper.IMAGE_DIR_MEMO, itemId)
}
