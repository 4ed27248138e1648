/*
 * Draws the help centre's question page as a composable extension on HelpCenterViewModel: a back
 * mark, then each question of the view model's helpDeskTopic, with the answer's paragraphs under
 * the question that is open. A tap hands the question to HelpDeskRouter.toggleQuestion, which may
 * change the view model's selectedQuestion. The page then copies selectedQuestion into its own
 * remembered state so that it redraws.
 */
package com.app.tgtg.activities.helpdesk.ui.question

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.helpdesk.HelpDeskRouter
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import theme.BgWhite
import theme.BodyTextStyle
import theme.TitleColor

/**
 * The help centre's question page: the handed-in topic's questions, each opening its answer's
 * paragraphs when tapped (one open at a time). The back mark goes back.
 */
@Composable
fun HelpCenterViewModel.QuestionScreen(router: HelpDeskRouter, onBack: () -> Unit) {
    // Starts as the view model's selectedQuestion and is kept across recompositions. Changing this
    // state triggers the redraw, because selectedQuestion is a plain field.
    var open by remember { mutableStateOf(selectedQuestion) }
    Column(modifier = Modifier.fillMaxSize().background(BgWhite).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(
            text = "\u2039",
            modifier = Modifier.clickable(onClick = onBack).padding(8.dp),
            style = TextStyle(color = TitleColor, fontSize = 28.sp)
        )
        // With no topic, only the back mark is shown.
        helpDeskTopic?.questions?.forEach { question ->
            Text(
                text = stringResource(question.questionTxt),
                modifier = Modifier.fillMaxWidth().clickable {
                    router.toggleQuestion(this@QuestionScreen, question)
                    // Read after the router call, so open follows whatever the router left in
                    // selectedQuestion; a null closes every answer.
                    open = selectedQuestion
                }.padding(16.dp),
                style = BodyTextStyle.copy(color = TitleColor)
            )
            if (open == question) {
                question.answerTxt.forEach {
                    Text(text = stringResource(it), modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp), style = BodyTextStyle)
                }
            }
        }
    }
}
