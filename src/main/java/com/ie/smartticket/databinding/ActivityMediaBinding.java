/*
 * Keeps the views of activity_media plus one bindable variable, the comments count, and offers
 * static factories that inflate that layout or bind an existing tree of it. Overloads without a
 * component fetch DataBindingUtil's default component and forward to their deprecated twins, which
 * give R.layout.activity_media to the library. The concrete subclass finds the views and passes
 * them to the protected constructor. It also implements setCommentsCount, while getCommentsCount
 * here returns whatever mCommentsCount holds.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textfield.TextInputEditText;
import com.ie.smartticket.R;

/**
 * Binding for the media screen: a live video with its comments, a playback video, or an image
 * slideshow, one of which the activity makes visible. The comments count variable is observed
 * and shown beside the live comments.
 */
public abstract class ActivityMediaBinding extends ViewDataBinding {
  /**
   * Null until a count is set. It is protected so the subclass's setter can store it, and marked
   * bindable so a change to this property can be announced to observers.
   */
  @Bindable
  protected ObservableLong mCommentsCount;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final LinearLayout liveVideo;

  @NonNull
  public final PlayerView liveVideoPlayer;

  @NonNull
  public final AppCompatImageView nextImage;

  @NonNull
  public final AppCompatImageView nextVideo;

  @NonNull
  public final PlayerView playbackVideoPlayer;

  @NonNull
  public final AppCompatImageView postComment;

  @NonNull
  public final AppCompatImageView previousImage;

  @NonNull
  public final AppCompatImageView previousVideo;

  @NonNull
  public final LinearLayout videos;

  /**
   * Arguments follow the alphabetical field order. Several share a type: six image views, three
   * linear layouts and two player views. Swapping liveVideoPlayer with playbackVideoPlayer, for
   * example, would still compile, yet each field would point at the other's view.
   */
  protected ActivityMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText comment, RecyclerView comments, AppCompatImageView image,
      LinearLayout images, LinearLayout liveVideo, PlayerView liveVideoPlayer,
      AppCompatImageView nextImage, AppCompatImageView nextVideo, PlayerView playbackVideoPlayer,
      AppCompatImageView postComment, AppCompatImageView previousImage,
      AppCompatImageView previousVideo, LinearLayout videos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.comments = comments;
    this.image = image;
    this.images = images;
    this.liveVideo = liveVideo;
    this.liveVideoPlayer = liveVideoPlayer;
    this.nextImage = nextImage;
    this.nextVideo = nextVideo;
    this.playbackVideoPlayer = playbackVideoPlayer;
    this.postComment = postComment;
    this.previousImage = previousImage;
    this.previousVideo = previousVideo;
    this.videos = videos;
  }

  /**
   * Abstract so the concrete subclass decides how a new count reaches the view; the annotation
   * allows null.
   */
  public abstract void setCommentsCount(@Nullable ObservableLong commentsCount);

  @Nullable
  public ObservableLong getCommentsCount() {
    // Returns null before any count has been set.
    return mCommentsCount;
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only lends layout params to
    // the top view.
    return ViewDataBinding.<ActivityMediaBinding>inflateInternal(inflater, R.layout.activity_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no layout params from one and the caller must
    // attach it.
    return ViewDataBinding.<ActivityMediaBinding>inflateInternal(inflater, R.layout.activity_media, null, false, component);
  }

  @NonNull
  public static ActivityMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the activity_media layout for the cast to hold.
    return (ActivityMediaBinding)bind(component, view, R.layout.activity_media);
  }
}
