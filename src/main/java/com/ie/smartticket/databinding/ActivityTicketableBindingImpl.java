/*
 * Implements the activity_ticketable binding by tracking which inputs changed as bits in
 * mDirtyFlags and copying only the affected values into text views when executeBindings runs.
 * Setters and the ObservableLong change callbacks set bits and schedule a rebind. executeBindings
 * snapshots the bits and clears them under the object lock, then reads the inputs and writes text.
 * Bit 0x1 stands for the likes count, 0x2 the comments count, 0x4 the Ticketable and 0x8 a full
 * refresh, so each check mask pairs one input bit with 0x8.
 */
package com.ie.smartticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

public class ActivityTicketableBindingImpl extends ActivityTicketableBinding {

  /**
   * No layouts are included into activity_ticketable, so there is nothing to map for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array that mapBindings fills; slots 7 to 39 are found
    // by id, while 0 to 6 are the root and the six text views written by executeBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 7);
    sViewsWithIds.put(R.id.my_toolbar, 8);
    sViewsWithIds.put(R.id.img_creatives, 9);
    sViewsWithIds.put(R.id.pv_creatives, 10);
    sViewsWithIds.put(R.id.rv_creatives, 11);
    sViewsWithIds.put(R.id.progress_circular, 12);
    sViewsWithIds.put(R.id.scroll, 13);
    sViewsWithIds.put(R.id.container, 14);
    sViewsWithIds.put(R.id.to_go, 15);
    sViewsWithIds.put(R.id.header, 16);
    sViewsWithIds.put(R.id.ll, 17);
    sViewsWithIds.put(R.id.share_ticketable_app_link, 18);
    sViewsWithIds.put(R.id.like_ticketable, 19);
    sViewsWithIds.put(R.id.rating_container, 20);
    sViewsWithIds.put(R.id.rating, 21);
    sViewsWithIds.put(R.id.persons_rated, 22);
    sViewsWithIds.put(R.id.description, 23);
    sViewsWithIds.put(R.id.schedule, 24);
    sViewsWithIds.put(R.id.eventlocation, 25);
    sViewsWithIds.put(R.id.map, 26);
    sViewsWithIds.put(R.id.tv_sponsors, 27);
    sViewsWithIds.put(R.id.hsv_sponsors, 28);
    sViewsWithIds.put(R.id.ll_sponsors, 29);
    sViewsWithIds.put(R.id.rate_experience, 30);
    sViewsWithIds.put(R.id.rate, 31);
    sViewsWithIds.put(R.id.review, 32);
    sViewsWithIds.put(R.id.comments_header, 33);
    sViewsWithIds.put(R.id.comments_title, 34);
    sViewsWithIds.put(R.id.add_public_comment, 35);
    sViewsWithIds.put(R.id.line, 36);
    sViewsWithIds.put(R.id.comments, 37);
    sViewsWithIds.put(R.id.fab_add_to_Cart, 38);
    sViewsWithIds.put(R.id.nav_view, 39);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  /**
   * Text view in slot 6 that has no public field; it shows the comments count.
   */
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView6;

