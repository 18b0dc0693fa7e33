/*
 * Declares the creative item layout's play icon, thumbnail and live container, plus a bindable
 * string map. It also gives the static inflate and bind entry points, which build
 * R.layout.creative_item, or attach to a view made from it, through ViewDataBinding. Subclasses
 * supply setCreative, and getCreative returns the last map stored, or null.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

import java.util.HashMap;

public abstract class CreativeItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView aimgPlay;
    @NonNull
    public final AppCompatImageView aimgThumbnail;
    @NonNull
    public final LinearLayout llLive;
    @Bindable
    protected HashMap<String, String> mCreative;

    /**
     * aimgPlay and aimgThumbnail share a type, so passing them in swapped order would compile but
     * bind the wrong image views.
     */
    protected CreativeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView aimgPlay
        , AppCompatImageView aimgThumbnail
        , LinearLayout llLive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aimgPlay = aimgPlay;
        this.aimgThumbnail = aimgThumbnail;
        this.llLive = llLive;
    }
    /**
     * Abstract so the implementing class decides what dirty state and rebind follow a new map.
     */
    public abstract void setCreative(@Nullable HashMap<String, String> Creative);
    @Nullable
    public HashMap<String, String> getCreative() {
        return mCreative;
    }
    @NonNull
    public static CreativeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root may be null, and attachToRoot decides whether the view
        // is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CreativeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CreativeItemBinding>inflateInternal(inflater, R.layout.creative_item, root, attachToRoot, component);
    }
    @NonNull
    public static CreativeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CreativeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attachment, so no parent layout params are applied.
        return ViewDataBinding.<CreativeItemBinding>inflateInternal(inflater, R.layout.creative_item, null, false, component);
    }
    @NonNull
    public static CreativeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CreativeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets or creates the binding for a view already inflated from R.layout.creative_item.
        return (CreativeItemBinding)bind(component, view, R.layout.creative_item);
    }
}
