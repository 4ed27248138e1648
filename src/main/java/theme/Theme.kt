package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.app.tgtg.R

// Compose colours, fonts and text styles of the rating, demographics and help screens. The colours
// are those of app.theme.ColorPalette (teal 900/800, gray 900/50, white); the fonts are the app's
// Tenon faces in res/font.

val BgWhite = Color(0xFFFFFFFF)
val TitleColor = Color(0xFF044C4E)
val ButtonColor = Color(0xFF056364)
val TitleFontFamily = FontFamily(Font(R.font.tenon_bold))
val BodyFontFamily = FontFamily(Font(R.font.tenon))
val BodyTextStyle = TextStyle(color = Color(0xFF252D2D), fontFamily = BodyFontFamily, fontSize = 16.sp)
val LinkTextStyle = TextStyle(color = ButtonColor, fontFamily = TitleFontFamily, fontSize = 16.sp)

object AppColors {
    val titleText = TitleColor
    val button = ButtonColor
    val background = BgWhite
    val screenBackground = Color(0xFFF4F6F6)
    /** Label colour of the bottom button while it offers to skip (a text button). */
    val skipColor = ButtonColor
    /** Label colour of the bottom button on its filled next/submit form. */
    val nextColor = BgWhite
}

object AppFonts {
    val heading = TitleFontFamily
}

object AppTypography {
    val body = BodyTextStyle
    val link = LinkTextStyle.copy(textDecoration = TextDecoration.Underline)
    val button = TextStyle(fontFamily = TitleFontFamily, fontSize = 16.sp)
}
