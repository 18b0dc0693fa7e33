/*
 * Binds one cart-row layout to a SelectableTicket and to a MutableLiveData<String> holding
 * availability text. Setters store the value, set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings later snapshots and clears those bits, then copies only the affected values into
 * the text views. The LiveData is also observed through local field 0, so a new value posted to it
 * re-dirties bit 0x1 via onFieldChange without the setter being called again. The flag-mapping
 * comment at the end of the class lists what each bit means.
 */
package com.ie.smartticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

public class ActivityCartRowBindingImpl extends ActivityCartRowBinding {

    /**
     * Stays null because the row layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 6 to 14 hold views reached only by
        // id, while slots 0 to 5 hold the root and the views with bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_card, 6);
        sViewsWithIds.put(R.id.img_ticket, 7);
        sViewsWithIds.put(R.id.details_card, 8);
        sViewsWithIds.put(R.id.cl_head, 9);
        sViewsWithIds.put(R.id.session_starts_at, 10);
        sViewsWithIds.put(R.id.tv_ticket_total, 11);
        sViewsWithIds.put(R.id.img_reduce, 12);
        sViewsWithIds.put(R.id.tv_ticket_quantity, 13);
        sViewsWithIds.put(R.id.img_add, 14);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    // state
    private long mDirtyFlags = -1L;

    public ActivityCartRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 passed to mapBindings is the size of the bindings array, covering slots 0 through
        // 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityCartRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the single slot used for the availability
        // LiveData. The casts must follow the parameter order of ActivityCartRowBinding's
        // constructor.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (com.borjabravo.readmoretextview.ReadMoreTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[11]
        );
        // Clears the tags that mapBindings used to find these views, leaving them free for other
        // use.
        this.rmTicketDescription.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sessionLocation.setTag(null);
        this.ticketAvailability.setTag(null);
        this.ticketPrice.setTag(null);
        this.ticketType.setTag(null);
        setRootTag(root);
        // Runs a first full bind so the views show the current values, null ones included, before
        // any setter is called.
        invalidateAll();
    }

    /**
     * Sets bit 0x4, which both masks in executeBindings (0x6 and 0x5) include, so every bound view
     * is refreshed on the next pass. Replacing the flags instead of OR-ing them loses nothing,
     * since 0x4 already selects everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    /**
     * Dispatches by variable id: 7 goes to setSelectableTicket and 2 to setAvailability, the same
     * ids those setters pass to notifyPropertyChanged. Any other id returns false and stores
     * nothing. A value of the wrong type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setSelectableTicket((com.ie.smartticket.datamodels.SelectableTicket) variable);
        } else if (2 == variableId) {
            setAvailability((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectableTicket(@Nullable com.ie.smartticket.datamodels.SelectableTicket SelectableTicket) {
        this.mSelectableTicket = SelectableTicket;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setAvailability(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Availability) {
        // Registering before storing moves the observation of local field 0 onto this LiveData, so
        // its later changes reach onFieldChange.
        updateLiveDataRegistration(0, Availability);
        this.mAvailability = Availability;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAvailability((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the availability bit and reports a change. Any other field id is
     * ignored.
     */
    private boolean onChangeAvailability(androidx.lifecycle.MutableLiveData<java.lang.String> AvailabilityObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a setter call arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String description = null;
        double ticketPrice = 0.0;
        java.lang.String ticketAvailabilityGetValue = null;
        com.ie.smartticket.datamodels.SelectableTicket selectableTicket = mSelectableTicket;
        java.lang.String ticketVenue = null;
        java.lang.String ticketTypeName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> availability = mAvailability;
        boolean ticketPriceEqZero = false;
        java.lang.String ticketPriceGhcString = null;

        // Mask 0x6 means either the ticket changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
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
            // Picks exactly one derived bit. A price of 0 sets 0x10 and the price view shows
            // "Free"; any other price sets 0x8 and builds the currency string. A null ticket
            // leaves ticketPrice at 0.0, so it also shows "Free" while the description, venue and
            // type texts become null.
            if ((dirtyFlags & 0x6L) != 0) {
                if (ticketPriceEqZero) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }


        // Example: a price of 12.5 gives "GHC 12.5", and a price of 20 gives "GHC 20.0", because
        // the Double is turned into text with its decimal part.
        if ((dirtyFlags & 0x8L) != 0) {
            // read "GHC " + selectableTicket.price
            ticketPriceGhcString = ("GHC " + (Double.valueOf(ticketPrice)));
        }

        // Mask 0x5 means availability changed or everything was invalidated. A null LiveData, or
        // one with no value yet, yields null text.
        if ((dirtyFlags & 0x5L) != 0) {

                // read availability.getValue()
                ticketAvailabilityGetValue = availability != null ? availability.getValue() : null;

        }


        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rmTicketDescription, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionLocation, ticketVenue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketPrice, ticketPriceEqZero ? "Free" : ticketPriceGhcString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketType, ticketTypeName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketAvailability, ticketAvailabilityGetValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): availability
        flag 1 (0x2L): selectableTicket
        flag 2 (0x4L): null
        flag 3 (0x8L): selectableTicket.price != 0
        flag 4 (0x10L): selectableTicket.price == 0
    flag mapping end*/
}
