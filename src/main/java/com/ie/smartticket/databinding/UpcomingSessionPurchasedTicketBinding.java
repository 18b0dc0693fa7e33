/*
 * Holds typed references to eleven views of one purchased-ticket row in the
 * upcoming_session_purchased_ticket layout, plus two bindable inputs: an is-scanned flag and a map
 * of purchase details. Callers get an instance from inflate, which inflates the layout resource,
 * or from bind, which attaches to a view already inflated from it. Both routes go through the base
 * ViewDataBinding and cast its result to this type. Values enter only through the abstract
 * setters, which a subclass implements to store the value and schedule a rebind; the getters just
 * return the stored fields.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;

import java.util.HashMap;

public abstract class UpcomingSessionPurchasedTicketBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat clHead;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final AppCompatImageView mtvScan;

  @NonNull
  public final RelativeLayout rlActions;

  @NonNull
  public final MaterialTextView sessionLocation;

  @NonNull
  public final MaterialTextView sessionStartsAt;

  @NonNull
  public final MaterialTextView ticketQuantity;

  @NonNull
  public final MaterialTextView ticketType;

  @NonNull
  public final MaterialTextView ticketableTitle;

  @NonNull
  public final MaterialTextView ticketsRemaining;

  /**
   * Boxed so it may be null; the rendering code unboxes null as false.
   */
  @Bindable
  protected Boolean mIsScanned;

  /**
   * String-keyed purchase details read when the row is rendered; null is allowed, and then every
   * lookup is skipped.
   */
  @Bindable
  protected HashMap<String, Object> mPurchased;

  /**
   * Receives views already located by a subclass; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected UpcomingSessionPurchasedTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat clHead, AppCompatImageView image,
      AppCompatImageView imgShare, AppCompatImageView mtvScan, RelativeLayout rlActions,
      MaterialTextView sessionLocation, MaterialTextView sessionStartsAt,
      MaterialTextView ticketQuantity, MaterialTextView ticketType,
      MaterialTextView ticketableTitle, MaterialTextView ticketsRemaining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.image = image;
    this.imgShare = imgShare;
    this.mtvScan = mtvScan;
    this.rlActions = rlActions;
    this.sessionLocation = sessionLocation;
    this.sessionStartsAt = sessionStartsAt;
    this.ticketQuantity = ticketQuantity;
    this.ticketType = ticketType;
    this.ticketableTitle = ticketableTitle;
    this.ticketsRemaining = ticketsRemaining;
  }

  /**
   * Implementations store the flag and request a rebind, so views update on the next binding pass
   * rather than inside this call.
   */
  public abstract void setIsScanned(@Nullable Boolean isScanned);

  @Nullable
  public HashMap<String, Object> getPurchased() {
    return mPurchased;
  }

  /**
   * Implementations store the map and request a rebind; the map itself is read later, when
   * bindings execute.
   */
  public abstract void setPurchased(@Nullable HashMap<String, Object> purchased);

  @Nullable
  public Boolean getIsScanned() {
    return mIsScanned;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static UpcomingSessionPurchasedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument component form below.
   */
  @NonNull
  @Deprecated
  public static UpcomingSessionPurchasedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpcomingSessionPurchasedTicketBinding>inflateInternal(inflater, R.layout.upcoming_session_purchased_ticket, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is returned unattached.
   */
  @NonNull
  public static UpcomingSessionPurchasedTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpcomingSessionPurchasedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpcomingSessionPurchasedTicketBinding>inflateInternal(inflater, R.layout.upcoming_session_purchased_ticket, null, false, component);
  }

  /**
   * The view passed in must be the root of this layout for the cast to hold.
   */
  public static UpcomingSessionPurchasedTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpcomingSessionPurchasedTicketBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (UpcomingSessionPurchasedTicketBinding)bind(component, view, R.layout.upcoming_session_purchased_ticket);
  }
}
