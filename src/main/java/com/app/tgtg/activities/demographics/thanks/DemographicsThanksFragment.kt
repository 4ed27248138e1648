/*
 * Shows the closing thank-you screen of the demographics flow, after clearing the pending
 * demographic screens in the user settings. The content fades in and plays a smiley animation
 * once. It then offers a button and an underlined link, and both of them close the activity.
 */
package com.app.tgtg.activities.demographics.thanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsViewModel
import theme.BgWhite
import theme.BodyTextStyle
import theme.ButtonColor
import theme.LinkTextStyle
import theme.TitleColor
import theme.TitleFontFamily

class DemographicsThanksFragment : Fragment() {

    private val viewModel: DemographicsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, before any content is composed, writing an empty list
        // through the repository's user settings.
        viewModel.userRepository.userSettings().demographicScreens = emptyList()
        return ComposeView(requireContext()).apply {
            setContent {
                ThanksContent()
            }
        }
    }

    @Composable
    private fun ThanksContent() {
        // Starts false so the first frame is drawn fully transparent and the fade has a starting
        // point.
        var isVisible by remember { mutableStateOf(false) }
        // Fades the whole screen in once it is first shown
        val alpha by animateFloatAsState(
            targetValue = if (isVisible) 1f else 0f,
            animationSpec = tween(easing = LinearEasing)
        )
        // Keyed on Unit, this runs once when ThanksContent enters composition. Flipping the flag
        // animates alpha from 0 to 1 at constant speed over the tween's default duration.
        LaunchedEffect(Unit) {
            isVisible = true
        }
        // The composition is null until the asset has loaded, and the animation draws nothing
        // until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("smiley_heart.json"))
        // Plays the composition through once by default, with progress going from 0 to 1; it is
        // passed on as a lambda so each frame reads the current value.
        val lottieState = animateLottieCompositionAsState(composition)
        // Alpha on the Column fades every child together, so the button and link are also
        // see-through during the fade.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BgWhite)
                .alpha(alpha),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LottieAnimation(
                composition = composition,
                progress = { lottieState.progress },
                modifier = Modifier
                    .padding(top = 180.dp)
                    .height(130.dp)
                    .width(110.dp)
            )
            Text(
                text = stringResource(R.string.demographics_thank_you),
                modifier = Modifier.padding(top = 16.dp),
                style = TextStyle(
                    color = TitleColor,
                    fontSize = 48.sp,
                    fontFamily = TitleFontFamily
                )
            )
            Text(
                text = stringResource(R.string.demographics_thank_you_message),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = BodyTextStyle.copy(textAlign = TextAlign.Center)
            )
            // requiredHeight keeps the button at 40 dp even if the column's constraints say
            // otherwise; like the link below, it only finishes the activity and navigates nowhere
            // else.
            Button(
                onClick = { activity?.finish() },
                modifier = Modifier
                    .padding(top = 48.dp)
                    .requiredHeight(40.dp)
                    .width(280.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ButtonColor,
                    contentColor = BgWhite
                )
            ) {
                Text(
                    text = stringResource(R.string.demographics_browse),
                    style = LinkTextStyle.copy(color = BgWhite, textAlign = TextAlign.Center)
                )
            }
            // clickable sits between two paddings: the outer 8 dp is a margin outside the touch
            // area, while the inner 16 dp widens the touch target, so it reaches 16 dp past the
            // text on every side.
            Text(
                text = stringResource(R.string.demographics_account),
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { activity?.finish() }
                    .padding(16.dp),
                style = LinkTextStyle.copy(
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
