/*
 * Hosts a store screen built from a view binding and forwards its lifecycle calls to the map view
 * adapter of a MapController. In onCreate it registers observers for the view model's store,
 * favorite and event LiveData. Each emission goes to a new StoreViewCallback tagged 2, 3 or 4, and
 * only then is the store loaded. The system back callback and both toolbar back buttons set
 * RESULT_OK and finish. Two flags coordinate work across callbacks: isSetUp gates motion setup on
 * window attach, and trackedOnCreate stops the first onResume from tracking the screen a second
 * time.
 */
package com.app.tgtg.activities.storeview

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.activity.base.InjectableActivity
import com.app.tgtg.R
import app.databinding.StoreViewViewBinding
import java.util.ArrayList
import map.MapController
import motion.MotionHelper
import app.browse.bucket.StoreViewHolder
import app.discover.view.DimensionUtils
import app.ui.onClick
import app.checkout3.ProgressController
import app.storeview.StoreContactView
import app.storeview.StoreInfoView
import app.zenmelix.StoreViewAdapter
import app.zenmelix.StoreViewCallback

class StoreViewActivity : InjectableActivity(21) {

    val viewModel by viewModels<StoreViewModel>()
    lateinit var binding: StoreViewViewBinding
    private var storeViewModelHolder: StoreViewHolder? = null
    private var items: ArrayList<Any>? = null
    private var motionHelper: MotionHelper? = null
    /**
     * Becomes true only at the end of onCreate. onAttachedToWindow reads it before touching the
     * lateinit binding, which would throw if it had not been initialised.
     */
    private var isSetUp = false
    /**
     * Set in onCreate after trackScreen and cleared at the end of every onResume.
     */
    private var trackedOnCreate = false
    private var mapController: MapController? = null

    // The store's modules and their list, set by StoreViewCallback 2 when the store arrives
    var loadingIndicator: ProgressController? = null
    var isLoading = true
    var contactView: StoreContactView? = null
    var modules: List<StoreInfoView> = ArrayList()
    var adapter: StoreViewAdapter? = null

    /**
     * This callback is enabled from construction, so system back always takes this path. It gives
     * the same result as the toolbar back buttons.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isSetUp) {
            // The MotionHelper is created once and reused if the window attaches again. Each
            // attach is paired with the detach in onDetachedFromWindow.
            if (motionHelper == null) {
                motionHelper = MotionHelper(this)
            }
            motionHelper!!.attach(binding.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DimensionUtils.setStatusBarColor(window, this, R.color.neutral_10)
        binding = StoreViewViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val disposable = marginEmmitter.subscribe { }
        addDisposable(disposable)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.ibBack.onClick { onBackPressedAction() }
        binding.ivToolbarBack.onClick { onBackPressedAction() }

        // savedInstanceState goes to the map so it can restore its state. Every later lifecycle
        // forward uses null-safe calls, so they do nothing if the controller or its adapter is
        // null.
        mapController = MapController(this, savedInstanceState)

        // The observers are registered before loadStore, with this activity as the lifecycle
        // owner, so the values published by loadStore reach them once the activity is started.
        viewModel.store.observe(this) {
            StoreViewCallback(this, 2).invoke(it)
        }

        viewModel.favorite.observe(this) {
            StoreViewCallback(this, 3).invoke(it)
        }

        viewModel.event.observe(this) {
            StoreViewCallback(this, 4).invoke(it)
        }

        isSetUp = true

        // trackedOnCreate is set right after tracking so the onResume that follows skips a second
        // screen view.
        viewModel.loadStore()
        viewModel.trackScreen()
        trackedOnCreate = true
    }

    private fun onBackPressedAction() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map's state is written into the bundle before the super call saves the rest.
        mapController?.mapViewAdapter?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapController?.mapViewAdapter?.onLowMemory()
    }

    override fun onResume() {
        super.onResume()
        mapController?.mapViewAdapter?.onResume()
        // A screen view is tracked again on resume only once a store has been published, and not
        // on the first resume after onCreate has tracked it. A null store skips tracking here.
        if (viewModel.store.value != null && !trackedOnCreate) {
            viewModel.trackScreen()
        }
        // Example: onCreate tracks once, the first onResume skips tracking and clears the flag,
        // and a later pause and resume tracks again if a store is set.
        trackedOnCreate = false
    }

    override fun onPause() {
        super.onPause()
        mapController?.mapViewAdapter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapController?.mapViewAdapter?.onDestroy()
        // The back callback is removed from the dispatcher in onDestroy.
        backPressedCallback.remove()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        motionHelper?.detach()
    }
}
