package com.melretec.sftracker.base.session

import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * An identifier with the name Splunk and StreamFully report for it.
 */
interface SplunkIdentifier : ImpressionIdentifier {
    val splunkName: String
}

/**
 * An identifier with the name Localytics reports for it.
 */
interface LocalyticsIdentifier : ImpressionIdentifier {
    val localyticsName: String
}

/**
 * Base of the identifiers that carry a name for both backends.
 */
abstract class NamedIdentifier(
    override val splunkName: String,
    override val localyticsName: String
) : SplunkIdentifier, LocalyticsIdentifier {
    override fun toString(): String = splunkName
}

const val DEFAULT_LOCALYTICS_NAME = "Unknown"

/**
 * The Splunk name, or "" for an identifier without one.
 */
fun ImpressionIdentifier.getSplunkNameOrEmptyString(): String =
    (this as? SplunkIdentifier)?.splunkName ?: ""

/**
 * The Localytics name, or [DEFAULT_LOCALYTICS_NAME] for an identifier without one.
 */
fun ImpressionIdentifier.getLocalyticsNameOrDefault(): String =
    (this as? LocalyticsIdentifier)?.localyticsName ?: DEFAULT_LOCALYTICS_NAME

object UnknownIdf : NamedIdentifier("unknown", DEFAULT_LOCALYTICS_NAME) {
    private fun readResolve(): Any = UnknownIdf
}

object NotSet : NamedIdentifier("not_set", "Not Set") {
    private fun readResolve(): Any = NotSet
}

object DefaultSessionIdentifier : NamedIdentifier("default", "Default") {
    private fun readResolve(): Any = DefaultSessionIdentifier
}

object OpenProductDetailUseCase : NamedIdentifier("product_detail", "Product Detail") {
    private fun readResolve(): Any = OpenProductDetailUseCase
}

object UtmMediumDefaults {
    val DEFAULT: ImpressionIdentifier = DefaultSessionIdentifier
}
