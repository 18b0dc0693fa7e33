/*
 * Gives typed access to the seventeen views of the activity_share_ticket layout, including close
 * and share icons, option buttons, a username search box and a results list. It creates the
 * binding by inflating that layout or by attaching to an existing view. Every inflate and bind
 * overload delegates to ViewDataBinding with the same layout id, and the concrete subclass passes
 * each view it finds into the protected constructor. The layout has no variables, so the binding
 * holds only view references.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.ie.smartticket.R;

public abstract class ActivityShareTicketBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aimgClose;

  @NonNull
  public final AppCompatImageView aimgShareEvent;

  @NonNull
  public final AppCompatImageView aimgShareWith;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The layout root, which the subclass takes from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llShareTicketOptions;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * A RelativeLayout, as are rvShareWith and rvUserShare; only rvFoundUsernames is a RecyclerView.
   */
  @NonNull
  public final RelativeLayout rvEventShare;

  @NonNull
  public final RecyclerView rvFoundUsernames;

  /**
   * A MaterialButton, as is rvShareTicketWith.
   */
  @NonNull
  public final MaterialButton rvShareTicketVia;

  @NonNull
  public final MaterialButton rvShareTicketWith;

  @NonNull
  public final RelativeLayout rvShareWith;

  @NonNull
  public final RelativeLayout rvUserShare;

  @NonNull
  public final LinearLayout shareTicketButtons;

  @NonNull
  public final RelativeLayout sharingContainer;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView, so query listeners
   * must use the appcompat interfaces.
   */
  @NonNull
  public final SearchView svUsername;

  /**
   * Parameters follow the field order, which is alphabetical by view name. The subclass casts each
   * bindings slot in this same order, so adding a view means changing both.
   */
  protected ActivityShareTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView aimgClose, AppCompatImageView aimgShareEvent,
      AppCompatImageView aimgShareWith, AppBarLayout appbar, RelativeLayout container,
      LinearLayout llShareTicketOptions, Toolbar myToolbar, ProgressBar progressCircular,
      RelativeLayout rvEventShare, RecyclerView rvFoundUsernames,
      MaterialButton rvShareTicketVia, MaterialButton rvShareTicketWith,
      RelativeLayout rvShareWith, RelativeLayout rvUserShare, LinearLayout shareTicketButtons,
      RelativeLayout sharingContainer, SearchView svUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aimgClose = aimgClose;
    this.aimgShareEvent = aimgShareEvent;
    this.aimgShareWith = aimgShareWith;
    this.appbar = appbar;
    this.container = container;
    this.llShareTicketOptions = llShareTicketOptions;
    this.myToolbar = myToolbar;
    this.progressCircular = progressCircular;
    this.rvEventShare = rvEventShare;
    this.rvFoundUsernames = rvFoundUsernames;
    this.rvShareTicketVia = rvShareTicketVia;
    this.rvShareTicketWith = rvShareTicketWith;
    this.rvShareWith = rvShareWith;
    this.rvUserShare = rvUserShare;
    this.shareTicketButtons = shareTicketButtons;
    this.sharingContainer = sharingContainer;
    this.svUsername = svUsername;
  }

  @NonNull
  public static ActivityShareTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless the app has registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflating overloads end here with the activity_share_ticket layout id.
    return ViewDataBinding.<ActivityShareTicketBinding>inflateInternal(inflater, R.layout.activity_share_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached.
    return ViewDataBinding.<ActivityShareTicketBinding>inflateInternal(inflater, R.layout.activity_share_ticket, null, false, component);
  }

  public static ActivityShareTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_share_ticket hierarchy, because the lookup uses
    // that layout id.
    return (ActivityShareTicketBinding)bind(component, view, R.layout.activity_share_ticket);
  }
}
