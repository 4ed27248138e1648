/*
 * Shows a store preview as a bottom sheet. onCreateView builds the binding by hand. onViewCreated
 * collapses the sheet, creates the item adapter, wires two clicks and two LiveData observers to
 * ZenmeLixCallback, and starts loading the store. Results come back only through the view model's
 * location and latLngInfo: their observers either fill the header and list, or report the error
 * and close the sheet. binding is valid from onCreateView until onDestroyView, and adapter must be
 * assigned before the observers fire because ZenmeLixCallback reads it.
 */
package app.zenmelix

import app.analytics3.TrackingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.BaseBottomSheetFragment
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.ZenmeLixViewModel
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.OptInTemplateBinding
import kotlinx.coroutines.launch
import app.filter.ui.ObserverWrapper
import app.ui.ViewUtils

class ZenmeLixBottomSheet : BaseBottomSheetFragment(4) {
    /**
     * Scoped to this fragment through viewModels(); ZenmeLixCallback reads location, displayType
     * and fillerType from it.
     */
    val viewModel: ZenmeLixViewModel by viewModels()
    var binding: OptInTemplateBinding? = null
    /**
     * Assigned in onViewCreated before any observer is registered; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: StoreItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each lookup stores its id in missingId first, so a null result raises an exception
        // naming that exact view; all ten child views must exist in the layout.
        val view = inflater.inflate(R.layout.store_preview_bottom_sheet_fragment, container, false)
        var missingId = R.id.border
        val border = ViewBindings.findChildViewById(view, R.id.border) as View?
        if (border != null) {
            missingId = R.id.branchName
            val branchName = ViewBindings.findChildViewById(view, R.id.branchName) as TextView?
            if (branchName != null) {
                missingId = R.id.distance
                val distance = ViewBindings.findChildViewById(view, R.id.distance) as TextView?
                if (distance != null) {
                    missingId = R.id.imClose
                    val imClose = ViewBindings.findChildViewById(view, R.id.imClose) as ImageView?
                    if (imClose != null) {
                        missingId = R.id.infoLayout
                        val infoLayout = ViewBindings.findChildViewById(view, R.id.infoLayout) as LinearLayout?
                        if (infoLayout != null) {
                            missingId = R.id.ivStoreLogo
                            val ivStoreLogo = ViewBindings.findChildViewById(view, R.id.ivStoreLogo) as ImageView?
                            if (ivStoreLogo != null) {
                                missingId = R.id.rvItemList
                                val rvItemList = ViewBindings.findChildViewById(view, R.id.rvItemList) as RecyclerView?
                                if (rvItemList != null) {
                                    missingId = R.id.storeName
                                    val storeName = ViewBindings.findChildViewById(view, R.id.storeName) as TextView?
                                    if (storeName != null) {
                                        missingId = R.id.zenmeLixAbout
                                        val zenmeLixAbout =
                                            ViewBindings.findChildViewById(view, R.id.zenmeLixAbout) as TextView?
                                        if (zenmeLixAbout != null) {
                                            missingId = R.id.zenmeLixBottomSheet
                                            val zenmeLixBottomSheet =
                                                ViewBindings.findChildViewById(view, R.id.zenmeLixBottomSheet) as ConstraintLayout?
                                            if (zenmeLixBottomSheet != null) {
                                                binding = OptInTemplateBinding(
                                                    view as CoordinatorLayout, border, branchName, distance,
                                                    imClose, infoLayout, ivStoreLogo, rvItemList, storeName,
                                                    zenmeLixAbout, zenmeLixBottomSheet
                                                )
                                                // binding stays non-null until onDestroyView.
                                                // Callbacks and listeners dereference it with !!.
                                                // The sheet's root, the CoordinatorLayout, is the
                                                // binding's identifier (root is the inner sheet).
                                                return binding!!.identifier as View
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; observers registered with
        // viewLifecycleOwner are removed along with that lifecycle.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog's sheet container, found by its Material id; if the dialog or that view is
        // absent, no peek height is set.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)

        val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }

        if (behavior != null) {
            // A peek height of 0 keeps the sheet out of view while loading; onState later switches
            // to automatic peek and half-expands it.
            behavior.setPeekHeight(0)
        }
        val openedFrom = viewModel.openedFrom
        // openedFrom becomes the adapter's storeId, which each row passes on when opening an item.
        adapter = StoreItemAdapter(
            requireActivity(),
            openedFrom
        )
        // Kind 0 dismisses the sheet; kind 1 opens the full store screen.
        ViewUtils.setOnClick(binding!!.imClose, ZenmeLixCallback(this, 0))
        ViewUtils.setOnClick(binding!!.zenmeLixAbout, ZenmeLixCallback(this, 1))
        binding!!.rvItemList.adapter = adapter
        binding!!.rvItemList.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        // Kind 2 fills the header and the list when the store arrives; kind 3 shows the error and
        // dismisses. Both are bound to viewLifecycleOwner, so they stop with the view.
        viewModel.location.observe(
            viewLifecycleOwner,
            ObserverWrapper(16, ZenmeLixCallback(this, 2))
        )
        viewModel.latLngInfo.observe(
            viewLifecycleOwner,
            ObserverWrapper(16, ZenmeLixCallback(this, 3))
        )
        // The load runs in the view model's scope, and its outcome reaches the view only through
        // the two observers, which are already registered.
        viewModel.viewModelScope.launch {
            viewModel.loadZenmeLix()
        }
        // Records the store preview screen view with the tracking manager.
        viewModel.eventTrackingManager.trackScreen(TrackingEvent.SCREEN_STORE_PREVIEW)
    }
}
