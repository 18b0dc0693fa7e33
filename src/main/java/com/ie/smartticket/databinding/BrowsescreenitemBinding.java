/*
 * Gives typed access to the browsescreenitem layout for the Android Data Binding library: four
 * public views and one Ticketable variable. Every static inflate and bind overload resolves to
 * ViewDataBinding with R.layout.browsescreenitem. The subclass the library returns supplies the
 * view references through the protected constructor and implements setTicketable, while
 * getTicketable only reads back the stored field.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;
import com.ie.smartticket.models.Ticketable;

public abstract class BrowsescreenitemBinding extends ViewDataBinding {
  /**
   * The item shown in the card. It is set through setTicketable, read back by getTicketable, and
   * may be null.
   */
  @Bindable
  protected Ticketable mTicketable;

  public final AppCompatImageView aimgFlier;

  public final CardView container;

  public final FloatingActionButton fabAddToCart;

  public final MaterialTextView ticketableTitle;

  /**
   * The subclass passes a local field count of 0, because nothing in this layout is observed for
   * changes.
   */
  protected BrowsescreenitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aimgFlier, CardView container, FloatingActionButton fabAddToCart,
      MaterialTextView ticketableTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aimgFlier = aimgFlier;
    this.container = container;
    this.fabAddToCart = fabAddToCart;
    this.ticketableTitle = ticketableTitle;
  }

  public abstract void setTicketable(@Nullable Ticketable ticketable);

  @Nullable
  public Ticketable getTicketable() {
    return mTicketable;
  }

  @NonNull
  public static BrowsescreenitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrowsescreenitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrowsescreenitemBinding>inflateInternal(inflater, R.layout.browsescreenitem, root, attachToRoot, component);
  }

  @NonNull
  public static BrowsescreenitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrowsescreenitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller adds getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<BrowsescreenitemBinding>inflateInternal(inflater, R.layout.browsescreenitem, null, false, component);
  }

  public static BrowsescreenitemBinding bind(@NonNull View view) {
    // Expects a view inflated from browsescreenitem, because the overload below casts the result
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowsescreenitemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BrowsescreenitemBinding)bind(component, view, R.layout.browsescreenitem);
  }
}
