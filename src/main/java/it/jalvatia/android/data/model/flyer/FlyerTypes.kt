package it.jalvatia.android.data.model.flyer

/**
 * The values of a flyer's type as the backend sends them.
 */
enum class FlyerTypes(val type: String) {
    S2S("s2s"),
    EasyBuy("easy-buy"),
    ClickOut("clickout")
}
