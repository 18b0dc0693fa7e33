/*
 * Keeps the fragment container, loading container and splash views of activity_main and offers
 * static factories that inflate that layout or bind a tree already built from it. Overloads
 * without a component fetch DataBindingUtil's default component and forward to their deprecated
 * twins, which pass R.layout.activity_main to the library. The library then builds the concrete
 * subclass, which finds the views and hands them to the protected constructor.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Views of the start screen: the splash, the loading spinner and the container that holds the
 * onboarding or registration fragment. It declares no bindable variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final RelativeLayout rlLoadingContainer;

  @NonNull
  public final RelativeLayout rlSplash;

  /**
   * rlLoadingContainer and rlSplash share the RelativeLayout type. If the subclass passed them
   * swapped, it would still compile, yet each field would point at the other's view. The order is
   * alphabetical, like the fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragment, RelativeLayout rlLoadingContainer, RelativeLayout rlSplash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.rlLoadingContainer = rlLoadingContainer;
    this.rlSplash = rlSplash;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only lends layout params to
    // the top view.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no layout params from one and the caller must
    // attach it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the activity_main layout for the cast to hold.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
