// Stand-in for androidx.databinding.ViewDataBinding (the databinding runtime library is not served
// by the registry here; databinding-common holds only its annotations and Observable types): the
// members that the app's bindings and their callers use, written from those callers.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private final LiveData<?>[] mLiveData;
    private final Observer<?>[] mObservers;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLiveData = new LiveData<?>[localFieldCount];
        mObservers = new Observer<?>[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    private LifecycleOwner mLifecycleOwner;

    /** The owner whose lifecycle bounds the LiveData observed by this binding; null observes forever. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Runs the pending bindings now, through the outermost binding when this one is included. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs an included binding's own pending bindings: its containing binding's executeBindings calls this. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    /** Schedules executePendingBindings on the root view's thread, once until it has run. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Observes the LiveData held in local field localFieldId; a change calls onFieldChange. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveData<?> old = mLiveData[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            ((LiveData) old).removeObserver(mObservers[localFieldId]);
        }
        mLiveData[localFieldId] = observable;
        if (observable != null) {
            Observer<Object> observer = value -> {
                if (onFieldChange(localFieldId, observable, 0)) {
                    requestRebind();
                }
            };
            mObservers[localFieldId] = observer;
            if (mLifecycleOwner != null) {
                ((LiveData) observable).observe(mLifecycleOwner, observer);
            } else {
                ((LiveData) observable).observeForever(observer);
            }
        }
        return true;
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /**
     * Collects the views of a bound layout: index 0 is the root, a view tagged "binding_N" goes to
     * index N, a view whose id is in viewsWithIds to its index there, and the root of an included
     * layout (tagged "layout/NAME_0") named in includes is bound to that layout's binding.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(Object bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagName = tag instanceof String ? (String) tag : null;
        if (!isRoot && tagName != null && tagName.startsWith("layout/") && includes != null) {
            String layout = tagName.substring("layout/".length(), tagName.lastIndexOf('_'));
            for (int i = 0; i < includes.layouts.length; i++) {
                if (includes.layouts[i].equals(layout)) {
                    if (bindings[includes.indexes[i]] == null) {
                        bindings[includes.indexes[i]] =
                                DataBindingUtil.bind(bindingComponent, view, includes.layoutIds[i]);
                    }
                    return;
                }
            }
        }
        int index = -1;
        if (isRoot) {
            index = 0;
        } else if (tagName != null && tagName.startsWith("binding_")) {
            index = Integer.parseInt(tagName.substring("binding_".length()));
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The layouts included in a bound layout: their names, binding indexes and layout ids. */
    protected static class IncludedLayouts {
        public String[] layouts = new String[0];
        public int[] indexes = new int[0];
        public int[] layoutIds = new int[0];

        public IncludedLayouts(int bindingCount) {
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts = layouts;
            this.indexes = indexes;
            this.layoutIds = layoutIds;
        }
    }
}
