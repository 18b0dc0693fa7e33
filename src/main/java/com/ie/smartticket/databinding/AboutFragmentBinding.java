/*
 * Holds the list view of about_fragment and gives static ways to get a binding, either by
 * inflating the layout or by wrapping a view tree already inflated from it. Each overload without
 * a component argument fetches DataBindingUtil's default component and calls its deprecated twin,
 * which hands R.layout.about_fragment to the library. The library then builds the concrete
 * subclass, which finds the list and calls the protected constructor.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Binding for about_fragment, whose root is the list of pages. It declares no bindable variables.
 */
public abstract class AboutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ListView pages;

  /**
   * The local field count tells the base class how many observable objects it must keep listeners
   * for; the list arrives already found in the inflated tree.
   */
  protected AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView pages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pages = pages;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, R.layout.about_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the root unattached, so the caller must add it
    // itself, for example with setContentView.
    return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, R.layout.about_fragment, null, false, component);
  }

  @NonNull
  public static AboutFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the about_fragment layout for the cast to hold.
    return (AboutFragmentBinding)bind(component, view, R.layout.about_fragment);
  }
}
