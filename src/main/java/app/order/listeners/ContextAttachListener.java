/*
 * Context-available callback that triggers member injection on a stored activity. The index chosen
 * at construction decides which type the activity is cast to before injectMembers is called.
 * Indices 0 to 2 use InjectableActivity, and every other value, including negatives and values
 * above 15, uses BaseActivity.
 */
package app.order.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.activity.BaseDisposableActivity;
import app.activity.base.InjectableActivity;
import app.ui.BaseActivity;

public final class ContextAttachListener implements OnContextAvailableListener {

    /**
     * Fixed at construction; its only effect is to select the cast.
     */
    public final int index;

    /**
     * Must also be an InjectableActivity or a BaseActivity, matching the index, or the cast throws
     * ClassCastException when the context arrives.
     */
    public final BaseDisposableActivity target;

    public ContextAttachListener(BaseDisposableActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int k;
        k = index;
        BaseDisposableActivity activity = this.target;
        switch (k) {
            case 0:
                ((InjectableActivity) activity).injectMembers();
                break;
            case 1:
                ((InjectableActivity) activity).injectMembers();
                break;
            case 2:
                ((InjectableActivity) activity).injectMembers();
                break;
            // Cases 3 to 15 and default all take the same action.
            case 3:
                ((BaseActivity) activity).injectMembers();
                break;
            case 4:
                ((BaseActivity) activity).injectMembers();
                break;
            case 5:
                ((BaseActivity) activity).injectMembers();
                break;
            case 6:
                ((BaseActivity) activity).injectMembers();
                break;
            case 7:
                ((BaseActivity) activity).injectMembers();
                break;
            case 8:
                ((BaseActivity) activity).injectMembers();
                break;
            case 9:
                ((BaseActivity) activity).injectMembers();
                break;
            case 10:
                ((BaseActivity) activity).injectMembers();
                break;
            case 11:
                ((BaseActivity) activity).injectMembers();
                break;
            case 12:
                ((BaseActivity) activity).injectMembers();
                break;
            case 13:
                ((BaseActivity) activity).injectMembers();
                break;
            case 14:
                ((BaseActivity) activity).injectMembers();
                break;
            case 15:
                ((BaseActivity) activity).injectMembers();
                break;
            default:
                ((BaseActivity) activity).injectMembers();
        }
    }
}
