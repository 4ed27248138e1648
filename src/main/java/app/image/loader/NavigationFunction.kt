/*
 * Maps one argument to a result chosen by the instance's kind: navigation builders and
 * destinations, view-tree lookups, database calls, work specs, flow launching, error reporting,
 * JSON settings and a numeric offset. Each branch casts the argument to the type it expects, so an
 * argument of another type throws ClassCastException. Builder branches change the passed builder
 * and return Unit, and lookup branches return the found object or null. The companion holds shared
 * instances for kinds 0 to 8 and 15 to 29, while kinds 9 to 14 must be built directly.
 */
package app.image.loader

import android.view.View
import android.view.animation.Animation
import androidx.datastore.core.CorruptionException
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import collector.FlowCollector
import collector.LaunchBlock
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import datastore.CorruptionResult
import app.analytics2.ExecutablePlugin
import app.analytics2.FlowResult
import io.reactivex.exceptions.OnErrorNotImplementedException
import kotlinx.serialization.json.JsonBuilder
import kotlin.jvm.internal.Lambda
import coroutines.CoroutineLauncher
import androidx.savedstate.SavedStateRegistryOwner
import androidx.compose.foundation.ScrollState
import storage.DatabaseEntity
import storage.DatabaseRow
import app.discover.view.DimensionUtils
import androidx.work.impl.model.WorkSpec
import java.lang.ref.WeakReference

/**
 * Single-argument functions grouped into one class; [kind] selects which one [invoke] runs.
 */
