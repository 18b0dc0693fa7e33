/*
 * Declares the views and bindable values of the comment layout, and the static ways to get a
 * binding for it. inflate builds R.layout.comment and bind attaches to an existing view; both hand
 * the work to ViewDataBinding, using the default component unless one is passed in. Subclasses
 * supply setComment and setLiked, and the getters only return the protected fields those setters
 * fill. The constructor stores each view reference once, so the public view fields never change
 * afterwards.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

public abstract class CommentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat actions;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView commentDetail;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat details;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat details1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView dislikeComment;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView dislikesCount;
    @NonNull
    public final android.widget.RelativeLayout header;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView likeComment;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView likesCount;
    @NonNull
    public final View line;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat replies;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView repliesCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView replyComment;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView timestamp;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView username;
    @Bindable
    protected com.ie.smartticket.models.Comment mComment;
    /**
     * An observable flag, null until setLiked stores one. Because it is an ObservableBoolean, its
     * own changes can be delivered through the binding's field-change callback.
     */
    @Bindable
    protected ObservableBoolean mLiked;

    /**
     * Each view argument is assigned to the field of the same name. Several arguments share a type
     * (five MaterialTextView, three AppCompatImageView), so swapping two would still compile but
     * bind the wrong views; the caller must keep this order.
     */
    protected CommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat actions
        , com.google.android.material.textview.MaterialTextView commentDetail
        , androidx.appcompat.widget.LinearLayoutCompat details
        , androidx.appcompat.widget.LinearLayoutCompat details1
        , androidx.appcompat.widget.AppCompatImageView dislikeComment
        , com.google.android.material.textview.MaterialTextView dislikesCount
        , android.widget.RelativeLayout header
        , androidx.appcompat.widget.AppCompatImageView likeComment
        , com.google.android.material.textview.MaterialTextView likesCount
        , View line
        , View line1
        , View line2
        , de.hdodenhof.circleimageview.CircleImageView profileImage
        , androidx.appcompat.widget.LinearLayoutCompat replies
        , com.google.android.material.textview.MaterialTextView repliesCount
        , androidx.appcompat.widget.AppCompatImageView replyComment
        , com.google.android.material.textview.MaterialTextView timestamp
        , com.google.android.material.textview.MaterialTextView username
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actions = actions;
        this.commentDetail = commentDetail;
        this.details = details;
        this.details1 = details1;
        this.dislikeComment = dislikeComment;
        this.dislikesCount = dislikesCount;
        this.header = header;
        this.likeComment = likeComment;
        this.likesCount = likesCount;
        this.line = line;
        this.line1 = line1;
        this.line2 = line2;
        this.profileImage = profileImage;
        this.replies = replies;
        this.repliesCount = repliesCount;
        this.replyComment = replyComment;
        this.timestamp = timestamp;
        this.username = username;
    }
    /**
     * Abstract so the implementing class decides which dirty bits a new comment sets and whether
     * it schedules a rebind.
     */
    public abstract void setComment(@Nullable com.ie.smartticket.models.Comment Comment);
    @Nullable
    public com.ie.smartticket.models.Comment getComment() {
        return mComment;
    }
    public abstract void setLiked(@Nullable ObservableBoolean Liked);
    @Nullable
    public ObservableBoolean getLiked() {
        return mLiked;
    }
    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates against the given parent; attachToRoot decides whether the new view is added to
        // that parent. root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This form takes the component as a plain Object and passes it straight to
        // inflateInternal along with R.layout.comment.
        return ViewDataBinding.<CommentBinding>inflateInternal(inflater, R.layout.comment, root, attachToRoot, component);
    }
    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: root is null and nothing is attached, so no layout params from
        // a parent are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommentBinding>inflateInternal(inflater, R.layout.comment, null, false, component);
    }
    @NonNull
    public static CommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommentBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets or creates the binding for a view that was already inflated from R.layout.comment,
        // and casts it to CommentBinding.
        return (CommentBinding)bind(component, view, R.layout.comment);
    }
}
