/*
 * Flyer kinds, each carrying a CamelCase name and a short lowercase code.
 */
package com.melretec.sftracker.dvc

internal enum class FlyerType(internal val localyticsName: String, internal val splunkName: String) {
    FLYER_XL_STANDARD("FlyerXLStandard", "xls"),
    FLYER_XL_CUSTOM("FlyerXLCustom","xlc"),
    EASYBUY("EasyBuy", "easy-buy"),
    DEFAULT("Default", "d"),
}
