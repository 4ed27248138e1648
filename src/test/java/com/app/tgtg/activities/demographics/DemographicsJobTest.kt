/*
 * Drives the demographics survey screen under Robolectric and checks it against the session's
 * backend. A splash start first stores the user's settings, including the survey screens. The
 * survey activity is then built, and its Compose semantics tree is walked to read every text and
 * to invoke click actions. Answering the gender question must drop GENDER_SCREEN from the
 * backend's startup response and move the screen on to the birth date question.
 */
package com.app.tgtg.activities.demographics

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.login.SplashActivity
import java.time.Duration
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 13, demographics survey: opened as the main screen's complete-profile dialog opens it, it
 * asks the questions the start's sync named; an answer reaches the backend stand-in and the next
 * question shows.
 */
@RunWith(RobolectricTestRunner::class)
class DemographicsJobTest {
    /**
     * Assigned in signIn before each test and closed in tearDown, so no test reuses another's
     * session.
     */
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    /**
     * Depth-first pre-order: a node comes before its descendants, so texts read in tree order,
     * which the exact-list assertions rely on.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    /**
     * Nodes without a Text property contribute nothing, so only visible labels end up in the list.
     */
    private fun texts(node: SemanticsNode) = nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    /**
     * Returns the view itself when it is a Compose root, otherwise the first root found
     * depth-first among its children, or null when there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
    /**
     * 20 steps of 20 ms give 400 ms of main-looper time for recomposition and posted work.
     */
    private fun frames() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    // The screens the next start's sync would name, read under the lock the server's requests hold
    private fun screensToAsk() = synchronized(session.stub.backend) { (session.stub.backend.startup("1").body as JsonObject)["user_settings"]!!.jsonObject }["demographic_screens"]!!.jsonArray.map { it.jsonPrimitive.content }

    @Test
    fun anAnsweredQuestionReachesTheServerAndTheNextOneShows() {
        // The start's sync stores the user's settings, with the survey's screens
        SignedInApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // Built after the splash has run, so the survey reads the screens the start stored.
        val screen = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        frames()
        // The !! fails the test at once if no Compose view is attached to the window.
        val root = composeRoot(screen.window.decorView)!!.semanticsOwner.rootSemanticsNode
        fun tap(text: String) {
            // In pre-order, inner nodes come after their ancestors, so last picks the deepest
            // clickable node whose subtree holds the text.
            nodes(root).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            frames()
        }
        // Compares the whole ordered list, so any added, missing or reordered label fails.
        assertEquals(listOf("\u2715", "Gender", "Male", "Female", "Other", "Demographics skip question"), texts(root))

        tap("Female")
        tap("Demographics continue")
        // Returns once the backend no longer lists the gender screen, which shows the answer was
        // received.
        session.idleUntil { "GENDER_SCREEN" !in screensToAsk() }

        assertEquals(listOf("DATE_OF_BIRTH_SCREEN", "POSTAL_CODE_SCREEN", "FOOD_PREFERENCES_SCREEN"), screensToAsk())
        assertEquals(listOf("\u2715", "Birth date", "Demographics skip question"), texts(root))
    }
}
