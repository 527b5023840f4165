/*
 * Pairs each address type key string with an integer accuracy. Street-level kinds all share 30,
 * the administrative levels, locality, sublocality and postal code carry larger values, and
 * COUNTRY alone has 0.
 */
package com.melretec.location.data.model.mapsgeolocation

/**
 * stringType differs from the constant name (ADMIN_AREA_1 holds "administrative_area_level_1"), so
 * lookups by string must compare stringType, not name. Accuracy values repeat, so an accuracy
 * cannot be mapped back to one type.
 */
enum class AddressType(val accuracy: Int, val stringType: String) {
    STREET_ADDRESS(30, "street_address"),
    ROUTE(30, "route"),
    INTERSECTION(30, "intersection"),
    NATURAL_FEATURE(30, "natural_feature"),
    AIRPORT(30, "airport"),
    PARK(30, "park"),
    POINT_OF_INTEREST(30, "point_of_interest"),
    ADMIN_AREA_1(9000, "administrative_area_level_1"),
    ADMIN_AREA_2(6000, "administrative_area_level_2"),
    ADMIN_AREA_3(3000, "administrative_area_level_3"),
    LOCALITY(3000, "locality"),
    ADMIN_AREA_4(2500, "administrative_area_level_4"),
    ADMIN_AREA_5(2500, "administrative_area_level_5"),
    SUBLOCALITY(2500, "sublocality"),
    POSTAL_CODE(600, "postal_code"),
    COUNTRY(0, "country");
}
