/*
 * Third about page, which starts its Lottie animation each time it resumes. onResume posts the
 * play call to the handler, and onPause removes it if it has not run yet.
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
import app.databinding.LottieBindingBase
import com.app.tgtg.R

class AboutPage3Fragment : Fragment() {

    companion object {
        const val PAGE_INDEX = 0
    }

    private val handler = Handler(Looper.myLooper()!!)
    private val delayedTask = Runnable {
        // The safe calls make this a no-op when no binding has been inflated.
        binding?.animationView?.playAnimation()
    }

    private var binding: LottieBindingBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewDataBinding.inflateInternal(inflater, R.layout.manufacturer_about3, container, false, null) as LottieBindingBase
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Posted rather than called directly, so play runs on a later turn of the looper, after
        // onResume returns.
        handler.post(delayedTask)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(delayedTask)
    }
}
