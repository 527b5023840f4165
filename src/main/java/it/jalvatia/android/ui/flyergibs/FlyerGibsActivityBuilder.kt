/*
 * Builds the intent that opens FlyerGibsActivity. Chained setters store a resource id, a source
 * category id, an impression identifier and an image type. build() copies these, plus the
 * inherited source, into intent extras. The setters only assign fields, so they may be called in
 * any order before build().
 */
package it.jalvatia.android.ui.flyergibs

import android.content.Intent
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.ui.base.activity.IntentBuilder

class FlyerGibsActivityBuilder : IntentBuilder<FlyerGibsActivityBuilder>() {

    private var impressionIdentifier: ImpressionIdentifier? = null
    /**
     * Stays -1 when resource() is not called, and build() still puts -1 into the extra.
     */
    private var resourceId = -1

    /**
     * Likewise stays -1 unless fromCategory() is called.
     */
    private var sourceCategoryId = -1
    /**
     * Defaults to FlyerGibImageType.DEFAULT unless imageType() overrides it.
     */
    private var imageType = FlyerGibImageType.DEFAULT

    fun resource(resourceId : Int): FlyerGibsActivityBuilder {
        this.resourceId = resourceId
        return this
    }

    fun fromCategory(categoryId: Int): FlyerGibsActivityBuilder {
        this.sourceCategoryId = categoryId
        return this
    }

    /**
     * Null is accepted and written into the extra as is.
     */
    fun resourceType(resourceType: ImpressionIdentifier?): FlyerGibsActivityBuilder {
        this.impressionIdentifier = resourceType
        return this
    }

    fun imageType(flyerGibImageType: FlyerGibImageType): FlyerGibsActivityBuilder {
        imageType = flyerGibImageType
        return this
    }

    override fun makeIntent(): Intent {
        return Intent(context , FlyerGibsActivity::class.java)
    }

    override fun build(): FlyerGibsActivityBuilder {
        super.build()
        intent.putExtra(FlyerGibsActivity.EXTRA_RESOURCE_ID , resourceId)
        intent.putExtra(FlyerGibsActivity.EXTRA_SOURCE , source)
        intent.putExtra(FlyerGibsActivity.EXTRA_IMAGE_TYPE , imageType)
        intent.putExtra(FlyerGibsActivity.EXTRA_SOURCE_CATEGORY_ID , sourceCategoryId)
        intent.putExtra(FlyerGibsActivity.EXTRA_RESOURCE_TYPE, impressionIdentifier)
        return this
    }
}
