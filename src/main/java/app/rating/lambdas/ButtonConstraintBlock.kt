package app.rating.lambdas

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Places the element 16dp above the parent's bottom, 24dp from its start and end,
// filling the width in between.
object ButtonConstraintBlock : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val center = scope.parent
        val anchor_a = center.bottom

        scope.bottom.linkTo(anchor_a, 16.dp)
        scope.start.linkTo(center.start, 24.dp)
        scope.end.linkTo(center.end, 24.dp)
        // The width spans between the two links minus both 24dp margins. For example, a 360dp
        // parent gives 312dp.
        scope.width = Dimension.fillToConstraints
    }
}
