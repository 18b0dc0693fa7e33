/*
 * Keeps the toolbar and web view of activity_about_web_view and offers static factories that
 * either inflate that layout or bind a view tree already built from it. Overloads without a
 * component fetch DataBindingUtil's default component and forward to their deprecated twins, which
 * pass R.layout.activity_about_web_view to the library. The library then builds the concrete
 * subclass, which locates both views and hands them to the protected constructor.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Views of the about web view screen: the toolbar and the web view that shows the requested
 * page. It declares no bindable variables.
 */
public abstract class ActivityAboutWebViewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final WebView webview;

  /**
   * The subclass must pass the toolbar before the web view; their types differ, so a swap fails to
   * compile instead of silently miswiring the fields.
   */
  protected ActivityAboutWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar myToolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myToolbar = myToolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityAboutWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; in either case root supplies the
    // layout params of the top view.
    return ViewDataBinding.<ActivityAboutWebViewBinding>inflateInternal(inflater, R.layout.activity_about_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no layout params from one and the caller must
    // attach it.
    return ViewDataBinding.<ActivityAboutWebViewBinding>inflateInternal(inflater, R.layout.activity_about_web_view, null, false, component);
  }

  @NonNull
  public static ActivityAboutWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the activity_about_web_view layout for the cast to hold.
    return (ActivityAboutWebViewBinding)bind(component, view, R.layout.activity_about_web_view);
  }
}
