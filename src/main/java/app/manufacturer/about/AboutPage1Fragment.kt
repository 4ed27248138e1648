/*
 * First about page, which reports its intro animation as finished once it has stayed resumed for
 * one second. onResume schedules a task that sets the activity's animationFinished entry at index
 * 0, and onPause cancels that task. Leaving earlier therefore leaves the flag untouched, and each
 * return restarts the full delay.
 */
package app.manufacturer.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.databinding.BaseAnimationBinding
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity

class AboutPage1Fragment : Fragment() {

    companion object {
        const val PAGE_INDEX = 0
    }

    /**
     * Bound to the looper of the thread that creates the fragment; the !! throws if that thread
     * has none.
     */
    private val handler = Handler(Looper.myLooper()!!)
    private val delayedTask = Runnable {
        (activity as ManufacturerAboutActivity).animationFinished[PAGE_INDEX] = true
    }

    private var binding: BaseAnimationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewDataBinding.inflateInternal(inflater, R.layout.manufacturer_about1, container, false, null) as BaseAnimationBinding
        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(delayedTask)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(delayedTask, 1000L)
    }
}
