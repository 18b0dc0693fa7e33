/*
 * Binds the add_to_cart_row views to a SelectableTicket and an availability LiveData, redrawing
 * only the views affected by what changed. The setters and the LiveData observer set bits in
 * mDirtyFlags and call requestRebind. executeBindings later takes and clears those bits under the
 * lock, builds display strings from the ticket and the availability value, and pushes them to the
 * views. The constructor maps the layout's 11 views, clears the tags used to find them and calls
 * invalidateAll, so the first pass fills every bound view.
 */
package com.ie.smartticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

public class AddToCartRowBindingImpl extends AddToCartRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_card, 5);
        sViewsWithIds.put(R.id.img_ticket, 6);
        sViewsWithIds.put(R.id.details_card, 7);
        sViewsWithIds.put(R.id.cl_head, 8);
        sViewsWithIds.put(R.id.session_starts_at, 9);
        sViewsWithIds.put(R.id.in_cart, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bit 0x1 means availability changed, 0x2 means the ticket changed and 0x4 means everything is
     * invalid. Bits 0x8 and 0x10 appear only in the local copy inside executeBindings, where they
     * record which price branch was taken. The field starts as all ones, and the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public AddToCartRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddToCartRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, index 0, which setAvailability uses.
        // The bindings indices here must match the slots in sViewsWithIds.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // These tags were only needed to find the views inside mapBindings, so they are cleared
        // after lookup.
        this.mboundView0.setTag(null);
        this.sessionLocation.setTag(null);
        this.ticketAvailability.setTag(null);
        this.ticketPrice.setTag(null);
        this.ticketType.setTag(null);
        setRootTag(root);
        // Forces a first full pass. Without it, the views would keep the layout's defaults until a
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing a bit in. The value 0x4 alone is enough, because
                // both masks in executeBindings (0x5 and 0x6) include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any recorded change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes variable ids to the typed setters: 7 goes to the ticket and 2 to availability.
        // Unknown ids return false, and nothing is stored.
        if (7 == variableId) {
            setSelectableTicket((com.ie.smartticket.datamodels.SelectableTicket) variable);
        }
        else if (2 == variableId) {
            setAvailability((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectableTicket(@Nullable com.ie.smartticket.datamodels.SelectableTicket SelectableTicket) {
        this.mSelectableTicket = SelectableTicket;
        synchronized(this) {
            // The flag is updated under the same lock that executeBindings uses to read and reset,
            // so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setAvailability(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Availability) {
        // Moves the observer in slot 0 to this LiveData, so later value changes on it call
        // onFieldChange with local id 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.String>) Availability);
        this.mAvailability = Availability;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0, registered by setAvailability, is the only observed field.
                return onChangeAvailability((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvailability(androidx.lifecycle.MutableLiveData<java.lang.String> AvailabilityObj, int fieldId) {
        // Only field id 0 marks availability dirty. Any other id is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets in one locked step, so flags set after this point
            // survive until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String availabilityGetValue = null;
        com.ie.smartticket.datamodels.SelectableTicket selectableTicket = mSelectableTicket;
        java.lang.String ticketPriceSelectableTicketGHCDefault = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> availability = mAvailability;
        double ticketPriceSelectableTicket = 0.0;
        java.lang.String sessionLocationSelectableTicketVenue = null;
        boolean ticketPriceIsZero = false;
        java.lang.String ticketTypeSelectableTicketType = null;
        boolean availabilityGetValueEqualsAvailable = false;
        java.lang.String ticketPriceSelectableTicketGHC = null;

        // Runs when the ticket changed (0x2) or on a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null ticket, venue and type stay null and price stays 0.0, so the price
                // text later becomes Free.
                if (selectableTicket != null) {
                    // read selectableTicket.venue
                    sessionLocationSelectableTicketVenue = selectableTicket.getVenue();
                    // read selectableTicket.price
                    ticketPriceSelectableTicket = selectableTicket.getPrice();
                    // read selectableTicket.type
                    ticketTypeSelectableTicketType = selectableTicket.getType();
                }


                // read selectableTicket.price == 0.0
                ticketPriceIsZero = (ticketPriceSelectableTicket) == (0.0);
            // Records the branch in the local flags: 0x10 for a zero price and 0x8 otherwise. This
            // means the GHC string below is built only when it will be shown.
            if((dirtyFlags & 0x6L) != 0) {
                if(ticketPriceIsZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x5L) != 0) {



                // A null holder leaves the value null, which clears the availability text. Only
                // the exact, case-sensitive value Available makes the row clickable.
                if (availability != null) {
                    // read availability.getValue()
                    availabilityGetValue = availability.getValue();
                }


                // read availability.getValue() == "Available"
                availabilityGetValueEqualsAvailable = "Available".equals(availabilityGetValue);
        }
        // batch finished

        if ((dirtyFlags & 0x8L) != 0) {
                // read "GHC " + selectableTicket.price
                ticketPriceSelectableTicketGHC = "GHC " + ticketPriceSelectableTicket;
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {
                // For example, a price of 25.0 gives GHC 25.0 through Java's double-to-string
                // conversion, and 0.0 gives Free. Because the comparison is exact, a price of
                // 0.001 shows GHC 0.001.
                if(ticketPriceIsZero) {
                        ticketPriceSelectableTicketGHCDefault = "Free";
                }
                else {
                        ticketPriceSelectableTicketGHCDefault = ticketPriceSelectableTicketGHC;
                }
        }
        // batch finished

        if ((dirtyFlags & 0x5L) != 0) {
            // A row whose availability is anything but Available is set not clickable, while still
            // showing its availability text.
            this.mboundView0.setClickable(availabilityGetValueEqualsAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketAvailability, availabilityGetValue);
        }
        // Text derived from the ticket is rewritten only when the ticket changed or everything is
        // invalid. An availability-only update leaves these three views alone.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionLocation, sessionLocationSelectableTicketVenue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketPrice, ticketPriceSelectableTicketGHCDefault);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketType, ticketTypeSelectableTicketType);
        }
    }
}
