/*
 * Keeps eight views of activity_cart and offers static factories that inflate that layout or bind
 * a tree already built from it. Overloads without a component fetch DataBindingUtil's default
 * component and call their deprecated twins, which give R.layout.activity_cart to the library. The
 * library then builds the concrete subclass, which finds each view and passes it to the protected
 * constructor.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;

/**
 * Views of the cart screen: the carted tickets, the summary with the totals and the checkout
 * button. It declares no bindable variables.
 */
public abstract class ActivityCartBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ExtendedFloatingActionButton efaCheckout;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final RecyclerView rvAlreadyIn;

  @NonNull
  public final LinearLayout summary;

  @NonNull
  public final MaterialTextView tvCartNumber;

  @NonNull
  public final MaterialTextView tvCartTotal;

  /**
   * Arguments follow the alphabetical field order. tvCartNumber and tvCartTotal are the only pair
   * that share a type. If the subclass passed those two swapped, it would still compile, yet each
   * field would point at the other's view.
   */
  protected ActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ExtendedFloatingActionButton efaCheckout, Toolbar myToolbar,
      BottomNavigationView navView, RecyclerView rvAlreadyIn, LinearLayout summary,
      MaterialTextView tvCartNumber, MaterialTextView tvCartTotal) {
    // The local field count is how many observable objects the base class must keep listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.efaCheckout = efaCheckout;
    this.myToolbar = myToolbar;
    this.navView = navView;
    this.rvAlreadyIn = rvAlreadyIn;
    this.summary = summary;
    this.tvCartNumber = tvCartNumber;
    this.tvCartTotal = tvCartTotal;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only lends layout params to
    // the top view.
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no layout params from one and the caller must
    // attach it.
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, null, false, component);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the activity_cart layout for the cast to hold.
    return (ActivityCartBinding)bind(component, view, R.layout.activity_cart);
  }
}
