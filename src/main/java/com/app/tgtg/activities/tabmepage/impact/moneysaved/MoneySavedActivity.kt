/*
 * Builds the money-saved screen by hand from the inflated layout. Two SlotLayoutBinding instances
 * map the header and the page's views, the month list scrolls sideways through TelvaRexAdapter,
 * and the close and Discover clicks go to TelvaRexNavClickListener. Like the other impact screens,
 * it observes three LiveData values, raises the loading flag and launches telvaRexLoad in the view
 * model's scope. The adapter calls back into this activity as its TelvaRexItemCallback, and
 * updatePosition moves the list.
 */
package com.app.tgtg.activities.tabmepage.impact.moneysaved

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.base.InjectableActivity
import app.checkout3.ProgressController
import app.databinding.SlotLayoutBinding
import app.telvarex.TelvaRexAdapter
import app.telvarex.TelvaRexItemCallback
import app.telvarex.TelvaRexNavClickListener
import app.telvarex.TelvaRexUiCallback
import app.telvarex.telvaRexLoad
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import event.EventObserver
import kotlinx.coroutines.launch

/**
 * The money the user saved, in total and month by month (one month a page, stepped by the rows'
 * previous and next buttons). binding's slots: c the header (e close, h total), d the text, e the
 * Discover button, f the error view, g the months' list.
 */
class MoneySavedActivity : InjectableActivity(26), TelvaRexItemCallback {
    lateinit var binding: SlotLayoutBinding
    val viewModel: MoneySavedViewModel by viewModels()
    /**
     * Built at construction with this activity as its callback, before onCreate has a binding; it
     * is attached to the list only in onCreate.
     */
    val adapter = TelvaRexAdapter(this)
    private val progress by lazy { ProgressController(this) }

    fun progressController(): ProgressController = progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.money_saved, null, false)
        val header = SlotLayoutBinding(
            root.findViewById<LinearLayout>(R.id.header), null, root.findViewById<ImageView>(R.id.ivClose),
            null, null, null, root.findViewById<TextView>(R.id.tvTotal), 21
        )
        val list = root.findViewById<RecyclerView>(R.id.rvMonths)
        // Slot c holds the header binding itself, not a view, so the close button is reached as
        // header.e.
        binding = SlotLayoutBinding(
            root, header, root.findViewById<Button>(R.id.btnDiscover), root.findViewById<GenericErrorView>(R.id.genericError),
            root.findViewById<TextView>(R.id.tvDescription), list, null, 22
        )
        setContentView(root)
        // Horizontal and not reversed, so position 0 is the leftmost month.
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        (header.e as ImageView).setOnClickListener(TelvaRexNavClickListener(this, 0))
        (binding.e as Button).setOnClickListener(TelvaRexNavClickListener(this, 1))
        viewModel.telvaRexData.observe(this, EventObserver { TelvaRexUiCallback(this, 0).invoke(it) })
        viewModel.loading.observe(this) { TelvaRexUiCallback(this, 1).invoke(it) }
        viewModel.error.observe(this, EventObserver { TelvaRexUiCallback(this, 2).invoke(it) })
        onBackPressedDispatcher.addCallback(this, v_2(26, this))
        viewModel.loading.value = true
        // Each onCreate, including the one after a rotation, launches another load on the
        // surviving view model.
        viewModel.viewModelScope.launch { telvaRexLoad(viewModel) }
    }

    /** Shows the month at this position. */
    fun updatePosition(position: Int) {
        (binding.g as RecyclerView).scrollToPosition(position)
    }
}
