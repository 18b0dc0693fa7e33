/*
 * Binds the reply dialog layout to one Comment variable. setComment, reached directly or through
 * setVariable with id 12, stores the comment, sets bit 0x1 and requests a rebind; executeBindings
 * then takes and clears the dirty flags under the lock and writes the comment text and its
 * author's username into two text views. The reply field and post button are only located by id
 * and receive no values here.
 */
package com.ie.smartticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Shows the parent comment's author and text above the reply field.
 */
public class ReplyCommentBindingImpl extends ReplyCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 to 2 are the tagged views; these id-only views take slots
        // 3 to 4, so the array size is 5.
        sViewsWithIds.put(R.id.reply, 3);
        sViewsWithIds.put(R.id.post_reply, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReplyCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tagged views fill slots 1 and 2, so bindings[1] is the username view and bindings[2]
        // the comment text, with the reply field and post button in slots 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReplyCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.commentDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.username.setTag(null);
        // Stores this binding on the root view so binding lookups on that view return this object.
        setRootTag(root);
        // Sets the flags to 0x2 in place of the all-ones start value, so the first pass fills both
        // text views even if setComment is never called; the comment is then null and both are
        // cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the comment changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            // A value of another type fails this cast with a ClassCastException; any id other than
            // 12 is left alone and reported as not set.
            setComment((com.ie.smartticket.models.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable com.ie.smartticket.models.Comment Comment) {
        this.mComment = Comment;
        // The bit is set under the same lock executeBindings uses, so a comment set after the
        // flags were taken leaves bit 0x1 behind for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // comment
        com.ie.smartticket.models.Comment comment = mComment;
        java.lang.String commentDetailJavaLangStringComment = null;
        com.ie.smartticket.datamodels.User user = null;
        java.lang.String userUsername = null;

        // Either bit selects this branch: after invalidateAll and then setComment the flags are
        // 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is nonzero, so one pass serves both requests.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null comment leaves the detail and username null, so those views are cleared.
                if (comment != null) {
                    // read comment.comment
                    commentDetailJavaLangStringComment = comment.getComment();
                    // read comment.user
                    user = comment.getUser();
                }

                // user stays null when the comment is null, and a comment whose getUser returns
                // null also leaves the username null, so the author view is cleared in both cases.
                if (user != null) {
                    // read comment.user.username
                    userUsername = user.getUsername();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentDetail, commentDetailJavaLangStringComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, userUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
