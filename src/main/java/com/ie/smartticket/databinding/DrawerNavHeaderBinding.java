/*
 * Holds typed references to the header's four views and to the bindable user, and offers inflate
 * and bind factories for R.layout.drawer_nav_header. Each factory goes through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The shorter
 * overloads fill in DataBindingUtil.getDefaultComponent(). How the views react to a new user is
 * left to the class that implements setUser.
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
 * Exposes the views of R.layout.drawer_nav_header, the header that HomeActivity inflates into its
 * NavigationView and binds with DataBindingUtil.bind, and the user variable whose names it shows.
 */
public abstract class DrawerNavHeaderBinding extends ViewDataBinding {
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
     * Receives views already resolved from the inflated layout. The four fields are final, so a
     * binding never switches to other views.
     */
    protected DrawerNavHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * Declared abstract, so the concrete binding both stores the user and decides how the views
     * are rebound from it. A null user is allowed, as the annotation states.
     */
    public abstract void setUser(@Nullable com.ie.smartticket.datamodels.User User);
    @Nullable
    public com.ie.smartticket.datamodels.User getUser() {
        return mUser;
    }
    @NonNull
    public static DrawerNavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DrawerNavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the header's root view. Only when attachToRoot is
        // true is the header also added to root as a child.
        return ViewDataBinding.<DrawerNavHeaderBinding>inflateInternal(inflater, R.layout.drawer_nav_header, root, attachToRoot, component);
    }
    @NonNull
    public static DrawerNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DrawerNavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, as the three-argument inflate does when given a null root and
        // attachToRoot false.
        return ViewDataBinding.<DrawerNavHeaderBinding>inflateInternal(inflater, R.layout.drawer_nav_header, null, false, component);
    }
    @NonNull
    public static DrawerNavHeaderBinding bind(@NonNull View view) {
        // The view must be the root of a drawer_nav_header layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DrawerNavHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a header that is already inflated instead of creating views. The returned binding
        // refers to the views found under view.
        return (DrawerNavHeaderBinding)bind(component, view, R.layout.drawer_nav_header);
    }
}
