/*
 * Gives typed access to the category title and nested list of the homescreencategory layout. The
 * inflate overloads create that layout anew, and the bind overloads wrap a view tree that already
 * exists. Each overload without a component argument passes DataBindingUtil's default component on
 * to its deprecated twin, which does the work in ViewDataBinding.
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
 * Exposes the category title and the nested list of R.layout.homescreencategory. It has no
 * variables; HomeScreenAdapter reads the same views through findViewById.
 */
public abstract class HomescreencategoryBinding extends ViewDataBinding {
    /**
     * Both fields are final and assigned once in the constructor, so they refer to the same views
     * for the binding's life.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView category;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryrecycler;

    /**
     * Parameters follow alphabetical field order; the subclass maps its binding slots onto them.
     */
    protected HomescreencategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView category
        , androidx.recyclerview.widget.RecyclerView categoryrecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.category = category;
        this.categoryrecycler = categoryrecycler;
    }
    /**
     * With attachToRoot false, root still supplies the layout params for the new root view but
     * does not receive it.
     */
    @NonNull
    public static HomescreencategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomescreencategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root.
        return ViewDataBinding.<HomescreencategoryBinding>inflateInternal(inflater, R.layout.homescreencategory, root, attachToRoot, component);
    }
    /**
     * With no parent, layout params on the layout's root element are not applied.
     */
    @NonNull
    public static HomescreencategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomescreencategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<HomescreencategoryBinding>inflateInternal(inflater, R.layout.homescreencategory, null, false, component);
    }
    @NonNull
    public static HomescreencategoryBinding bind(@NonNull View view) {
        // The view must be the root of a homescreencategory layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomescreencategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The shared bind returns a plain ViewDataBinding, hence the cast to this type.
        return (HomescreencategoryBinding)bind(component, view, R.layout.homescreencategory);
    }
}
