/*
 * Keeps a destination only when its id is not a key in the controller's back-stack map.
 */
package app.image.loader

import kotlin.jvm.internal.Lambda

class BackStackFilter(
    @JvmField val navController: NavController,
    @JvmField val kind: Int,
) : Lambda<Boolean>(1), Function1<FillDirection, Boolean> {
    override fun invoke(destination: FillDirection): Boolean =
        !navController.backStackMap.containsKey(destination.id)
}