@Suppress("ClassNaming", "MagicNumber")
class NavigationFunction(
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("CyclomaticComplexMethod", "ReturnCount")
    override fun invoke(p1: Any?): Any? { return when (kind) {
        0 -> {
            val anim = p1 as AnimBuilder
            // Both transitions are set to 0; since the block ends in an assignment, the branch
            // yields Unit.
            anim.enter = 0
            anim.exit = 0
        }
        1 -> {
            val popUpTo = p1 as PopUpToBuilder
            popUpTo.inclusive = true
        }
        2 -> {
            val destination = p1 as NavDestination
            // Null when there is no parent or the destination is not the parent's start
            // destination; e.g. id 7 under a parent whose start is 7 returns the parent, and a
            // start of 3 returns null.
            val parent = destination.parent ?: return null
            if (parent.startDestinationId != destination.id) return null
            parent
        }
        // Same lookup as kind 2.
        3 -> {
            val destination = p1 as NavDestination
            val parent = destination.parent ?: return null
            if (parent.startDestinationId != destination.id) return null
            parent
        }
        // Returns the enclosing graph, or null for a destination without one.
        4 -> (p1 as NavDestination).parent
        5 -> {
            val destination = p1 as NavDestination
            // A non-graph destination yields null; a graph yields the node found under its own
            // start destination id, with true as findNode's second argument.
            if (destination is NavGraph) {
                destination.findNode(destination.startDestinationId, true)
            } else {
                null
            }
        }
        // The safe cast gives null when the parent is not a View, as at the root of the hierarchy.
        6 -> (p1 as View).parent as? View
        7 -> {
            val v = p1 as View
            // Reads the controller whether it is stored directly or through a WeakReference; a
            // cleared reference or another tag type gives null.
            when (val tag = v.getTag(R.id.nav_controller_view_tag)) {
                is WeakReference<*> -> tag.get() as NavController?
                else -> tag as? NavController
            }
        }
        8 -> {
            val navOptions = p1 as NavOptionsBuilder
            navOptions.restoreState = true
        }
        9 -> (p1 as DatabaseEntity).status()
        10 -> (p1 as DatabaseEntity).check()
        11 -> (p1 as DatabaseEntity).details()
        12 -> {
            // Only checks the argument's type; the result is null.
            p1 as DatabaseEntity
            null
        }
        13 -> (p1 as DatabaseRow).execute()
        14 -> (p1 as DatabaseRow).executeUpdate()
        // Same as kind 6.
        15 -> (p1 as View).parent as? View
        16 -> {
            val v = p1 as View
            // Null when this view carries no owner tag; parent views are not searched.
            v.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        }
        17 -> {
            val spec = p1 as WorkSpec
            // Returns a label string, not a boolean.
            if (spec.isPeriodic()) "Periodic" else "OneTime"
        }
        18 -> {
            // Only arguments that are also ExecutablePlugin launch anything, and such a plugin
            // must be a FlowCollector or the cast throws; every other argument returns Unit.
            val flow = p1 as FlowResult
            (flow as? ExecutablePlugin)?.let { plugin ->
                val collector = plugin as FlowCollector
                CoroutineLauncher.launch(
                    collector.launchContext().scope,
                    collector.launchContext().dispatcher,
                    null,
                    LaunchBlock(collector, null),
                    2,
                )
            }
            Unit
        }
        19 -> {
            val e = p1 as Throwable
            // The throwable is wrapped in OnErrorNotImplementedException before it reaches
            // showException.
            DimensionUtils.showException(null, OnErrorNotImplementedException(e))
            Unit
        }
        20 -> {
            // Ignores its argument and returns null.
            null
        }
        21, 22, 23 -> {
            // Kinds 21 to 23 all answer with the same CorruptionResult(true), whatever the
            // exception holds.
            val e = p1 as CorruptionException
            CorruptionResult(true)
        }
        24 -> {
            val json = p1 as JsonBuilder
            json.encodeDefaults = false
            json.isLenient = true
        }
        25 -> {
            val discoverBucket2 = p1 as DiscoverBucket2
            discoverBucket2.isManufacturer()
        }
        26 -> {
            val animation = p1 as Animation
            animation.let {

            }
        }
        27 -> {
            val boolean = p1 as Boolean?
            boolean.let {
            }
        }
        28 -> {
            val scrollState = p1 as ScrollState
            // The scroll position as read when the function is called.
            scrollState.value
        }
        else -> {
            // Reached by any kind outside 0 to 28, including FLOAT_OFFSET's 29; e.g. 2 becomes
            // 2.05f, and a non-Number argument throws.
            val from = p1 as Number
            from.toFloat() + 0.05f
        }
    } }

    companion object {
        @JvmField val ANIM_RESET = NavigationFunction(kind = 0)
        @JvmField val POP_UP_TO_INCLUSIVE = NavigationFunction(kind = 1)
        @JvmField val DESTINATION_PARENT = NavigationFunction(kind = 2)
        /**
         * Kinds 2 and 3 run the same code, so this instance and DESTINATION_PARENT behave alike.
         */
        @JvmField val DESTINATION_PARENT_MATCH = NavigationFunction(kind = 3)
        /**
         * Returns the parent destination, not a graph built from the argument.
         */
        @JvmField val DESTINATION_GRAPH = NavigationFunction(kind = 4)
        /**
         * Returns a graph's start destination node, or null for non-graph destinations.
         */
        @JvmField val DESTINATION_PARENT_GRAPH = NavigationFunction(kind = 5)
        @JvmField val VIEW_PARENT_ITEM = NavigationFunction(kind = 6)
        @JvmField val NAV_CONTROLLER_VIEW = NavigationFunction(kind = 7)

        @JvmField val NAV_OPTIONS = NavigationFunction(kind = 8)

        @JvmField val VIEW_PARENT = NavigationFunction(kind = 15)

        @JvmField val SAVED_STATE_OWNER = NavigationFunction(kind = 16)

        @JvmField val WORK_SPEC_PERIODIC = NavigationFunction(kind = 17)

        @JvmField val WORK_INFO_FLOW = NavigationFunction(kind = 18)

        @JvmField val ERROR_THROW = NavigationFunction(kind = 19)

        @JvmField val NULL_RESULT = NavigationFunction(kind = 20)
        @JvmField val CORRUPTION_HANDLER = NavigationFunction(kind = 21)
        @JvmField val CORRUPTION_HANDLER_ALT = NavigationFunction(kind = 22)
        @JvmField val CORRUPTION_HANDLER_DEFAULT = NavigationFunction(kind = 23)
        @JvmField val JSON_CONFIG = NavigationFunction(kind = 24)

        @JvmField val IS_MANUFACTURER = NavigationFunction(kind = 25)


        @JvmField val ANIMATION_END = NavigationFunction(kind = 26)
        @JvmField val BOOLEAN_UNIT = NavigationFunction(kind = 27)
        @JvmField val SCROLL_STATE_VALUE = NavigationFunction(kind = 28)

        @JvmField val FLOAT_OFFSET = NavigationFunction(kind = 29)
    }
}
