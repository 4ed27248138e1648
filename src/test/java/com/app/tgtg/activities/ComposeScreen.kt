package com.app.tgtg.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Test helper: an activity's Compose content, read and tapped through its semantics as a user reads and taps it. */
class ComposeScreen(private val activity: Activity) {
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    private fun labels(node: SemanticsNode) = nodes(node).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }
    private fun composeRoots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())
    private fun roots() = composeRoots(activity.window.decorView).map { it.semanticsOwner.rootSemanticsNode }

    /** The texts and descriptions shown. */
    fun labels(): List<String> = roots().flatMap { labels(it) }

    /** Taps the last clickable element that shows [label], then lets frames run. */
    fun tap(label: String) {
        roots().flatMap { nodes(it) }.last { it.config.getOrNull(SemanticsActions.OnClick) != null && label in labels(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /** Types [text] into the screen's one text field, then lets frames run. */
    fun type(text: String) {
        roots().flatMap { nodes(it) }.single { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        frames()
    }

    /** Lets 800 ms of frames run. */
    fun frames() = repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
}
