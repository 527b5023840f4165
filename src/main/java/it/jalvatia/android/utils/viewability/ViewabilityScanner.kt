package it.jalvatia.android.utils.viewability

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melretec.sftracker.dvc.SFTrackerProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import it.jalvatia.android.data.model.ShoppingPlaylistImpressionListener
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.utils.remoteconfig.ViewabilityRemoteConfigData
import java.util.concurrent.TimeUnit

/**
 * Watches the items of [recyclerView] while tracking is on: an item whose viewable view shows at
 * least [ViewabilityRemoteConfigData.viewabilityPercentage] of its area for
 * [ViewabilityRemoteConfigData.viewabilityTime] ms is reported once per tracking session (one
 * [UtmData]): a [ViewabilityEvent] goes to the tracker, and a shopping playlist also records its
 * own impression. The adapter set with [setAdapter] reports which holder shows which item.
 * Holders with a list of their own ([NestedViewabilityProvider]) are tracked along with this list,
 * and get its scroll events.
 */
class ViewabilityScanner(
    private val recyclerView: RecyclerView,
    private val config: ViewabilityRemoteConfigData = ViewabilityRemoteConfigData()
) {

    private val tracked = mutableMapOf<ViewableViewHolder, ViewabilityData>()
    private val nestedProviders = mutableSetOf<NestedViewabilityProvider>()
    private val reported = mutableSetOf<IGenericResource>()
    private val scrollSubject = PublishSubject.create<Unit>()
    private var utmData: UtmData? = null
    // The session the reported set belongs to; it outlives stopTracking, so a nested list that
    // goes off screen and back within the same session does not report its items again.
    private var sessionUtmData: UtmData? = null
    private var parentScrollDisposable: Disposable? = null
    private var scanPending = false
    private val visibleRect = Rect()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScroll()
        }
    }

    private val callbacks = object : ViewabilityCallbacks {
        override fun viewHolderBound(holder: ViewableViewHolder, resource: IGenericResource, resourceOrder: Int) {
            // A rebound holder starts over with its new item; a rebind does not change attachment.
            val previous = tracked[holder]
            previous?.disposable?.dispose()
            tracked[holder] = ViewabilityData(resource, resourceOrder, attached = previous?.attached ?: false)
            scheduleScan()
        }

        override fun viewHolderAttached(holder: ViewableViewHolder) {
            val data = tracked[holder] ?: return
            tracked[holder] = data.copy(attached = true)
            scheduleScan()
        }

        override fun viewHolderDetached(holder: ViewableViewHolder) {
            val data = tracked[holder] ?: return
            data.disposable?.dispose()
            tracked[holder] = data.copy(attached = false, disposable = null, timestamp = 0)
        }

        override fun nestedProviderAttached(provider: NestedViewabilityProvider) {
            if (nestedProviders.add(provider)) {
                utmData?.let { provider.startTrackingViewability(it, scrollSubject) }
            }
        }

        override fun nestedProviderDetached(provider: NestedViewabilityProvider) {
            if (nestedProviders.remove(provider)) {
                provider.stopTrackingViewability()
            }
        }
    }

    fun setAdapter(adapter: ViewableAdapter) {
        adapter.startTrackingViewabilityOn(callbacks)
    }

    /**
     * A new [UtmData] starts a new session, in which items already reported under an earlier one
     * are reported again.
     */
    fun startTracking(utmData: UtmData) {
        stopTracking()
        this.utmData = utmData
        if (utmData != sessionUtmData) {
            sessionUtmData = utmData
            reported.clear()
        }
        recyclerView.addOnScrollListener(scrollListener)
        nestedProviders.forEach { it.startTrackingViewability(utmData, scrollSubject) }
        scheduleScan()
    }

    /**
     * For a list inside an item of another list: scrolling the outer list moves this list's items
     * too, so its scroll events trigger a check as well.
     */
    fun startNestedTracking(utmData: UtmData, parentScrollObservable: Observable<Unit>) {
        startTracking(utmData)
        parentScrollDisposable = parentScrollObservable.subscribe { onScroll() }
    }

    /**
     * Items on their way to being seen are dropped; they start over when tracking starts again.
     */
    fun stopTracking() {
        if (utmData == null) return
        utmData = null
        recyclerView.removeOnScrollListener(scrollListener)
        parentScrollDisposable?.dispose()
        parentScrollDisposable = null
        for (entry in tracked.entries) {
            entry.value.disposable?.dispose()
            entry.setValue(entry.value.copy(disposable = null, timestamp = 0))
        }
        nestedProviders.forEach { it.stopTrackingViewability() }
    }

    private fun onScroll() {
        scrollSubject.onNext(Unit)
        scan()
    }

    // Bound or attached views get their size in the layout pass that follows, so the check waits
    // for it.
    private fun scheduleScan() {
        if (utmData == null || scanPending) return
        scanPending = true
        recyclerView.post {
            scanPending = false
            scan()
        }
    }

    // Starts the timer of each item that came on screen, and drops the timer of each that left.
    private fun scan() {
        if (utmData == null) return
        for (entry in tracked.entries) {
            val holder = entry.key
            val data = entry.value
            if (!data.attached || data.resource in reported) continue

            val viewable = isViewable(holder.viewableView)
            if (viewable && data.disposable == null) {
                entry.setValue(data.copy(disposable = startTimer(holder), timestamp = System.currentTimeMillis()))
            } else if (!viewable && data.disposable != null) {
                data.disposable.dispose()
                entry.setValue(data.copy(disposable = null, timestamp = 0))
            }
        }
    }

    private fun startTimer(holder: ViewableViewHolder): Disposable =
        Observable.timer(config.viewabilityTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { onTimeElapsed(holder) }

    // The item may have left the screen without a scroll (a layout change), so it is checked again.
    private fun onTimeElapsed(holder: ViewableViewHolder) {
        val utmData = utmData ?: return
        val data = tracked[holder] ?: return
        if (!data.attached || !isViewable(holder.viewableView)) {
            tracked[holder] = data.copy(disposable = null, timestamp = 0)
            return
        }
        tracked[holder] = data.copy(disposable = null)
        if (reported.add(data.resource)) {
            report(data, utmData)
        }
    }

    private fun report(data: ViewabilityData, utmData: UtmData) {
        val resource = data.resource
        (resource as? ShoppingPlaylistImpressionListener)?.recordImpression()
        SFTrackerProvider.get().trackEvent(
            ViewabilityEvent(resource.resourceType, resource.resourceId, data.resourceOrder, utmData, data.timestamp)
        )
    }

    // The share of the view's area not clipped by its parents (the lists, the screen).
    private fun isViewable(view: View): Boolean {
        val area = view.width.toLong() * view.height
        if (area == 0L || !view.isShown || !view.getGlobalVisibleRect(visibleRect)) return false
        val visibleArea = visibleRect.width().toLong() * visibleRect.height()
        return visibleArea >= area * config.viewabilityPercentage
    }
}
