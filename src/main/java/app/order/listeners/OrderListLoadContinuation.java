/*
 * Coroutine body that starts loading the monthly order list for an OrderListActivity. invoke
 * builds a fresh instance through create and runs invokeSuspend. invokeSuspend flags loading while
 * no list exists yet, launches the load in the view model's scope and attaches a completion
 * handler. Errors while setting this up go to the activity's refresh error handler.
 */
package app.order.listeners;

import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity;
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModelNew;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import coroutines.CoroutineLauncher;

import styling.TextViewStyler;

import app.mepage.MultiActionLambda;

public final class OrderListLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderListActivity this$0;

    public OrderListLoadContinuation(OrderListActivity orderListActivity, Continuation completion) {
        super(2, completion);
        this.this$0 = orderListActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each invocation gets a new instance bound to the same activity, so no state carries over
        // between runs.
        return new OrderListLoadContinuation(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OrderListLoadContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        OrderListActivity orderListActivity = this.this$0;
        // Rethrows if the coroutine resumed with a failure; this sits outside the try, so such a
        // failure propagates instead of reaching handleRefreshError.
        ResultKt.throwOnFailure(result);
        try {
            int companionValue = OrderListActivity.companionValue;
            OrderListViewModelNew viewModel = orderListActivity.getViewModel();
            // Show the loading state only while no orders are present yet
            if (viewModel.mutableOrderListMonthly.getValue() == null) {
                viewModel.isLoadingMonthly.setValue(Boolean.TRUE);
            }
            // launch returns at once, so failures inside the launched job never reach the catch
            // below, which covers only starting it.
            CoroutineLauncher.launch(TextViewStyler.viewModelScope(viewModel), null, null, new ActivityComponentImpl(viewModel, null), 3)
                    .invokeOnCompletion(new MultiActionLambda(21, viewModel));
        } catch (Throwable unused) {
            OrderListActivity.handleRefreshError(orderListActivity);
        }
        // Returns Unit whether or not setup failed, so this body never suspends.
        return Unit.INSTANCE;
    }
}
