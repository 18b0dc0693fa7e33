/*
 * Keeps a row's title text in step with its Ticketable. The constructor finds the views with
 * mapBindings, resets the tags of the root and title, and calls invalidateAll. setTicketable,
 * reached directly or through setVariable, stores the value, marks it dirty and requests a pass.
 * executeBindings takes and zeroes the flags under the lock and, when either bit is set, writes
 * the title. The image and button are found but never written.
 */
package com.ie.smartticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Dirty bits: 0x1 is the ticketable and 0x2 is a full rebind. The 0x3 test covers both.
 */
public class HomescreencategoryitemBindingImpl extends HomescreencategoryitemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 to 1 are the tagged views; these id-only views take slots
        // 2 to 3, so the array size is 4.
        sViewsWithIds.put(R.id.imghomecategoryitem, 2);
        sViewsWithIds.put(R.id.fab_add_to_Cart, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public HomescreencategoryitemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the title, then the image and button found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomescreencategoryitemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants button, image, title, so the slots go in as 3, 2, 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // The root and title were found by binding tag and get it reset; the image and button were
        // found by id and are left alone.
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
        // 10 matches the id that setTicketable passes to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (10 == variableId) {
            // A value of another type throws ClassCastException here.
            setTicketable((com.ie.smartticket.models.Ticketable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicketable(@Nullable com.ie.smartticket.models.Ticketable Ticketable) {
        this.mTicketable = Ticketable;
        synchronized(this) {
            // ORing keeps a pending full-rebind bit, so a ticketable set right after construction
            // leaves 0x3 and one pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together means a setTicketable during this pass sets a fresh bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // ticketable
        com.ie.smartticket.models.Ticketable ticketable = mTicketable;
        java.lang.String ticketableTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null ticketable sets the title text to null.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
