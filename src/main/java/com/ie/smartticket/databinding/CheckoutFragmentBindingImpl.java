/*
 * Binds the checkout layout's email field both ways to a CheckoutViewModel. setViewModel and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind; executeBindings later takes those
 * bits, copies emailForTransaction into inputEmail and, on a full refresh, attaches a text
 * watcher. Text the user types flows back through inputEmailandroidTextAttrChanged into
 * setEmailForTransaction. The setters and executeBindings change mDirtyFlags only while holding
 * the binding's own lock.
 */
package com.ie.smartticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.R;
import com.ie.smartticket.screens.viewmodels.CheckoutViewModel;

public class CheckoutFragmentBindingImpl extends CheckoutFragmentBinding  {

    /**
     * Stays null because no included layouts are declared for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 (the root ScrollView and
        // inputEmail) are not listed, so mapBindings must find them without an id entry. The size
        // 6 passed below has to cover the highest slot used here, 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.tv_cart_total, 3);
        sViewsWithIds.put(R.id.mbtn_checkout_mobile, 4);
        sViewsWithIds.put(R.id.mbtn_checkout_card, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public CheckoutFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 6-slot array, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CheckoutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.inputEmail.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so later lookups on that view find this instance.
        setRootTag(root);
        // Field initializers (the all-ones mDirtyFlags and the inverse listener) have already run
        // at this point. invalidateAll then overwrites the flags with 0x2, so the first pass both
        // fills the text and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 means "refresh everything", and because
                // the text mask 0x3 contains it, a pending 0x1 bit is not needed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11 is accepted, and a value of any type other than CheckoutViewModel fails the
        // cast. Other ids return false so the caller can tell the variable was not handled.
        if (11 == variableId) {
            setViewModel((CheckoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CheckoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a replaced view model. notifyPropertyChanged(11) tells observers of
            // this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            // Reading and clearing in one locked step means changes that arrive during this pass
            // set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String viewModelEmailForTransaction = null;
        com.ie.smartticket.screens.viewmodels.CheckoutViewModel viewModel = mViewModel;

        // Example: setViewModel alone gives flags 0x1; 0x1 & 0x3 is nonzero, so the text is
        // rebound, but 0x1 & 0x2 is zero, so the watcher is not re-added. A null view model leaves
        // the text value null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.emailForTransaction
                    viewModelEmailForTransaction = viewModel.getEmailForTransaction();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, viewModelEmailForTransaction);
        }
        // This runs only on a full refresh, so the watcher is attached once, not on every view
        // model change.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
        }
    }
    // callback impls
    private androidx.databinding.InverseBindingListener inputEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits inputEmail: it reads the current text and pushes it into the
        // view model. If no view model is set, the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailForTransaction
            java.lang.String inputEmailandroidTextAttrValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailForTransaction = inputEmailandroidTextAttrValue
            com.ie.smartticket.screens.viewmodels.CheckoutViewModel viewModel = mViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Nothing here touches mDirtyFlags, so writing the value back does not by itself
                // schedule a rebind.
                viewModel.setEmailForTransaction(((java.lang.String) (inputEmailandroidTextAttrValue)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
