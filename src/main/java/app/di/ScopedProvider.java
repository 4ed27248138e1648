package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.order.sync.OrderSyncManager;

import com.app.tgtg.favWidget.WidgetUpdateWorker;
import com.app.tgtg.tasks.RedeemWorker;

import work.WorkerCreator;

/**
 * Pairs a SwitchingProvider with an int index. Both are fixed at construction.
 */
public final class ScopedProvider implements WorkerCreator {
    public final int index;
    public final SwitchingProvider holder;

    public ScopedProvider(SwitchingProvider providerModule, int i) {
        this.index = i;
        this.holder = providerModule;
    }

    /**
     * Builds the worker of this index with its dependencies: 1 the redeem worker, 2 the widget
     * update worker. Index 0 is the login polling worker (AuthPolling), which no file holds yet.
     */
    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        switch (this.index) {
            case 1:
                return new RedeemWorker(context, params, (OrderSyncManager) this.holder.getComponent().orderRepositoryProvider.get());
            case 2:
                return new WidgetUpdateWorker(context, params);
            default:
                throw new AssertionError(this.index);
        }
    }
}
