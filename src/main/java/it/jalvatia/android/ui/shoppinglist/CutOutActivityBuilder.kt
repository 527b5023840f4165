/*
 * Collects the launch arguments for CutOutActivity through chained setters and writes them into
 * the intent as extras. Each setter stores its value and returns the builder, so calls can be
 * chained in any order before build.
 */
package it.jalvatia.android.ui.shoppinglist

import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import it.jalvatia.android.ui.base.activity.IntentBuilder

@StabilityInferred(parameters = 0)
class CutOutActivityBuilder: IntentBuilder<CutOutActivityBuilder>() {
  /**
   * Starts as null and stays null unless itemId is called, so build then writes a null extra.
   */
  private var itemId: Long? = null
  fun itemId(itemId: Long) = apply {
    this.itemId = itemId
  }
  
  private var flyerId: Int? = null
  fun flyerId(flyerId: Int) = apply {
    this.flyerId = flyerId
  }
  
  private var hasTag: Boolean? = null
  fun hasTag(hasTag: Boolean) = apply {
    this.hasTag = hasTag
  }
  
  private var isFromDeviceScreenshot: Boolean? = null
  fun isFromDeviceScreenshot(isFromDeviceScreenshot: Boolean) = apply {
    this.isFromDeviceScreenshot = isFromDeviceScreenshot
  }
  
  
  /**
   * Runs super.build first, so the base work happens before the extras are added; source comes
   * from IntentBuilder.
   */
  override fun build() = apply {
    super.build()
    intent.putExtra(CutOutActivity.EXTRA_ITEM_ID, itemId)
    intent.putExtra(CutOutActivity.EXTRA_FLYER_ID, flyerId)
    intent.putExtra(CutOutActivity.EXTRA_HAS_TAG, hasTag)
    intent.putExtra(CutOutActivity.EXTRA_IS_FROM_SCREENSHOT, isFromDeviceScreenshot)
    intent.putExtra("BaseSessionActivity.extraSource", source)
  }
  
  /**
   * Targets CutOutActivity, so the extras written in build are read there under its EXTRA_ keys.
   */
  override fun makeIntent()= Intent(context, CutOutActivity::class.java)
}
