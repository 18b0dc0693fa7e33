/*
 * Concrete binding for the share-ticket screen: it walks the inflated hierarchy once and places
 * the root and sixteen views found by id into a seventeen-slot array. It then passes them, cast to
 * their widget types, to the abstract parent. A single dirty bit is set on construction and by
 * invalidateAll. executeBindings only clears that bit, since the layout has no expressions to
 * evaluate.
 */
package com.ie.smartticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ie.smartticket.R;

public class ActivityShareTicketBindingImpl extends ActivityShareTicketBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the
        // numbering starts at 1 and the map has sixteen entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.sharing_container, 3);
        sViewsWithIds.put(R.id.progress_circular, 4);
        sViewsWithIds.put(R.id.rv_event_share, 5);
        sViewsWithIds.put(R.id.aimg_share_event, 6);
        sViewsWithIds.put(R.id.rv_share_with, 7);
        sViewsWithIds.put(R.id.aimg_share_with, 8);
        sViewsWithIds.put(R.id.ll_share_ticket_options, 9);
        sViewsWithIds.put(R.id.share_ticket_buttons, 10);
        sViewsWithIds.put(R.id.rv_share_ticket_with, 11);
        sViewsWithIds.put(R.id.rv_share_ticket_via, 12);
        sViewsWithIds.put(R.id.rv_user_share, 13);
        sViewsWithIds.put(R.id.aimg_close, 14);
        sViewsWithIds.put(R.id.sv_username, 15);
        sViewsWithIds.put(R.id.rv_found_usernames, 16);
    }

    public ActivityShareTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root plus the sixteen mapped views. An id that mapBindings does not
        // find leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityShareTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget class actually used in the layout, otherwise a
        // ClassCastException is thrown while the binding is built.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[15]
            );
        // Clears the tag used to find the root. setRootTag then records this binding on the root
        // for later bind lookups.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the bit so the first scheduled pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and assigning it replaces the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id but stores nothing, as the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bit is the whole pass, so no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
