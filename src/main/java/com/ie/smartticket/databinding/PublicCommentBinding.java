/*
 * Holds the two views of the public_comment layout and offers the ways to get a binding for it:
 * inflate builds a new view tree from the layout, and bind wraps one that already exists. Each
 * overload without a component passes DataBindingUtil's default component to its twin. So every
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.public_comment. No variables are bound, so nothing has to be set before the views are
 * used.
 */
package com.ie.smartticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Exposes the comment field and the post button of R.layout.public_comment. It has no variables;
 * the post button starts invisible and CommentTextWatcher shows it.
 */
public abstract class PublicCommentBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText comment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView postComment;

    /**
     * The subclass supplies the views it found in the inflated tree, and they are stored as given;
     * the base class keeps the root and the count of observed fields.
     */
    protected PublicCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText comment
        , androidx.appcompat.widget.AppCompatImageView postComment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comment = comment;
        this.postComment = postComment;
    }
    @NonNull
    public static PublicCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PublicCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass through unchanged to the inflation, so with false the caller
        // must add the returned root view itself.
        return ViewDataBinding.<PublicCommentBinding>inflateInternal(inflater, R.layout.public_comment, root, attachToRoot, component);
    }
    @NonNull
    public static PublicCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PublicCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view comes back unparented
        // for the caller to place.
        return ViewDataBinding.<PublicCommentBinding>inflateInternal(inflater, R.layout.public_comment, null, false, component);
    }
    @NonNull
    public static PublicCommentBinding bind(@NonNull View view) {
        // The view must be the root of a public_comment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PublicCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding class to build for view; the cast relies
        // on that id matching this class.
        return (PublicCommentBinding)bind(component, view, R.layout.public_comment);
    }
}
