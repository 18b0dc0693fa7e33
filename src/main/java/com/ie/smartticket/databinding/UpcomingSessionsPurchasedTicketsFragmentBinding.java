/*
 * Binds the upcoming_sessions_purchased_tickets_fragment layout and exposes its one RecyclerView.
 * It declares no bindable variables. Instances come from inflate, which inflates the layout
 * resource, or from bind, which wraps an existing view; both delegate to the base ViewDataBinding
 * and cast the result.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.smartticket.R;

public abstract class UpcomingSessionsPurchasedTicketsFragmentBinding extends ViewDataBinding {
  /**
   * The list container; filling it is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView itemsContainer;

  /**
   * Takes the RecyclerView already located by a subclass from the inflated hierarchy.
   */
  protected UpcomingSessionsPurchasedTicketsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView itemsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsContainer = itemsContainer;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static UpcomingSessionsPurchasedTicketsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the component form below.
   */
  @NonNull
  @Deprecated
  public static UpcomingSessionsPurchasedTicketsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<UpcomingSessionsPurchasedTicketsFragmentBinding>inflateInternal(inflater, R.layout.upcoming_sessions_purchased_tickets_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the result unattached.
   */
  @NonNull
  public static UpcomingSessionsPurchasedTicketsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpcomingSessionsPurchasedTicketsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UpcomingSessionsPurchasedTicketsFragmentBinding>inflateInternal(inflater, R.layout.upcoming_sessions_purchased_tickets_fragment, null, false, component);
  }

  /**
   * The view must be the root of this layout for the cast to succeed.
   */
  public static UpcomingSessionsPurchasedTicketsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpcomingSessionsPurchasedTicketsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (UpcomingSessionsPurchasedTicketsFragmentBinding)bind(component, view, R.layout.upcoming_sessions_purchased_tickets_fragment);
  }
}
