/*
 * Lists three entries and opens each in a web view. The two remote-configured urls go through
 * DCWebViewActivity, and the licences come from a bundled raw html resource. Before each opening,
 * the view model records the matching session exit. Start, stop, back and toolbar selections are
 * forwarded to a SessionLifecycleDelegate built over this activity and its view model.
 */
package it.jalvatia.android.ui.drawer.legal

import android.app.Activity
import android.view.MenuItem
import androidx.activity.viewModels
import com.melretec.sftracker.dvc.session.identifiers.InfoContactsIdf
import it.jalvatia.android.R
import it.jalvatia.android.data.model.ActionMenuItem
import it.jalvatia.android.sftracker.SessionLifecycleDelegate
import it.jalvatia.android.sftracker.SessionLifecycleDelegateImpl
import it.jalvatia.android.ui.base.activity.menulist.BaseListViewMenuActivity
import it.jalvatia.android.ui.base.activity.web.DCWebViewActivity
import it.jalvatia.android.ui.base.activity.web.WebViewActivityHtmlBuilder
import it.jalvatia.android.ui.base.activity.web.WebViewActivityUrlBuilder
import it.jalvatia.android.ui.drawer.legal.viewmodel.InfoContactViewModel

/**
 * Info and contacts, from the side drawer: the contacts page, the legal notes and the open source
 * licences. Each tap sets the exit of the screen's session.
 */
class InfoContactActivity : BaseListViewMenuActivity() {

    private val viewModel: InfoContactViewModel by viewModels()
    /**
     * Lazy, so the delegate is built on its first lifecycle call, when the view model can be
     * reached.
     */
    private val lifecycleDelegate: SessionLifecycleDelegate by lazy { SessionLifecycleDelegateImpl(this, viewModel) }

    override fun initMenu(activity: Activity) {
        setTitle(R.string.title_info_contacts)
        // These ids must match the branches of onMenuItemClick, or a tap does nothing.
        mItems = listOf(
            ActionMenuItem(getString(R.string.title_contacts), R.drawable.icon_contacts, id = ITEM_CONTACTS),
            ActionMenuItem(getString(R.string.title_legal), R.drawable.icon_legal, id = ITEM_LEGAL),
            ActionMenuItem(getString(R.string.title_licences), R.drawable.icon_licences, id = ITEM_LICENCES)
        )
    }

    override fun onMenuItemClick(item: it.jalvatia.android.data.model.MenuItem) {
        // A non-action item or an unknown id matches no branch and is ignored.
        when ((item as? ActionMenuItem)?.id) {
            ITEM_CONTACTS -> {
                // The exit is recorded before the web view starts, so the session sees it before
                // this screen stops.
                viewModel.exitContacts()
                openUrl(viewModel.remoteConfig.contactsUrl)
            }
            ITEM_LEGAL -> {
                viewModel.exitLegal()
                openUrl(viewModel.remoteConfig.legalUrl)
            }
            ITEM_LICENCES -> {
                viewModel.exitLicences()
                // The licences page is built from a raw resource, so it needs no remote url.
                WebViewActivityHtmlBuilder().with(this).from(InfoContactsIdf)
                    .html(R.raw.licences).title(R.string.title_licences).build().start()
            }
        }
    }

    private fun openUrl(url: String?) {
        // The opened page is tagged with InfoContactsIdf as its source.
        WebViewActivityUrlBuilder().with(this).from(InfoContactsIdf)
            .toActivity(DCWebViewActivity::class.java).url(url).build().start()
    }

    override fun onStart() {
        // The delegate runs before the super call on start and on stop.
        lifecycleDelegate.onStart()
        super.onStart()
    }

    override fun onStop() {
        lifecycleDelegate.onStop()
        super.onStop()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        // The delegate is told only after the super call has handled the back press.
        lifecycleDelegate.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The delegate sees every selected item, including home, before it is handled here.
        lifecycleDelegate.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private companion object {
        const val ITEM_CONTACTS = 1
        const val ITEM_LEGAL = 2
        const val ITEM_LICENCES = 3
    }
}
