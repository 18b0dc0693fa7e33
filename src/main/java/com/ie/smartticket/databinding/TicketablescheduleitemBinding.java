/*
 * Holds the location and start time views of the ticketablescheduleitem layout and the session
 * variable, with inflate and bind overloads that reach ViewDataBinding for
 * R.layout.ticketablescheduleitem. The subclass in this document finds sessionLocation at slot 1
 * and sessionStartsAt at slot 2 of the mapped views, and only sessionLocation gets a binding
 * expression. setSession, called directly or through setVariable with id 1, stores the session,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then writes the venue into
 * sessionLocation.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Exposes the start time and venue views of a schedule row, plus the session variable whose venue
 * it shows. TicketableSchedulAdapter writes the start time by hand.
 */
public abstract class TicketablescheduleitemBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textview.MaterialTextView sessionLocation;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView sessionStartsAt;
    /**
     * Read by getSession. Only setSession in the subclass changes it and flags a rebind.
     */
    @Bindable
    protected com.ie.smartticket.datamodels.TicketableSession mSession;

    /**
     * The subclass passes a local field count of 0, since nothing is observed, and hands over
     * bindings[1] and bindings[2] in that order.
     */
    protected TicketablescheduleitemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView sessionLocation
        , com.google.android.material.textview.MaterialTextView sessionStartsAt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sessionLocation = sessionLocation;
        this.sessionStartsAt = sessionStartsAt;
    }
    /**
     * A null session leaves sessionLocation with null text, which is also what executeBindings
     * gives for a missing location or venue.
     */
    public abstract void setSession(@Nullable com.ie.smartticket.datamodels.TicketableSession Session);
    @Nullable
    public com.ie.smartticket.datamodels.TicketableSession getSession() {
        return mSession;
    }
    @NonNull
    public static TicketablescheduleitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TicketablescheduleitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TicketablescheduleitemBinding>inflateInternal(inflater, R.layout.ticketablescheduleitem, root, attachToRoot, component);
    }
    @NonNull
    public static TicketablescheduleitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TicketablescheduleitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root and no attaching, so the row comes back without a parent.
        return ViewDataBinding.<TicketablescheduleitemBinding>inflateInternal(inflater, R.layout.ticketablescheduleitem, null, false, component);
    }
    @NonNull
    public static TicketablescheduleitemBinding bind(@NonNull View view) {
        // The view must be the root of a ticketablescheduleitem layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TicketablescheduleitemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class; the cast assumes view was inflated from
        // ticketablescheduleitem.
        return (TicketablescheduleitemBinding)bind(component, view, R.layout.ticketablescheduleitem);
    }
}
