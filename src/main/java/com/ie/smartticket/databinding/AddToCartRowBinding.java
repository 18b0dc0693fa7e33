/*
 * Gives typed access to the views and variables of the add_to_cart_row layout for the Android Data
 * Binding library. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.add_to_cart_row. The object the library returns is a subclass that fills
 * the public view fields through the protected constructor and implements the two abstract
 * setters. Callers hand it a SelectableTicket and an availability LiveData through those setters.
 * The getters only read back the protected fields that the setters store.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;
import com.ie.smartticket.datamodels.SelectableTicket;

public abstract class AddToCartRowBinding extends ViewDataBinding {
  /**
   * The ticket that the layout's expressions read. It is set by the subclass's setSelectableTicket
   * and may be null.
   */
  @Bindable
  protected SelectableTicket mSelectableTicket;

  /**
   * Availability is held as a LiveData rather than a plain String, so a change to its value can
   * reach the row, not only a change of the holder itself.
   */
  @Bindable
  protected MutableLiveData<String> mAvailability;

  public final LinearLayoutCompat clHead;

  public final CardView detailsCard;

  public final CardView imageCard;

  public final AppCompatImageView imgTicket;

  public final MaterialTextView inCart;

  public final MaterialTextView sessionLocation;

  public final MaterialTextView sessionStartsAt;

  public final MaterialTextView ticketAvailability;

  public final MaterialTextView ticketPrice;

  public final MaterialTextView ticketType;

  /**
   * The views arrive already looked up by the subclass. _localFieldCount tells the base class how
   * many observable slots it may track; the subclass passes 1, which setAvailability uses.
   */
  protected AddToCartRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat clHead, CardView detailsCard, CardView imageCard,
      AppCompatImageView imgTicket, MaterialTextView inCart, MaterialTextView sessionLocation,
      MaterialTextView sessionStartsAt, MaterialTextView ticketAvailability,
      MaterialTextView ticketPrice, MaterialTextView ticketType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.detailsCard = detailsCard;
    this.imageCard = imageCard;
    this.imgTicket = imgTicket;
    this.inCart = inCart;
    this.sessionLocation = sessionLocation;
    this.sessionStartsAt = sessionStartsAt;
    this.ticketAvailability = ticketAvailability;
    this.ticketPrice = ticketPrice;
    this.ticketType = ticketType;
  }

  public abstract void setSelectableTicket(@Nullable SelectableTicket selectableTicket);

  @Nullable
  public SelectableTicket getSelectableTicket() {
    return mSelectableTicket;
  }

  public abstract void setAvailability(@Nullable MutableLiveData<String> availability);

  @Nullable
  public MutableLiveData<String> getAvailability() {
    return mAvailability;
  }

  @NonNull
  public static AddToCartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The new view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToCartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a component end here. The non-deprecated overloads reach them by
    // passing the default component.
    return ViewDataBinding.<AddToCartRowBinding>inflateInternal(inflater, R.layout.add_to_cart_row, root, attachToRoot, component);
  }

  @NonNull
  public static AddToCartRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddToCartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddToCartRowBinding>inflateInternal(inflater, R.layout.add_to_cart_row, null, false, component);
  }

  public static AddToCartRowBinding bind(@NonNull View view) {
    // Expects a view already inflated from add_to_cart_row, because the overload below casts the
    // result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddToCartRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddToCartRowBinding)bind(component, view, R.layout.add_to_cart_row);
  }
}
