package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import app.actions.DispatchLambda
import app.demographics.DemographicsAnalyticsTracker
import app.tracking.UpdateDemographicsJob
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.BgWhite
import theme.BodyTextStyle
import theme.ButtonColor
import theme.TitleColor
import theme.TitleFontFamily

/**
 * One question of the demographics survey, as DemographicsQuestionsFragment shows it: the title,
 * the answer's controls, a button and a close mark. With an answer the button reads "continue":
 * the answer is sent as the user's demographics update and tracked, then [onNext] goes on. Without
 * one it reads "skip question" and only goes on. The close tracks and sends the survey as skipped
 * (DispatchLambda 17), then [onClose] ends it. [answer] (its user id left
 * out) is null while nothing valid is entered; [answerName] is the answer as tracked (a
 * picked option's name, or "continue" for a typed one).
 */
@Composable
fun DemographicsQuestion(
    screen: DemographicsScreens,
    titleRes: Int,
    answer: UserDemographicsUpdate?,
    answerName: String?,
    onNext: () -> Unit,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val fragment = FragmentManager.findFragment<DemographicsQuestionsFragment>(LocalView.current)
    Column(
        modifier = Modifier.fillMaxSize().background(BgWhite).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The close mark: the survey ends here.
        Text(
            text = "\u2715",
            modifier = Modifier.align(Alignment.End).clickable {
                DispatchLambda(fragment, 17, screen).invoke()
                onClose()
            }.padding(16.dp),
            style = TextStyle(color = TitleColor, fontSize = 20.sp)
        )
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
            style = TextStyle(color = TitleColor, fontSize = 32.sp, fontFamily = TitleFontFamily)
        )
        content()
        Button(
            onClick = {
                if (answer != null) {
                    val viewModel = fragment.viewModel
                    val update = answer.copy(userId = viewModel.userRepository.currentUser().userId)
                    DemographicsAnalyticsTracker(fragment, screen, 0).invoke(answerName ?: "")
                    // Not tied to the fragment: the last answer is still sent after the survey ends.
                    CoroutineScope(Dispatchers.IO).launch { UpdateDemographicsJob(viewModel.userRepository, update)() }
                }
                onNext()
            },
            modifier = Modifier.padding(top = 32.dp).requiredHeight(40.dp).fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ButtonColor, contentColor = BgWhite)
        ) {
            Text(
                text = stringResource(if (answer != null) R.string.demographics_continue else R.string.demographics_skip_question),
                style = TextStyle(color = BgWhite, fontSize = 16.sp, fontFamily = TitleFontFamily)
            )
        }
    }
}

/** One answer among several: the chosen one is filled, the others outlined. */
@Composable
fun DemographicsOption(label: String, selected: Boolean, onSelect: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .background(if (selected) ButtonColor else Color(0xFFE4ECEC), RoundedCornerShape(8.dp))
            .clickable(onClick = onSelect)
            .padding(16.dp),
        style = BodyTextStyle.copy(color = if (selected) BgWhite else TitleColor)
    )
}

/** A one-line text answer, on a light field so that the entered text reads. */
@Composable
fun DemographicsTextField(value: String, onValueChange: (String) -> Unit) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        textStyle = BodyTextStyle,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFE4ECEC), RoundedCornerShape(8.dp))
            .padding(16.dp)
    )
}
