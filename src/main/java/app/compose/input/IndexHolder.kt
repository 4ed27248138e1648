/*
 * Exposes the state's value, cast to Number, as an Int index.
 */
package app.compose.input

import pn.g0_2

class IndexHolder(val scope: IndexScope?, val adapter: IndexAdapter) {

    val state = g0_2.y0(0)

    val index: Int
        get() = (state.value as Number).toInt()
}
