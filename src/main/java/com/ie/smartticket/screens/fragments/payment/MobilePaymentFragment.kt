/*
 * Collects a mobile-money payment: the user picks a network operator loaded once from the realtime
 * database, types a phone number and, for the operator whose type is "vodafone", a voucher code,
 * then pays. initUi runs from onCreateView and starts a one-shot read that fills telcos and
 * telcoOperatorIds in step, so spinner position i always names telcos[i], and every later lookup
 * goes through the selected position. Each phone edit runs startValidation, which toggles the pay
 * button and shows or hides the voucher section. Paying may first offer notification settings;
 * postTransaction then stores a Transaction and, once it is stored, queues ProcessPayment with the
 * new record's key.
 */
package com.ie.smartticket.screens.fragments.payment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProviders
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.PAYMENT_TELCOS
import com.ie.smartticket.R
import com.ie.smartticket.TRANSACTION
import com.ie.smartticket.isValidCharLength
import com.ie.smartticket.databinding.MobilePaymentFragmentBinding
import com.ie.smartticket.datamodels.Transaction
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.screens.APP_ID
import com.ie.smartticket.screens.USER_PREFERENCES
import com.ie.smartticket.screens.viewmodels.MobilePaymentViewModel
import com.ie.smartticket.workers.ProcessPayment
import java.util.ArrayList
import java.util.HashMap

class MobilePaymentFragment : Fragment() {

    private lateinit var binding: MobilePaymentFragmentBinding
    private lateinit var viewModel: MobilePaymentViewModel
    /**
     * Read from the "amount" argument in onCreateView and used only when a transaction is built.
     */
    private var amount = 0.0
    /**
     * Assigned in onCreateView from the "ownerEmail" argument; the !! there fails if newInstance
     * was bypassed and the argument is missing.
     */
    private lateinit var email: String
    /**
     * One map per operator with keys type, picture and nw, plus length and instructions only when
     * the database has them; the list order matches telcoOperatorIds and the spinner.
     */
    private val telcos: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Spinner labels, added in the same loop as telcos so both lists keep equal length and order.
     */
    private val telcoOperatorIds: ArrayList<String> = ArrayList()
    /** The voucher field's watcher, replaced on each phone check so that one watches. */
    private var voucherWatcher: TextWatcher? = null


