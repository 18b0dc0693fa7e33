/*
 * Gives typed access to a notification row's seven views and holds the Notification it shows,
 * which getNotification returns directly from the protected field. Rows come from the inflate
 * overloads or are wrapped by bind. Overloads without a component argument forward
 * DataBindingUtil's default component to their deprecated twins, which call into ViewDataBinding.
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
 * Exposes the views of a notification row: its title, date and body, the expand arrow, the details
 * panel and the action row. The notification variable feeds the three texts.
 */
public abstract class NotificationItemBinding extends ViewDataBinding {
    /**
     * All seven view fields are final and set once in the constructor.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView aimgExpand;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView body;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView dateTime;
    /**
     * llDetails and rlActions are containers, a LinearLayout and a RelativeLayout, so showing or
     * hiding one affects every view inside it.
     */
    @NonNull
    public final android.widget.LinearLayout llDetails;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView mtvAction;
    @NonNull
    public final android.widget.RelativeLayout rlActions;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;
    /**
     * Read by getNotification. Only setNotification in the subclass changes it and flags a rebind.
     */
    @Bindable
    protected com.ie.smartticket.datamodels.Notification mNotification;

    /**
     * Parameters follow alphabetical field order, so a subclass must pass the views in that order
     * rather than in layout order.
     */
    protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView aimgExpand
        , com.google.android.material.textview.MaterialTextView body
        , com.google.android.material.textview.MaterialTextView dateTime
        , android.widget.LinearLayout llDetails
        , com.google.android.material.textview.MaterialTextView mtvAction
        , android.widget.RelativeLayout rlActions
        , com.google.android.material.textview.MaterialTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aimgExpand = aimgExpand;
        this.body = body;
        this.dateTime = dateTime;
        this.llDetails = llDetails;
        this.mtvAction = mtvAction;
        this.rlActions = rlActions;
        this.title = title;
    }
    /**
     * getNotification reads only mNotification, so an implementation has to store its argument
     * there for the getter to see it.
     */
    public abstract void setNotification(@Nullable com.ie.smartticket.datamodels.Notification Notification);
    @Nullable
    public com.ie.smartticket.datamodels.Notification getNotification() {
        return mNotification;
    }
    /**
     * With attachToRoot false, root supplies layout params for the row but does not receive it.
     */
    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root.
        return ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, R.layout.notification_item, root, attachToRoot, component);
    }
    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent, so layout params on the row's root element are dropped.
     */
    @Deprecated
    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, R.layout.notification_item, null, false, component);
    }
    @NonNull
    public static NotificationItemBinding bind(@NonNull View view) {
        // The view must be the root of a notification_item layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The shared bind returns a plain ViewDataBinding, which is cast to this type.
     */
    @Deprecated
    public static NotificationItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (NotificationItemBinding)bind(component, view, R.layout.notification_item);
    }
}
