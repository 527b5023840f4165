package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import com.melretec.core.sftracker.UtmMedium
import com.melretec.sftracker.base.session.UtmMediumDefaults
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf

/**
 * The origin reported for a product opened from the viewer: the viewer's own source, or the
 * viewer itself when the viewer was opened without a known source.
 */
internal object OriginMapper {
    fun toOrigin(source: UtmMedium): UtmMedium =
        if (source == UtmMediumDefaults.DEFAULT) ViewerIdf else source
}
