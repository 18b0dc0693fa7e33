/*
 * Builds the cart screen binding. It maps eight id-tagged views, including the summary container
 * and the checkout button, into a nine-slot array, then casts each slot into the matching base
 * class field. Once the views are stored the binding marks itself dirty and requests a rebind. The
 * binding pass resets the flag and leaves the views as the activity sets them.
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
 * The cart layout has no expressions. The dirty flag only records the initial invalidate, and
 * binding sets nothing.
 */
public class ActivityCartBindingImpl extends ActivityCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry gives the array slot for a view id. These are the slots the private constructor
     * reads as bindings[1] to bindings[8].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.rv_already_in, 3);
        sViewsWithIds.put(R.id.summary, 4);
        sViewsWithIds.put(R.id.tv_cart_number, 5);
        sViewsWithIds.put(R.id.tv_cart_total, 6);
        sViewsWithIds.put(R.id.efa_checkout, 7);
        sViewsWithIds.put(R.id.nav_view, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // state
    private long mDirtyFlags = -1L;

    public ActivityCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus the id-mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in activity_cart. A mismatch fails here with a
        // ClassCastException, during construction.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after the views have been located. setRootTag then records the
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting dirty means hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR is used, so any earlier bits are replaced by the single
        // all-dirty bit.
        synchronized (this) {
            // 0x1 is the only flag. executeBindings clears it and writes to no view.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // pass cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending work, whether or not the pass would change a view.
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
        // Because true is returned for any id, a caller cannot tell from this result that a
        // variable has no effect.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no rebind is needed for the change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy in dirtyFlags is not used afterwards. Its only effect is that the pending state
        // is cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
