/*
 * Sets a minimum input length for each location search mode.
 */
package it.jalvatia.android.ui.drawer.location.settingslocation

const val ZIP_CODE_SEARCH_THRESHOLD = 4
const val ADDRESS_SEARCH_THRESHOLD = 2

enum class InputMode(
    val searchThreshold: Int
) {
    ZIP_CODE(ZIP_CODE_SEARCH_THRESHOLD),

    ADDRESS(ADDRESS_SEARCH_THRESHOLD)
}

/**
 * Only exactly 2 maps to ADDRESS; any other value, such as 4 or 0, gives ZIP_CODE.
 */
fun Int.toInputMode(): InputMode = when (this) {
    ADDRESS_SEARCH_THRESHOLD -> InputMode.ADDRESS
    else -> InputMode.ZIP_CODE
}
