/*
 * Fills a purchased-ticket row from a string-keyed map and a scanned flag. setIsScanned and
 * setPurchased, or setVariable with ids 14 and 8, each store a value, set its dirty bit, notify
 * observers and schedule a rebind. executeBindings then takes and clears the flags under the lock
 * and updates only the view groups whose mask matches. The scanned flag decides the enabled state
 * of the root, the share image and the scan image. Six map entries feed six text views, and one of
 * them is built into a count sentence.
 */
package com.ie.smartticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Dirty bits: 0x1 means isScanned changed, 0x2 means purchased changed, 0x4 means a full rebind.
 * The masks 0x5 and 0x6 therefore mean "this variable or everything".
 */
public class PassedSessionPurchasedTicketBindingImpl extends PassedSessionPurchasedTicketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 to 8 are the tagged views; these id-only views take slots
        // 9 to 11, so the array size is 12.
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.cl_head, 10);
        sViewsWithIds.put(R.id.rl_actions, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PassedSessionPurchasedTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array once from the inflated tree and hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PassedSessionPurchasedTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor: clHead from slot 10, image from 9,
        // imgShare from 7, mtvScan from 6 and rlActions from 11. Then come the five texts from
        // slots 5 down to 1, and ticketsRemaining from 8.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );
        // Only the tagged views are reset here; image, clHead and rlActions were located by id and
        // are left alone.
        this.imgShare.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mtvScan.setTag(null);
        this.sessionLocation.setTag(null);
        this.sessionStartsAt.setTag(null);
        this.ticketQuantity.setTag(null);
        this.ticketType.setTag(null);
        this.ticketableTitle.setTag(null);
        this.ticketsRemaining.setTag(null);
        // Registers this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Forces a first pass with both variables null. All three views end up enabled, and every
        // text is null except ticketsRemaining, which reads "null ticket(s) left".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full rebind already covers any pending variable
                // bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14 and 8 route to the two setters and any other id returns false. A value of the
        // wrong class throws ClassCastException, but the HashMap cast does not check its type
        // arguments.
        if (14 == variableId) {
            setIsScanned((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setPurchased((java.util.HashMap<java.lang.String, java.lang.Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsScanned(@Nullable java.lang.Boolean IsScanned) {
        // The order is field, then the dirty bit under the lock, then the notification and the
        // rebind request. The pass reads the field, so the field must already hold the new value.
        this.mIsScanned = IsScanned;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPurchased(@Nullable java.util.HashMap<java.lang.String, java.lang.Object> Purchased) {
        // The map reference itself is kept, so later edits to its entries appear only when
        // something else triggers a rebind.
        this.mPurchased = Purchased;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during the pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so one pass works from a single value of each
        // even if a setter runs mid-pass.
        java.lang.Boolean isScanned = mIsScanned;
        boolean notIsScanned = false;
        java.util.HashMap<java.lang.String, java.lang.Object> purchased = mPurchased;
        java.lang.Object purchasedEventName = null;
        java.lang.Object purchasedType = null;
        java.lang.Object purchasedVenue = null;
        java.lang.Object purchasedTicketsRemaining = null;
        java.lang.Object purchasedStartsAt = null;
        java.lang.String purchasedTicketsRemainingText = null;
        java.lang.Object purchasedQuantity = null;

        // Example: after setIsScanned(true) alone the flags are 0x1. Since 0x1 & 0x5 is non-zero
        // and 0x1 & 0x6 is zero, only the enabled states change and the texts keep their values.
        if ((dirtyFlags & 0x5L) != 0) {
                // a null isScanned counts as not scanned
                boolean isScannedValue = androidx.databinding.ViewDataBinding.safeUnbox(isScanned);
                notIsScanned = !isScannedValue;
        }
        // When scanned, the root and the share and scan images are disabled.
        if ((dirtyFlags & 0x5L) != 0) {
            this.imgShare.setEnabled(notIsScanned);
            this.mboundView0.setEnabled(notIsScanned);
            this.mtvScan.setEnabled(notIsScanned);
        }
        // With no map or no "ticketsRemaining" key, the text becomes "null ticket(s) left"; with 3
        // it is "3 ticket(s) left". The other views get null text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (purchased != null) {
                    // read Purchased.ticketsRemaining
                    purchasedTicketsRemaining = purchased.get("ticketsRemaining");
                    // read Purchased.startsAt
                    purchasedStartsAt = purchased.get("startsAt");
                    // read Purchased.quantity
                    purchasedQuantity = purchased.get("quantity");
                    // read Purchased.eventName
                    purchasedEventName = purchased.get("eventName");
                    // read Purchased.type
                    purchasedType = purchased.get("type");
                    // read Purchased.venue
                    purchasedVenue = purchased.get("venue");
                }

                // read (Purchased.ticketsRemaining) + (" ticket(s) left")
                purchasedTicketsRemainingText = (purchasedTicketsRemaining) + (" ticket(s) left");
        }
        // Any value that is neither CharSequence nor null throws ClassCastException here.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionLocation, (java.lang.CharSequence) purchasedVenue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionStartsAt, (java.lang.CharSequence) purchasedStartsAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketQuantity, (java.lang.CharSequence) purchasedQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketType, (java.lang.CharSequence) purchasedType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketableTitle, (java.lang.CharSequence) purchasedEventName);
            // This text is a String built by concatenation, so it needs no cast and is never null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketsRemaining, purchasedTicketsRemainingText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
