/*
 * Declares string keys that an AppsFlyer adapter implementation must supply as properties.
 */
package com.melretec.sftracker.base.adapter.providers

interface AppsFlyerConstants {

    val CONTENT_ID: String
    val CONTENT_LIST: String
    val CONTENT_VIEW: String
    val PRICE: String
    val PURCHASE: String
    val QUANTITY: String
    val RECEIPT_ID: String
    val REVENUE: String
}
