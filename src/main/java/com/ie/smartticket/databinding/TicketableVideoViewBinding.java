/*
 * Static factories that create or attach a binding for the ticketable_video_view layout. The
 * overloads come in pairs: the one without a component fetches
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated one taking an Object
 * component. That one calls ViewDataBinding with R.layout.ticketable_video_view. Inflating builds
 * a new view tree, while bind wraps a tree that already exists. This abstract type declares no
 * views or variables.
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
 * Binding for R.layout.ticketable_video_view, a bare root with no views and no variables.
 */
public abstract class TicketableVideoViewBinding extends ViewDataBinding {

    protected TicketableVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // The subclass for this layout passes a local field count of 0, so no observable fields
        // are tracked.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static TicketableVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TicketableVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root.
        return ViewDataBinding.<TicketableVideoViewBinding>inflateInternal(inflater, R.layout.ticketable_video_view, root, attachToRoot, component);
    }
    @NonNull
    public static TicketableVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TicketableVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<TicketableVideoViewBinding>inflateInternal(inflater, R.layout.ticketable_video_view, null, false, component);
    }
    @NonNull
    public static TicketableVideoViewBinding bind(@NonNull View view) {
        // The view must be the root of a ticketable_video_view layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TicketableVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Goes through ViewDataBinding's bind with the layout id, then narrows the ViewDataBinding
        // it returns to this type.
        return (TicketableVideoViewBinding)bind(component, view, R.layout.ticketable_video_view);
    }
}
