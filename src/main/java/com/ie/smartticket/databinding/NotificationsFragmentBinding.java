/*
 * Declares the notifications screen's binding type and the static entry points that inflate or
 * attach to the notifications_fragment layout and return a binding holding its list view. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * forms. Those go through ViewDataBinding with this one layout id.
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
 * Binding for the notifications screen. It has no bindable variables and only exposes the
 * RecyclerView.
 */
public abstract class NotificationsFragmentBinding extends ViewDataBinding {
    /**
     * Set once by the constructor; it is the only view this binding exposes.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvNotifications;

    /**
     * The view arrives already found and cast by the subclass, which also chooses how many local
     * fields are observed.
     */
    protected NotificationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvNotifications
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNotifications = rvNotifications;
    }
    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root.
        return ViewDataBinding.<NotificationsFragmentBinding>inflateInternal(inflater, R.layout.notifications_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with the default component; the result has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<NotificationsFragmentBinding>inflateInternal(inflater, R.layout.notifications_fragment, null, false, component);
    }
    @NonNull
    public static NotificationsFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a notifications_fragment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NotificationsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the library builds for the view, and the result is
        // cast to this type.
        return (NotificationsFragmentBinding)bind(component, view, R.layout.notifications_fragment);
    }
}
