/*
 * Declares the binding for the activity_ticketable layout: public final references to its views,
 * three bindable inputs (a Ticketable plus likes and comments counts held in ObservableLong), and
 * static factories that inflate or bind that layout. The abstract setters are where a subclass
 * stores each input and schedules a rebind. The getters simply return the protected fields those
 * setters fill, so they stay null until a setter runs. Every inflate and bind path ends in
 * ViewDataBinding with R.layout.activity_ticketable, which yields the concrete subclass whose
 * executeBindings copies the inputs into the text views.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;
import com.ie.smartticket.models.Ticketable;

/**
 * Callers reach the views directly through these fields instead of looking them up by id; each is
 * assigned once in the constructor and never reassigned.
 */
public abstract class ActivityTicketableBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView addPublicComment;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final RelativeLayout commentsHeader;

  @NonNull
  public final MaterialTextView commentsTitle;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MaterialTextView description;

  /**
   * The subclass writes the Ticketable description here on each rebind that covers the Ticketable.
   */
  @NonNull
  public final ReadMoreTextView eventdescription;

  @NonNull
  public final MaterialTextView eventlocation;

  @NonNull
  public final FloatingActionButton fabAddToCart;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final HorizontalScrollView hsvSponsors;

  @NonNull
  public final AppCompatImageView imgCreatives;

  @NonNull
  public final AppCompatImageView likeTicketable;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayout llSponsors;

  @NonNull
  public final MapView map;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final MaterialTextView personsRated;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final PlayerView pvCreatives;

  @NonNull
  public final AppCompatRatingBar rate;

  @NonNull
  public final LinearLayoutCompat rateExperience;

  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final LinearLayoutCompat ratingContainer;

  @NonNull
  public final MaterialTextView review;

  @NonNull
  public final RecyclerView rvCreatives;

  @NonNull
  public final RecyclerView schedule;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatImageView shareTicketableAppLink;

  /**
   * Shows the likes count as text, or "0" when no ObservableLong is set.
   */
  @NonNull
  public final MaterialTextView ticketableLikes;

  @NonNull
  public final MaterialTextView ticketableOrganiser;

  /**
   * Shows the price as "GHC " followed by the Ticketable minimum price, not a rating value.
   */
  @NonNull
  public final MaterialTextView ticketableRate;

  @NonNull
  public final MaterialTextView ticketableTitle;

  @NonNull
  public final LinearLayoutCompat toGo;

  @NonNull
  public final MaterialTextView tvSponsors;

  /**
   * Observed by the subclass as local field 0, so calling set() on this ObservableLong marks the
   * likes text dirty without calling setLikesCount again.
   */
  @Bindable
  protected ObservableLong mLikesCount;

  /**
   * Not observed: changing fields inside the Ticketable refreshes nothing until setTicketable is
   * called again.
   */
  @Bindable
  protected Ticketable mTicketable;

  /**
   * Observed as local field 1; its value is shown in a view that has no field here and is held
   * privately by the subclass.
   */
  @Bindable
  protected ObservableLong mCommentsCount;

  /**
   * _localFieldCount is how many observable inputs the base class can track; the subclass passes
   * 2, one slot per ObservableLong. The view arguments come from the subclass's mapped bindings
   * array, so their order must match this parameter list exactly.
   */
  protected ActivityTicketableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView addPublicComment, AppBarLayout appbar, RecyclerView comments,
      RelativeLayout commentsHeader, MaterialTextView commentsTitle, RelativeLayout container,
      MaterialTextView description, ReadMoreTextView eventdescription,
      MaterialTextView eventlocation, FloatingActionButton fabAddToCart, RelativeLayout header,
      HorizontalScrollView hsvSponsors, AppCompatImageView imgCreatives,
      AppCompatImageView likeTicketable, View line, LinearLayoutCompat ll,
      LinearLayout llSponsors, MapView map, Toolbar myToolbar, BottomNavigationView navView,
      MaterialTextView personsRated, ProgressBar progressCircular, PlayerView pvCreatives,
      AppCompatRatingBar rate, LinearLayoutCompat rateExperience, AppCompatRatingBar rating,
      LinearLayoutCompat ratingContainer, MaterialTextView review, RecyclerView rvCreatives,
      RecyclerView schedule, NestedScrollView scroll, AppCompatImageView shareTicketableAppLink,
      MaterialTextView ticketableLikes, MaterialTextView ticketableOrganiser,
      MaterialTextView ticketableRate, MaterialTextView ticketableTitle, LinearLayoutCompat toGo,
      MaterialTextView tvSponsors) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPublicComment = addPublicComment;
    this.appbar = appbar;
    this.comments = comments;
    this.commentsHeader = commentsHeader;
    this.commentsTitle = commentsTitle;
    this.container = container;
    this.description = description;
    this.eventdescription = eventdescription;
    this.eventlocation = eventlocation;
    this.fabAddToCart = fabAddToCart;
    this.header = header;
    this.hsvSponsors = hsvSponsors;
    this.imgCreatives = imgCreatives;
    this.likeTicketable = likeTicketable;
    this.line = line;
    this.ll = ll;
    this.llSponsors = llSponsors;
    this.map = map;
    this.myToolbar = myToolbar;
    this.navView = navView;
    this.personsRated = personsRated;
    this.progressCircular = progressCircular;
    this.pvCreatives = pvCreatives;
    this.rate = rate;
    this.rateExperience = rateExperience;
    this.rating = rating;
    this.ratingContainer = ratingContainer;
    this.review = review;
    this.rvCreatives = rvCreatives;
    this.schedule = schedule;
    this.scroll = scroll;
    this.shareTicketableAppLink = shareTicketableAppLink;
    this.ticketableLikes = ticketableLikes;
    this.ticketableOrganiser = ticketableOrganiser;
    this.ticketableRate = ticketableRate;
    this.ticketableTitle = ticketableTitle;
    this.toGo = toGo;
    this.tvSponsors = tvSponsors;
  }

  /**
   * Implementations store the value and request a rebind; a null Ticketable clears title,
   * organizer and description and shows a price of 0.
   */
  public abstract void setTicketable(@Nullable Ticketable ticketable);

  @Nullable
  public Ticketable getTicketable() {
    return mTicketable;
  }

  /**
   * Passing null stops observing the previous counter and shows 0 as the likes text.
   */
  public abstract void setLikesCount(@Nullable ObservableLong likesCount);

  @Nullable
  public ObservableLong getLikesCount() {
    return mLikesCount;
  }

  public abstract void setCommentsCount(@Nullable ObservableLong commentsCount);

  @Nullable
  public ObservableLong getCommentsCount() {
    return mCommentsCount;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters and
   * the new view is not added to it.
   */
  @NonNull
  public static ActivityTicketableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityTicketableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketableBinding>inflateInternal(inflater, R.layout.activity_ticketable, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityTicketableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketableBinding>inflateInternal(inflater, R.layout.activity_ticketable, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_ticketable rather than inflating a new one.
   */
  public static ActivityTicketableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from R.layout.activity_ticketable; a view from another layout
   * cannot produce this binding type.
   */
  @Deprecated
  public static ActivityTicketableBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTicketableBinding)bind(component, view, R.layout.activity_ticketable);
  }
}
