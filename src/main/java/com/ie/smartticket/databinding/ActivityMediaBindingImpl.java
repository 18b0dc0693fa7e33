package com.ie.smartticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Binds the comments count text of the media screen from the observed commentsCount; every other
 * view is only looked up by id.
 */
public class ActivityMediaBindingImpl extends ActivityMediaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 and 1 are not listed: slot 0 is the root, and slot 1 the count text that
        // receives bound text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_video, 2);
        sViewsWithIds.put(R.id.live_video_player, 3);
        sViewsWithIds.put(R.id.comments, 4);
        sViewsWithIds.put(R.id.comment, 5);
        sViewsWithIds.put(R.id.post_comment, 6);
        sViewsWithIds.put(R.id.videos, 7);
        sViewsWithIds.put(R.id.playback_video_player, 8);
        sViewsWithIds.put(R.id.previous_video, 9);
        sViewsWithIds.put(R.id.next_video, 10);
        sViewsWithIds.put(R.id.images, 11);
        sViewsWithIds.put(R.id.image, 12);
        sViewsWithIds.put(R.id.previous_image, 13);
        sViewsWithIds.put(R.id.next_image, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;

    // state
    private long mDirtyFlags = -1L;

    public ActivityMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size and must stay above the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the commentsCount ObservableLong, registered as field 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[2]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The comments count text has no public field and is reachable only through this binding.
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the count shows before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the all-dirty flag. It intersects the 0x3 mask, so the count is rebound.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 is commentsCount, matching the notifyPropertyChanged call below. Any other id
        // returns false and changes nothing.
        if (9 == variableId) {
            setCommentsCount((androidx.databinding.ObservableLong) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCommentsCount(@Nullable androidx.databinding.ObservableLong CommentsCount) {
        // Moves slot 0's listener to the new object, so its later set() calls re-dirty flag 0x1
        // through onChangeCommentsCount.
        updateRegistration(0, CommentsCount);
        this.mCommentsCount = CommentsCount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommentsCount((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentsCount(androidx.databinding.ObservableLong CommentsCount, int fieldId) {
        // Only fieldId 0 counts as a change of the held value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableLong commentsCount = mCommentsCount;
        java.lang.String valueOfCommentsCountGet = null;

        // 0x3 is commentsCount (0x1) or full invalidation (0x2). A null ObservableLong displays
        // "0".
        if ((dirtyFlags & 0x3L) != 0) {
            // read CommentsCount.get()
            valueOfCommentsCountGet = java.lang.String.valueOf((commentsCount != null) ? commentsCount.get() : 0L);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, valueOfCommentsCountGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): commentsCount
        flag 1 (0x2L): null
    flag mapping end*/
}
