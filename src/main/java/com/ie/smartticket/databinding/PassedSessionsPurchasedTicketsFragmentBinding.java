/*
 * Declares the binding for the passed-sessions purchased-tickets list screen and its static entry
 * points. Each inflate or bind call resolves to the passed_sessions_purchased_tickets_fragment
 * layout id, and the overloads without a component supply DataBindingUtil's default component. The
 * returned binding exposes only the RecyclerView that the subclass located.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Binding for the list of purchased tickets of passed sessions. It has no bindable variables and
 * only exposes the RecyclerView.
 */
public abstract class PassedSessionsPurchasedTicketsFragmentBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view that the subclass cast out of its slot array.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView missedPurchasedTickets;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, and the subclass
     * shown passes 0.
     */
    protected PassedSessionsPurchasedTicketsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView missedPurchasedTickets
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.missedPurchasedTickets = missedPurchasedTickets;
    }
    @NonNull
    public static PassedSessionsPurchasedTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PassedSessionsPurchasedTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root.
        return ViewDataBinding.<PassedSessionsPurchasedTicketsFragmentBinding>inflateInternal(inflater, R.layout.passed_sessions_purchased_tickets_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static PassedSessionsPurchasedTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with the default component; the result has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PassedSessionsPurchasedTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<PassedSessionsPurchasedTicketsFragmentBinding>inflateInternal(inflater, R.layout.passed_sessions_purchased_tickets_fragment, null, false, component);
    }
    @NonNull
    public static PassedSessionsPurchasedTicketsFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a passed_sessions_purchased_tickets_fragment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PassedSessionsPurchasedTicketsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the library builds for the view, and the result is
        // cast to this type.
        return (PassedSessionsPurchasedTicketsFragmentBinding)bind(component, view, R.layout.passed_sessions_purchased_tickets_fragment);
    }
}
