/*
 * Models the three states a push list can show: loading, empty, or content holding the list of
 * pushes.
 */
package it.jalvatia.android.ui.drawer.push.viewmodel

import it.jalvatia.dataaccess.entity.push.Push

sealed class StatusView {
    object Loading : StatusView()
    object Empty : StatusView()
    data class Content(val resources: List<Push>) : StatusView()
}
