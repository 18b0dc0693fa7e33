/*
 * Implements the scan-screen binding: it finds the twenty views of activity_scan in one pass and
 * copies six fields of the purchased ticket into six text views. It tracks pending changes in a
 * bit mask. setPurchased and invalidateAll set bits and request a rebind. The framework later
 * calls executeBindings, which copies and clears the mask under a lock and rewrites the texts only
 * when the ticket bit or the full-invalidation bit is set. The scanned flag is stored but sets no
 * bit, so it never updates a view.
 */
package com.ie.smartticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ie.smartticket.R;

public class ActivityScanBindingImpl extends ActivityScanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are missing from this map because those six text views are found by their
        // binding tags instead. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.my_toolbar, 8);
        sViewsWithIds.put(R.id.ticket, 9);
        sViewsWithIds.put(R.id.cl_head, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.ticket_quantity, 12);
        sViewsWithIds.put(R.id.session_starts_at, 13);
        sViewsWithIds.put(R.id.cl_center, 14);
        sViewsWithIds.put(R.id.rl_actions, 15);
        sViewsWithIds.put(R.id.rl_loading_container, 16);
        sViewsWithIds.put(R.id.progress_circular, 17);
        sViewsWithIds.put(R.id.aimg_qrcode, 18);
        sViewsWithIds.put(R.id.mtv_result, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ActivityScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root at 0, the six bound text views at 1 to 6 and the thirteen views
        // mapped by id at 7 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container field receives slot 11, an inner LinearLayoutCompat, while the
        // CoordinatorLayout root at slot 0 is kept separately below.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.telnerex.ticketview.TicketView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the six text views that
        // expressions write to.
        this.rootLayout.setTag(null);
        this.mtvTransactionId.setTag(null);
        this.ownerEmail.setTag(null);
        this.ownerFullName.setTag(null);
        this.sessionLocation.setTag(null);
        this.ticketType.setTag(null);
        this.ticketableTitle.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass fills the text views even before a
        // ticket is set; with no ticket they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit, and assigning it discards the initial all-ones value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies and zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 selects isScanned and 8 selects purchased; any other id returns false to show it was
        // not handled.
        if (14 == variableId) {
            // A value of the wrong type throws ClassCastException at this cast.
            setIsScanned((Boolean) variable);
        }
        else if (8 == variableId) {
            setPurchased((com.ie.smartticket.datamodels.DoPurchasedTicket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsScanned(@Nullable Boolean IsScanned) {
        // Only stores the value: there is no dirty bit, no change notification and no rebind, so
        // this call alone changes nothing on screen.
        this.mIsScanned = IsScanned;
    }
    @Override
    public void setPurchased(@Nullable com.ie.smartticket.datamodels.DoPurchasedTicket Purchased) {
        // The field is written before the bit is set, so the rebind that follows always reads the
        // new ticket.
        this.mPurchased = Purchased;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 8 and then schedules executeBindings.
        notifyPropertyChanged(8);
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
            // Copies and clears the mask under the same lock the setters use, so a bit set during
            // the pass is kept for the next one and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String purchasedVenue = null;
        java.lang.String purchasedTransactionId = null;
        // The field is read once, so all six texts in a pass come from the same ticket object.
        com.ie.smartticket.datamodels.DoPurchasedTicket purchased = mPurchased;
        java.lang.String purchasedEventName = null;
        java.lang.String purchasedType = null;
        java.lang.String purchasedOwnerFullName = null;
        java.lang.String purchasedOwnerEmail = null;

        // 0x6 combines the ticket bit 0x2 and the invalidate-all bit 0x4. For example, a mask of
        // 0x2 after setPurchased passes (0x2 & 0x6 = 0x2), while 0x1 alone would not (0x1 & 0x6 =
        // 0).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null ticket the six locals stay null, so the views are cleared instead of
                // keeping an old ticket's text.
                if (purchased != null) {
                    // read purchased.venue
                    purchasedVenue = purchased.getVenue();
                    // read purchased.type
                    purchasedType = purchased.getType();
                    // read purchased.ownerFullName
                    purchasedOwnerFullName = purchased.getOwnerFullName();
                    // read purchased.transactionId
                    purchasedTransactionId = purchased.getTransactionId();
                    // read purchased.ownerEmail
                    purchasedOwnerEmail = purchased.getOwnerEmail();
                    // read purchased.eventName
                    purchasedEventName = purchased.getEventName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText skips a view whose current text already matches the
            // new text, which avoids needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mtvTransactionId, purchasedTransactionId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerEmail, purchasedOwnerEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerFullName, purchasedOwnerFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionLocation, purchasedVenue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketType, purchasedType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketableTitle, purchasedEventName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isScanned
        flag 1 (0x2L): purchased
        flag 2 (0x4L): null
    flag mapping end*/
}
