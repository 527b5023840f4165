/*
 * Turns an incoming deep-link URI into an IDCDeepLink handler object. handleDeepLink first rejects
 * URIs that fail UriHelper.checkUri or the domain check. It then copies the path segments and
 * folds a leading "_screens" or "_actions" segment into the next one. Next it tests the segments
 * against each handler's ACTION_NAMES in a fixed order and builds the handler for the first match.
 * Unmatched paths are reported to SFTracker as a BadDeepLink event and give null. The object keeps
 * no fields, so all per-call state lives in the local segment list.
 */
package it.jalvatia.android.ui.launchers.deeplinks

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.deeplink.DeeplinkEvent

import it.jalvatia.android.data.remote.UriHelper
import it.jalvatia.android.ui.launchers.deeplinks.links.BrandsDL
import it.jalvatia.android.ui.launchers.deeplinks.links.CategoriesDL
import it.jalvatia.android.ui.launchers.deeplinks.links.ContentMemoDL
import it.jalvatia.android.ui.launchers.deeplinks.links.FlyerGibsGroupDL
import it.jalvatia.android.ui.launchers.deeplinks.links.FlyerViewerDL
import it.jalvatia.android.ui.launchers.deeplinks.links.GenericMapDL
import it.jalvatia.android.ui.launchers.deeplinks.links.MemoDL
import it.jalvatia.android.ui.launchers.deeplinks.links.OpenExternalLinkDL
import it.jalvatia.android.ui.launchers.deeplinks.links.OpenLocationDL
import it.jalvatia.android.ui.launchers.deeplinks.links.PlaceCallDL
import it.jalvatia.android.ui.launchers.deeplinks.links.PushSettingsDL
import it.jalvatia.android.ui.launchers.deeplinks.links.RetailerDetailsDL
import it.jalvatia.android.ui.launchers.deeplinks.links.RetailersDL
import it.jalvatia.android.ui.launchers.deeplinks.links.SearchDL
import it.jalvatia.android.ui.launchers.deeplinks.links.SmartDL
import it.jalvatia.android.ui.launchers.deeplinks.links.StoreDetailsDL
import it.jalvatia.android.ui.launchers.deeplinks.links.WebContentDL
import it.jalvatia.android.ui.launchers.deeplinks.links.WebViewDL
import it.jalvatia.android.utils.getConnectionType
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

object DeepLinkController {


