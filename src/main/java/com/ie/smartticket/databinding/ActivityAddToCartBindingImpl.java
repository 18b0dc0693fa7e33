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
 * Binds the add to cart screen. A SelectableTicket supplies the type, price, venue and description
 * text. The availability text is written by the activity, so it is not bound here.
 */
public class ActivityAddToCartBindingImpl extends ActivityAddToCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 to 4 are not listed: they hold the root and the four views that carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 5);
        sViewsWithIds.put(R.id.img_ticket, 6);
        sViewsWithIds.put(R.id.session_starts_at, 7);
        sViewsWithIds.put(R.id.ticket_availability, 8);
        sViewsWithIds.put(R.id.img_reduce, 9);
        sViewsWithIds.put(R.id.tv_ticket_quantity, 10);
        sViewsWithIds.put(R.id.img_add, 11);
        sViewsWithIds.put(R.id.tv_ticket_total, 12);
        sViewsWithIds.put(R.id.btn_add_to_cart, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // state
    private long mDirtyFlags = -1L;

    public ActivityAddToCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: slots 0 to 13 are all read in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityAddToCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                , (com.borjabravo.readmoretextview.ReadMoreTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[12]
        );
        // Clears the tags that were used to locate the bound views while mapping.
        this.rmTicketDescription.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sessionLocation.setTag(null);
        this.ticketPrice.setTag(null);
        this.ticketType.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the all-dirty flag. It intersects the 0x3 mask, so the ticket texts are
            // rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 is the ticket, matching the notifyPropertyChanged call below. Any other id returns
        // false, which tells the caller the variable was not taken.
        if (7 == variableId) {
            setSelectableTicket((com.ie.smartticket.datamodels.SelectableTicket) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectableTicket(@Nullable com.ie.smartticket.datamodels.SelectableTicket SelectableTicket) {
        this.mSelectableTicket = SelectableTicket;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String description = null;
        double ticketPrice = 0.0;
        com.ie.smartticket.datamodels.SelectableTicket selectableTicket = mSelectableTicket;
        java.lang.String ticketVenue = null;
        java.lang.String ticketTypeName = null;
        boolean ticketPriceEqZero = false;
        java.lang.String ticketPriceGhcString = null;

        // 0x3 means the ticket changed (0x1) or everything is dirty (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null ticket the texts stay null and the price stays 0.0, so the price shows
            // "Free".
            if (selectableTicket != null) {
                // read selectableTicket.description
                description = selectableTicket.getDescription();
                // read selectableTicket.price
                ticketPrice = selectableTicket.getPrice();
                // read selectableTicket.venue
                ticketVenue = selectableTicket.getVenue();
                // read selectableTicket.type
                ticketTypeName = selectableTicket.getType();
            }


            // read selectableTicket.price == 0
            ticketPriceEqZero = (ticketPrice) == (0);
            // Records which price text is needed: 0x8 when the price is zero, 0x4 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (ticketPriceEqZero) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }


        // For example, a price of 25.0 becomes "GHC 25.0".
        if ((dirtyFlags & 0x4L) != 0) {
            // read "GHC " + selectableTicket.price
            ticketPriceGhcString = ("GHC " + (Double.valueOf(ticketPrice)));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rmTicketDescription, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionLocation, ticketVenue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketPrice, ticketPriceEqZero ? "Free" : ticketPriceGhcString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketType, ticketTypeName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): selectableTicket
        flag 1 (0x2L): null
        flag 2 (0x4L): selectableTicket.price != 0
        flag 3 (0x8L): selectableTicket.price == 0
    flag mapping end*/
}