    companion object {
        /**
         * Stores the arguments under the exact keys "amount" and "ownerEmail" that onCreateView
         * reads back, so both sides must change together.
         */
        fun newInstance(email: String, amount: Double): MobilePaymentFragment {
            val args = Bundle()
            args.putDouble("amount", amount)
            args.putString("ownerEmail", email)
            val fragment = MobilePaymentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initUi runs before the arguments are read, which works because amount and email are used
        // only later, when pay is tapped.
        binding = DataBindingUtil.inflate(
            activity!!.layoutInflater,
            R.layout.mobile_payment_fragment, container, false
        )
        initUi()

        arguments!!.let {
            amount = it.getDouble("amount")
            email = it.getString("ownerEmail")!!
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(MobilePaymentViewModel::class.java)
    }

    private fun initUi() {
        // for prefilling user data
        val userPreferences =
            activity!!.applicationContext.getSharedPreferences(APP_ID + USER_PREFERENCES, Context.MODE_PRIVATE)

        // retrieve telco payment options from realtimedatabase
        PAYMENT_TELCOS.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
            }

            // Runs once with the whole operator node; a null value leaves both lists and the
            // spinner empty. Each child's key becomes type, and pictureUrl and nw are stored with
            // toString, so a missing child is stored as the text "null".
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.value != null) {
                    for (data in snapshot.children) {
                        val telco = hashMapOf<String, String>()
                        telco["type"] = data.key.toString()
                        telcoOperatorIds.add(telco["type"]!!)
                        telco["picture"] = data.child("pictureUrl").value.toString()
                        telco["nw"] = data.child("nw").value.toString()

                        // Only optional here, yet startValidation applies !! to length and
                        // instructions for the vodafone operator, so that entry needs both.
                        if (data.child("voucherLength").value != null)
                            telco["length"] = data.child("voucherLength").value.toString()

                        if (data.child("instructions").value != null)
                            telco["instructions"] = data.child("instructions").value.toString()

                        telcos.add(telco)
                    }

                    // The adapter is set only when the data arrives and needs context!!, so the
                    // fragment must still be attached when the callback fires.
                    binding.acspnTelcos.adapter = ArrayAdapter(
                        this@MobilePaymentFragment.context!!,
                        android.R.layout.simple_spinner_dropdown_item,
                        telcoOperatorIds
                    )
                }
            }

        })

        // Every edit, including the prefill done on operator selection, reruns the full validation
        // and rebuilds the voucher watcher.
        binding.inputPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                startValidation(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // With notifications off, a dialog asks first: Yes opens the settings screen without
        // paying, No pays anyway; with notifications on, payment goes straight through.
        binding.efaPay.setOnClickListener {
            if (!canSendNotifications()) {
                val alertBuilder = MaterialAlertDialogBuilder(this@MobilePaymentFragment.context)

                alertBuilder.setTitle(getString(R.string.switchNotifications))
                    .setMessage("Notifications are turned off\n You won't be notified of payment completion\n Turn them on?")
                    .setPositiveButton("Yes") { di: DialogInterface, i: Int ->
                        this.openNotificationSettingsForApp()
                    }
                    .setNegativeButton("No") { _: DialogInterface, _: Int ->
                        postTransaction()
                    }
                val dialog = alertBuilder.create().apply {
                    setOnShowListener {
                    }
                }
                dialog.show()

            } else {
                postTransaction()
            }
        }

        // specific details after selecting telco option
        binding.acspnTelcos.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A selection loads the operator logo, enables the phone field and fills it with
                // the saved phone from preferences (empty if none). setText fires the phone
                // watcher, so validation runs at once for the new operator.
                if (position > -1) {
                    Glide.with(this@MobilePaymentFragment)
                        .load(telcos[position]["picture"])
                        .into(binding.imgTelco)

                    binding.imgTelco.visibility = View.VISIBLE
                    binding.inputPhone.isEnabled = true
                    binding.inputPhone.setText(userPreferences.getString(getString(R.string.phone), ""))
                } else {
                    // Resets the form: pay is disabled and the logo and voucher section are
                    // hidden.
                    binding.inputPhone.error = getString(R.string.chooseNetwork)
                    binding.efaPay.isEnabled = false
                    binding.imgTelco.visibility = View.INVISIBLE
                    binding.mtvVodafone.visibility = View.GONE
                    binding.voucher.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    /**
     * True when the app's notifications are enabled.
     */
    internal fun canSendNotifications(): Boolean {
        return NotificationManagerCompat.from(activity!!.applicationContext)
            .areNotificationsEnabled()
    }

    /**
     * Needs a signed-in user and a selected operator, since both are read with !! or indexed by
     * the spinner position. The title counts carted items: with 3 items it reads "Payment for 3
     * tickets on SmartTicket".
     */
    internal fun postTransaction() {
        val ownerId = FirebaseAuth.getInstance().currentUser!!.uid
        val telcoPhone = binding.inputPhone.text.toString()
        val transactionTitle =
            "Payment for ${SmartTicketCart.getNumberOfCartedItems()} tickets on SmartTicket"
        val telcoService = telcos[binding.acspnTelcos.selectedItemPosition]["nw"]!!

        val mobileTransaction =
            Transaction(ownerId, email, telcoPhone, amount, transactionTitle, telcoService)

        // The voucher is attached only when the selected type matches "vodafone"
        // case-insensitively, so "Vodafone" also matches.
        if (telcos[binding.acspnTelcos.selectedItemPosition]["type"].equals(
                "vodafone",
                true
            )
        ) {
            mobileTransaction.voucher_code = binding.inputVoucher.text.toString()
        }

        // push() adds a new child per transaction, and the worker is enqueued only after the write
        // succeeds, so ProcessPayment never runs before the record exists. It is told which one,
        // also when the user has left this screen by then.
        val transaction = TRANSACTION.push()
        // Taken now, while the fragment is attached, because requireContext throws once it is
        // detached and the success callback may run later.
        val workManager = WorkManager.getInstance(requireContext())
        transaction
            .setValue(mobileTransaction).addOnSuccessListener {
                // The worker reads the record to process from the "transactionId" input key, set
                // to the key that push() generated.
                val addTransactionRequest =
                    OneTimeWorkRequest.Builder(ProcessPayment::class.java)
                        .setInputData(Data.Builder().putString("transactionId", transaction.key).build())
                        .build()
                workManager.enqueue(addTransactionRequest)
            }.addOnCompleteListener {
                // A failed or cancelled write only shows a message, on this screen if it is still
                // shown, and no work is scheduled.
                if (!it.isSuccessful && isAdded) Snackbar.make(
                    activity!!.findViewById(R.id.efa_pay)!!,
                    getString(R.string.failedRegistration),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
    }

    /**
     * Opens the system notification settings screen for this app, naming it by package name and
     * uid in the intent extras.
     */
    internal fun openNotificationSettingsForApp() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", activity!!.packageName)
        intent.putExtra("app_uid", activity!!.applicationInfo.uid)
        startActivity(intent)
    }

    /**
     * The phone is checked with isValidCharLength and the limit 10; a non-null result is an error
     * carrying errorMessage.
     */
    private fun startValidation(phone: String) {
        // validate phone
        val phoneError = isValidCharLength(context!!, phone, 10)

        if (phoneError != null) {
            binding.efaPay.isEnabled = false
            binding.inputPhone.error = phoneError.errorMessage
        } else {
            binding.efaPay.isEnabled = true
        }

        // signal that this is vodafone transaction
        if (telcos[binding.acspnTelcos.selectedItemPosition]["type"].equals(
                "vodafone",
                true
            )
        ) {
            // validate all including vodafone voucher code
            val voucherError = isValidCharLength(
                context!!,
                binding.inputVoucher.text.toString(),
                telcos[binding.acspnTelcos.selectedItemPosition]["length"]!!.toInt()
            )

            // Runs after the phone check, so pay stays enabled only when the phone and voucher
            // checks both pass. The voucher message itself is set only by the watcher.
            if (voucherError != null) {
                binding.efaPay.isEnabled = false
            }

            // The voucher field and the operator's instructions are shown only for this operator.
            binding.mtvVodafone.visibility = View.VISIBLE
            binding.voucher.visibility = View.VISIBLE

            val instructions =
                telcos[binding.acspnTelcos.selectedItemPosition]["instructions"]!!
                    .replace("\n", "\n")

            // The label shows the stored instructions text exactly as it came from the database.
            binding.mtvVodafone.text = telcos[binding.acspnTelcos.selectedItemPosition]["instructions"]

            // validate voucher code on key entry
            binding.inputVoucher.removeTextChangedListener(voucherWatcher)
            // The watcher looks up the selected operator on each keystroke, so the voucher length
            // follows the current spinner choice. For a length stored as "6", the check gets the
            // limit 6.
            voucherWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val voucherValidation =
                        isValidCharLength(
                            context!!,
                            s.toString(),
                            telcos[binding.acspnTelcos.selectedItemPosition]["length"]!!.toInt()
                        )

                    // An invalid voucher disables pay and shows its message on the voucher field.
                    if (voucherValidation != null) {
                        binding.efaPay.isEnabled = false
                        binding.inputVoucher.error = voucherValidation.errorMessage
                    } else {
                        // The phone is checked as it is now, so a valid voucher re-enables paying
                        // only with a valid phone.
                        if (isValidCharLength(context!!, binding.inputPhone.text.toString(), 10) == null) // enable button if no errors in other fields present
                            binding.efaPay.isEnabled = true
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            }
            binding.inputVoucher.addTextChangedListener(voucherWatcher)
        } else {
            // For other operators the voucher section is hidden, and the pay button depends only
            // on the phone check above.
            binding.mtvVodafone.visibility = View.GONE
            binding.voucher.visibility = View.GONE
        }
    }


}
