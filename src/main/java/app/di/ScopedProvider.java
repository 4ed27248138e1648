/*
 * Creates WorkManager workers for one fixed index. It takes their dependencies from the component
 * reached through the held SwitchingProvider. The index is set once at construction and chooses
 * the worker in create.
 */
package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.order.sync.OrderSyncManager;
import app.tracking.AuthRepository;

import com.app.tgtg.favWidget.WidgetUpdateWorker;
import com.app.tgtg.services.user.AuthPolling;
import com.app.tgtg.tasks.RedeemWorker;

import work.WorkerCreator;

public final class ScopedProvider implements WorkerCreator {
    public final int index;
    public final SwitchingProvider holder;

    public ScopedProvider(SwitchingProvider providerModule, int i) {
        this.index = i;
        this.holder = providerModule;
    }

    /**
     * Builds the worker of this index with its dependencies: 0 the login polling worker, 1 the
     * redeem worker, 2 the widget update worker.
     */
    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        switch (this.index) {
            case 0:
                // The repository is fetched through the component each time a worker is created;
                // it is never stored here.
                return new AuthPolling(context, params, (AuthRepository) this.holder.getComponent().authRepositoryProvider.get());
            case 1:
                return new RedeemWorker(context, params, (OrderSyncManager) this.holder.getComponent().orderRepositoryProvider.get());
            case 2:
                return new WidgetUpdateWorker(context, params);
            default:
                // Any other index, for example 3, fails with an AssertionError that carries that
                // index.
                throw new AssertionError(this.index);
        }
    }
}
