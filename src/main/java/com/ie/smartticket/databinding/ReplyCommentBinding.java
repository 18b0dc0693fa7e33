/*
 * Holds the four views of the reply_comment layout and the comment variable they show. All inflate
 * and bind overloads end in ViewDataBinding with R.layout.reply_comment, and they pass
 * DataBindingUtil's default component when none is given. A caller gets a binding from one of
 * these and then hands it the comment through setComment, which the subclass implements.
 * getComment only reads mComment back, so it returns null until setComment has run.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Exposes the views of the reply dialog: the author and text of the comment being replied to, the
 * reply field and the post button.
 */
public abstract class ReplyCommentBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textview.MaterialTextView commentDetail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView postReply;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText reply;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView username;
    /**
     * The comment being replied to. Read by getComment; only setComment in the subclass changes it
     * and flags a rebind.
     */
    @Bindable
    protected com.ie.smartticket.models.Comment mComment;

    /**
     * Views arrive from the subclass in the order commentDetail, postReply, reply, username and
     * are stored as given. commentDetail and username share one type, so swapping those two
     * arguments would compile and bind the wrong view.
     */
    protected ReplyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView commentDetail
        , androidx.appcompat.widget.AppCompatImageView postReply
        , com.google.android.material.textfield.TextInputEditText reply
        , com.google.android.material.textview.MaterialTextView username
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentDetail = commentDetail;
        this.postReply = postReply;
        this.reply = reply;
        this.username = username;
    }
    /**
     * Abstract so that the subclass can mark the variable dirty as it stores it; a null comment is
     * allowed.
     */
    public abstract void setComment(@Nullable com.ie.smartticket.models.Comment Comment);
    @Nullable
    public com.ie.smartticket.models.Comment getComment() {
        return mComment;
    }
    @NonNull
    public static ReplyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReplyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReplyCommentBinding>inflateInternal(inflater, R.layout.reply_comment, root, attachToRoot, component);
    }
    @NonNull
    public static ReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReplyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root and no attaching, so the returned root has no parent until the caller
        // adds it.
        return ViewDataBinding.<ReplyCommentBinding>inflateInternal(inflater, R.layout.reply_comment, null, false, component);
    }
    @NonNull
    public static ReplyCommentBinding bind(@NonNull View view) {
        // The view must be the root of a reply_comment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReplyCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base bind choose the binding class; the cast assumes view was
        // inflated from reply_comment.
        return (ReplyCommentBinding)bind(component, view, R.layout.reply_comment);
    }
}
