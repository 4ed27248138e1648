package com.app.tgtg.activities.helpdesk.ui.topic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.helpdesk.HelpDeskRouter
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import theme.BgWhite
import theme.BodyTextStyle
import theme.TitleColor

/**
 * The help centre's topic page: the topic the order screens handed in (the user's order), or the
 * order topic that HelpCenterActivity offers when none was, which opens its questions. The back
 * mark goes back.
 */
@Composable
fun HelpCenterViewModel.TopicScreen(router: HelpDeskRouter, onBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(BgWhite).padding(16.dp)) {
        Text(
            text = "\u2039",
            modifier = Modifier.clickable(onClick = onBack).padding(8.dp),
            style = TextStyle(color = TitleColor, fontSize = 28.sp)
        )
        helpDeskTopic?.let { topic ->
            Text(
                text = stringResource(R.string.helpdesk_topic_my_order),
                modifier = Modifier.fillMaxWidth().clickable { router.openTopic(this@TopicScreen, topic) }.padding(16.dp),
                style = BodyTextStyle.copy(color = TitleColor)
            )
        }
    }
}
