/*
 * Converts publication DTOs into the viewer's publication models and resolves page image paths.
 * toPublication fills the caller-supplied Bundles with absolute page URLs and parcelable pages,
 * both keyed by the DTO map keys, then attaches the pages to the new Publication. The Bundles are
 * mutated in place and returned, not copied. toPage chooses low, medium and high representations
 * from one descriptor list by index, based on display resolution and tablet form factor, and a
 * custom one from a second list. Each URL is baseUrl concatenated with a relative path.
 */
package it.jalvatia.android.data.mapper

import android.os.Bundle

import com.melretec.networking.service.publication.response.DescriptorDTO
import com.melretec.networking.service.publication.response.PublicationDetailDTO
import com.melretec.networking.service.publication.response.publication.PageRepresentationDescriptorWrapper
import com.melretec.networking.service.publication.response.publication.PublicationDTO
import com.melretec.networking.service.publication.response.publication.PublicationPageWrapper

import it.jalvatia.android.DCApplication
import it.jalvatia.android.data.model.publication.Descriptor
import it.jalvatia.android.data.model.publication.Publication
import it.jalvatia.android.data.model.publication.PublicationDetail
import it.jalvatia.android.data.model.publication.PublicationPage
import it.jalvatia.android.utils.isTablet

/**
 * The page ratio is stored inverted, so a pageRatio of 0.5 becomes 2.0.
 */
fun PublicationDTO.toPublication(baseUrl: String, pageUrlsBundle: Bundle, pagesBundle: Bundle): Publication =
    Publication(
        baseUrl = baseUrl,
        encryptedPath = bundleUrl,
        pageUrls = pageUrls.putPageUrls(baseUrl, pageUrlsBundle),
        numberOfPages = size,
        ratio = toInverseRatio(pageRatio)
    ).apply { addPages(pages.putPages(baseUrl, pagesBundle)) }

fun PublicationDetailDTO.toPublicationDetail(): PublicationDetail =
    PublicationDetail(
        descriptor = publicationDescriptor?.toDescriptor(),
        baseUrl = baseURL,
        isActivated = isActivated,
        isExpired = isExpired
    )

private fun DescriptorDTO.toDescriptor(): Descriptor =
    Descriptor(bundlePart, bundlePath)

/**
 * The guard avoids division by zero: a zero or negative ratio maps to 0.
 */
private fun toInverseRatio(pageRatio: Float): Float =
    if (pageRatio > 0.0f) 1.0f / pageRatio else 0.0f

private fun Map<String, String>.putPageUrls(baseUrl: String, pageUrlsBundle: Bundle): Bundle {
    // putString replaces any value already stored under the same key in the passed Bundle.
    this.forEach { pageUrlsBundle.putString(it.key, baseUrl.plus(it.value)) }
    return pageUrlsBundle
}

private fun Map<String, PublicationPageWrapper>.putPages(baseUrl: String, pagesBundle: Bundle): Bundle {
    this.forEach { pagesBundle.putParcelable(it.key, it.value.toPage(baseUrl)) }
    return pagesBundle
}

/**
 * wide stays an empty string when there are no enrichments, and only the first enrichment is used.
 */
fun PublicationPageWrapper.toPage(baseUrl: String): PublicationPage {
    var wide = ""
    var low: String? = null
    var high: String? = null
    var medium: String? = null
    var custom: String? = null
    pageEnrichments?.firstOrNull()?.let { wide = baseUrl + it.bundlePath }

    // With five descriptors on a phone at normal resolution, low is index 1, high is index 2 and
    // medium is index 4. On a tablet, high moves to index 3. When the display is not low
    // resolution, at least two descriptors are needed for index 1 to exist.
    pageRepresentationDescriptors?.takeIf { it.isNotEmpty() }?.apply {
        val descriptorsSize = this.size
        val lowResolutionDisplay =
            DCApplication.isLowResolutionDisplay()
        val isTablet = isTablet()
        // A missing representation gives an empty path, so low, high or medium can end up as
        // baseUrl alone.
        low = baseUrl + this.getResourcePath(resolutionDescriptorIndex(lowResolutionDisplay))
        high = baseUrl + this.getResourcePath(tabletDescriptorIndex(descriptorsSize, isTablet))
        medium = baseUrl + this.getResourcePath(lastDescriptorIndex(descriptorsSize))
    }

    customPageRepresentationDescriptors?.takeIf { it.isNotEmpty() }?.apply {
        val index = customDescriptorIndex(this.size)
        val resourcePath: String = this.getResourcePath(index)
        // Unlike the other representations, custom is set only when the path is non-empty and
        // otherwise stays null.
        if (resourcePath.isNotEmpty()) {
            custom = baseUrl + resourcePath
        }
    }

    return PublicationPage(pageNumber, wide, low, medium, high, custom)
}

private fun List<PageRepresentationDescriptorWrapper>.getResourcePath(index: Int): String =
    this[index].pageRepresentation?.resourcePath ?: ""

/**
 * Picks the third descriptor from the end when there is one, otherwise the last. Sizes 5, 2 and 1
 * give indices 2, 1 and 0.
 */
private fun customDescriptorIndex(size: Int): Int =
    (size - 3).takeIf { it >= 0 } ?: (size - 1)

private fun resolutionDescriptorIndex(isLowResolutionDisplay: Boolean): Int =
    if (!isLowResolutionDisplay) 1 else 0

/**
 * Counts back two descriptors from the end on tablets and three on phones, with a floor of 0. With
 * size 2 on a phone, -1 is clamped to 0.
 */
private fun tabletDescriptorIndex(size: Int, isTablet: Boolean): Int =
    (size - (if (isTablet) 2 else 3)).coerceAtLeast(0)

/**
 * Indexes the final descriptor; callers pass a size of at least one because empty lists are
 * filtered out first.
 */
private fun lastDescriptorIndex(size: Int): Int = size - 1
