/*
 * Declares the binding for the add_to_cart layout: four view references (a back image, a header
 * row, a ticket list and a title) and static factories that inflate or bind that layout. It has no
 * bindable variables, so it serves only to hand out those views without lookups by id.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;

public abstract class AddToCartBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView rvTickets;

  @NonNull
  public final MaterialTextView title;

  /**
   * The subclass passes 0 for _localFieldCount because nothing in this layout is observed.
   */
  protected AddToCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, LinearLayout header, RecyclerView rvTickets,
      MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.header = header;
    this.rvTickets = rvTickets;
    this.title = title;
  }

  /**
   * Delegates to the component form with the default component; attachToRoot decides whether the
   * new view is added to root.
   */
  @NonNull
  public static AddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddToCartBinding>inflateInternal(inflater, R.layout.add_to_cart, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller must add getRoot() to its own hierarchy.
   */
  @NonNull
  public static AddToCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddToCartBinding>inflateInternal(inflater, R.layout.add_to_cart, null, false, component);
  }

  /**
   * Binds a view already inflated from add_to_cart instead of inflating a new one.
   */
  public static AddToCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views that came from R.layout.add_to_cart.
   */
  @Deprecated
  public static AddToCartBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddToCartBinding)bind(component, view, R.layout.add_to_cart);
  }
}
