/*
 * Keeps the six views of activity_browse and offers static factories that inflate that layout or
 * bind a tree already built from it. Overloads without a component fetch DataBindingUtil's default
 * component and forward to their deprecated twins, which pass R.layout.activity_browse to the
 * library. The library then constructs the concrete subclass, which finds each view and hands it
 * to the protected constructor in parameter order.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;

/**
 * Views of the browse screen: the search tabs, the grid of results and the bottom navigation.
 * It declares no bindable variables.
 */
public abstract class ActivityBrowseBinding extends ViewDataBinding {
  @NonNull
  public final GridView container;

  @NonNull
  public final MaterialTextView mtvNoResults;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TabLayout tlTab;

  /**
   * Parameters run in the same alphabetical order as the fields, and the subclass must match it.
   * Every view type here differs, so a mismatch fails to compile rather than miswiring.
   */
  protected ActivityBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView container, MaterialTextView mtvNoResults, Toolbar myToolbar,
      BottomNavigationView navView, ProgressBar progressCircular, TabLayout tlTab) {
    // The local field count is how many observable objects the base class must keep listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.mtvNoResults = mtvNoResults;
    this.myToolbar = myToolbar;
    this.navView = navView;
    this.progressCircular = progressCircular;
    this.tlTab = tlTab;
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent still supplies layout params to the top view without
    // adopting it.
    return ViewDataBinding.<ActivityBrowseBinding>inflateInternal(inflater, R.layout.activity_browse, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent at all: the returned root gets no layout params from one and must be attached by
    // the caller.
    return ViewDataBinding.<ActivityBrowseBinding>inflateInternal(inflater, R.layout.activity_browse, null, false, component);
  }

  @NonNull
  public static ActivityBrowseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the activity_browse layout for the cast to hold.
    return (ActivityBrowseBinding)bind(component, view, R.layout.activity_browse);
  }
}
