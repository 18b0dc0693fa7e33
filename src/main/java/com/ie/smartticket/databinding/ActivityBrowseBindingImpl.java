/*
 * Builds the browse screen binding by finding its six id-tagged views once and storing them, cast,
 * in the base class fields. The constructor ends by marking the binding dirty, so a rebind is
 * requested even though the pass changes no view.
 */
package com.ie.smartticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * The browse layout has no expressions. The dirty flag only records the initial invalidate, and
 * binding sets nothing.
 */
public class ActivityBrowseBindingImpl extends ActivityBrowseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left out because it always
     * holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 1);
        sViewsWithIds.put(R.id.tl_tab, 2);
        sViewsWithIds.put(R.id.progress_circular, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.mtv_no_results, 5);
        sViewsWithIds.put(R.id.nav_view, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // state
    private long mDirtyFlags = -1L;

    public ActivityBrowseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the id-mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityBrowseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.GridView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
                , (android.widget.ProgressBar) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so that the view can later be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags, because requests to rebind and the binding pass may
        // run on different threads.
        synchronized (this) {
            // 0x1 is the only flag. executeBindings clears it and writes to no view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this switch never matches, so every change reports false and
        // causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so an invalidate that arrives during
        // the pass leaves new dirty bits set.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
