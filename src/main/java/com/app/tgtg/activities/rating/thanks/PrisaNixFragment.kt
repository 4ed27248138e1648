/*
 * Shows a full-screen Compose page inside a Fragment, with a Lottie animation, two text resources,
 * an OK button and a close link, and the whole page fades in. onCreateView returns a ComposeView
 * that renders ThanksContent and passes in the fragment itself. Both buttons call back through
 * that fragment to finish the host activity. The fade works through a remembered flag that starts
 * false and is set true after the first composition. That flag drives an animated alpha on the
 * root Column.
 */
package com.app.tgtg.activities.rating.thanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.R
import theme.AppColors
import theme.AppFonts
import theme.AppTypography

class PrisaNixFragment : Fragment() {

    // Fades the whole screen in once it has been composed.
    @Composable
    fun ThanksContent(fragment: PrisaNixFragment) {
        // remember keeps the flag across recompositions, so it is not reset to false. Because it
        // starts false, the first frame is drawn at alpha 0 and the later switch to true has a
        // value to animate from.
        val showEmailPopup = remember { mutableStateOf(false) }
        // Animates between 0 and 1 with a tween, which uses its default duration here. The
        // LinearOutSlowInEasing makes the fade start fast and slow down at the end.
        val alpha = animateFloatAsState(
            targetValue = if (showEmailPopup.value) 1f else 0f,
            animationSpec =
                tween(
                    easing = LinearOutSlowInEasing,
                )
        )

        // The Unit key runs this effect once each time the screen enters composition, not on every
        // recomposition. If the flag were set true when it is created, there would be no starting
        // value of 0 and no fade.
        LaunchedEffect(Unit) {
            showEmailPopup.value = true
        }

        // The composition loads from the asset asynchronously, and its value is null until it has
        // loaded. animateLottieCompositionAsState starts progress only once a composition is
        // available.
        val lottieComposition = rememberLottieComposition(LottieCompositionSpec.Asset("smiley_heart.json"))
        val animationState = animateLottieCompositionAsState(lottieComposition.value)

        // alpha is applied on the root, so every child fades together. Reading alpha.value here
        // recomposes this Column on each animation frame.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .alpha(alpha.value),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            LottieAnimation(
                composition = lottieComposition.value,
                progress = { animationState.progress },
                modifier = Modifier
                    .padding(top = 180.dp)
                    .height(130.dp)
                    .width(110.dp),
                alignment = Alignment.Center
            )

            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = (stringResource(R.string.order_rating_thank_you)),
                style = TextStyle(
                    color = AppColors.titleText,
                    fontSize = 32.sp,
                    fontFamily = AppFonts.heading,
                ),
            )

            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = (stringResource(R.string.order_rating_feedback_message)),
                style = AppTypography.body.copy(textAlign = TextAlign.Center),
            )

            Button(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .height(40.dp)
                    .width(170.dp),
                onClick = { fragment.requireActivity().finish() },
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppColors.button,
                    contentColor = AppColors.background,
                )
            ) {
                Text(
                    stringResource(android.R.string.ok)
                )
            }

            // Modifier order matters here. The outer 8dp padding sits outside the clickable area,
            // and the inner 16dp padding is inside it, which enlarges the touch target around the
            // text.
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { fragment.requireActivity().finish() }
                    .padding(16.dp),
                text = stringResource(R.string.no_email_popup_close_button),
                style = AppTypography.link.copy(textAlign = TextAlign.Center),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext means this must run while the fragment is attached. A new ComposeView is
        // built on every onCreateView.
        return ComposeView(requireContext()).apply {
            setContent {
                ThanksContent(this@PrisaNixFragment)
            }
        }
    }
}
