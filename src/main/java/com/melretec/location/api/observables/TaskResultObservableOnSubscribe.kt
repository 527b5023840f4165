/*
 * Bridges a Play services Task into an Observable. A failure forwards its exception, a success
 * emits a non-null result or an error for null, and completion then calls onComplete. The complete
 * flag is set on completion or on disposal, and after that every listener returns without
 * emitting.
 */
package com.melretec.location.api.observables

import com.google.android.gms.tasks.Task
import com.melretec.location.api.exceptions.NullValueException
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables

class TaskResultObservableOnSubscribe<T>(
  private val task: Task<T>,
  private val nullResultThrowable: Throwable? = null
) : ObservableOnSubscribe<T> {

  /**
   * Read by each listener before it emits, and set by completion or disposal.
   */
  var complete: Boolean = false
    private set

  override fun subscribe(emitter: ObservableEmitter<T>) {
    val successListener = object : (T) -> Unit {
      override fun invoke(result: T) {
        if (complete) return

        if (result != null) {
          val emitterToUse = getNullIfDisposed(emitter)
          emitterToUse?.onNext(result)
        } else if (nullResultThrowable != null) {
          val emitterToUse = getNullIfDisposed(emitter)
          emitterToUse?.onError(nullResultThrowable)
        } else {
          val emitterToUse = getNullIfDisposed(emitter)
          emitterToUse?.onError(NullValueException("Task value is null"))
        }
      }
    }

    task.addOnFailureListener { exception ->
      if (complete) return@addOnFailureListener

      val emitterToUse = getNullIfDisposed(emitter)
      emitterToUse?.onError(exception)
    }
    task.addOnSuccessListener(successListener)
    task.addOnCompleteListener {
      if (complete) return@addOnCompleteListener

      val emitterToUse = getNullIfDisposed(emitter)
      emitterToUse?.onComplete()
      complete = true
    }

    // Disposal sets complete so that listeners firing later emit nothing.
    emitter.setDisposable(Disposables.fromAction { complete = true })
  }
}
