/*
 * Packs seventeen three-argument callbacks into one class, one per companion instance, whose
 * variant routes invoke to five bodies: a modifier chosen from a composition local, slot-table and
 * applier edits, horizontal constraint links, button labels and rating sections. invoke casts its
 * untyped arguments to the types the chosen body expects, so a wrong order throws
 * ClassCastException. The composable bodies test the changed bit mask and may skip through the
 * composer before emitting anything.
 */
package app.ui.compose

import androidx.compose.runtime.ComposeNodeLifecycleCallback
import app.anchors.AnchorResolver
import app.constraints.ConstraintScope
import app.functions.ComposeFunction
import app.layout.TextButtonScope
import app.node.ComposableNode
import app.rating.RatingComposables
import app.resources.StringResources
import app.runtime.Applier
import app.runtime.ComposeRuntime
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.RememberManager
import app.runtime.SlotTable
import app.text.TextStyle
import app.text.style.TextAlign
import app.theme.TextStyles
import app.ui.Modifier
import app.ui.ModifierCompanion
import app.unit.LayoutDirection
import com.app.tgtg.R
import kotlin.jvm.internal.Lambda

/**
 * Three-argument lambdas sharing one class; [variant] selects the body that runs.
 */
class ComposeLambdaHolder(val variant: Int) :
    Lambda<Any?>(3), ComposeFunction {

    companion object {
        /**
         * invoke, applyToSlots, applyConstraint and both renderers all switch on these same
         * numbers, so renumbering an instance needs matching edits in every when.
         */
        @JvmField val interactiveSizeModifier = ComposeLambdaHolder(0)
        @JvmField val endGroupAtParent = ComposeLambdaHolder(1)
        @JvmField val reuseNode = ComposeLambdaHolder(2)
        @JvmField val endSlotGroup = ComposeLambdaHolder(3)
        @JvmField val removeSlotGroup = ComposeLambdaHolder(4)
        @JvmField val resetSlots = ComposeLambdaHolder(5)
        @JvmField val skipSlotGroup = ComposeLambdaHolder(6)
        @JvmField val ensureSlotsStarted = ComposeLambdaHolder(7)
        @JvmField val leftToLeft = ComposeLambdaHolder(8)
        @JvmField val leftToRight = ComposeLambdaHolder(9)
        @JvmField val rightToLeft = ComposeLambdaHolder(10)
        @JvmField val rightToRight = ComposeLambdaHolder(11)
        @JvmField val demographicsBrowseText = ComposeLambdaHolder(12)
        @JvmField val notLiveHereButtonText = ComposeLambdaHolder(13)
        @JvmField val bagContentRating = ComposeLambdaHolder(14)
        @JvmField val collectionExperienceRating = ComposeLambdaHolder(15)
        @JvmField val seeImpactText = ComposeLambdaHolder(16)
    }

    /**
     * Variants 8 and 9 go through applyStart, 10 and 11 through applyEnd, and each stores ref in
     * its own target field with constraintType 1 to 4. The same scope is returned. Any variant
     * other than 8, 9 or 10 takes the last branch.
     */
    fun applyConstraint(constrain: ConstraintScope, ref: Any, direction: LayoutDirection): ConstraintScope {
        when (variant) {
            8 -> { AnchorResolver.applyStart(constrain, direction); constrain.constraintType = 1; constrain.target = ref; return constrain }
            9 -> { AnchorResolver.applyStart(constrain, direction); constrain.constraintType = 2; constrain.rightTarget = ref; return constrain }
            10 -> { AnchorResolver.applyEnd(constrain, direction); constrain.constraintType = 3; constrain.leftTarget = ref; return constrain }
            else -> { AnchorResolver.applyEnd(constrain, direction); constrain.constraintType = 4; constrain.endTarget = ref; return constrain }
        }
    }

    /**
     * Variants 12 and 13 pick their own strings and any other variant the see-impact string.
     * Example of the skip test: changed 16 gives 16 and 0x51 equal to 16, so a skipping composer
     * jumps to the group end; changed 17 fails the test and the text is emitted.
     */
    fun renderButton(row: TextButtonScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip the content
        if ((changed and 0x51) == 16) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        when (variant) {
            // The label style is copied with TextAlign(3) and the separate alignment argument
            // stays null; variant 13 instead passes TextAlign(3) directly next to the overline
            // style.
            12 -> TextComposables.text(
                StringResources.stringResource(R.string.demographics_browse, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, TextStyle.copy(TextStyles.LABEL, 0L, null, null, TextAlign(3), 4177919), composer,
                0, 0, 65534,
            )
            13 -> TextComposables.text(
                StringResources.stringResource(R.string.discover_not_live_here_insta_button, composer), null, 0L, 0L, null, null, null,
                0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, TextStyles.OVERLINE, composer, 0, 1572864, 65022,
            )
            else -> TextComposables.text(
                StringResources.stringResource(R.string.order_rating_see_impact, composer), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, TextStyle.copy(TextStyles.LABEL, 0L, null, null, TextAlign(3), 4177919),
                composer, 0, 0, 65534,
            )
        }
    }

    /**
     * Variants 1 to 6 are matched explicitly; 7 or any other number falls through to
     * ensureStarted(0). Variant 1 calls positionToParent with index 0 before endGroup.
     */
    fun applyToSlots(applier: Applier, slots: SlotTable, rememberManager: RememberManager) {
        when (variant) {
            1 -> {
                ComposerImpl.positionToParent(slots, applier, 0)
                slots.endGroup()
            }
            2 -> {
                // A reused node is reactivated if it was deactivated, otherwise its state is reset
                val node = (applier.current as ComposeNodeLifecycleCallback) as ComposableNode
                if (node.deactivated) {
                    node.deactivated = false
                } else {
                    node.resetState()
                }
                // attach runs on both paths, after the node was either reactivated or reset.
                node.nodes.attach()
            }
            3 -> slots.endGroup()
            4 -> ComposeRuntime.removeCurrentGroup(slots, rememberManager)
            5 -> {
                // Reset is only meant outside an insert: a non-zero insertCount reaches
                // ComposeRuntime.fail before any cursor is changed.
                if (slots.insertCount != 0) {
                    ComposeRuntime.fail("Cannot reset when inserting")
                }
                slots.recalculateMarks()
                slots.currentGroup = 0
                // Each group takes five ints in the groups array
                slots.currentGroupEnd = slots.groups.size / 5 - slots.groupGapLen
                slots.currentSlot = 0
                slots.currentSlotEnd = 0
                slots.nodeCount = 0
            }
            6 -> slots.skipToGroupEnd()
            else -> slots.ensureStarted(0)
        }
    }

    /**
     * Variant 14 shows the bag-content strings, any other variant the collection-experience
     * strings. When changed has bits 0xe clear, the modifier is compared with the last one:
     * changed adds 4, unchanged adds 2. Example: changed 16 with an unchanged modifier gives 18,
     * and 18 and 0x5b is 18, so a skipping composer jumps ahead; changed 0 gives 2, which fails
     * and composes again.
     */
    fun renderRatingContent(modifier: Modifier, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changed(modifier)) 4 else 2
        }
        if ((dirty and 0x5b) == 18) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        when (variant) {
            // Only the modifier bits, dirty and 0xe, are passed on.
            14 -> RatingComposables.CompositionRefs(
                modifier,
                StringResources.stringResource(R.string.order_rating_bag_content, composer),
                StringResources.stringResource(R.string.order_rating_bag_content_to_highlight, composer),
                composer,
                dirty and 0xe,
            )
            else -> RatingComposables.CompositionRefs(
                modifier,
                StringResources.stringResource(R.string.order_rating_experience_during_collection, composer),
                StringResources.stringResource(R.string.order_rating_experience_to_highlight, composer),
                composer,
                dirty and 0xe,
            )
        }
    }

    /**
     * Arguments are applier, slot table and remember manager for 1 to 7, scope, reference and
     * direction for 8 to 11, otherwise a modifier or button scope, the composer and an Int mask.
     * Variants 0 and 8 to 11 return their built value, the rest Unit.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (variant) {
        0 -> {
            first as Modifier
            val composer = second as Composer
            (third as Number).toInt()
            val impl = composer as ComposerImpl
            // The group opened here is closed by endGroup in both branches before result is
            // returned, keeping groups balanced.
            impl.startReplaceableGroup(1964721376)
            // The minimum size is only enforced when the composition local asks for it
            val result: Any = if (impl.consume(InteractiveSize.enforcementLocal) as Boolean) {
                MinimumSizeModifier(InteractiveSize.minimumSize)
            } else {
                ModifierCompanion.INSTANCE
            }
            impl.endGroup(false)
            result
        }
        in 1..7 -> { applyToSlots(first as Applier, second as SlotTable, third as RememberManager); Unit }
        in 8..11 -> applyConstraint(first as ConstraintScope, second as Any, third as LayoutDirection)
        14, 15 -> { renderRatingContent(first as Modifier, second as Composer, (third as Number).toInt()); Unit }
        else -> { renderButton(first as TextButtonScope, second as Composer, (third as Number).toInt()); Unit }
    }
}
