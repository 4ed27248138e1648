/*
 * Checks LoyaltyStampViewBinding.inflateDefault, which adds its root to the given parent as that
 * parent's first child. The binding's fields must be the very views of that layout: stampNumber is
 * found under the id tvStampNumber, and ivStampStar under its own id. stampCircle is checked only
 * by its id, not by identity.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyStampViewBindingTest {
    @Test
    fun inflateDefaultBindsTheStampViewsOfItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(context)

        val binding = LoyaltyStampViewBinding.inflateDefault(LayoutInflater.from(context), parent)

        assertSame(binding.rootLayout, parent.getChildAt(0))
        assertSame(binding.stampNumber, binding.rootLayout.findViewById(R.id.tvStampNumber))
        assertSame(binding.ivStampStar, binding.rootLayout.findViewById(R.id.ivStampStar))
        assertEquals(R.id.ivStampCircle, binding.stampCircle.id)
    }
}
