/*
 * Gives a ticket row for a passed session typed handles on its eleven views, and on two bindable
 * values: a Boolean scan state and a String-to-Object map for the purchase. Instances come from
 * the inflate overloads, which create the passed_session_purchased_ticket layout, or from bind,
 * which attaches to an existing row. Each path ends in ViewDataBinding with that layout id, and
 * the overloads without a component use DataBindingUtil.getDefaultComponent(). Values are read
 * through the getters and written through the abstract setters, whose implementation decides how
 * the views are refreshed.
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
 * Binding for a purchased ticket row of a passed session, the same views and variables as the
 * upcoming row. Each public view field is set once at construction and never null. The two
 * bindable variables stay null until their setters run.
 */
public abstract class PassedSessionPurchasedTicketBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat clHead;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgShare;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mtvScan;
    @NonNull
    public final android.widget.RelativeLayout rlActions;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView sessionLocation;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView sessionStartsAt;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView ticketQuantity;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView ticketType;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView ticketableTitle;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView ticketsRemaining;
    /**
     * This is a boxed Boolean, so code that unboxes the result of getIsScanned, as in an if test,
     * throws NullPointerException while it is null.
     */
    @Bindable
    protected java.lang.Boolean mIsScanned;
    /**
     * Keys are Strings and values are arbitrary Objects, so a reader of getPurchased must cast
     * each value to the type it expects.
     */
    @Bindable
    protected java.util.HashMap<java.lang.String, java.lang.Object> mPurchased;

    /**
     * Receives the eleven views in the order the fields are declared and keeps them in final
     * fields. _localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected PassedSessionPurchasedTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat clHead
        , androidx.appcompat.widget.AppCompatImageView image
        , androidx.appcompat.widget.AppCompatImageView imgShare
        , androidx.appcompat.widget.AppCompatImageView mtvScan
        , android.widget.RelativeLayout rlActions
        , com.google.android.material.textview.MaterialTextView sessionLocation
        , com.google.android.material.textview.MaterialTextView sessionStartsAt
        , com.google.android.material.textview.MaterialTextView ticketQuantity
        , com.google.android.material.textview.MaterialTextView ticketType
        , com.google.android.material.textview.MaterialTextView ticketableTitle
        , com.google.android.material.textview.MaterialTextView ticketsRemaining
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clHead = clHead;
        this.image = image;
        this.imgShare = imgShare;
        this.mtvScan = mtvScan;
        this.rlActions = rlActions;
        this.sessionLocation = sessionLocation;
        this.sessionStartsAt = sessionStartsAt;
        this.ticketQuantity = ticketQuantity;
        this.ticketType = ticketType;
        this.ticketableTitle = ticketableTitle;
        this.ticketsRemaining = ticketsRemaining;
    }
    /**
     * Abstract, so the concrete binding decides whether a new scan state marks the views for
     * rebinding.
     */
    public abstract void setIsScanned(@Nullable java.lang.Boolean IsScanned);
    @Nullable
    public java.lang.Boolean getIsScanned() {
        return mIsScanned;
    }
    /**
     * Abstract like setIsScanned. A null map is accepted, as the annotation states.
     */
    public abstract void setPurchased(@Nullable java.util.HashMap<java.lang.String, java.lang.Object> Purchased);
    @Nullable
    public java.util.HashMap<java.lang.String, java.lang.Object> getPurchased() {
        return mPurchased;
    }
    @NonNull
    public static PassedSessionPurchasedTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PassedSessionPurchasedTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the row's root view. Only when attachToRoot is true
        // is the row also added to root.
        return ViewDataBinding.<PassedSessionPurchasedTicketBinding>inflateInternal(inflater, R.layout.passed_session_purchased_ticket, root, attachToRoot, component);
    }
    @NonNull
    public static PassedSessionPurchasedTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PassedSessionPurchasedTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout attributes of the row's root are not applied until a
        // caller adds the row to a container.
        return ViewDataBinding.<PassedSessionPurchasedTicketBinding>inflateInternal(inflater, R.layout.passed_session_purchased_ticket, null, false, component);
    }
    @NonNull
    public static PassedSessionPurchasedTicketBinding bind(@NonNull View view) {
        // The view must be the root of a passed_session_purchased_ticket layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PassedSessionPurchasedTicketBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to views that already exist instead of creating new ones.
        return (PassedSessionPurchasedTicketBinding)bind(component, view, R.layout.passed_session_purchased_ticket);
    }
}
