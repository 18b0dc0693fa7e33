/*
 * Gives inflate and bind entry points for the testlayout layout, which carries no views or
 * variables, so a binding here serves only to reach its root. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding with R.layout.testlayout.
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
 * Binding for R.layout.testlayout, a bare root with no views and no variables.
 */
public abstract class TestlayoutBinding extends ViewDataBinding {

    /**
     * Only the root and the field count reach the base class; there are no views to store.
     */
    protected TestlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static TestlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TestlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TestlayoutBinding>inflateInternal(inflater, R.layout.testlayout, root, attachToRoot, component);
    }
    @NonNull
    public static TestlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TestlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attaching, so the caller places the root view.
        return ViewDataBinding.<TestlayoutBinding>inflateInternal(inflater, R.layout.testlayout, null, false, component);
    }
    @NonNull
    public static TestlayoutBinding bind(@NonNull View view) {
        // The view must be the root of a testlayout layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TestlayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, and the cast depends on view coming from
        // testlayout.
        return (TestlayoutBinding)bind(component, view, R.layout.testlayout);
    }
}
