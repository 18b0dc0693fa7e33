/*
 * Runs the checkout screen: it shows the cart total held in its arguments, validates the email
 * field and, on card checkout, starts a transaction through CheckoutViewModel before handing
 * payment to Flutterwave's RavePay. Card checkout runs in order: an optional notification prompt,
 * the READ_PHONE_STATE check through EasyPermissions, createTransaction, then
 * requestFeedbackHandler reacting to the status the view model publishes. The TRANSACTION node
 * keyed by CheckoutViewModel.pushkey is shared state: it doubles as the RavePay transaction
 * reference, and this fragment writes "cancelled" to its status when the view model or RavePay
 * reports failure. Mobile checkout instead swaps in MobilePaymentFragment with the entered email
 * and total.
 */
package com.ie.smartticket.screens.fragments.payment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.flutterwave.raveandroid.RaveConstants
import com.flutterwave.raveandroid.RavePayActivity
import com.flutterwave.raveandroid.RavePayManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ie.smartticket.R
import com.ie.smartticket.TRANSACTION
import com.ie.smartticket.isValidEmail
import com.ie.smartticket.databinding.CheckoutFragmentBinding
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.screens.FLUTTER_WAVE_ENCRYPTION_KEY
import com.ie.smartticket.screens.FLUTTER_WAVE_PUBLIC_KEY
import com.ie.smartticket.screens.fragments.RC_PHONE
import com.ie.smartticket.screens.viewmodels.CheckoutViewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as the click listener for both checkout buttons and as the EasyPermissions callback target,
 * so permission results feed back into the transaction flow.
 */
class CheckoutFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private lateinit var binding: CheckoutFragmentBinding
    private lateinit var viewModel: CheckoutViewModel

    companion object {
        /**
         * Stores the amount from SmartTicketCart.calculateCartTotalAmount() under "total", the key
         * every later read of the amount uses, with 0.0 as the fallback on those reads.
         */
        fun newInstance(total:Double): CheckoutFragment {
            val fragment = CheckoutFragment()
            val bundle = Bundle()
            bundle.putDouble("total", SmartTicketCart.calculateCartTotalAmount())
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // Inflates with attachToRoot false and keeps the binding, since later steps read and write
        // its views.
        binding = DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.checkout_fragment,container,false)
        return binding.root
    }

    private fun displayTotal(){
        // Formats to two decimals, so 12.5 shows as "GHC 12.50"; without the key the text view
        // keeps its layout value.
        if(requireArguments().containsKey("total")){
            binding.tvCartTotal.text = "GHC ${String.format("%.2f",requireArguments().getDouble("total",0.00))}"
        }
    }

    /**
     * Reacts to the status the view model publishes after createTransaction: 1 opens RavePay with
     * pushkey as reference, 2 and 3 mark the transaction cancelled and tell the user why, and any
     * other value is ignored. The cast assumes the sender is an ObservableInt.
     */
    val requestFeedbackHandler = object :Observable.OnPropertyChangedCallback(){
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            when ((sender as ObservableInt).get()) {
                1 -> {
                    initFlutterWaveTransaction(CheckoutViewModel.pushkey)
                }
                2 -> {
                    TRANSACTION.child(CheckoutViewModel.pushkey).child("status")
                        .setValue("cancelled")
                    showQuantityNotAvailableDialog()
                }
                3 -> {
                    TRANSACTION.child(CheckoutViewModel.pushkey).child("status")
                        .setValue("cancelled")
                    Snackbar.make(binding.root, "Transaction failed", Snackbar.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    private fun addListeners(){
        binding.mbtnCheckoutMobile.setOnClickListener(this)
        binding.mbtnCheckoutCard.setOnClickListener(this)
        // Each edit revalidates the whole text, so both checkout buttons turn disabled as soon as
        // the email becomes invalid.
        binding.inputEmail.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){}
            override fun afterTextChanged(s: Editable?) {
                startEmailValidation(s.toString())
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model must be set before binding.viewModel is assigned. A user registered
        // without an email starts with an empty one.
        viewModel =
            ViewModelProviders.of(this).get(CheckoutViewModel::class.java)
        viewModel.setContext(requireContext())
        User.user?.let {
            viewModel.emailForTransaction = it.email ?: ""
        }

        binding.viewModel = viewModel
        displayTotal()
        addListeners()
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.mbtn_checkout_mobile ->{
                    // Replaces the R.id.fragment container and adds to the back stack, so Back
                    // returns to this checkout screen; the current email text and the stored total
                    // are passed along.
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragment,
                        MobilePaymentFragment.newInstance(
                            binding.inputEmail.text.toString(),
                            requireArguments().getDouble("total",0.0)
                        )
                    )
                    transaction.addToBackStack(null)
                    transaction.commit()
                }

            R.id.mbtn_checkout_card ->{

                // With notifications off, Yes only opens settings and does not continue checkout;
                // No proceeds to the permission check anyway.
                if(!canSendNotifications()){
                    MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.switchNotifications))
                        .setMessage("Notifications are turned off\n You won't be notified of payment completion\n Turn them on?")
                        .setPositiveButton("Yes"){
                            _,_ ->
                            openNotificationSettingsForApp()
                        }
                        .setNegativeButton("No"){_,_->
                            checkPermissions()
                        }.create().apply {
                            setOnShowListener {
                            }
                        }.show()
                }else{
                    checkPermissions()
                }
            }
        }
    }

    private fun startEmailValidation(email:String){
        // isValidEmail returns null for a valid address and otherwise an object carrying the
        // message shown on the field.
        val emailError = isValidEmail(requireContext(),email)
        if(emailError!=null){
            binding.mbtnCheckoutMobile.isEnabled = false
            binding.mbtnCheckoutCard.isEnabled = false
            binding.inputEmail.error = emailError.errorMessage
        }else{
            binding.mbtnCheckoutMobile.isEnabled = true
            binding.mbtnCheckoutCard.isEnabled = true
        }
    }

    private fun canSendNotifications(): Boolean {
        return NotificationManagerCompat.from(requireActivity().applicationContext).areNotificationsEnabled()
        }

    private fun openNotificationSettingsForApp() {
        // Links to this app's notification settings.
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", requireActivity().packageName)
        intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
        startActivity(intent)
    }

    fun postTransaction(){
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // Same navigation as the mobile path, but to PaymentFragment with the entered email and
        // the stored total.
        transaction.replace(R.id.fragment,PaymentFragment.newInstance(binding.inputEmail.text.toString(),requireArguments().getDouble("total",0.0)))
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun initFlutterWaveTransaction(ourTransactionId:String){
        // Uses the live environment and charges the stored total in GHS; the payment result
        // arrives in onActivityResult under RAVE_REQUEST_CODE. Passing the pushkey as transaction
        // reference ties that result to the same TRANSACTION node. The narration prints the raw
        // double, so a total of 25.0 for 2 carted items reads "Payment of GHC 25.0 for 2 tickets
        // on SmartTicket".
        RavePayManager(requireActivity())
            .setAmount(requireArguments().getDouble("total",0.0))
            .setCountry("GH")
            .setCurrency("GHS")
            .setfName(User.user?.firstName)
            .setlName(User.user?.lastName)
            .setEmail(binding.inputEmail.text.toString())
            .setTxRef(ourTransactionId)
            .setPublicKey(FLUTTER_WAVE_PUBLIC_KEY)
            .setEncryptionKey(FLUTTER_WAVE_ENCRYPTION_KEY)
            .acceptCardPayments(true)
            .acceptGHMobileMoneyPayments(true)
            .onStagingEnv(false)
            .withTheme(R.style.AppTheme)
            .setNarration("Payment of GHC ${requireArguments().getDouble("total",0.0)} for ${SmartTicketCart.getNumberOfCartedItems()} tickets on SmartTicket")
            .initialize()
    }


    private fun showQuantityNotAvailableDialog(){
        // Ok finishes the whole host activity, leaving this screen and everything below it in that
        // activity.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage("Quantities for some of the tickets are short\nKindly go back to cart to adjust them")
            .setPositiveButton("Ok"){_,_ ->
                requireActivity().finish()
            }.show()
    }



    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to EasyPermissions, which in turn calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Reached after the READ_PHONE_STATE request succeeds; starts the transaction the same way
        // checkPermissions does when the permission is already held.
        viewModel.createTransaction(requireArguments().getDouble("total",0.0))
            .addOnPropertyChangedCallback(requestFeedbackHandler)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial shows the app settings dialog; a plain denial does nothing, and
        // tapping card checkout again requests the permission once more.
        if(EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    private fun checkPermissions(){
        // A transaction is created only once READ_PHONE_STATE is held. RC_PHONE tags the
        // request.
        if(EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_PHONE_STATE)){
            viewModel.createTransaction(requireArguments().getDouble("total",0.0))
                .addOnPropertyChangedCallback(requestFeedbackHandler)
        }else{
            EasyPermissions.requestPermissions(this,"Smart ticket needs access to proceed",RC_PHONE,Manifest.permission.READ_PHONE_STATE)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home navigates back; every item is reported as handled because true is returned for all
        // of them.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from the app settings (AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) restarts
        // transaction creation, whatever the resultCode is, once READ_PHONE_STATE is held.
        if(requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_PHONE_STATE)){
            viewModel.createTransaction(requireArguments().getDouble("total",0.0))
                .addOnPropertyChangedCallback(requestFeedbackHandler)
        }

        if(requestCode == RaveConstants.RAVE_REQUEST_CODE ){
            // Error and cancel both mark the transaction cancelled; any other result, including
            // success, leaves its status untouched here.
            if(resultCode == RavePayActivity.RESULT_ERROR){
                TRANSACTION.child(CheckoutViewModel.pushkey).child("status")
                    .setValue("cancelled")
            }

            if(resultCode == RavePayActivity.RESULT_CANCELLED){
                TRANSACTION.child(CheckoutViewModel.pushkey).child("status")
                    .setValue("cancelled")
            }
        }
    }
}
