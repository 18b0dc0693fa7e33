/*
 * Holds the picture, name and username views of the search_user_item layout along with the user
 * variable. It gives two ways in: inflate for a new row and bind for a row view that already
 * exists. Each default overload adds DataBindingUtil's default component and calls its deprecated
 * twin, which reaches ViewDataBinding with R.layout.search_user_item. The row's data comes through
 * setUser, which the subclass implements; getUser returns the last value set, or null before any.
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
 * Exposes the views of a row in the user search list of the share screen: the picture, the names
 * and the username of the user variable.
 */
public abstract class SearchUserItemBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textview.MaterialTextView firstName;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView lastName;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView username;
    /**
     * Read by getUser. Only setUser in the subclass changes it and flags a rebind.
     */
    @Bindable
    protected com.ie.smartticket.datamodels.User mUser;

    /**
     * firstName, lastName and username share one view type, so their order in this call is checked
     * only by position, not by the compiler.
     */
    protected SearchUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView firstName
        , com.google.android.material.textview.MaterialTextView lastName
        , de.hdodenhof.circleimageview.CircleImageView profileImage
        , com.google.android.material.textview.MaterialTextView username
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstName = firstName;
        this.lastName = lastName;
        this.profileImage = profileImage;
        this.username = username;
    }
    /**
     * Accepts null; what a null user shows depends on the subclass's bindings.
     */
    public abstract void setUser(@Nullable com.ie.smartticket.datamodels.User User);
    @Nullable
    public com.ie.smartticket.datamodels.User getUser() {
        return mUser;
    }
    @NonNull
    public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass through unchanged to the inflation; with attachToRoot false,
        // the caller attaches the row.
        return ViewDataBinding.<SearchUserItemBinding>inflateInternal(inflater, R.layout.search_user_item, root, attachToRoot, component);
    }
    @NonNull
    public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the row's root comes back unattached.
        return ViewDataBinding.<SearchUserItemBinding>inflateInternal(inflater, R.layout.search_user_item, null, false, component);
    }
    @NonNull
    public static SearchUserItemBinding bind(@NonNull View view) {
        // The view must be the root of a search_user_item layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchUserItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a search_user_item layout, because the
        // layout id picks the binding class.
        return (SearchUserItemBinding)bind(component, view, R.layout.search_user_item);
    }
}
