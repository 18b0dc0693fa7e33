/*
 * Fills one comment row from a Comment. setComment stores the comment, sets bit 0x2 in mDirtyFlags
 * and requests a rebind. executeBindings then copies the comment text, the user's name and the
 * "count" entries of the likes, dislikes and replies maps into five text views. Setters and the
 * observable callback OR bits into mDirtyFlags under the binding's lock, and executeBindings takes
 * and clears them in one step. The liked ObservableBoolean owns local field slot 0, and
 * onFieldChange sends its changes to onChangeLiked.
 */
package com.ie.smartticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

public class CommentBindingImpl extends CommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 18 are found by id. Slot 0 is the root, and slots 1 to 5 hold the five text
        // views that executeBindings writes. The array size 19 passed below covers the highest
        // slot, 18.
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.profile_image, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.details, 9);
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.timestamp, 11);
        sViewsWithIds.put(R.id.details1, 12);
        sViewsWithIds.put(R.id.actions, 13);
        sViewsWithIds.put(R.id.reply_comment, 14);
        sViewsWithIds.put(R.id.like_comment, 15);
        sViewsWithIds.put(R.id.dislike_comment, 16);
        sViewsWithIds.put(R.id.replies, 17);
        sViewsWithIds.put(R.id.line, 18);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public CommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, which is the slot that case 0 in onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (View) bindings[18]
            , (View) bindings[6]
            , (View) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.commentDetail.setTag(null);
        this.dislikesCount.setTag(null);
        this.likesCount.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.repliesCount.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass fills every text view even before a comment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. It is assigned, not ORed, and it lies inside
                // the 0x6 mask executeBindings checks.
                mDirtyFlags = 0x4L;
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
        // Id 3 goes to setLiked and id 12 goes to setComment. Any other id returns false, and a
        // value of the wrong type fails its cast.
        if (3 == variableId) {
            setLiked((ObservableBoolean) variable);
        }
        else if (12 == variableId) {
            setComment((com.ie.smartticket.models.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiked(@Nullable ObservableBoolean Liked) {
        // This only stores the reference: it sets no dirty bit and requests no rebind.
        this.mLiked = Liked;
    }
    @Override
    public void setComment(@Nullable com.ie.smartticket.models.Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // Bit 0x2 marks a replaced comment. The 0x6 mask in executeBindings picks it up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the liked flag, is handled. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLiked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiked(ObservableBoolean Liked, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other field id leaves the flags alone
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps bits set by a concurrent setter from being
            // wiped unseen; they trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // comment
        com.ie.smartticket.models.Comment comment = mComment;
        java.lang.String commentDetailJavaLangStringComment = null;
        java.util.HashMap dislikes = null;
        java.lang.String dislikesCount1CountJavaLangObjectNull = null;
        com.ie.smartticket.datamodels.User user = null;
        java.lang.String userUsername = null;
        java.util.HashMap likes = null;
        java.lang.String likesCount1CountJavaLangObjectNull = null;
        java.util.HashMap replies = null;
        java.lang.String repliesCount1CountJavaLangObjectNull = null;
        java.lang.Object dislikesGetCount = null;
        java.lang.Object likesGetCount = null;
        java.lang.Object repliesGetCount = null;




        // Enters when a new comment (0x2) or a full refresh (0x4) is pending. For example, flags
        // 0x2 & 0x6 give 0x2, so all five views are rebound.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null comment leaves every read value null. The texts below then come from
                // String.valueOf(null), and the username and detail text are null.
                if (comment != null) {
                    // read comment.comment
                    commentDetailJavaLangStringComment = comment.getComment();
                    // read comment.dislikes
                    dislikes = comment.getDislikes();
                    // read comment.user
                    user = comment.getUser();
                    // read comment.likes
                    likes = comment.getLikes();
                    // read comment.replies
                    replies = comment.getReplies();
                }


                // The maps are raw HashMaps, so get returns an Object. A missing map or a missing
                // "count" key leaves it null.
                if (dislikes != null) {
                    // read comment.dislikes.get("count")
                    dislikesGetCount = dislikes.get("count");
                }
                // read String.valueOf(comment.dislikes.get("count"))
                dislikesCount1CountJavaLangObjectNull = java.lang.String.valueOf(dislikesGetCount);

                // A null user leaves userUsername null, so the username view gets null text.
                if (user != null) {
                    // read comment.user.username
                    userUsername = user.getUsername();
                }

                if (likes != null) {
                    // read comment.likes.get("count")
                    likesGetCount = likes.get("count");
                }
                // read String.valueOf(comment.likes.get("count"))
                likesCount1CountJavaLangObjectNull = java.lang.String.valueOf(likesGetCount);

                if (replies != null) {
                    // read comment.replies.get("count")
                    repliesGetCount = replies.get("count");
                }
                // read String.valueOf(comment.replies.get("count"))
                repliesCount1CountJavaLangObjectNull = java.lang.String.valueOf(repliesGetCount);
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {

            // All five views are set in the same pass from the values read above, so they always
            // reflect the same comment.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentDetail, commentDetailJavaLangStringComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dislikesCount, dislikesCount1CountJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likesCount, likesCount1CountJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repliesCount, repliesCount1CountJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, userUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
