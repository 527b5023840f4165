/*
 * Card Plus landing screen: when the view is created it reads the landing origin from the
 * arguments, fills a horizontal list of loyalty-program images, records a modal impression and
 * wires the download button. The button opens Card Plus through a deep link if it is installed,
 * otherwise it records a download and opens the store link; its label is refreshed on each resume
 * because the install state can change while the screen is away. Session events go to a
 * CardPlusLandingSession built from the shared tracker, and hiding the tab or pressing home ends
 * it with a distinct exit.
 */
package it.jalvatia.android.ui.cardplus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.session.UnknownIdf
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.cardpluslanding.CardPlusLandingEvent
import com.melretec.sftracker.dvc.cardpluslanding.CardPlusLandingSession
import it.jalvatia.android.R
import it.jalvatia.android.databinding.FragmentCplandingBinding
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.sftracker.TabLifecycleObserver
import it.jalvatia.android.ui.base.fragment.BaseSessionFragment
import it.jalvatia.android.ui.cardplus.utils.CardPlusContractImpl
import it.jalvatia.android.utils.ext.getImpressionIdentifierSerializable
import it.jalvatia.android.utils.intent.ExplicitIntent

class CpLandingFragment : BaseSessionFragment(), TabLifecycleObserver {

    override fun getSessionEventsListener(): SessionEventListener = SessionEventListenerImpl(cardPlusSession)

    private var binding: FragmentCplandingBinding? = null
    override fun beforeHidingTab() {
        cardPlusSession.exitTabBar()
    }
    /**
     * Stays UnknownIdf when the fragment has no arguments, e.g. when created without newInstance.
     */
    private var landingOrigin: ImpressionIdentifier = UnknownIdf
    private val tracker: SFTracker = SFTrackerProvider.get()
    /**
     * Created when the fragment is constructed, so it already exists when the base class lazily
     * builds the session listener from it.
     */
    private val cardPlusSession = CardPlusLandingSession.Factory.get(tracker)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        arguments?.let {
            landingOrigin = it.getImpressionIdentifierSerializable(EXTRA_SOURCE)
        }

        binding = FragmentCplandingBinding.inflate(inflater, container, false).apply {
            setupTopLpList()
        }

        // Registers for the menu unconditionally, regardless of the hasMenu value used in
        // BaseFragment.onCreate.
        setHasOptionsMenu(true)

        tracker.trackEvent(CardPlusLandingEvent.ModalImpression(landingOrigin))
        topLpAdapter.listOfLoyalityPrograms = contract.getListOfLoyaltyPrograms()
        requireBinding().downloadAppCp.bindDownloadButton(contract.getOnLinkInstallation(landingOrigin))
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; requireBinding throws until onCreateView runs again.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true here without calling super means the home item does not reach
        // BaseSessionFragment, so it records exitClose and ModalClose instead of a back event; the
        // hardware back key still goes through onKey.
        return when (item.itemId) {
            android.R.id.home,
            R.id.home -> {
                cardPlusSession.exitClose()
                tracker.trackEvent(CardPlusLandingEvent.ModalClose(landingOrigin))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private val topLpAdapter by lazy { CpTopLpAdapter() }
    private val contract by lazy { CardPlusContractImpl.getInstance() }

    /**
     * Labels the download button to open Card Plus if the app is installed,
     * otherwise to download it
     */
    private fun updateDownloadButtonText() {

        if (contract.isCardPlusInstalled()) {
            requireBinding().downloadAppCp.setText(R.string.cp_open_cardplus)
        } else {
            requireBinding().downloadAppCp.setText(R.string.cp_landing_download_cardplus)
        }
    }

    override fun onResume() {
        // Runs on every resume, also after returning from the store, so the label matches the
        // current install state.
        updateDownloadButtonText()
        super.onResume()
    }

    // region Private methods

    private fun requireBinding(): FragmentCplandingBinding = binding!!

    private fun Button.bindDownloadButton(urlInstallationEndpoint: String) {
        setOnClickListener {
            // context is null once the fragment is detached, and then the click does nothing.
            context?.let { context: Context ->
                if (contract.isCardPlusInstalled()) {
                    // A null deep link leaves the click without effect and without tracking.
                    contract.openWalletDL()?.let {
                        ExplicitIntent.start(context, it)
                    }
                } else {
                    tracker.trackEvent(CardPlusLandingEvent.ModalDownload(landingOrigin))
                    cardPlusSession.exitDownload()
                    ExplicitIntent.start(context, contract.downloadFromGooglePlay(urlInstallationEndpoint))
                }
            }
        }
    }

    private fun FragmentCplandingBinding.setupTopLpList() {
        topLpList.setupRecyclerView()
    }

    private fun RecyclerView.setupRecyclerView() {

        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = topLpAdapter
    }

    // endregion
    companion object {
        @JvmStatic
        fun newInstance(source: ImpressionIdentifier): CpLandingFragment {
            return CpLandingFragment().apply {

                arguments = Bundle().apply {
                    // Both the base class origin lookup and landingOrigin read this value.
                    putSerializable(EXTRA_SOURCE, source)
                }
            }
        }
    }
}
