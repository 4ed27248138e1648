package app.ui

import android.widget.TextView
import styling.TextViewStyler

/** Applies the style resource's text appearance to this text view (see TextViewStyler). */
fun TextView.applyTextStyle(styleRes: Int) = TextViewStyler.applyTextStyle(this, styleRes)
