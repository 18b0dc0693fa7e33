/*
 * onCreateView gets ContactUsViewModel, swaps in the "messageData" argument map when present, and
 * hands that map to the layout before initUi wires the screen. initUi attaches length counters to
 * the title and message fields, watches the view model's submission state and sets up the send
 * button. Send shows the loading overlay only when both fields are non-empty, then calls
 * sendMessage, first loading User.user from USER by the signed-in uid if it is still null. A state
 * of 1 shows a success snackbar and finishes the activity a second later; a state of 2 shows a
 * failure snackbar.
 */
package com.ie.smartticket.screens.fragments

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.R
import com.ie.smartticket.USER
import com.ie.smartticket.databinding.ContactUsFragmentBinding
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.screens.viewmodels.ContactUsViewModel

/**
 * Contact form: a title and a message, stored with the user under REPORTED_ISSUES. A messageData
 * argument fills both fields beforehand.
 */
class ContactUsFragment : Fragment() {
    private lateinit var binding: ContactUsFragmentBinding
    private lateinit var viewModel: ContactUsViewModel

    companion object {
        fun newInstance(): ContactUsFragment {
            return ContactUsFragment()
        }

        /**
         * HashMap is Serializable, so the map travels in the arguments Bundle and onCreateView
         * reads it back with getSerializable.
         */
        fun newInstance(messageData: HashMap<String, String>): ContactUsFragment {
            val fragment = ContactUsFragment()
            val args = Bundle()
            args.putSerializable("messageData", messageData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.contact_us_fragment, container, false)
        // The view model is scoped to this fragment, so it outlives a configuration change.
        viewModel = ViewModelProviders.of(this).get(ContactUsViewModel::class.java)
        if (arguments?.containsKey("messageData") == true) {
            viewModel.messageData = arguments!!.getSerializable("messageData") as HashMap<String, String>
        }
        // The fields are bound two-way to this map, which sendMessage copies.
        binding.messageData = viewModel.messageData
        initUi()
        return binding.root
    }

    private fun initUi() {
        countCharacters(binding.title, binding.titleLength)
        countCharacters(binding.message, binding.messageLength)

        viewModel.isSuccessfulSubmission().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The overlay is hidden for any change of the submission state, including values
                // other than 1 and 2.
                binding.loadingContainer.visibility = View.GONE
                if ((sender as ObservableInt).get() == 1) {
                    Snackbar.make(binding.root, getString(R.string.successful), Snackbar.LENGTH_SHORT).show()
                    // Closes the screen once the snackbar has been seen.
                    Handler().postDelayed({
                        // activity is null if the fragment was detached during the delay, and then
                        // nothing is finished.
                        activity?.finish()
                    }, 1000)
                } else if (sender.get() == 2) {
                    Snackbar.make(binding.root, getString(R.string.failedToSend), Snackbar.LENGTH_LONG).show()
                }
            }
        })

        binding.send.setOnClickListener {
            var valid = true
            // Both fields are checked before deciding, so an empty title and an empty message show
            // both errors at once.
            if (TextUtils.isEmpty(binding.title.text)) {
                binding.title.error = "Enter a title"
                valid = false
            }
            if (TextUtils.isEmpty(binding.message.text)) {
                binding.message.error = "Enter a message"
                valid = false
            }
            if (valid) {
                binding.loadingContainer.visibility = View.VISIBLE
                // Opened from a notification in a new process, the user is not loaded yet.
                if (User.user != null) viewModel.sendMessage()
                else USER.child(FirebaseAuth.getInstance().currentUser!!.uid).addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(data: DataSnapshot) {
                        // getValue gives null when no record exists under the uid, and sendMessage
                        // still runs.
                        User.user = data.getValue(User::class.java)
                        viewModel.sendMessage()
                    }

                    override fun onCancelled(error: DatabaseError) {
                    }
                })
            }
        }
    }

    // Shows the number of characters typed in input on counter.
    private fun countCharacters(input: EditText, counter: TextView) {
        // Sets the count for text already in the field; the watcher below also catches text set
        // later, such as what the binding writes from messageData on its next pass.
        counter.text = input.length().toString()
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as 0, and typing "Hi" shows 2.
                counter.text = (s?.length ?: 0).toString()
            }
        })
    }
}
