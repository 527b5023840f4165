package com.melretec.sftracker.dvc.shared

/**
 * The fields of a product list impression: the flyer, where the user is and where they came from.
 */
interface ImpressionProductListPayload {
    val flyerId: Int
    val origin: String?
    val latitude: Float
    val longitude: Float
    val locationMode: String
    val locationAccuracy: Int
    val utmSource: String?
    val utmMedium: String?
    val sp: String?
}
