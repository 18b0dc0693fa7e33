/*
 * Defines the binding for a single cart row. It carries two variables, the selected ticket and a
 * LiveData availability text, plus the row's cards, images and text views. The static inflate and
 * bind methods resolve R.layout.activity_cart_row through the ViewDataBinding base, passing the
 * default component unless one is given. Writing the variables is left to the abstract setters
 * that a concrete subclass must supply, while the getters only return the stored fields.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;
import com.ie.smartticket.datamodels.SelectableTicket;

/**
 * Binding for the activity_cart_row layout. It holds the ticket and availability variables and
 * direct references to every view that has an id or an expression.
 */
public abstract class ActivityCartRowBinding extends ViewDataBinding {
  @Bindable
  protected SelectableTicket mSelectableTicket;

  /**
   * Stores the LiveData holder itself, not a string, so the text can change later by posting a new
   * value without calling the setter again.
   */
  @Bindable
  protected MutableLiveData<String> mAvailability;

  @NonNull
  public final LinearLayoutCompat clHead;

  @NonNull
  public final CardView detailsCard;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgReduce;

  @NonNull
  public final AppCompatImageView imgTicket;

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
   * The constructor keeps each view reference exactly as passed, so the caller must supply the
   * views in this parameter order.
   */
  protected ActivityCartRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat clHead, CardView detailsCard, CardView imageCard, ImageView imgAdd,
      ImageView imgReduce, AppCompatImageView imgTicket, ReadMoreTextView rmTicketDescription,
      MaterialTextView sessionLocation, MaterialTextView sessionStartsAt,
      MaterialTextView ticketAvailability, MaterialTextView ticketPrice,
      MaterialTextView ticketType, MaterialTextView tvTicketQuantity,
      MaterialTextView tvTicketTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.detailsCard = detailsCard;
    this.imageCard = imageCard;
    this.imgAdd = imgAdd;
    this.imgReduce = imgReduce;
    this.imgTicket = imgTicket;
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
   * Must store the ticket in mSelectableTicket, because getSelectableTicket reads only that field.
   */
  public abstract void setSelectableTicket(@Nullable SelectableTicket selectableTicket);

  @Nullable
  public SelectableTicket getSelectableTicket() {
    return mSelectableTicket;
  }

  /**
   * Must store the holder in mAvailability, because getAvailability reads only that field.
   */
  public abstract void setAvailability(@Nullable MutableLiveData<String> availability);

  @Nullable
  public MutableLiveData<String> getAvailability() {
    // Returns the holder, not its current value, which may be null even when the holder is set.
    return mAvailability;
  }

  @NonNull
  public static ActivityCartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses activity_cart_row, so the same factory serves every row that a list adapter inflates
    // into its parent.
    return ViewDataBinding.<ActivityCartRowBinding>inflateInternal(inflater, R.layout.activity_cart_row, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCartRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a row that is not attached to any parent, so the caller must add it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached and the caller
    // must add it to a parent.
    return ViewDataBinding.<ActivityCartRowBinding>inflateInternal(inflater, R.layout.activity_cart_row, null, false, component);
  }

  @NonNull
  public static ActivityCartRowBinding bind(@NonNull View view) {
    // For a view whose hierarchy was already inflated, such as a recycled row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCartRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the activity_cart_row layout for the cast to hold.
    return (ActivityCartRowBinding)bind(component, view, R.layout.activity_cart_row);
  }
}
