/*
 * Packs many small callbacks into one class. The constructor stores an integer kind and three
 * captured values, and invoke switches on kind to cast its argument and the captures to the types
 * that case needs. Kinds 0 and 1 go to disposableEffect, and 14 and 15 go to onClick. Kinds 10,
 * 11, 13, 17 and every unlisted kind go to handleThrowable, and the rest are handled inline. Each
 * branch casts captures by position, so a kind paired with captures in the wrong order fails with
 * ClassCastException only when it runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, kotlinx.coroutines.InternalCoroutinesApi::class)

package app.actions

import adapter.SubItemAdapter
import android.app.Activity
import android.graphics.Path
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.layout.PinnableContainer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import app.checkout3.ConfirmPopupBuilder
import app.databinding.SubItemsViewBinding
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.browse.list.MapItemView as SubItemsView
import app.network.NetworkUtils
import util.RatingTracker
import app.navigation.openWebView

/**
 * Single-argument lambda whose behaviour is chosen by [kind]; the captured values are
 * interpreted differently for each kind.
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Takes its arguments in a different order. The state becomes captured1, the first argument
     * becomes captured2, and kind comes last. Example: (x, s, y, 3) stores kind 3 with captures s,
     * x, y.
     */
    constructor(captured2: Any?, state: MutableState<*>, captured3: Any?, kind: Int) :
        this(kind, state, captured2, captured3)

    /**
     * Builds the dispose handler for kinds 0 and 1. Any kind other than 0 takes the pinning
     * branch, and invoke only routes 0 and 1 here.
     */
    fun disposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            0 -> {
                // Kind 0 captures are the current pointer press, the presses held per key, and the
                // interaction source that receives the Cancel events.
                val state = captured1 as MutableState<PressInteraction.Press?>
                val map = captured2 as MutableMap<Key, PressInteraction.Press>
                val holder = captured3 as MutableInteractionSource
                // On dispose, a press still held and every key press are cancelled.
                return scope.onDispose {
                    // tryEmit is used because onDispose is not a suspending context, and its
                    // Boolean result is ignored. The state is cleared after emitting, so a later
                    // dispose has no pointer press left to cancel.
                    state.value?.let { holder.tryEmit(PressInteraction.Cancel(it)) }
                    state.value = null
                    // Each key press still in the map is cancelled, then the map is emptied so no
                    // press remains recorded as active.
                    map.values.forEach { holder.tryEmit(PressInteraction.Cancel(it)) }
                    map.clear()
                }
            }
            else -> {
                // captured3 is only updated when the flag in captured1 is set, but the returned
                // value is always built around captured3.
                if ((captured1 as MutableState<*>).value as Boolean) {
                    // A null container stores a null handle, because the safe call skips pin.
                    val target = captured3 as MutableState<PinnableContainer.PinnedHandle?>
                    val item = captured2 as PinnableContainer?
                    target.value = item?.pin()
                }
                val target = captured3 as MutableState<PinnableContainer.PinnedHandle?>
                // On dispose the stored handle, if any, is released and then cleared, so a second
                // dispose finds null and does nothing.
                return scope.onDispose {
                    target.value?.release()
                    target.value = null
                }
            }
        }
    }

    /**
     * Click handler for kinds 14 and 15. Kind 14 shows manufacturer or allergen information for an
     * item, and every other kind fills the sub-items list.
     */
    fun onClick(view: View) {
        when (kind) {
            // Kind 14 captures are the activity in captured1, tracked before anything else, the
            // item in captured2 and the description module view in captured3.
            14 -> {
                (captured1 as ItemViewActivity).trackItemView("Item_View")
                val manufacturer = (captured2 as Item).store.isManufacturer
                // Manufacturer stores open a web page with food information. Other stores get a
                // popup built from the item's allergen info.
                if (manufacturer) {
                    val moduleView = captured3 as DescriptionModuleView
                    val context = moduleView.context
                    // The connection is checked first. When offline, a short toast is shown and no
                    // page is opened.
                    if (NetworkUtils.isConnected(context)) {
                        val url = moduleView.item?.information?.manufacturerInformation?.foodInfoUrl
                        // URLUtil.isValidUrl returns false for null, so a missing or malformed URL
                        // opens nothing and shows no message.
                        if (URLUtil.isValidUrl(url)) {
                            openWebView(
                                moduleView.context as Activity, "allergensManufacturer", url,
                                R.string.item_view_description_tab_text, true
                            )
                        }
                    } else {
                        Toast.makeText(
                            moduleView.context,
                            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    val moduleView = captured3 as DescriptionModuleView
                    // findActivity unwraps the view's context to its activity. When it yields null
                    // no popup is shown, although the title and message are still computed.
                    val activity = FragmentComponentManager.findActivity(moduleView.context) as Activity?
                    val url = moduleView.item?.information?.allergensInfo?.url
                    val description = moduleView.item?.information?.allergensInfo?.description
                    // A missing title falls back to the generic allergen popup title.
                    val title = moduleView.item?.information?.allergensInfo?.title
                        ?: moduleView.context.getString(R.string.allergens_popup_title)
                    // Message choice: a non-empty description is used as it is; otherwise, with no
                    // URL, a plain text is used; otherwise a text with link placeholders is used.
                    // Example: a null description with the URL set picks the with-url text.
                    val message: String?
                    if (!(description == null || description.length == 0)) {
                        message = moduleView.item?.information?.allergensInfo?.description
                    } else if (url == null || url.length == 0) {
                        val resources = moduleView.resources
                        val itemType = moduleView.item?.itemType
                        // Charity items get their own wording. Any other item type, including a
                        // null one, gets the general text.
                        message = resources.getString(
                            if (itemType == ItemType.CHARITY) R.string.allergens_popup_text_charity
                            else R.string.allergens_popup_text_v2
                        )
                    } else {
                        val resources = moduleView.resources
                        val itemType = moduleView.item?.itemType
                        val string = resources.getString(
                            if (itemType == ItemType.CHARITY) R.string.allergens_popup_text_charity_with_url
                            else R.string.allergens_popup_text_with_url
                        )
                        // The text carries placeholders that wrap part of it in a link to the URL.
                        message = String.format(string, "<a href='$url'>", "</a>")
                    }
                    if (activity != null) {
                        val popup = ConfirmPopupBuilder(activity)
                        popup.title = title
                        popup.animationUrl = "star.json"
                        // Links in the description are made clickable only when a URL exists,
                        // which is the same case that inserted the anchor tags.
                        popup.linkifyDescription = !(url == null || url.length == 0)
                        popup.description = message
                        popup.setPositiveTextRes(R.string.allergens_popup_positive_button)
                        popup.show()
                    }
                }
            }
            else -> {
                // For other kinds, captured1 is the view binding, captured2 the sub-items view and
                // captured3 the list to show. The content is made visible and both placeholder
                // views are hidden before the list is attached.
                val binding = captured1 as SubItemsViewBinding
                binding.contentLayout.visibility = View.VISIBLE
                binding.placeholderLayout.visibility = View.GONE
                binding.placeholderText.visibility = View.GONE
                val subItemsView = captured2 as SubItemsView
                // A new adapter and layout manager are set on every click, so any earlier adapter
                // on the recycler view is replaced.
                val adapter = SubItemAdapter(subItemsView.subItemActionListener)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(subItemsView.context, LinearLayoutManager.VERTICAL, false)
                @Suppress("UNCHECKED_CAST")
                val listItems = captured3 as ArrayList<Any?>
                // The adapter's backing list is cleared and refilled in place from captured3.
                // notifyDataSetChanged then redraws every row, since no per-item change is
                // tracked.
                val items = adapter.itemsDelegate
                @Suppress("UNCHECKED_CAST")
                (items.value as ArrayList<Any?>).clear()
                @Suppress("UNCHECKED_CAST")
                (items.value as ArrayList<Any?>).addAll(listItems)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Completion handler for kinds 10, 11, 13, 17 and any kind that invoke does not list. The
     * cause may be null.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleThrowable(cause: Throwable?) {
        when (kind) {
            // Kind 10 calls captured1 with the cause first, then closes the channel in captured2
            // with the same cause before draining it.
            10 -> {
                (captured1 as (Throwable?) -> Any?).invoke(cause)
                val holder = captured2 as Channel<Any?>
                holder.close(cause)
                // Hand every element still buffered to the undelivered-element callback.
                var unit: Unit?
                do {
                    // Buffered elements can still be received after close, so the loop drains them
                    // into the callback in captured3. getOrNull gives null both when nothing is
                    // left and when the element itself is null, and either case ends the loop.
                    val element = holder.tryReceive().getOrNull()
                    if (element == null) {
                        unit = null
                    } else {
                        (captured3 as (Any?, Throwable?) -> Any?).invoke(element, cause)
                        unit = Unit
                    }
                } while (unit != null)
            }
            11 -> {
                // Kind 11 captures are the dispatcher in captured1, the lifecycle in captured2 and
                // the observer to remove in captured3.
                val dispatcher = captured1 as CoroutineDispatcher
                val emptyContext = EmptyCoroutineContext
                // When a dispatch is needed the removal is handed to the dispatcher with the empty
                // context; otherwise the observer is removed here on the calling thread.
                if (dispatcher.isDispatchNeeded(emptyContext)) {
                    dispatcher.dispatch(
                        emptyContext,
                        Runnable { (captured2 as Lifecycle).removeObserver(captured3 as LifecycleObserver) }
                    )
                } else {
                    (captured2 as Lifecycle)
                        .removeObserver(captured3 as LifecycleObserver)
                }
            }
            13 -> {
                // Kind 13 captures are the view in captured1, a saved tree observer in captured2
                // and the pre-draw listener in captured3.
                val source = captured1 as View
                val observer = captured2 as ViewTreeObserver
                val listener = captured3 as ViewTreeObserver.OnPreDrawListener
                // A ViewTreeObserver that is no longer alive throws when used. In that case the
                // listener is removed through the view's current observer instead.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    source.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            // Kind 17 does nothing when captured1 is the closed-channel marker.
            17 -> if (captured1 !== CHANNEL_CLOSED) {
                captured2 as BufferedChannel<*>
                // captured3 is cast to a select class that nothing creates, so only null passes,
                // and reading its context then fails.
                if (captured3 != null) throw ClassCastException()
                throw NullPointerException()
            }
            else -> {
                // For the remaining kinds, captured1 is the undelivered-element callback,
                // captured2 the element and captured3 the coroutine context.
                val onUndeliveredElement = captured1 as (Any?) -> Any?
                val context = captured3 as CoroutineContext
                // The callback runs with the element and no earlier exception. The call returns
                // null when the callback completes and an exception when the callback fails.
                val exception = onUndeliveredElement.callUndeliveredElementCatchingException(captured2, null)
                // A failure of the callback is handed to the context's exception handler rather
                // than thrown from here.
                if (exception != null) {
                    handleCoroutineException(context, exception)
                }
            }
        }
    }

    /**
     * The key input's own apply is private: the commands go through its state's processor after
     * finishing any composition, and the new value to its state's callback.
     */
    internal fun applyCommands(input: TextFieldKeyInput, commands: List<EditCommand>) {
        // The finish-composing command is placed first, so text still being composed is committed
        // before the key's own commands run. For example, a delete then acts on committed text.
        val all = ArrayList<EditCommand>()
        all.add(FinishComposingTextCommand())
        all.addAll(commands)
        // The processor returns the resulting value, which goes straight to the state's callback.
        // Nothing is returned to the caller.
        input.state.onValueChange.invoke(input.state.processor.apply(all))
    }

    /**
     * Entry point for every kind. Kinds 0 and 1 return the dispose result, 3 returns true, and 12
     * returns an entry or null. All other kinds return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return disposableEffect(p1 as DisposableEffectScope)
            1 -> return disposableEffect(p1 as DisposableEffectScope)
            2 -> {
                // Kind 2 scrolls by the delta, flipped when the flag is false, and cancels the job
                // in captured3 when less was consumed. Example: flag false, delta 10 and scrollBy
                // returning -4 give consumed 4, and since 4 < 10 the job is cancelled.
                val delta = (p1 as Number).toFloat()
                // The content-in-view modifier's reverse flag is private to it: captured1 holds it.
                val sign = if (captured1 as Boolean) 1.0f else -1.0f
                val consumed = (captured2 as ScrollScope).scrollBy(sign * delta) * sign
                if (kotlin.math.abs(consumed) < kotlin.math.abs(delta)) {
                    val job = captured3 as Job
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    val cancellation = CancellationException(message)
                    // initCause can be called only once, so setting it to null here fixes the
                    // cause as null for the cancellation.
                    cancellation.initCause(null)
                    job.cancel(cancellation)
                }
                return Unit
            }
            3 -> {
                // Kind 3 requires the index to lie in [0, itemCount). Example: with 5 items, index
                // 5 throws and index 4 launches the scroll. The scroll runs in the scope from
                // captured2, so true is returned before it finishes.
                val index = (p1 as Number).toInt()
                val inBounds = index >= 0 && index < (captured1 as LazyLayoutItemProvider).itemCount
                val listState = captured1 as LazyLayoutItemProvider
                if (!inBounds) {
                    throw IllegalArgumentException(
                        "Can't scroll to index $index, it is out of bounds [0, ${listState.itemCount})"
                    )
                }
                (captured2 as CoroutineScope).launch { (captured3 as LazyListState).scrollToItem(index) }
                return true
            }
            4 -> {
                // Kind 4: captured1 holds the field value, captured3 the last text, and captured2
                // is the text callback.
                val newValue = p1 as TextFieldValue
                (captured1 as MutableState<TextFieldValue>).value = newValue
                val textState = captured3 as MutableState<String?>
                // The comparison happens before the store, so a change of selection alone does not
                // call captured2. Example: "hi" with a moved cursor compares equal and triggers no
                // call.
                val changed = textState.value != newValue.annotatedString.text
                val annotated = newValue.annotatedString
                textState.value = annotated.text
                if (changed) {
                    (captured2 as (Any?) -> Any?).invoke(annotated.text)
                }
                return Unit
            }
            5 -> {
                // Kind 5 draws only once a layout result exists. Before the first layout nothing
                // is drawn.
                val drawScope = p1 as DrawScope
                val fieldState = captured1 as TextFieldState
                val layoutResult = fieldState.layoutResult
                if (layoutResult != null) {
                    val value = captured2 as TextFieldValue
                    val offsetMapping = captured3 as OffsetMapping
                    val canvas = drawScope.drawContext.canvas
                    // The selection highlight is drawn first and the text over it, as the text
                    // field's own draw does.
                    TextFieldDelegate.draw(canvas, value, offsetMapping, layoutResult.value, fieldState.selectionPaint)
                }
                return Unit
            }
            6 -> {
                // Kind 6 passes the commands to the delegate with the processor, the value
                // callback and the session the ref holds at call time. An empty ref passes a null
                // session.
                val commands = p1 as List<Any?>
                TextFieldDelegate.onEditCommand(
                    commands as List<EditCommand>, captured1 as EditProcessor, captured2 as (TextFieldValue) -> Unit,
                    (captured3 as Ref.ObjectRef<*>).element as TextInputSession?
                )
                return Unit
            }
            7 -> {
                // Kind 7: captured1 is the key command and captured2 the key input. The branch is
                // chosen by the command's ordinal, so it follows the declaration order of
                // KeyCommand. Ordinals above 46 do nothing.
                val commandContext = p1 as TextFieldPreparedSelection
                val input = captured2 as TextFieldKeyInput
                when ((captured1 as KeyCommand).ordinal) {
                    // With a selection the caret collapses to one end of it; without one the
                    // cursor moves.
                    0 -> commandContext.collapseLeftOr { moveCursorLeft() }
                    // Mirror of case 0 with the ends swapped.
                    1 -> commandContext.collapseRightOr { moveCursorRight() }
                    2 -> commandContext.moveCursorRightByWord()
                    3 -> commandContext.moveCursorLeftByWord()
                    4 -> commandContext.moveCursorNextByParagraph()
                    5 -> commandContext.moveCursorPrevByParagraph()
                    6 -> commandContext.moveCursorToLineStart()
                    7 -> commandContext.moveCursorToLineEnd()
                    8 -> commandContext.moveCursorToLineLeftSide()
                    9 -> commandContext.moveCursorToLineRightSide()
                    // Moves in cases 10 to 13 need text and a layout; with empty text or no
                    // layout the selection is left as it is.
                    10 -> commandContext.moveCursorUpByLine()
                    11 -> commandContext.moveCursorDownByLine()
                    12 -> commandContext.moveCursorUpByPage()
                    13 -> commandContext.moveCursorDownByPage()
                    14 -> commandContext.moveCursorToHome()
                    15 -> commandContext.moveCursorToEnd()
                    // Copy with false keeps the selection in place. Copy, paste and cut work
                    // through the selection manager rather than through applyCommands.
                    16 -> input.selectionManager.copy(false)
                    17 -> input.selectionManager.paste()
                    18 -> input.selectionManager.cut()
                    // A selection is deleted as it is; otherwise the range before or after the
                    // cursor goes. Nothing is applied when there is nothing to delete.
                    19 -> commandContext.deleteIfSelectedOr { DeleteSurroundingTextCommand(selection.end - getPrecedingCharacterIndex(), 0) }?.let { applyCommands(input, it) }
                    // Example: with the cursor at 5 and the next character index at 6, the command
                    // deletes one character after the cursor.
                    20 -> commandContext.deleteIfSelectedOr { DeleteSurroundingTextCommand(0, getNextCharacterIndex() - selection.end) }?.let { applyCommands(input, it) }
                    // The word and line deletes build no command when their offset is null, so
                    // nothing is applied.
                    21 -> commandContext.deleteIfSelectedOr { getPreviousWordOffset()?.let { DeleteSurroundingTextCommand(selection.end - it, 0) } }?.let { applyCommands(input, it) }
                    22 -> commandContext.deleteIfSelectedOr { getNextWordOffset()?.let { DeleteSurroundingTextCommand(0, it - selection.end) } }?.let { applyCommands(input, it) }
                    23 -> commandContext.deleteIfSelectedOr { getLineStartByOffset()?.let { DeleteSurroundingTextCommand(selection.end - it, 0) } }?.let { applyCommands(input, it) }
                    24 -> commandContext.deleteIfSelectedOr { getLineEndByOffset()?.let { DeleteSurroundingTextCommand(0, it - selection.end) } }?.let { applyCommands(input, it) }
                    // Selects the whole text; on empty text nothing is selected.
                    25 -> commandContext.selectAll()
                    // Cases 26 to 41 each repeat one of the moves above and then extend the
                    // selection to it.
                    26 -> commandContext.moveCursorLeft().selectMovement()
                    27 -> commandContext.moveCursorRight().selectMovement()
                    28 -> commandContext.moveCursorUpByLine().selectMovement()
                    29 -> commandContext.moveCursorDownByLine().selectMovement()
                    30 -> commandContext.moveCursorUpByPage().selectMovement()
                    31 -> commandContext.moveCursorDownByPage().selectMovement()
                    32 -> commandContext.moveCursorToHome().selectMovement()
                    33 -> commandContext.moveCursorToEnd().selectMovement()
                    34 -> commandContext.moveCursorLeftByWord().selectMovement()
                    35 -> commandContext.moveCursorRightByWord().selectMovement()
                    36 -> commandContext.moveCursorNextByParagraph().selectMovement()
                    37 -> commandContext.moveCursorPrevByParagraph().selectMovement()
                    38 -> commandContext.moveCursorToLineStart().selectMovement()
                    39 -> commandContext.moveCursorToLineEnd().selectMovement()
                    40 -> commandContext.moveCursorToLineLeftSide().selectMovement()
                    41 -> commandContext.moveCursorToLineRightSide().selectMovement()
                    42 -> commandContext.deselect()
                    // In a single-line field nothing is inserted and the flag in captured3 is
                    // cleared instead.
                    43 -> if (!input.singleLine) {
                        // The newline is committed with cursor position 1, which places the cursor
                        // just after the inserted text.
                        applyCommands(input, listOf(CommitTextCommand("\n", 1)))
                    } else {
                        (captured3 as Ref.BooleanRef).element = false
                    }
                    44 -> if (!input.singleLine) {
                        applyCommands(input, listOf(CommitTextCommand("\t", 1)))
                    } else {
                        (captured3 as Ref.BooleanRef).element = false
                    }
                    45 -> {
                        // The current value is recorded as a snapshot before stepping back.
                        // Without an undo manager, or when undo returns null, the value is left
                        // unchanged.
                        input.undoManager?.makeSnapshot(commandContext.value)
                        input.undoManager?.undo()?.let { input.state.onValueChange.invoke(it) }
                    }
                    // Redo, like undo, does nothing without an undo manager or when it returns
                    // null.
                    46 -> input.undoManager?.redo()?.let { input.state.onValueChange.invoke(it) }
                    else -> {}
                }
                return Unit
            }
            8 -> {
                // Kind 8 always sets the pane title from captured1. A dismiss action is added only
                // while the drawer in captured2 is open.
                val semantics = p1 as SemanticsPropertyReceiver
                val description = captured1 as String
                semantics.paneTitle = description
                val sheetState = captured2 as DrawerState
                if (sheetState.currentValue == DrawerValue.Open) {
                    // The action is built from the drawer state, 5 and the scope in captured3. It
                    // runs only when dismiss is triggered, and its result is read as a Boolean.
                    val dismissAction = DispatchLambda(sheetState, 5, captured3 as CoroutineScope)
                    semantics.dismiss(null) { dismissAction.invoke() as Boolean }
                }
                return Unit
            }
            // Kinds 10, 11, 13 and 17 share handleThrowable, which chooses its branch by the same
            // kind.
            10 -> {
                handleThrowable(p1 as Throwable?)
                return Unit
            }
            11 -> {
                handleThrowable(p1 as Throwable?)
                return Unit
            }
            12 -> {
                // Kind 12 returns an entry for the given back-stack entry: captured1 is the
                // navigator and captured2 the navigation options, which may be null.
                val backStackEntry = p1 as NavBackStackEntry
                // The result is null when the entry has no destination or when the navigator
                // returns null.
                val destination = backStackEntry.destination as? NavDestination
                var result: Any? = null
                if (destination != null) {
                    val navigator = captured1 as Navigator<NavDestination>
                    val navOptions = captured2 as NavOptions?
                    // The extras are cast to a class that nothing creates, so only null passes.
                    if (captured3 != null) throw ClassCastException()
                    val arguments = backStackEntry.arguments
                    val navigated = navigator.navigate(destination, arguments, navOptions, null)
                    if (navigated != null) {
                        // The same entry is reused when the navigator keeps the destination;
                        // otherwise a new entry is made with the destination's default arguments.
                        result = if (navigated == destination) {
                            backStackEntry
                        } else {
                            // Navigator.state is protected: read by reflection on that one member (the compiler cannot
                            // make an accessor for it in the library's class).
                            (Navigator::class.java.getDeclaredMethod("getState").apply { isAccessible = true }.invoke(navigator) as androidx.navigation.NavigatorState).createBackStackEntry(navigated, navigated.addInDefaultArgs(arguments))
                        }
                    }
                }
                return result
            }
            13 -> {
                handleThrowable(p1 as Throwable?)
                return Unit
            }
            // Kinds 14 and 15 share onClick. Kind 15 falls into its sub-items branch.
            14 -> {
                onClick(p1 as View)
                return Unit
            }
            15 -> {
                onClick(p1 as View)
                return Unit
            }
            16 -> {
                // Kind 16 stores and reports a rating only while the order in captured2 is
                // unrated. Once the order is rated, new values are ignored.
                val rating = (p1 as Number).toInt()
                if (!(captured2 as Order).isRated) {
                    (captured1 as MutableState<Int>).value = rating
                    RatingTracker.onRatingChanged(captured3 as RatingTracker, rating)
                }
                return Unit
            }
            17 -> {
                handleThrowable(p1 as Throwable?)
                return Unit
            }
            else -> {
                // Any other kind reaches the last branch of handleThrowable, which expects the
                // undelivered-element callback, the element and the context as captures.
                handleThrowable(p1 as Throwable?)
                return Unit
            }
        }
    }
}
