/*
 * Gives typed access to an item row's image, add-to-cart button and title, and holds the
 * Ticketable whose title the row shows. getTicketable returns the protected field directly, so it
 * reflects only what setTicketable stored and is null before that. Rows come from the inflate
 * overloads or are wrapped by bind. Overloads without a component argument forward
 * DataBindingUtil's default component.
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
 * Exposes the flier, the add-to-cart button and the title of R.layout.homescreencategoryitem, plus
 * the ticketable variable whose title the row shows.
 */
public abstract class HomescreencategoryitemBinding extends ViewDataBinding {
    /**
     * No expression targets the button or the image; they are only exposed here.
     */
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAddToCart;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imghomecategoryitem;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView ticketableTitle;
    /**
     * Read by getTicketable. Only setTicketable in the subclass changes it and flags a rebind.
     */
    @Bindable
    protected com.ie.smartticket.models.Ticketable mTicketable;

    /**
     * Parameters follow alphabetical field order, which differs from the slot order in which the
     * subclass finds the views.
     */
    protected HomescreencategoryitemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabAddToCart
        , androidx.appcompat.widget.AppCompatImageView imghomecategoryitem
        , com.google.android.material.textview.MaterialTextView ticketableTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabAddToCart = fabAddToCart;
        this.imghomecategoryitem = imghomecategoryitem;
        this.ticketableTitle = ticketableTitle;
    }
    /**
     * getTicketable reads only mTicketable, so an implementation has to store its argument there.
     */
    public abstract void setTicketable(@Nullable com.ie.smartticket.models.Ticketable Ticketable);
    @Nullable
    public com.ie.smartticket.models.Ticketable getTicketable() {
        return mTicketable;
    }
    /**
     * With attachToRoot false, the row gets root's layout params but is not added to it.
     */
    @NonNull
    public static HomescreencategoryitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomescreencategoryitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root.
        return ViewDataBinding.<HomescreencategoryitemBinding>inflateInternal(inflater, R.layout.homescreencategoryitem, root, attachToRoot, component);
    }
    @NonNull
    public static HomescreencategoryitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent, so layout params on the row's root element are dropped.
     */
    @Deprecated
    @NonNull
    public static HomescreencategoryitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<HomescreencategoryitemBinding>inflateInternal(inflater, R.layout.homescreencategoryitem, null, false, component);
    }
    @NonNull
    public static HomescreencategoryitemBinding bind(@NonNull View view) {
        // The view must be the root of a homescreencategoryitem layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the plain ViewDataBinding returned by the shared bind to this type.
     */
    @Deprecated
    public static HomescreencategoryitemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomescreencategoryitemBinding)bind(component, view, R.layout.homescreencategoryitem);
    }
}
