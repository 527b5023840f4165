/*
 * Pairs a resource with its order and tracking state: an attached flag, an optional Rx disposable,
 * and a timestamp that defaults to zero.
 */
package it.jalvatia.android.utils.viewability

import io.reactivex.disposables.Disposable
import it.jalvatia.android.data.model.interfaces.IGenericResource

data class ViewabilityData(
  val resource: IGenericResource,
  val resourceOrder: Int,
  val attached: Boolean = false,
  val disposable: Disposable? = null,
  val timestamp: Long = 0
)
