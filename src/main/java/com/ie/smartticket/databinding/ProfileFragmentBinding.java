/*
 * Declares the profile form's binding: eight views located by a subclass, the bindable User, and
 * static entry points for the profile__fragment layout. The subclass hands the views to the
 * constructor and implements setUser. getUser returns whatever User is held in the field, which is
 * null until a subclass stores one. The inflate and bind overloads without a component forward to
 * the deprecated forms with DataBindingUtil's default component. Those build or attach the binding
 * for this single layout id.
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
 * Views of the profile form (the layout is profile__fragment, with a double underscore), plus the
 * user whose first name, last name, username and email feed the four text fields.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView cimgUser;
    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton efaSave;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputFirstname;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputLastname;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputUsername;
    @NonNull
    public final android.widget.RelativeLayout rlLoadingContainer;
    @NonNull
    public final android.widget.RelativeLayout rlPic;
    /**
     * Edits in the four fields are written back into this same User, so the caller's object
     * changes.
     */
    @Bindable
    protected com.ie.smartticket.datamodels.User mUser;

    /**
     * All eight views are stored once; their order in this parameter list is the contract the
     * subclass must follow when passing them in.
     */
    protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView cimgUser
        , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton efaSave
        , com.google.android.material.textfield.TextInputEditText inputEmail
        , com.google.android.material.textfield.TextInputEditText inputFirstname
        , com.google.android.material.textfield.TextInputEditText inputLastname
        , com.google.android.material.textfield.TextInputEditText inputUsername
        , android.widget.RelativeLayout rlLoadingContainer
        , android.widget.RelativeLayout rlPic
    ) {
        // The subclass supplies the observed local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.cimgUser = cimgUser;
        this.efaSave = efaSave;
        this.inputEmail = inputEmail;
        this.inputFirstname = inputFirstname;
        this.inputLastname = inputLastname;
        this.inputUsername = inputUsername;
        this.rlLoadingContainer = rlLoadingContainer;
        this.rlPic = rlPic;
    }
    /**
     * Implemented by the subclass, which is responsible for storing the User in mUser.
     */
    public abstract void setUser(@Nullable com.ie.smartticket.datamodels.User User);
    @Nullable
    public com.ie.smartticket.datamodels.User getUser() {
        return mUser;
    }
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and lets the deprecated form do the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root.
        return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile__fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params from XML are not applied until the
        // view is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile__fragment, null, false, component);
    }
    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a profile__fragment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the library builds for the view, and the result is
        // cast to this type.
        return (ProfileFragmentBinding)bind(component, view, R.layout.profile__fragment);
    }
}
