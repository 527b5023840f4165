/*
 * Base activity that shows a menu as a vertical RecyclerView list. onCreate inflates the layout,
 * lets the subclass fill mItems through initMenu, then attaches a divider decoration and a
 * BaseListViewAdapter over that list. The activity registers itself as the adapter's click
 * listener, and onMenuItemClick does nothing unless a subclass overrides it.
 */
package it.jalvatia.android.ui.base.activity.menulist

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.data.model.MenuItem
import it.jalvatia.android.databinding.BaseLvActivityBinding
import it.jalvatia.android.ui.base.activity.BaseActivity
import it.jalvatia.android.ui.base.activity.menulist.adapter.BaseListViewAdapter
import java.util.ArrayList
import kotlin.jvm.JvmField

abstract class BaseListViewMenuActivity : BaseActivity(), BaseListViewAdapter.OnMenuItemClickListener {

    /**
     * Resolved on first access, so recyclerView must not be read before onCreate assigns binding.
     */
    private val recyclerViewLazy: Lazy<RecyclerView> = lazy { binding.baseLvActivityListView }
    val recyclerView: RecyclerView get() = recyclerViewLazy.value

    private lateinit var binding: BaseLvActivityBinding

    var mAdapter: BaseListViewAdapter? = null
        protected set
    private var itemDecoration: DividerItemDecoration? = null
    @JvmField
    var mItems: List<MenuItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = BaseLvActivityBinding.inflate(layoutInflater)
        val rootView = binding.root

        setContentView(rootView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // initMenu has to run before the adapter is built, because the adapter keeps the mItems
        // reference held at that moment; assigning a new list to mItems afterwards does not reach
        // the adapter.
        initMenu(this)

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        val decoration = DividerItemDecoration(this, layoutManager.orientation)
        val icon = AppCompatResources.getDrawable(binding.root.context, R.drawable.list_separator)
        // The divider is added only when the separator drawable loads, but the decoration is
        // stored either way.
        if (null != icon) {
            decoration.setDrawable(icon)
            recyclerView.addItemDecoration(decoration)
        }

        itemDecoration = decoration

        val adapter = BaseListViewAdapter(this, mItems)
        recyclerView.adapter = adapter
        adapter.setOnMenuItemClickListener(this)
        mAdapter = adapter
    }

    protected abstract fun initMenu(activity: Activity)

    override fun onMenuItemClick(item: MenuItem) {}
}
