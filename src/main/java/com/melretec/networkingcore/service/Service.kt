package com.melretec.networkingcore.service

/**
 * The service a request belongs to, reported with its errors.
 */
enum class Service {
    FLYER,
    FLYER_GIB,
    FLYER_INSERT,
    CATEGORY,
    STORE,
    STORE_HOUR,
    RETAILER,
    SHARED_BRAND,
    SHARED_CATEGORY,
    ADDON,
    ASSETS,
    DOMINATION,
    PRIVACY_POLICY,
    APPS_FLYER,
    MOBILE_USER,
    PRODUCT_ATTRIBUTES,
    LOCATION,
    STORY,
    PUBLICATION,
    SPLUNK;

    /**
     * Errors of the Splunk logging service are told apart from API errors.
     */
    val isSplunk: Boolean
        get() = this == SPLUNK
}