    /**
     * The handler is only built here, not launched. Every handler gets context, pushSource and the
     * segment list. pushId reaches only FlyerViewerDL, and extras reach only FlyerViewerDL and
     * WebViewDL.
     */
    @ExperimentalCoroutinesApi
    @FlowPreview
    fun handleDeepLink(
        uri: Uri,
        pushSource: ImpressionIdentifier?,
        extras: Bundle?,
        context: Context,
        sfTracker: SFTracker,
        pushId: Long
    ): IDCDeepLink? {
        // URIs rejected here return null without sending a BadDeepLink event; only unmatched paths
        // and links of another country's domain (isValidDomain) are tracked.
        if (!UriHelper.checkUri(uri) || !isValidDomain(uri, sfTracker)) {
            return null
        }
    // A local mutable copy is needed because normalizeSegments edits the list in place.
    val segments: MutableList<String> = mutableListOf()
    segments.addAll(uri.pathSegments)
    normalizeSegments(segments)
    // Size and first segment are read after normalization, so for /_screens/abc/12 they are 2 and
    // "_screens/abc", not 3 and "_screens".
    val segmentSize = segments.size
    val firstSegment = segments[0]
    // Branches are tried top to bottom and the first true one wins, so order matters wherever a
    // first segment appears in more than one ACTION_NAMES array. Smart links come first because
    // they key on the first two segments together.
    return when {
                isSmartLink(segmentSize, firstSegment, segments) -> {
                    val rawDeepLink = uri.toString()
                    // SmartDL gets the whole URI string, query included, besides the segments.
                    SmartDL(context, pushSource, segments, rawDeepLink)
                }
                isFlyerViewerLink(firstSegment, segmentSize) -> {
                    val viewerApi = ViewerRouterImpl(context)
                    FlyerViewerDL(context, pushSource, segments, pushId, extras, viewerApi)
                }
                isCategoriesLink(firstSegment) -> {
                    CategoriesDL(context, pushSource, segments)
                }
                isOpenLocationLink(firstSegment, segmentSize) -> {
                    OpenLocationDL(context, pushSource, segments)
                }
                isWebViewLink(firstSegment) -> {
                    // A missing url query parameter is passed on as an empty string rather than
                    // null, and the external-link branch below does the same.
                    val url: String = uri.getQueryParameter("url") ?: ""
                    WebViewDL(context, pushSource, segments, url, extras)
                }
                isPlaceCallLink(firstSegment) -> {
                    PlaceCallDL(context, pushSource, segments)
                }
                isRetailersLink(firstSegment) -> {
                    RetailersDL(context, pushSource, segments)
                }
                isGenericMapLink(firstSegment) -> {
                    GenericMapDL(context, pushSource, segments)
                }
                isPushSettingsLink(firstSegment) -> {
                    PushSettingsDL(context, pushSource, segments)
                }
                isBrandsLink(firstSegment) -> {
                    BrandsDL(context, pushSource, segments)
                }
                isFlyerGibsGroupLink(firstSegment) -> {
                    FlyerGibsGroupDL(context, pushSource, segments)
                }
                isWebContentLink(firstSegment) -> {
                    WebContentDL(context, pushSource, segments)
                }
                isContentMemoLink(firstSegment) -> {
                    ContentMemoDL(context, pushSource, segments)
                }
                isRetailerDetailsLink(firstSegment) -> {
                    RetailerDetailsDL(context, pushSource, segments)
                }
                isStoreDetailsLink(firstSegment) -> {
                    StoreDetailsDL(context, pushSource, segments)
                }
                isSearchLink(firstSegment) -> {
                    SearchDL(context, pushSource, segments)
                }
                isMemoLink(firstSegment) -> {
                    MemoDL(context, pushSource, segments)
                }
                isOpenExternalLink(firstSegment) -> {
                    val url: String = uri.getQueryParameter("url") ?: ""
                    OpenExternalLinkDL(context, pushSource, segments, url)
                }
                else -> {
                    // No matcher accepted the path, so the event is recorded and null tells the
                    // caller there is nothing to launch.
                    trackBadDeepLink(uri, sfTracker)
                    null
                }
            }
    }

    /**
     * The host is normalized only for checkIsSupportedDomain, while isValidHost gets the raw uri.
     * Because && short-circuits, checkIsSupportedDomain runs only when isValidHost passes. The
     * listener is still built on every call.
     */
    fun isValidDomain(uri: Uri, sfTracker: SFTracker): Boolean {
        val currentCountry = getCountryManager().getCurrentCountry()
        val host = UriHelper.normalizeHost(uri.host)
        val listener = CountryChangeListener(uri, sfTracker)
        return UriHelper.isValidHost(uri) && checkIsSupportedDomain(host, currentCountry, listener)
    }

    /**
     * Builds a BadDeepLink event from the link text, the current connection type, the current
     * location's latLngString and the ISO country. A null uri or missing country becomes an empty
     * string.
     */
    internal fun trackBadDeepLink(uri: Uri?, sfTracker: SFTracker) {
        val link = uri?.toString() ?: ""
        val connectionType = getConnectionType()
        val userLocation = PositionCore.currentIdcLocation.latLngString
        val country = getResourceManager().isoCountry ?: ""
        sfTracker.trackEvent(
            DeeplinkEvent.BadDeepLink(
                deeplink = link,
                connectionType = connectionType,
                userLocation = userLocation,
                country = country
            )
        )
    }

    /**
     * Single-segment matchers like this one look only at the first segment and ignore how many
     * segments follow.
     */
    private fun isBrandsLink(firstSegment: String): Boolean = firstSegment.matchesAny(BrandsDL.ACTION_NAMES)

    private fun isRetailersLink(firstSegment: String): Boolean = firstSegment.matchesAny(RetailersDL.ACTION_NAMES)

    private fun isGenericMapLink(firstSegment: String): Boolean = firstSegment.matchesAny(GenericMapDL.ACTION_NAMES)

    private fun isPushSettingsLink(firstSegment: String): Boolean = firstSegment.matchesAny(PushSettingsDL.ACTION_NAMES)

    private fun isPlaceCallLink(firstSegment: String): Boolean = firstSegment.matchesAny(PlaceCallDL.ACTION_NAMES)

