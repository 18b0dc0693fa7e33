/*
 * Gives typed access to the five views of the activity_nav_drawer_items_fragment layout and
 * creates the binding either by inflating that layout or by attaching to a view that is already
 * inflated. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The concrete subclass for that layout then fills
 * the final view fields through the protected constructor. The layout declares no variables, so a
 * binding holds only view references.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ie.smartticket.R;

public abstract class ActivityNavDrawerItemsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout contentcontainer;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * The subclass passes in views it has already found in the inflated hierarchy. Because the
   * fields are final, they keep pointing at those same view objects for the whole life of the
   * binding.
   */
  protected ActivityNavDrawerItemsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CoordinatorLayout container,
      FrameLayout contentcontainer, Toolbar myToolbar, BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.container = container;
    this.contentcontainer = contentcontainer;
    this.myToolbar = myToolbar;
    this.navView = navView;
  }

  @NonNull
  public static ActivityNavDrawerItemsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent, which stays null unless the app sets
    // one with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavDrawerItemsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which layout is inflated and which binding class is built for it.
    return ViewDataBinding.<ActivityNavDrawerItemsFragmentBinding>inflateInternal(inflater, R.layout.activity_nav_drawer_items_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNavDrawerItemsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavDrawerItemsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, and its layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<ActivityNavDrawerItemsFragmentBinding>inflateInternal(inflater, R.layout.activity_nav_drawer_items_fragment, null, false, component);
  }

  public static ActivityNavDrawerItemsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNavDrawerItemsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, so the view passed in must be the root of
    // activity_nav_drawer_items_fragment.
    return (ActivityNavDrawerItemsFragmentBinding)bind(component, view, R.layout.activity_nav_drawer_items_fragment);
  }
}
