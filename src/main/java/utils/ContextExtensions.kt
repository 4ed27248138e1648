package utils

import android.app.Activity
import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The activity this context belongs to, unwrapping context wrappers; null when there is none. */
fun Context.findActivity(): Activity? = FragmentComponentManager.findActivity(this) as Activity?

/** This text read as HTML (links, bold), the legacy way that keeps paragraphs apart. */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
