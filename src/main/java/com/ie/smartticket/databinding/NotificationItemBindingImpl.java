/*
 * Binds one notification to a row layout. The three text views show its title, date-time and body,
 * while four other views are only located and exposed. A caller sets the notification through
 * setNotification, or through setVariable with id 5. Either path marks a dirty bit and schedules a
 * rebind, and executeBindings later reads the bits under the lock, clears them and copies the
 * three getters into the text views. mDirtyFlags is the only state shared between the setters and
 * the binding pass, so every access to it is synchronized on this.
 */
package com.ie.smartticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Binds a Notification's title, date and body into the notification row.
 */
public class NotificationItemBindingImpl extends NotificationItemBinding  {

    /**
     * No layouts are included, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 to 3 are the tagged views; these id-only views take slots
        // 4 to 7, so the array size is 8.
        sViewsWithIds.put(R.id.aimg_expand, 4);
        sViewsWithIds.put(R.id.ll_details, 5);
        sViewsWithIds.put(R.id.rl_actions, 6);
        sViewsWithIds.put(R.id.mtv_action, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NotificationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 8-slot array indexed by the slots
        // declared above; the private constructor then casts each view out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are passed up, which matches onFieldChange always returning
        // false. Each cast must match the view's class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // These tags existed only so mapBindings could find the views, so they are cleared once
        // the views are located.
        this.body.setTag(null);
        this.dateTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Links the root back to this binding so the binding can be retrieved from the view.
        setRootTag(root);
        // Schedules a first pass so the texts are set, to null, even before any notification is
        // given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the notification changed.
                mDirtyFlags = 0x2L;
        }
        // The rebind is requested outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any change until executeBindings zeroes the flags.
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
        // Any other id returns false, telling the caller this layout has no such variable. A value
        // for id 5 that is not a Notification throws ClassCastException.
        if (5 == variableId) {
            setNotification((com.ie.smartticket.datamodels.Notification) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotification(@Nullable com.ie.smartticket.datamodels.Notification Notification) {
        // The field is written before the dirty bit is set so that the next pass reads the new
        // value. Setting the same object again still forces a rebind.
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed in one locked step, so a setter running during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // notification
        com.ie.smartticket.datamodels.Notification notification = mNotification;
        java.lang.String notificationTitle = null;
        java.lang.String notificationDateTime = null;
        java.lang.String notificationBody = null;

        // Mask 0x3 covers both bits. Right after invalidateAll the flags are 0x2, and 0x2 & 0x3 =
        // 0x2, so all three texts are rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null notification leaves the three texts null, so those views are cleared.
                if (notification != null) {
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.dateTime
                    notificationDateTime = notification.getDateTime();
                    // read notification.body
                    notificationBody = notification.getBody();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, notificationBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTime, notificationDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, notificationTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
