/*
 * Declares the views of the contact-us layout, a bindable map holding the message being written,
 * and the static inflate and bind entry points. These build R.layout.contact_us_fragment, or
 * attach to a view already made from it, through ViewDataBinding. Subclasses supply
 * setMessageData, and getMessageData returns whatever map was last stored, or null.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

import java.util.HashMap;

public abstract class ContactUsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar loadingContainer;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText message;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView messageLength;
    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton send;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText title;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleLength;
    /**
     * ContactUsFragmentBindingImpl reads the "title" and "message" keys from this map and writes
     * edits back into the same map. Typing therefore changes the map in place rather than
     * replacing it.
     */
    @Bindable
    protected HashMap<String, String> mMessageData;

    /**
     * Each view is stored in the field of the same name. message and title are both
     * TextInputEditText, and messageLength and titleLength are both MaterialTextView, so swapping
     * either pair would compile but wire the wrong views.
     */
    protected ContactUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar loadingContainer
        , com.google.android.material.textfield.TextInputEditText message
        , com.google.android.material.textview.MaterialTextView messageLength
        , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton send
        , com.google.android.material.textfield.TextInputEditText title
        , com.google.android.material.textview.MaterialTextView titleLength
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingContainer = loadingContainer;
        this.message = message;
        this.messageLength = messageLength;
        this.send = send;
        this.title = title;
        this.titleLength = titleLength;
    }
    /**
     * Abstract so the implementing class decides the dirty bit and rebind request that follow a
     * new map.
     */
    public abstract void setMessageData(@Nullable HashMap<String, String> MessageData);
    @Nullable
    public HashMap<String, String> getMessageData() {
        return mMessageData;
    }
    @NonNull
    public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated view joins root,
        // which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContactUsFragmentBinding>inflateInternal(inflater, R.layout.contact_us_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no parent layout params apply.
        return ViewDataBinding.<ContactUsFragmentBinding>inflateInternal(inflater, R.layout.contact_us_fragment, null, false, component);
    }
    @NonNull
    public static ContactUsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactUsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets or creates the binding for a view already built from R.layout.contact_us_fragment.
        return (ContactUsFragmentBinding)bind(component, view, R.layout.contact_us_fragment);
    }
}
