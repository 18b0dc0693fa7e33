/*
 * Declares the binding type for the home layout. It exposes the drawer, app bar, toolbar,
 * carousel, recycler list, loading container with its progress bar, and both navigation views as
 * final fields. It holds no bindable variables. Every inflate and bind overload resolves through
 * ViewDataBinding with R.layout.activity_home, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.ie.smartticket.R;
import com.synnapps.carouselview.CarouselView;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final DrawerLayout drawer;

  /**
   * Receives the constructor's recyclerView argument; the field and parameter names differ, so
   * code referring to the list must use this field name.
   */
  @NonNull
  public final RecyclerView homerecycler;

  @NonNull
  public final RelativeLayout loadingcontainer;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final NavigationView navDrawer;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * A subclass must pass the nine views in this parameter order; they are stored as given.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CarouselView carouselView, DrawerLayout drawer,
      RecyclerView recyclerView, RelativeLayout loadingcontainer, Toolbar myToolbar,
      NavigationView navDrawer, BottomNavigationView navView, ProgressBar progressCircular) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.carouselView = carouselView;
    this.drawer = drawer;
    this.homerecycler = recyclerView;
    this.loadingcontainer = loadingcontainer;
    this.myToolbar = myToolbar;
    this.navDrawer = navDrawer;
    this.navView = navView;
    this.progressCircular = progressCircular;
  }

  /**
   * root and attachToRoot have the same meaning as in LayoutInflater.inflate, and the default
   * component is used.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller adds the returned root to a view tree.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from activity_home instead of creating one.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
