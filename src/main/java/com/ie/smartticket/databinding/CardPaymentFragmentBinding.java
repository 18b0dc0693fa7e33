/*
 * Gives typed access to the card_payment_fragment layout, which exposes only a ProgressBar and a
 * WebView and declares no bound variables. Every static inflate and bind overload resolves to
 * ViewDataBinding with R.layout.card_payment_fragment. The views arrive through the protected
 * constructor from the subclass the library returns.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

public abstract class CardPaymentFragmentBinding extends ViewDataBinding {
  public final ProgressBar progressCircular;

  public final WebView wvRedirect;

  /**
   * With no variables in this layout, the subclass passes a local field count of 0.
   */
  protected CardPaymentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressCircular, WebView wvRedirect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressCircular = progressCircular;
    this.wvRedirect = wvRedirect;
  }

  @NonNull
  public static CardPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The view joins root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardPaymentFragmentBinding>inflateInternal(inflater, R.layout.card_payment_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CardPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<CardPaymentFragmentBinding>inflateInternal(inflater, R.layout.card_payment_fragment, null, false, component);
  }

  public static CardPaymentFragmentBinding bind(@NonNull View view) {
    // The view must come from card_payment_fragment, because the overload below casts the result
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPaymentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardPaymentFragmentBinding)bind(component, view, R.layout.card_payment_fragment);
  }
}
