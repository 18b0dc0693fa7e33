/*
 * Defines the add to cart screen binding: the view fields, the ticket variable and the static
 * factories that produce it. Each factory that takes no component passes the default component to
 * a deprecated overload. That overload inflates R.layout.activity_add_to_cart, or binds an
 * existing root, through the ViewDataBinding base. The concrete subclass casts the located views
 * into the protected constructor and implements setSelectableTicket. The binding pass then copies
 * the ticket's values into the views.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;
import com.ie.smartticket.datamodels.SelectableTicket;

/**
 * Binding for the add to cart screen. The selectable ticket fills the type, price, venue and
 * description; the quantity, total, availability and start time are written by the activity.
 */
public abstract class ActivityAddToCartBinding extends ViewDataBinding {
  /**
   * Holds the last ticket given to setSelectableTicket and stays null until then. Only
   * getSelectableTicket reads it here.
   */
  @Bindable
  protected SelectableTicket mSelectableTicket;

  @NonNull
  public final MaterialButton btnAddToCart;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgReduce;

  @NonNull
  public final AppCompatImageView imgTicket;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final ReadMoreTextView rmTicketDescription;

  @NonNull
  public final MaterialTextView sessionLocation;

  @NonNull
  public final MaterialTextView sessionStartsAt;

  @NonNull
  public final MaterialTextView ticketAvailability;

  @NonNull
  public final MaterialTextView ticketPrice;

  @NonNull
  public final MaterialTextView ticketType;

  @NonNull
  public final MaterialTextView tvTicketQuantity;

  @NonNull
  public final MaterialTextView tvTicketTotal;

  /**
   * The view arguments must come in this exact order. The subclass casts each one from a fixed
   * slot of its bindings array, so reordering parameters here without changing those casts would
   * assign views to the wrong fields.
   */
  protected ActivityAddToCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAddToCart, AppCompatImageView imgAdd, AppCompatImageView imgReduce,
      AppCompatImageView imgTicket, Toolbar myToolbar, ReadMoreTextView rmTicketDescription,
      MaterialTextView sessionLocation, MaterialTextView sessionStartsAt,
      MaterialTextView ticketAvailability, MaterialTextView ticketPrice,
      MaterialTextView ticketType, MaterialTextView tvTicketQuantity,
      MaterialTextView tvTicketTotal) {
    // _localFieldCount is the number of observable fields the binding tracks. The subclass passes
    // 0 because nothing on this screen is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToCart = btnAddToCart;
    this.imgAdd = imgAdd;
    this.imgReduce = imgReduce;
    this.imgTicket = imgTicket;
    this.myToolbar = myToolbar;
    this.rmTicketDescription = rmTicketDescription;
    this.sessionLocation = sessionLocation;
    this.sessionStartsAt = sessionStartsAt;
    this.ticketAvailability = ticketAvailability;
    this.ticketPrice = ticketPrice;
    this.ticketType = ticketType;
    this.tvTicketQuantity = tvTicketQuantity;
    this.tvTicketTotal = tvTicketTotal;
  }

  /**
   * Implementations store the ticket and request a rebind, so the views change on the next binding
   * pass rather than during this call.
   */
  public abstract void setSelectableTicket(@Nullable SelectableTicket selectableTicket);

  @Nullable
  public SelectableTicket getSelectableTicket() {
    // Returns the stored reference, which may be null.
    return mSelectableTicket;
  }

  @NonNull
  public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and handed to inflateInternal unchecked. With attachToRoot
    // true the inflated root is added to the given parent.
    return ViewDataBinding.<ActivityAddToCartBinding>inflateInternal(inflater, R.layout.activity_add_to_cart, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload with the default component, so the root
    // is never attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached and the caller
    // must add it to a parent.
    return ViewDataBinding.<ActivityAddToCartBinding>inflateInternal(inflater, R.layout.activity_add_to_cart, null, false, component);
  }

  @NonNull
  public static ActivityAddToCartBinding bind(@NonNull View view) {
    // Unlike inflate, this wraps a view hierarchy that is already inflated rather than creating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddToCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the activity_add_to_cart layout for the cast to hold.
    return (ActivityAddToCartBinding)bind(component, view, R.layout.activity_add_to_cart);
  }
}
