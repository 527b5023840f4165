package it.jalvatia.android.addon.contract.model

import com.melretec.sftracker.dvc.useraction.EmptyStateType
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * The empty state drawn as a list cell; by default it tells that there is no content.
 */
@Parcelize
data class EmptyStateInsideList(
    val getEmptyStateType: EmptyStateType = EmptyStateType.EMPTY_STATE_NO_CONTENT
) : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 32
}
