/*
 * Declares the binding type for the comment-replies screen: nineteen view fields taken from the
 * inflated layout, plus a @Bindable Comment. Callers inflate or bind through the static factories,
 * all routed to ViewDataBinding with R.layout.activity_comment_replies, and then call setComment.
 * The concrete subclass implements setComment and refreshes the comment text, the counts and the
 * username from that comment. getComment returns whatever was last set, or null before any call.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ie.smartticket.R;
import com.ie.smartticket.models.Comment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityCommentRepliesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialTextView commentDetail;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout deleteComment;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final LinearLayoutCompat details;

  @NonNull
  public final AppCompatImageView dislikeComment;

  @NonNull
  public final MaterialTextView dislikesCount;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView likeComment;

  @NonNull
  public final MaterialTextView likesCount;

  @NonNull
  public final View line2;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RecyclerView replies;

  @NonNull
  public final MaterialTextView repliesCount;

  @NonNull
  public final AppCompatImageView replyComment;

  @NonNull
  public final MaterialTextView timestamp;

  @NonNull
  public final MaterialTextView username;

  /**
   * Holds the comment last passed to setComment. It is the only data source for executeBindings in
   * the subclass, and getComment reads it back.
   */
  @Bindable
  protected Comment mComment;

  /**
   * Views are stored in the order they are passed, so a subclass must supply them in exactly this
   * parameter order. Several parameters share a type, so a mix-up would still compile.
   */
  protected ActivityCommentRepliesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialTextView commentDetail, RelativeLayout container,
      RelativeLayout deleteComment, AppCompatImageView deleteIcon, LinearLayoutCompat details,
      AppCompatImageView dislikeComment, MaterialTextView dislikesCount, RelativeLayout header,
      AppCompatImageView likeComment, MaterialTextView likesCount, View line2, Toolbar myToolbar,
      CircleImageView profileImage, RecyclerView replies, MaterialTextView repliesCount,
      AppCompatImageView replyComment, MaterialTextView timestamp, MaterialTextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.commentDetail = commentDetail;
    this.container = container;
    this.deleteComment = deleteComment;
    this.deleteIcon = deleteIcon;
    this.details = details;
    this.dislikeComment = dislikeComment;
    this.dislikesCount = dislikesCount;
    this.header = header;
    this.likeComment = likeComment;
    this.likesCount = likesCount;
    this.line2 = line2;
    this.myToolbar = myToolbar;
    this.profileImage = profileImage;
    this.replies = replies;
    this.repliesCount = repliesCount;
    this.replyComment = replyComment;
    this.timestamp = timestamp;
    this.username = username;
  }

  /**
   * Implementations must store the comment in mComment and schedule a rebind; the view texts do
   * not change until that pass runs.
   */
  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
  }

  /**
   * Uses the default DataBindingComponent; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityCommentRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentRepliesBinding>inflateInternal(inflater, R.layout.activity_comment_replies, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityCommentRepliesBinding>inflateInternal(inflater, R.layout.activity_comment_replies, null, false, component);
  }

  /**
   * Wraps an already inflated activity_comment_replies hierarchy instead of inflating a new one.
   */
  @NonNull
  public static ActivityCommentRepliesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentRepliesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommentRepliesBinding)bind(component, view, R.layout.activity_comment_replies);
  }
}
