package app.order.listeners;

import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModelNew;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that OrderListLoadContinuation launches in the view model's scope: loads the
 * next page of the order history into the view model through OrderListLoader.
 */
public final class ActivityComponentImpl implements Function2<CoroutineScope, Continuation<Object>, Object> {
    private final OrderListViewModelNew viewModel;

    public ActivityComponentImpl(OrderListViewModelNew viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        return new OrderListLoader(viewModel).load(scope, continuation);
    }
}
