package com.ie.smartticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;

/**
 * Two-way binding between the four text fields and the user's firstName, lastName, username and
 * email.
 */
public class ProfileFragmentBindingImpl extends ProfileFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 to 4 are the tagged views; these id-only views take slots
        // 5 to 8, so the array size is 9.
        sViewsWithIds.put(R.id.rl_pic, 5);
        sViewsWithIds.put(R.id.cimg_user, 6);
        sViewsWithIds.put(R.id.efa_save, 7);
        sViewsWithIds.put(R.id.rl_loading_container, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.inputEmail.setTag(null);
        this.inputFirstname.setTag(null);
        this.inputLastname.setTag(null);
        this.inputUsername.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the user was replaced.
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
        if (13 == variableId) {
            setUser((com.ie.smartticket.datamodels.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.ie.smartticket.datamodels.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
        // user
        com.ie.smartticket.datamodels.User user = mUser;
        java.lang.String userFirstName = null;
        java.lang.String userLastName = null;
        java.lang.String userUsername = null;
        java.lang.String userEmail = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null user gives null text and clears the fields.
                if (user != null) {
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.lastName
                    userLastName = user.getLastName();
                    // read user.username
                    userUsername = user.getUsername();
                    // read user.email
                    userEmail = user.getEmail();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputFirstname, userFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLastname, userLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputUsername, userUsername);
        }
        // The watchers are installed only on a full rebind. Their listeners read mUser on each edit,
        // so replacing the user needs no new watchers.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputFirstname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputFirstnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputLastname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputLastnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputUsernameandroidTextAttrChanged);
        }
    }
    // callback impls
    private androidx.databinding.InverseBindingListener inputEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.email
            //         is user.setEmail((java.lang.String) callbackArg_0)
            java.lang.String inputEmailandroidTextAttrValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.ie.smartticket.datamodels.User user = mUser;



            userJavaLangObjectNull = (user) != (null);
            // The typed email goes back into the current user; edits made while no user
            // is set are dropped.
            if (userJavaLangObjectNull) {




                user.setEmail(((java.lang.String) (inputEmailandroidTextAttrValue)));
            }
        }
    };

    private androidx.databinding.InverseBindingListener inputFirstnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.firstName
            //         is user.setFirstName((java.lang.String) callbackArg_0)
            java.lang.String inputFirstnameandroidTextAttrValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputFirstname);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.ie.smartticket.datamodels.User user = mUser;



            userJavaLangObjectNull = (user) != (null);
            // The typed first name goes back into the current user; edits made while no user
            // is set are dropped.
            if (userJavaLangObjectNull) {




                user.setFirstName(((java.lang.String) (inputFirstnameandroidTextAttrValue)));
            }
        }
    };

    private androidx.databinding.InverseBindingListener inputLastnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.lastName
            //         is user.setLastName((java.lang.String) callbackArg_0)
            java.lang.String inputLastnameandroidTextAttrValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputLastname);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.ie.smartticket.datamodels.User user = mUser;



            userJavaLangObjectNull = (user) != (null);
            // The typed last name goes back into the current user; edits made while no user
            // is set are dropped.
            if (userJavaLangObjectNull) {




                user.setLastName(((java.lang.String) (inputLastnameandroidTextAttrValue)));
            }
        }
    };

    private androidx.databinding.InverseBindingListener inputUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.username
            //         is user.setUsername((java.lang.String) callbackArg_0)
            java.lang.String inputUsernameandroidTextAttrValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputUsername);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.ie.smartticket.datamodels.User user = mUser;



            userJavaLangObjectNull = (user) != (null);
            // The typed username goes back into the current user; edits made while no user
            // is set are dropped.
            if (userJavaLangObjectNull) {




                user.setUsername(((java.lang.String) (inputUsernameandroidTextAttrValue)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
