/*
 * Fills the comment-replies screen from one Comment: its text, its user's username, and the like,
 * dislike and reply counts. setComment stores the comment, sets bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags, reads every value through null checks and writes
 * five text views. The Comment is not observed for later changes, so edits to it show only after
 * setComment or invalidateAll is called again.
 */
package com.ie.smartticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

public class ActivityCommentRepliesBindingImpl extends ActivityCommentRepliesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6 to 18 are reached only by id. Slots 0 to 5 are the root container and the five
        // text views with bound expressions, which gives 19 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.my_toolbar, 7);
        sViewsWithIds.put(R.id.delete_comment, 8);
        sViewsWithIds.put(R.id.delete_icon, 9);
        sViewsWithIds.put(R.id.profile_image, 10);
        sViewsWithIds.put(R.id.details, 11);
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.timestamp, 13);
        sViewsWithIds.put(R.id.reply_comment, 14);
        sViewsWithIds.put(R.id.like_comment, 15);
        sViewsWithIds.put(R.id.dislike_comment, 16);
        sViewsWithIds.put(R.id.line2, 17);
        sViewsWithIds.put(R.id.replies, 18);
    }

    // state
    private long mDirtyFlags = -1L;

    public ActivityCommentRepliesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityCommentRepliesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and is also passed as container. The argument order must match
        // ActivityCommentRepliesBinding's constructor; for example, bindings[1] as username is the
        // last argument.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (android.view.View) bindings[17]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (com.google.android.material.textview.MaterialTextView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        // Clears the tags that marked the bound views for mapBindings.
        this.commentDetail.setTag(null);
        this.container.setTag(null);
        this.dislikesCount.setTag(null);
        this.likesCount.setTag(null);
        this.repliesCount.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. The 0x3 mask in executeBindings covers it, so all
            // five texts are rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 12, the id setComment announces; any other id returns false. A value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setComment((com.ie.smartticket.models.Comment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComment(@Nullable com.ie.smartticket.models.Comment Comment) {
        this.mComment = Comment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * No local fields are observed, so every call returns false and never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setComment racing with this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dislikesCountValueOfCommentGetDislikesGe = null;
        com.ie.smartticket.models.Comment comment = mComment;
        java.lang.String usernameGetUsername = null;
        java.lang.String repliesCountValueOfCommentGetRepliesGetCo = null;
        java.lang.String commentDetailGetComment = null;
        java.lang.String likesCountValueOfCommentGetLikesGetCount = null;
        java.lang.Object commentDislikesGetCount = null;
        java.lang.Object commentLikesGetCount = null;
        com.ie.smartticket.datamodels.User commentUser = null;
        java.lang.Object commentRepliesGetCount = null;
        java.util.HashMap commentLikes = null;
        java.util.HashMap<java.lang.String, java.lang.Object> commentReplies = null;
        java.util.HashMap commentDislikes = null;

        // With a null comment every read is skipped: the comment text and username become null,
        // and each count shows "null", as described below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (comment != null) {
                // read comment.comment
                commentDetailGetComment = comment.getComment();
                // read comment.dislikes
                commentDislikes = comment.getDislikes();
                // read comment.user
                commentUser = comment.getUser();
                // read comment.likes
                commentLikes = comment.getLikes();
                // read comment.replies
                commentReplies = comment.getReplies();
            }


            // read comment.dislikes.get("count")
            if (commentDislikes != null) {
                // Each count is read by the key "count"; a missing key gives null, just as a
                // missing map does.
                commentDislikesGetCount = commentDislikes.get("count");
            }
            // read comment.user.username
            if (commentUser != null) {
                // A null user leaves the username text null instead of failing.
                usernameGetUsername = commentUser.getUsername();
            }
            // read comment.likes.get("count")
            if (commentLikes != null) {
                commentLikesGetCount = commentLikes.get("count");
            }
            // read comment.replies.get("count")
            if (commentReplies != null) {
                commentRepliesGetCount = commentReplies.get("count");
            }


            // read String.valueOf(comment.dislikes.get("count"))
            dislikesCountValueOfCommentGetDislikesGe = java.lang.String.valueOf(commentDislikesGetCount);
            // read String.valueOf(comment.likes.get("count"))
            likesCountValueOfCommentGetLikesGetCount = java.lang.String.valueOf(commentLikesGetCount);
            // read String.valueOf(comment.replies.get("count"))
            repliesCountValueOfCommentGetRepliesGetCo = java.lang.String.valueOf(commentRepliesGetCount);
        }
        // The counts come from String.valueOf(Object), so a null count becomes the text "null" and
        // an Integer 3 becomes "3". A Double count shows its own toString, such as "3.0".
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentDetail, commentDetailGetComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dislikesCount, dislikesCountValueOfCommentGetDislikesGe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likesCount, likesCountValueOfCommentGetLikesGetCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repliesCount, repliesCountValueOfCommentGetRepliesGetCo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, usernameGetUsername);
        }
    }

    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
