package it.jalvatia.android.data.model.publication

import it.jalvatia.android.data.model.interfaces.IOverlay
import kotlinx.parcelize.Parcelize

/**
 * A tappable area of a flyer page. The shape values are fractions of the page bitmap (see
 * [IOverlay]). idProduct is the product shown in the area, actionUrl the link a PIN_EXTERNAL_LINK
 * opens. expanded tells whether the product detail opens fully expanded.
 */
@Parcelize
data class Enrichment(
    val idProduct: String,
    val type: EnrichmentType,
    private val shapeX: Float,
    private val shapeY: Float,
    private val shapeWidth: Float,
    private val shapeHeight: Float,
    val actionUrl: String? = null,
    private val expanded: Boolean = false,
    /**
     * Set while a zoom on this area is pending; the page clears it once it has zoomed.
     */
    var isNeededZoom: Boolean = false
) : IOverlay {

    override fun getX(): Float = shapeX

    override fun getY(): Float = shapeY

    override fun getWidth(): Float = shapeWidth

    override fun getHeight(): Float = shapeHeight

    val isAreaType: Boolean
        get() = type == EnrichmentType.AREA

    fun isPinCropType(): Boolean = type == EnrichmentType.PIN_CROP

    fun isExpanded(): Boolean = expanded

    enum class EnrichmentType {
        PIN_CROP,
        PIN_EXTERNAL_LINK,
        AREA
    }
}
