/*
 * Collects a first name, last name, username and optional email, checks them, and saves them as a
 * User record under the signed-in Firebase user's id. onCreateView inflates the layout, and initUi
 * binds the fields, the username watcher and the register button. onClick runs validateInput,
 * builds the User and writes it to USER. On success a snackbar shows, then a delayed task on
 * handler opens HomeActivity and finishes the host activity. On failure a short snackbar shows.
 * Separately, the watcher queries USER on each username edit and marks the field if a record with
 * that lower-cased name exists.
 */
package com.ie.smartticket.screens.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.R
import com.ie.smartticket.USER
import com.ie.smartticket.isValidEmail
import com.ie.smartticket.isValidFirstName
import com.ie.smartticket.isValidLastName
import com.ie.smartticket.isValidUserName
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.screens.activities.HomeActivity

/**
 * The fragment is the click listener for the register button, and onClick ignores which view was
 * clicked.
 */
class RegistrationFragment : Fragment(), View.OnClickListener {
    private lateinit var loadingContainer: RelativeLayout
    private lateinit var inputLastName: TextInputEditText
    private lateinit var inputFirstName: TextInputEditText
    private lateinit var inputEmail: TextInputEditText
    private lateinit var inputUsername: TextInputEditText
    /** Posts the move to HomeActivity; leaving this screen first drops it (see onDestroy). */
    private val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root: View = inflater.inflate(R.layout.fragment_registration, container, false)
        // Runs before the view is returned, so every lateinit field is set before any click or
        // text change can reach the handlers.
        initUi(root)
        return root
    }

    private fun initUi(root: View) {
        // The !! calls require the layout to contain each id, and a missing view throws here.
        loadingContainer = root.findViewById(R.id.loadingcontainer)!!
        inputFirstName = root.findViewById(R.id.input_firstname)!!
        inputLastName = root.findViewById(R.id.input_lastname)!!
        inputUsername = root.findViewById(R.id.input_username)!!
        inputEmail = root.findViewById(R.id.input_email)!!
        // Fires on every edit, so each keystroke starts a new single-value query against USER.
        inputUsername.addTextChangedListener(usernameWatcher)
        root.findViewById<Button>(R.id.btn_register)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Nothing is written unless every field passes. The loading container then stays visible
        // until the success or failure listener hides it.
        if (validateInput()) {
            loadingContainer.visibility = View.VISIBLE
            // Email is optional: an empty field selects the three-argument User constructor, and
            // no email is passed.
            var user = if (TextUtils.isEmpty(inputEmail.text)) User(
                inputFirstName.text.toString(),
                inputLastName.text.toString(),
                inputUsername.text.toString()
            )
            else User(
                inputFirstName.text.toString(),
                inputLastName.text.toString(),
                inputUsername.text.toString(),
                inputEmail.text.toString()
            )

            // Requires a signed-in Firebase user, since the !! throws when currentUser is null.
            user.userId = FirebaseAuth.getInstance().currentUser!!.uid
            user.__firstName = inputFirstName.text.toString()
            user.__lastName = inputLastName.text.toString()
            // The username is stored lower-cased, so "AbC" becomes "abc". This is the same form
            // afterTextChanged searches for.
            user.__username = inputUsername.text.toString().lowercase()

            if(!TextUtils.isEmpty(inputEmail.text)){
                user.__email = inputEmail.text.toString()
            }

            // The record is keyed by uid, so each user has one node, and setValue replaces
            // whatever that node held.
            USER.child(FirebaseAuth.getInstance().currentUser!!.uid).setValue(user)
                .addOnSuccessListener {
                    loadingContainer.visibility = View.GONE
                    // Needs the fragment to still be attached when the callback runs, because
                    // activity!! throws otherwise. The snackbar anchors on the host's relative
                    // view.
                    Snackbar.make(
                        activity!!.findViewById<View>(R.id.relative)!!,
                        getString(R.string.successful),
                        Snackbar.LENGTH_LONG
                    )
                        .show()

                    // The long snackbar stays on screen during the 3000 ms wait before
                    // HomeActivity starts.
                    handler.postDelayed({
                        startActivity(Intent(context, HomeActivity::class.java))
                        activity?.finish()
                    }, 3000)

                }.addOnFailureListener {
                    // Hiding the loader returns the form to the user with its entered values
                    // unchanged.
                    loadingContainer.visibility = View.GONE
                    Snackbar.make(
                        activity!!.findViewById<View>(R.id.relative)!!,
                        getString(R.string.failedRegistration),
                        Snackbar.LENGTH_SHORT
                    )
                        .show()
                }
        }
    }

    override fun onDestroy() {
        // A user who left within the 3000 ms has no screen to move on from; the next start goes
        // to HomeActivity, as the record is saved.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Marks the username field when the entered name already exists in the database.
    private val usernameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Stored names are compared in lower case, as __username holds them.
            USER.orderByChild("__username").equalTo(s.toString().lowercase())
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // Any stored record with an equal __username gives a non-null value, which
                        // sets the taken-name error.
                        if (snapshot.value != null) {
                            inputUsername.error = getString(R.string.usernameTaken)
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {

                    }
                })
        }

    }

    /**
     * Returns true only when every check passes. Each validator returns null for valid input, or
     * an object carrying errorMessage.
     */
    private fun validateInput(): Boolean {
        // All checks run without stopping early, so every bad field shows its error at once. For
        // example, an empty first name and a bad email mark both fields and return false.
        var valid = true
        if (isValidFirstName(
                context!!,
                inputFirstName.text.toString()
            ) != null
        ) {
            inputFirstName.error =
                isValidFirstName(context!!, inputFirstName.text.toString())!!.errorMessage
            valid = false
        }

        if (isValidLastName(
                context!!,
                inputLastName.text.toString()
            ) != null
        ) {
            inputLastName.error =
                isValidLastName(context!!, inputLastName.text.toString())!!.errorMessage
            valid = false
        }

        if (isValidUserName( context!!, inputUsername.text.toString()) != null) {
            inputUsername.error =
                isValidUserName(context!!, inputUsername.text.toString())!!.errorMessage
            valid = false
        }
        // Email is checked only when entered, matching its optional use in onClick.
        if (!TextUtils.isEmpty(inputEmail.text)) {
            if (isValidEmail(context!!, inputEmail.text.toString()) != null) {
                inputEmail.error =
                    isValidEmail(context!!, inputEmail.text.toString())!!.errorMessage
                valid = false
            }

        }
        return valid
    }
}
