/*
 * Builds a privacy menu whose rows live in items, the same list that is given to the base class as
 * mItems. Later changes to it show after notifyDataSetChanged. The cookie row is added once, and
 * only when the remote config has a non-empty url. The logout row follows a logged-in flow
 * collected in lifecycleScope. Tapping the privacy row fetches the policy asynchronously and opens
 * its url, or shows a toast if the fetch fails.
 */
package it.jalvatia.android.ui.drawer.legal

import android.app.Activity
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melretec.sftracker.dvc.session.identifiers.InfoContactsIdf
import it.jalvatia.android.R
import it.jalvatia.android.data.model.ActionMenuItem
import it.jalvatia.android.ui.base.activity.menulist.BaseListViewMenuActivity
import it.jalvatia.android.ui.base.activity.web.DCWebViewActivity
import it.jalvatia.android.ui.base.activity.web.WebViewActivityUrlBuilder
import it.jalvatia.android.ui.drawer.legal.viewmodel.PrivacyPolicyMenuViewModel
import kotlinx.coroutines.launch

/**
 * Privacy, from the side drawer: the privacy policy in force (fetched when tapped), the cookie
 * policy when one is configured, and the Facebook logout while the user is logged in.
 */
class PrivacyPolicyMenuActivity : BaseListViewMenuActivity() {

    private val viewModel: PrivacyPolicyMenuViewModel by viewModels()
    /**
     * mItems is this same list object, so adding or removing rows here changes what the adapter
     * shows.
     */
    private val items = ArrayList<it.jalvatia.android.data.model.MenuItem>()
    /**
     * One lazily built instance, so contains and remove find the same row again.
     */
    private val logoutItem by lazy {
        ActionMenuItem(getString(R.string.facebook_logout), R.drawable.icon_logout, id = ITEM_LOGOUT)
    }

    override fun initMenu(activity: Activity) {
        setTitle(R.string.title_privacy)
        items.add(ActionMenuItem(getString(R.string.title_privacy_policy), R.drawable.icon_privacy, id = ITEM_PRIVACY_POLICY))
        if (!viewModel.remoteConfig.cookiePolicyUrl.isNullOrEmpty()) {
            items.add(ActionMenuItem(getString(R.string.title_cookie_policy), R.drawable.icon_legal, id = ITEM_COOKIE_POLICY))
        }
        mItems = items
        // Collected for as long as lifecycleScope lives; each emission adds or removes the logout
        // row.
        lifecycleScope.launch {
            viewModel.collectUserIsLoggedIn().collect { loggedIn -> showLogout(loggedIn) }
        }
    }

    private fun showLogout(loggedIn: Boolean) {
        // The check keeps a repeated true from adding the row twice, and a false from removing a
        // row that is not there.
        val shown = items.contains(logoutItem)
        if (loggedIn && !shown) items.add(logoutItem)
        if (!loggedIn && shown) items.remove(logoutItem)
        // The adapter may still be null; then nothing refreshes.
        mAdapter?.notifyDataSetChanged()
    }

    override fun onMenuItemClick(item: it.jalvatia.android.data.model.MenuItem) {
        when ((item as? ActionMenuItem)?.id) {
            // The policy is fetched only on tap, so the url opened is the one current at that
            // moment.
            ITEM_PRIVACY_POLICY -> lifecycleScope.launch {
                viewModel.getPrivacyPolicy()
                    .onSuccess { openUrl(it.url) }
                    .onFailure {
                        Toast.makeText(this@PrivacyPolicyMenuActivity, R.string.privacy_policy_error, Toast.LENGTH_SHORT).show()
                    }
            }
            // The url is read again at tap time, so it is not the value seen when the row was
            // created.
            ITEM_COOKIE_POLICY -> openUrl(viewModel.remoteConfig.cookiePolicyUrl)
            // The logout row stays until the logged-in flow emits false.
            ITEM_LOGOUT -> viewModel.facebookLogout()
        }
    }

    private fun openUrl(url: String?) {
        WebViewActivityUrlBuilder().with(this).from(InfoContactsIdf)
            .toActivity(DCWebViewActivity::class.java).url(url).build().start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private companion object {
        const val ITEM_PRIVACY_POLICY = 1
        const val ITEM_COOKIE_POLICY = 2
        const val ITEM_LOGOUT = 3
    }
}
