/*
 * Gives typed access to the seven views of the mobile_payment_fragment layout, with no variables
 * to bind. The inflate overloads create the layout, and the bind overloads wrap an existing tree.
 * Each overload without a component argument forwards DataBindingUtil's default component to its
 * deprecated twin, which calls into ViewDataBinding.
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
 * Exposes the views of the mobile money form: the network spinner and its logo, the phone and
 * voucher fields, the Vodafone instructions and the pay button. It has no variables.
 */
public abstract class MobilePaymentFragmentBinding extends ViewDataBinding {
    /**
     * All seven fields are final and set once in the constructor, so they refer to the same views
     * for the binding's life.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner acspnTelcos;
    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton efaPay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgTelco;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputPhone;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputVoucher;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView mtvVodafone;
    /**
     * voucher is a TextInputLayout rather than an edit text, so hint or error changes go here
     * while the typed text lives in inputVoucher.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout voucher;

    /**
     * Parameters follow alphabetical field order, not the slot order in which the subclass finds
     * the views; for example, efaPay is second here but slot 7 there.
     */
    protected MobilePaymentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatSpinner acspnTelcos
        , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton efaPay
        , androidx.appcompat.widget.AppCompatImageView imgTelco
        , com.google.android.material.textfield.TextInputEditText inputPhone
        , com.google.android.material.textfield.TextInputEditText inputVoucher
        , com.google.android.material.textview.MaterialTextView mtvVodafone
        , com.google.android.material.textfield.TextInputLayout voucher
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acspnTelcos = acspnTelcos;
        this.efaPay = efaPay;
        this.imgTelco = imgTelco;
        this.inputPhone = inputPhone;
        this.inputVoucher = inputVoucher;
        this.mtvVodafone = mtvVodafone;
        this.voucher = voucher;
    }
    /**
     * With attachToRoot false, root only supplies layout params and the tree is not added to it.
     */
    @NonNull
    public static MobilePaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MobilePaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root.
        return ViewDataBinding.<MobilePaymentFragmentBinding>inflateInternal(inflater, R.layout.mobile_payment_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static MobilePaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent, so layout params on the layout's root element are dropped.
     */
    @Deprecated
    @NonNull
    public static MobilePaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<MobilePaymentFragmentBinding>inflateInternal(inflater, R.layout.mobile_payment_fragment, null, false, component);
    }
    @NonNull
    public static MobilePaymentFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a mobile_payment_fragment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The shared bind returns a plain ViewDataBinding, hence the cast.
     */
    @Deprecated
    public static MobilePaymentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (MobilePaymentFragmentBinding)bind(component, view, R.layout.mobile_payment_fragment);
    }
}
