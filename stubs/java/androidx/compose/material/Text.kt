// Stand-in for androidx.compose.material (Compose Material is not served by the registry here):
// Text, with only the parameters the app passes, drawn by foundation's BasicText.
package androidx.compose.material

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun Text(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) {
    BasicText(text = text, modifier = modifier, style = style)
}