  /**
   * Allocates 40 slots, one for each index from 0 to 39 used below.
   */
  public ActivityTicketableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }
  /**
   * Passes 2 as the local field count for the two ObservableLong inputs, then hands the base class
   * each view from its slot in the same order as the base constructor's parameters.
   */
  private ActivityTicketableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
      , (com.google.android.material.textview.MaterialTextView) bindings[35]
      , (com.google.android.material.appbar.AppBarLayout) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[37]
      , (android.widget.RelativeLayout) bindings[33]
      , (com.google.android.material.textview.MaterialTextView) bindings[34]
      , (android.widget.RelativeLayout) bindings[14]
      , (com.google.android.material.textview.MaterialTextView) bindings[23]
      , (com.borjabravo.readmoretextview.ReadMoreTextView) bindings[5]
      , (com.google.android.material.textview.MaterialTextView) bindings[25]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[38]
      , (android.widget.RelativeLayout) bindings[16]
      , (android.widget.HorizontalScrollView) bindings[28]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
      , (android.view.View) bindings[36]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
      , (android.widget.LinearLayout) bindings[29]
      , (com.google.android.gms.maps.MapView) bindings[26]
      , (androidx.appcompat.widget.Toolbar) bindings[8]
      , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[39]
      , (com.google.android.material.textview.MaterialTextView) bindings[22]
      , (android.widget.ProgressBar) bindings[12]
      , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
      , (androidx.appcompat.widget.AppCompatRatingBar) bindings[31]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
      , (androidx.appcompat.widget.AppCompatRatingBar) bindings[21]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
      , (com.google.android.material.textview.MaterialTextView) bindings[32]
      , (androidx.recyclerview.widget.RecyclerView) bindings[11]
      , (androidx.recyclerview.widget.RecyclerView) bindings[24]
      , (androidx.core.widget.NestedScrollView) bindings[13]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
      , (com.google.android.material.textview.MaterialTextView) bindings[3]
      , (com.google.android.material.textview.MaterialTextView) bindings[4]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
      , (com.google.android.material.textview.MaterialTextView) bindings[27]
      );
    // Clears the tag on each view that executeBindings writes, the root and slot 6 included, once
    // mapping has located them.
    this.eventdescription.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (com.google.android.material.textview.MaterialTextView) bindings[6];
    this.mboundView6.setTag(null);
    this.ticketableLikes.setTag(null);
    this.ticketableOrganiser.setTag(null);
    this.ticketableRate.setTag(null);
    this.ticketableTitle.setTag(null);
    // Links the root view to this binding, then marks everything dirty so the first pass fills
    // every bound text view.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Overwrites rather than ORs the flags: 0x8 alone is enough because every mask in
   * executeBindings (0x9, 0xa, 0xc) contains it, so all three groups run.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * True while any bit is set, including right after construction until the first executeBindings
   * clears them.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Ids 6, 10 and 9 match the ids these setters pass to notifyPropertyChanged for likesCount,
   * ticketable and commentsCount. Any other id sets nothing and returns false, and a value of the
   * wrong type makes the cast throw ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setLikesCount((androidx.databinding.ObservableLong) variable);
    }
    else if (10 == variableId) {
      setTicketable((com.ie.smartticket.models.Ticketable) variable);
    }
    else if (9 == variableId) {
      setCommentsCount((androidx.databinding.ObservableLong) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * updateRegistration moves the listener from the previous ObservableLong to this one, or drops
   * it on null, so later set() calls arrive in onFieldChange as local field 0. The value is stored
   * before the bit is set and the rebind is requested.
   */
  @Override
  public void setLikesCount(@Nullable androidx.databinding.ObservableLong LikesCount) {
    updateRegistration(0, LikesCount);
    this.mLikesCount = LikesCount;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  /**
   * The Ticketable is stored without any registration, so only this setter sets bit 0x4; changes
   * made inside the object are not seen.
   */
  @Override
  public void setTicketable(@Nullable com.ie.smartticket.models.Ticketable Ticketable) {
    this.mTicketable = Ticketable;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  /**
   * Same steps as setLikesCount with local field 1, bit 0x2 and variable id 9.
   */
  @Override
  public void setCommentsCount(@Nullable androidx.databinding.ObservableLong CommentsCount) {
    updateRegistration(1, CommentsCount);
    this.mCommentsCount = CommentsCount;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot given to updateRegistration; returning true tells the base class a
   * rebind is needed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLikesCount((androidx.databinding.ObservableLong) object, fieldId);
      case 1 :
        return onChangeCommentsCount((androidx.databinding.ObservableLong) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is the all-properties id an ObservableLong reports when its value changes; any other
   * id is ignored and returns false.
   */
  private boolean onChangeLikesCount(androidx.databinding.ObservableLong LikesCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Mirrors onChangeLikesCount, setting bit 0x2 for the comments counter.
   */
  private boolean onChangeCommentsCount(androidx.databinding.ObservableLong CommentsCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Taking and clearing the flags under the lock means a change that arrives while views are being
   * written sets fresh bits and triggers another pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableLong likesCount = mLikesCount;
    // Despite its name, this ends up holding only the price text that goes into ticketableRate.
    java.lang.String ticketableTicketableTitleMinPriceTicketableGTicketableHSConcatenationGTicketableTicketableDescription = null;
    // Defaults to 0 so a null Ticketable still yields a price text.
    double ticketableTicketableMinPrice = 0;
    com.ie.smartticket.models.Ticketable ticketable = mTicketable;
    java.lang.String valueOfLikesCountGet = null;
    java.lang.String description = null;
    java.lang.String ticketableOrganiser = null;
    androidx.databinding.ObservableLong commentsCount = mCommentsCount;
    java.lang.String valueOfCommentsCountGet = null;
    java.lang.String ticketableTitle = null;

    // Runs for a likes change or a full refresh. A null counter prints "0"; a counter holding 42
    // prints "42".
    if ((dirtyFlags & 0x9L) != 0) {



                    // read LikesCount.get()
                    valueOfLikesCountGet = java.lang.String.valueOf((likesCount != null) ? likesCount.get() : 0L);
    }
    // Runs for a Ticketable change or a full refresh. With a null Ticketable the three strings
    // stay null and the price reads "GHC 0.0"; a minimum price of 25 becomes "GHC 25.0", since a
    // double is appended with its decimal part.
    if ((dirtyFlags & 0xcL) != 0) {



                    // read ticketable.organizer
                    ticketableOrganiser = ((ticketable != null) ? ticketable.getOrganizer() : null);
                    // read ticketable.minPrice
                    ticketableTicketableMinPrice = ((ticketable != null) ? ticketable.getMinPrice() : 0);
                    // read ticketable.title
                    ticketableTitle = ((ticketable != null) ? ticketable.getTitle() : null);
                    // read ticketable.description
                    description = ((ticketable != null) ? ticketable.getDescription() : null);


                    // read "GHC " + ticketable.minPrice
                    ticketableTicketableTitleMinPriceTicketableGTicketableHSConcatenationGTicketableTicketableDescription = "GHC " + ticketableTicketableMinPrice;
    }
    // Runs for a comments change or a full refresh, printing "0" when no counter is set.
    if ((dirtyFlags & 0xaL) != 0) {



                    // read CommentsCount.get()
                    valueOfCommentsCountGet = java.lang.String.valueOf((commentsCount != null) ? commentsCount.get() : 0L);
    }
    // Views are written only after every value is read, and only for the groups whose bits were in
    // the snapshot.
    if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventdescription, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketableOrganiser, ticketableOrganiser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketableRate, ticketableTicketableTitleMinPriceTicketableGTicketableHSConcatenationGTicketableTicketableDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketableTitle, ticketableTitle);
    }
    // The comments count goes to the slot 6 view, not to any public field.
    if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, valueOfCommentsCountGet);
    }
    // The likes text goes to ticketableLikes, driven by the same 0x9 mask used when it was read.
    if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketableLikes, valueOfLikesCountGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): likesCount
      flag 1 (0x2L): commentsCount
      flag 2 (0x4L): ticketable
      flag 3 (0x8L): null
    flag mapping end*/
}
