package it.jalvatia.android.data.model.publication

/**
 * Where a publication's bundle lives: bundlePath under the base URL, split into bundlePart.
 */
data class Descriptor(
    val bundlePart: String?,
    val bundlePath: String?
)
