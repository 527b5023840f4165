/*
 * Hosts ShoppingListFragment in its own activity with a back button, passing it the impression
 * source from the launching intent. WrapShoppingListActivityBuilder fills that source under
 * EXTRA_SOURCE. A missing extra, or one of the wrong type, falls back to PreviewShoppingListIdf.
 */
package it.jalvatia.android.ui.shoppinglist.wrap

import android.os.Build
import android.os.Bundle
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.PreviewShoppingListIdf
import it.jalvatia.android.R
import it.jalvatia.android.ui.preferredretailers.wrap.BaseWrapActivity
import it.jalvatia.android.ui.shoppinglist.ShoppingListFragment

/**
 * Shows the whole shopping list outside the main screen, e.g. from "see all" in the viewer.
 */
class WrapShoppingListActivity : BaseWrapActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrap_shopping_list)
        showBackButton(true)

        // From API 33 the typed getSerializableExtra is used, and earlier the deprecated untyped
        // one. The as? cast turns a wrong type into null, which then takes the fallback.
        val source = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_SOURCE, ImpressionIdentifier::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_SOURCE)
        } as? ImpressionIdentifier) ?: PreviewShoppingListIdf

        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // replacing it again would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_shopping_list, ShoppingListFragment.newInstance(source))
                .commit()
        }
    }

    companion object {
        /**
         * The key both the builder and onCreate use.
         */
        const val EXTRA_SOURCE = "WrapShoppingListActivity.EXTRA_SOURCE"
    }
}
