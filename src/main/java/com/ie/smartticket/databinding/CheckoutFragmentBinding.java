/*
 * Gives typed access to the checkout_fragment layout for the Android Data Binding library. It
 * holds a container, an email input, two checkout buttons, a cart total text and a
 * CheckoutViewModel variable. The static inflate and bind overloads all resolve to ViewDataBinding
 * with R.layout.checkout_fragment. The subclass the library returns fills the view fields and
 * implements setViewModel, while getViewModel only reads back the stored field.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;
import com.ie.smartticket.screens.viewmodels.CheckoutViewModel;

public abstract class CheckoutFragmentBinding extends ViewDataBinding {
  /**
   * The view model that the layout's expressions read. It is null until setViewModel stores one.
   */
  @Bindable
  protected CheckoutViewModel mViewModel;

  public final LinearLayout container;

  public final TextInputEditText inputEmail;

  public final MaterialButton mbtnCheckoutCard;

  public final MaterialButton mbtnCheckoutMobile;

  public final MaterialTextView tvCartTotal;

  /**
   * Each view argument is stored in a public final field, so the references stay fixed for the
   * life of the binding.
   */
  protected CheckoutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextInputEditText inputEmail, MaterialButton mbtnCheckoutCard,
      MaterialButton mbtnCheckoutMobile, MaterialTextView tvCartTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.inputEmail = inputEmail;
    this.mbtnCheckoutCard = mbtnCheckoutCard;
    this.mbtnCheckoutMobile = mbtnCheckoutMobile;
    this.tvCartTotal = tvCartTotal;
  }

  public abstract void setViewModel(@Nullable CheckoutViewModel viewModel);

  @Nullable
  public CheckoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The view is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutFragmentBinding>inflateInternal(inflater, R.layout.checkout_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller adds getRoot() to a hierarchy.
    return ViewDataBinding.<CheckoutFragmentBinding>inflateInternal(inflater, R.layout.checkout_fragment, null, false, component);
  }

  public static CheckoutFragmentBinding bind(@NonNull View view) {
    // The view must have been inflated from checkout_fragment, because the overload below casts
    // the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckoutFragmentBinding)bind(component, view, R.layout.checkout_fragment);
  }
}
