package app.rating.lambdas

import androidx.constraintlayout.compose.ConstrainScope

// Links the top edge to the parent's top edge.
object CenterConstraintBlock : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        // Only the top edge is linked; no horizontal or bottom constraint is set.
        constrain.top.linkTo(constrain.parent.top)
    }
}
