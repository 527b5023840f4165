/*
 * Shows the push settings as rows rebuilt by showSettings: a header, the two shopping-list
 * switches read from PushSettingsPreferenceDao, and a count of stored pushes. The count follows
 * the repository's push flow, collected in lifecycleScope, so each change rebuilds every row.
 * Toggling a switch saves it straight to the preferences. Tapping the count opens PushActivity
 * with this screen as its source.
 */
package it.jalvatia.android.ui.drawer.push.settings

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melretec.sftracker.dvc.session.identifiers.PushSettingsIdf
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ActivityPushSettingsBinding
import it.jalvatia.android.ui.base.activity.BaseActivity
import it.jalvatia.android.ui.base.activity.BaseSessionActivity
import it.jalvatia.android.ui.drawer.push.PushActivity
import it.jalvatia.android.ui.drawer.push.model.PushRepository
import it.jalvatia.android.ui.drawer.push.model.PushRepositoryImpl
import it.jalvatia.android.ui.drawer.push.settings.adapter.PushSettingsAdapter
import it.jalvatia.android.utils.intent.ExplicitIntent
import kotlinx.coroutines.launch

/**
 * The push settings: the shopping-list alerts the user can turn off, and how many pushes are in
 * the push list (with a button to it). Opened by [PushSettingsActivityBuilder].
 */
class PushSettingsActivity : BaseActivity(), PushSettingsAdapter.NotificationSettingsListener {

    /**
     * Both switches are read again on every showSettings, so the rows always reflect the stored
     * values.
     */
    private val preferenceDao: PushSettingsPreferenceDao = PushSettingsPreferenceDaoImpl()
    /**
     * Lazy, so the repository is built only when the flow is first collected.
     */
    private val pushRepository: PushRepository by lazy { PushRepositoryImpl() }
    private val adapter = PushSettingsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPushSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.title_push_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.pushSettingsList.layoutManager = LinearLayoutManager(this)
        binding.pushSettingsList.adapter = adapter
        // The rows show with a count of 0 before the repository's first emission.
        showSettings(0)
        lifecycleScope.launch {
            // Each emission gives the number of pushes for the current country, and all rows are
            // rebuilt with it.
            pushRepository.getPushes().collect { showSettings(it.size) }
        }
    }

    private fun showSettings(pushCount: Int) {
        // The order is the header, expiration, preferred retailers, then the count; the adapter
        // shows them in this order.
        adapter.items = listOf(
            PushTypeHeaderSettings(R.string.push_settings_header_memo),
            PushTypeMemoSettings(MemoSettingsType.EXPIRATION, preferenceDao.getMemoExpirationEnabled()),
            PushTypeMemoSettings(MemoSettingsType.PREFERRED_RETAILERS, preferenceDao.getPreferredRetailersEnabled()),
            PushTypeCountNotificationsSettings(pushCount)
        )
    }

    override fun onClickCountNotification() {
        ExplicitIntent.start(
            this,
            Intent(this, PushActivity::class.java).putExtra(BaseSessionActivity.EXTRA_SOURCE, PushSettingsIdf)
        )
    }

    override fun onClickMemoNotification(type: MemoSettingsType, isChecked: Boolean) {
        when (type) {
            // The change is only saved; the rows are rebuilt with it on the next push emission.
            MemoSettingsType.EXPIRATION -> preferenceDao.saveMemoExpirationEnabled(isChecked)
            MemoSettingsType.PREFERRED_RETAILERS -> preferenceDao.savePreferredRetailersEnabled(isChecked)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the back dispatcher, so it follows the same path as the back button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