    private fun isWebViewLink(firstSegment: String): Boolean = firstSegment.matchesAny(WebViewDL.ACTION_NAMES)

    private fun isOpenExternalLink(firstSegment: String): Boolean = firstSegment.matchesAny(OpenExternalLinkDL.ACTION_NAMES)

    private fun isWebContentLink(firstSegment: String): Boolean = firstSegment.matchesAny(WebContentDL.ACTION_NAMES)

    private fun isContentMemoLink(firstSegment: String): Boolean = firstSegment.matchesAny(ContentMemoDL.ACTION_NAMES)

    private fun isMemoLink(firstSegment: String): Boolean = firstSegment.matchesAny(MemoDL.ACTION_NAMES)

    private fun isFlyerGibsGroupLink(firstSegment: String): Boolean = firstSegment.matchesAny(FlyerGibsGroupDL.ACTION_NAMES)

    private fun isRetailerDetailsLink(firstSegment: String): Boolean = firstSegment.matchesAny(RetailerDetailsDL.ACTION_NAMES)

    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun isCategoriesLink(firstSegment: String): Boolean = firstSegment.matchesAny(CategoriesDL.ACTION_NAMES)

    /**
     * Flyer viewer links are accepted only up to 4 segments. A longer path with the same first
     * segment skips this branch and, unless a later matcher lists it, ends as a bad deep link.
     */
    private fun isFlyerViewerLink(firstSegment: String, segmentsSize: Int) =
        firstSegment.matchesAny(FlyerViewerDL.ACTION_NAMES) && segmentsSize <= 4

    /**
     * Location links are accepted only when the path holds the action and at most one more
     * segment.
     */
    private fun isOpenLocationLink(firstSegment: String, segmentsSize: Int): Boolean =
        firstSegment.matchesAny(OpenLocationDL.ACTION_NAMES) && segmentsSize <= 2

    private fun isStoreDetailsLink(firstSegment: String): Boolean =
        firstSegment.matchesAny(StoreDetailsDL.ACTION_NAMES)

    private fun isSearchLink(firstSegment: String): Boolean =
        firstSegment.matchesAny(SearchDL.ACTION_NAMES)

    /**
     * Needs at least 3 segments and matches the first two joined by "/", so a/b/c checks "a/b".
     * The size test runs first, which keeps segments[1] in range. After normalization the first
     * segment may already hold a slash, so /_actions/x/y/z checks "_actions/x/y".
     */
    private fun isSmartLink(segmentsSize: Int, firstSegment: String, segments: MutableList<String>): Boolean {
        return segmentsSize >= 3 && (firstSegment + "/" + segments[1]).matchesAny(SmartDL.ACTION_NAMES)
    }

    /**
     * Uses exact, case-sensitive equality. A null array, an empty array or no equal entry gives
     * false, and the loop stops at the first hit.
     */
    private fun String.matchesAny(items: Array<String>?): Boolean {
        if (items == null) return false
        var matchFound = false
        for (action in items) {
            if (this == action) {
                matchFound = true
                break
            }
        }
        return matchFound
    }

    /**
     * Joins with "/" when given two or more parts, returns a single part unchanged and gives ""
     * for none. normalizeSegments always passes exactly two.
     */
    private fun joinSegments(vararg segments: String): String =
        when {
            segments.size >= 2 -> segments.joinToString("/")
            segments.isNotEmpty() -> segments[0]
            else -> ""
        }

    /**
     * Prefixes are compared exactly, so "_Screens" or "screens" is not merged.
     */
    private fun isScreenOrActionPrefix(segment: String) = segment.matchesAny(arrayOf("_screens", "_actions"))

    // Merges a leading "_screens"/"_actions" segment with the following one into a single segment
    private fun normalizeSegments(segments: MutableList<String>) {
        if (segments.isEmpty()) return
        // A lone prefix segment with nothing after it is left as it is.
        if (isScreenOrActionPrefix(segments[0]) && segments.size > 1) {
            val newType = joinSegments(segments[0], segments[1])
            // Index 1 is removed before index 0 so the second removal still hits the prefix. The
            // merged value then goes back in front, so [_screens, abc, 12] becomes [_screens/abc,
            // 12].
            segments.removeAt(1)
            segments.removeAt(0)
            segments.add(0, newType)
        }
    }
}
