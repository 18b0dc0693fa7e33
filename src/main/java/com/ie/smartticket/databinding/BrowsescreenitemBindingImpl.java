/*
 * Fills the title text of a browsescreenitem row from a Ticketable, using dirty bits.
 * setTicketable sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * reads and clears those bits under the lock before writing the title. The constructor maps the
 * five views, clears the tags of the root and the title, and invalidates so that the first pass
 * runs.
 */
package com.ie.smartticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

public class BrowsescreenitemBindingImpl extends BrowsescreenitemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Lists views found by resource id with their slot in the bindings array. Slots 0 and 1
        // are the root and the title, which are found by tag instead.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.aimg_flier, 3);
        sViewsWithIds.put(R.id.fab_add_to_Cart, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * Bit 0x1 means the ticketable changed and 0x2 means a full invalidate. The field starts as
     * all ones until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public BrowsescreenitemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BrowsescreenitemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketableTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is recognised. Any other id returns false and stores nothing.
        if (10 == variableId) {
            setTicketable((com.ie.smartticket.models.Ticketable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTicketable(@Nullable com.ie.smartticket.models.Ticketable Ticketable) {
        this.mTicketable = Ticketable;
        // Shares the lock with executeBindings, so a change made during a pass is not wiped by
        // that pass's reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ticketableTitle = null;
        com.ie.smartticket.models.Ticketable ticketable = mTicketable;

        // Mask 0x3 covers both a new ticketable and a full invalidate. A null ticketable clears
        // the title text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (ticketable != null) {
                    // read ticketable.title
                    ticketableTitle = ticketable.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketableTitle, ticketableTitle);
        }
    }
}
