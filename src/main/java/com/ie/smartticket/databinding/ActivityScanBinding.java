/*
 * Exposes the nineteen views of the activity_scan layout plus two bindable variables, a purchased
 * ticket and a scanned flag. It creates the binding by inflating that layout or by attaching to an
 * existing view. All the inflate and bind overloads delegate to ViewDataBinding with the
 * activity_scan layout id, and the concrete subclass fills the final view fields through the
 * protected constructor. Callers change the shown data only through the abstract setters, and the
 * subclass decides whether a change triggers a rebind. The getters simply return the stored field.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;
import com.ie.smartticket.datamodels.DoPurchasedTicket;
import com.telnerex.ticketview.TicketView;

public abstract class ActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aimgQrcode;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clCenter;

  /**
   * Also typed as a plain View, like clCenter.
   */
  @NonNull
  public final View clHead;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final MaterialTextView mtvResult;

  @NonNull
  public final MaterialTextView mtvTransactionId;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final MaterialTextView ownerEmail;

  @NonNull
  public final MaterialTextView ownerFullName;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout rlActions;

  @NonNull
  public final RelativeLayout rlLoadingContainer;

  @NonNull
  public final MaterialTextView sessionLocation;

  @NonNull
  public final MaterialTextView sessionStartsAt;

  @NonNull
  public final TicketView ticket;

  @NonNull
  public final MaterialTextView ticketQuantity;

  @NonNull
  public final MaterialTextView ticketType;

  @NonNull
  public final MaterialTextView ticketableTitle;

  /**
   * The ticket whose text fields the layout shows. It is written only through setPurchased and may
   * be null, in which case the bound text views are cleared.
   */
  @Bindable
  protected DoPurchasedTicket mPurchased;

  /**
   * A nullable Boolean, so null is distinct from false and must be handled before unboxing.
   */
  @Bindable
  protected Boolean mIsScanned;

  /**
   * Parameter order follows the field order, which is alphabetical by view name. The subclass
   * casts each bindings slot in this same order, so both must change together.
   */
  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aimgQrcode, AppBarLayout appbar, View clCenter, View clHead,
      LinearLayoutCompat container, MaterialTextView mtvResult,
      MaterialTextView mtvTransactionId, Toolbar myToolbar, MaterialTextView ownerEmail,
      MaterialTextView ownerFullName, ProgressBar progressCircular, RelativeLayout rlActions,
      RelativeLayout rlLoadingContainer, MaterialTextView sessionLocation,
      MaterialTextView sessionStartsAt, TicketView ticket, MaterialTextView ticketQuantity,
      MaterialTextView ticketType, MaterialTextView ticketableTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aimgQrcode = aimgQrcode;
    this.appbar = appbar;
    this.clCenter = clCenter;
    this.clHead = clHead;
    this.container = container;
    this.mtvResult = mtvResult;
    this.mtvTransactionId = mtvTransactionId;
    this.myToolbar = myToolbar;
    this.ownerEmail = ownerEmail;
    this.ownerFullName = ownerFullName;
    this.progressCircular = progressCircular;
    this.rlActions = rlActions;
    this.rlLoadingContainer = rlLoadingContainer;
    this.sessionLocation = sessionLocation;
    this.sessionStartsAt = sessionStartsAt;
    this.ticket = ticket;
    this.ticketQuantity = ticketQuantity;
    this.ticketType = ticketType;
    this.ticketableTitle = ticketableTitle;
  }

  /**
   * The subclass stores the ticket, sets its dirty bit and schedules a rebind of the six ticket
   * text views.
   */
  public abstract void setPurchased(@Nullable DoPurchasedTicket purchased);

  @Nullable
  public DoPurchasedTicket getPurchased() {
    return mPurchased;
  }

  /**
   * The subclass only stores this value, so setting it does not refresh any view.
   */
  public abstract void setIsScanned(@Nullable Boolean isScanned);

  @Nullable
  public Boolean getIsScanned() {
    return mIsScanned;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless the app has registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflating overloads end here with the activity_scan layout id.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_scan hierarchy, because the lookup uses that layout
    // id.
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }
}
