/*
 * Binds the contact-us title and message fields both ways to a string map. setMessageData stores
 * the map, sets bit 0x1 and requests a rebind. executeBindings copies the "title" and "message"
 * entries into the two edit fields and, on a full refresh, attaches a watcher to each. Each
 * watcher's inverse listener writes the edited text back into the same map under its key.
 * mDirtyFlags is read and changed under the binding's lock by the setters and by executeBindings.
 */
package com.ie.smartticket.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

public class ContactUsFragmentBindingImpl extends ContactUsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are found by id. Slot 0 (the root RelativeLayout), slot 1 (title) and slot
        // 2 (message) are not listed. The size 7 passed below covers slot 6.
        sViewsWithIds.put(R.id.loading_container, 3);
        sViewsWithIds.put(R.id.title_length, 4);
        sViewsWithIds.put(R.id.message_length, 5);
        sViewsWithIds.put(R.id.send, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ContactUsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContactUsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the map is not observed, so onFieldChange always returns
        // false and outside changes to the map do not rebind.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass fills both fields and attaches both watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. It lies inside the 0x3 text mask and is the
                // only bit that attaches watchers.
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
        // Only id 15 is accepted, and a value of any type other than HashMap fails the cast. Other
        // ids return false.
        if (15 == variableId) {
            setMessageData((java.util.HashMap<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageData(@Nullable java.util.HashMap<java.lang.String, java.lang.String> MessageData) {
        this.mMessageData = MessageData;
        synchronized(this) {
            // Bit 0x1 marks a replaced map. It rebinds both texts but does not re-add watchers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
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
        java.lang.String messageDataMessageJavaLangStringMessage = null;
        java.util.HashMap<java.lang.String, java.lang.String> messageData = mMessageData;

        java.lang.String messageDataTitleJavaLangObjectNull = null;



        // Example: setMessageData with {"title": "Hello"} gives flags 0x1, and 0x1 & 0x3 is
        // nonzero. title then gets "Hello" and message gets null, because the "message" key is
        // absent.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null map leaves both values null, and both fields are given null text.
            if (messageData != null) {
                // read messageData.get("title")
                messageDataTitleJavaLangObjectNull = messageData.get("title");

                // read messageData.get("message")
                messageDataMessageJavaLangStringMessage = messageData.get("message");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, messageDataMessageJavaLangStringMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, messageDataTitleJavaLangObjectNull);
        }
        // Watchers are attached only on a full refresh, so a new map reuses the listeners already
        // in place.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.message, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.title, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleandroidTextAttrChanged);
        }
    }
    // callback impls
    private androidx.databinding.InverseBindingListener messageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each edit of the message field. It reads the field's text and stores it under
        // "message" in the current map.
        @Override
        public void onChange() {
            // Inverse of messageData.get("message")
            java.lang.String messageandroidTextAttrValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(message);
            boolean messageDataMessageJavaLangObjectNull = false;
            // messageData
            java.util.HashMap<java.lang.String, java.lang.String> messageData = mMessageData;



            // messageData != null
            messageDataMessageJavaLangObjectNull = (messageData) != (null);
            // With no map set, the edit is kept only in the view and nothing is stored.
            if (messageDataMessageJavaLangObjectNull) {



                // This writes into the map held by mMessageData and sets no dirty bit, so storing
                // the text does not itself schedule a rebind.
                ContactUsFragmentBindingImpl.setTo(messageData, "message", ((java.lang.String) (messageandroidTextAttrValue)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener titleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The title field's listener; it follows the same steps as the message listener but uses
        // the "title" key.
        @Override
        public void onChange() {
            // Inverse of messageData.get("title")
            java.lang.String titleandroidTextAttrValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(title);
            boolean messageDataTitleJavaLangObjectNull = false;
            // messageData
            java.util.HashMap<java.lang.String, java.lang.String> messageData = mMessageData;



            // messageData != null
            messageDataTitleJavaLangObjectNull = (messageData) != (null);
            if (messageDataTitleJavaLangObjectNull) {



                // Stores the title text in the same map instance, without touching mDirtyFlags.
                ContactUsFragmentBindingImpl.setTo(messageData, "title", ((java.lang.String) (titleandroidTextAttrValue)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
