package com.melretec.sftracker.dvc.retailerdetail.processor

import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.base.session.getSplunkNameOrEmptyString
import com.melretec.sftracker.base.session.removeNullAndEmptyValues
import com.melretec.sftracker.dvc.retailerdetail.RetailerDetailEvent

/**
 * Processes retailer detail events with the StreamFully adapter.
 */
class StreamFullyRetailerDetailClusterProcessor(private val adapter: StreamFullyAdapter) :
  AbstractStreamFullyRetailerDetailClusterProcessor() {
  /**
   * Builds parameters with the retailer id and, if present, the url.
   */
  private fun buildRetailerDetailParams(url: String?, retailerId: Int) = buildMap {
    // The id is sent as its decimal string, so 42 becomes "42".
    put(KEY_RETAILER_ID, retailerId.toString())
    // A null url leaves the key out entirely, so no empty or "null" value is sent.
    url?.let { put(KEY_URL, it) }
  }

  /**
   * Builds parameters with the retailer id only.
   */
  private fun buildRetailerIdParams(retailerId: Int) =
    mapOf(KEY_RETAILER_ID to retailerId.toString())

  /**
   * Processes an ImpressionButtonSite event.
   */
  override fun processRetailerDetailImpressionButtonSite(event: RetailerDetailEvent.ImpressionButtonSite) {
    adapter.process(
      EVENT_TYPE_IMPRESSION_BUTTON_SITE,
      buildRetailerDetailParams(event.url, event.retailerId)
    )
  }

  /**
   * Processes an ImpressionHeroImage event.
   */
  override fun processRetailerDetailImpressionHeroImage(event: RetailerDetailEvent.ImpressionHeroImage) {
    adapter.process(
      EVENT_TYPE_IMPRESSION_HERO_IMAGE,
      buildRetailerDetailParams(event.url, event.retailerId)
    )
  }

  /**
   * Processes an ImpressionTabMemo event.
   */
  override fun processRetailerDetailImpressionTabMemo(event: RetailerDetailEvent.ImpressionTabMemo) {
    // Tab impressions send only the retailer id, never a url, even where one could exist.
    adapter.process(
      EVENT_TYPE_IMPRESSION_TAB_MEMO,
      buildRetailerIdParams(event.retailerId)
    )
  }

  /**
   * Processes an ImpressionTabOffers event.
   */
  override fun processRetailerDetailImpressionTabOffers(event: RetailerDetailEvent.ImpressionTabOffers) {
    adapter.process(
      EVENT_TYPE_IMPRESSION_TAB_OFFERS,
      buildRetailerIdParams(event.retailerId)
    )
  }

  /**
   * Processes an ImpressionTabStores event.
   */
  override fun processRetailerDetailImpressionTabStores(event: RetailerDetailEvent.ImpressionTabStores) {
    adapter.process(
      EVENT_TYPE_IMPRESSION_TAB_STORES,
      buildRetailerIdParams(event.retailerId)
    )
  }

  /**
   * Processes an OnTapButtonSite event.
   */
  override fun processRetailerDetailOnTapButtonSite(event: RetailerDetailEvent.OnTapButtonSite) {
    adapter.process(
      EVENT_TYPE_TAP_ON_BUTTON_SITE,
      buildRetailerDetailParams(event.url, event.retailerId)
    )
  }

  /**
   * Processes an OnTapHeroImage event.
   */
  override fun processRetailerDetailOnTapHeroImage(event: RetailerDetailEvent.OnTapHeroImage) {
    adapter.process(
      EVENT_TYPE_TAP_ON_HERO_IMAGE,
      buildRetailerDetailParams(event.url, event.retailerId)
    )
  }

  /**
   * Processes a RetailerDetailImpression event.
   */
  override fun processRetailerDetailRetailerDetailImpression(event: RetailerDetailEvent.RetailerDetailImpression) {
    // Only this event's map goes through removeNullAndEmptyValues before it is sent. The other
    // events send their maps unchanged.
    val params = buildMap {
      put(KEY_RETAILER_ID, event.retailerId.toString())
      put(KEY_UTM_MEDIUM, event.source.getSplunkNameOrEmptyString())
      put(KEY_LATITUDE, event.latitude.toString())
      put(KEY_LONGITUDE, event.longitude.toString())
      // The source is always the fixed value "direct" for retailer detail impressions, whatever
      // the event carries.
      put(KEY_UTM_SOURCE, KEY_UTM_SOURCE_DIRECT)
    }.removeNullAndEmptyValues()

    adapter.process(
      EVENT_TYPE_IMPRESSION_RETAILER_DETAIL,
      params
    )
  }

  /**
   * Private, so these keys and event codes are visible only inside this processor.
   */
  private companion object {

    const val KEY_RETAILER_ID = "retailer_id"

    const val KEY_UTM_MEDIUM = "utmm"

    const val KEY_LATITUDE = "lat"

    const val KEY_LONGITUDE = "lng"


    /** Indicates a retailer detail impression. */
    const val EVENT_TYPE_IMPRESSION_RETAILER_DETAIL = "ird"

    const val KEY_URL = "url"

    /** Indicates a tap on a button on the retailer detail page. */
    const val EVENT_TYPE_TAP_ON_BUTTON_SITE = "tbs"

    /** Indicates a tap on the retailer hero image in the retailer detail page. */
    const val EVENT_TYPE_TAP_ON_HERO_IMAGE = "thi"

    /** Indicates an impression of a button on the retailer detail page. */
    const val EVENT_TYPE_IMPRESSION_BUTTON_SITE = "ibs"

    /** Indicates an impression of the retailer hero image in the retailer detail page. */
    const val EVENT_TYPE_IMPRESSION_HERO_IMAGE = "ihi"

    /**
     * Indicates an impression of the "Memo" tab in the retailer detail page.
     */
    const val EVENT_TYPE_IMPRESSION_TAB_MEMO = "itm"

    /** Indicates an impression of the "Offers" tab in the retailer detail page. */
    const val EVENT_TYPE_IMPRESSION_TAB_OFFERS = "ito"

    /** Indicates an impression of the "Stores" tab in the retailer detail page. */
    const val EVENT_TYPE_IMPRESSION_TAB_STORES = "its"

    /**
     * Value sent in [KEY_UTM_SOURCE] for retailer detail impressions.
     */
    const val KEY_UTM_SOURCE_DIRECT = "direct"

    const val KEY_UTM_SOURCE = "utms"
  }
}
