/*
 * Runs a card payment for the cart through a realtime database. When the view is created, it
 * writes a pending transaction record under a key made on the client, then watches that record's
 * payment_url child. When a URL arrives, the web view loads it and a second listener starts
 * watching the record's status. A "failed" or "completed" status shows a snackbar and, after a
 * delay, closes the activity, opening the tickets screen on completion. The key survives
 * recreation through saved state, and the listeners and delayed moves are removed when the view is
 * destroyed.
 */
package com.ie.smartticket.screens.fragments.payment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.CartedTicket
import com.ie.smartticket.R
import com.ie.smartticket.TRANSACTION
import com.ie.smartticket.databinding.CardPaymentFragmentBinding
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.screens.activities.MyTicketsActivity
import com.ie.smartticket.screens.viewmodels.CardPaymentViewModel
import com.ie.smartticket.utils.SmartTicketRepository
import java.util.Locale

class PaymentFragment : Fragment() {

    lateinit var binding: CardPaymentFragmentBinding
    private lateinit var pushkey : String
    /**
     * Becomes the whole transaction record: user, amount, status, reference and orderedTickets.
     */
    private val transactionDetails= HashMap<String, Any>()
    private var amount: Double = 0.0
    private lateinit var email : String
    /** Posts the delayed moves after a status; what it still holds goes with the view. */
    private val handler = Handler()

    private lateinit var viewModel: CardPaymentViewModel

    companion object {
        /**
         * onCreateView reads both arguments with !!, so a fragment made without this factory
         * throws there.
         */
        fun newInstance(email : String, amount: Double): PaymentFragment {
            val args = Bundle()
            args.putDouble("amount", amount)
            args.putString("ownerEmail", email)
            val fragment =
                PaymentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(this.activity!!.layoutInflater,
            R.layout.card_payment_fragment,container,false)

        // Both values must be read before initUi, which puts them into the record.
        amount = arguments!!.getDouble("amount")
        email = arguments!!.getString("ownerEmail")!!


        initUi(savedInstanceState)

        return binding.root
    }

    /**
     * Expects a signed-in user and a non-null cart value; both are read with !!.
     */
    private fun initUi(savedInstanceState: Bundle?) {
        val owner = hashMapOf<String,Any>()
        owner["email"] = email
        owner["id"] = FirebaseAuth.getInstance().currentUser!!.uid
        if (User.user!=null)
           // The full name is added only when User.user is set, under a key taken from a string
           // resource.
           owner[getString(R.string.userFullName)] = "${User.user!!.firstName} ${User.user!!.lastName}"

        transactionDetails["user"] = owner
        // Stored rounded to two decimals, e.g. 3.14159 becomes 3.14, while the reference text
        // below keeps the unrounded amount. A fixed locale keeps the decimal point parseable.
        transactionDetails["amount"] = String.format(Locale.US, "%.2f",amount).toDouble()
        transactionDetails["status"] = "pending"
        // Uses the unrounded Double's own text, so 20.5 gives "Payment of GHC 20.5", next to the
        // item count from the cart.
        transactionDetails["reference"] = "Payment of GHC $amount for ${SmartTicketCart.getNumberOfCartedItems()} tickets on SmartTicket"

        // push() creates a new unique child key on the client, so the listener and the write below
        // address the same transaction node. A view made again (rotation) keeps the first one.
        val newTransaction = TRANSACTION.push()
        // On recreation the fresh key from push() goes unused; push() with no value writes
        // nothing.
        pushkey =   savedInstanceState?.getString("pushkey") ?: newTransaction.key.toString()
        val orderedTickets = hashMapOf<String,CartedTicket>()
        // Each cart entry is copied under its own key, so a repeated key keeps only the last
        // entry. Its nullable fields are read with !!.
        SmartTicketCart.CARTED_ITEMS.value!!.forEach { ticket->
            orderedTickets[ticket.key] = CartedTicket(userId = ticket.userId,
                eventId = ticket.eventId,
                eventName = ticket.eventName,
                key = ticket.key,
                imageUrl = ticket.imageUrl!!,
                type = ticket.type!!,
                startsAt = ticket.startsAt!!,
                endsAt = ticket.endsAt!!,
                venue = ticket.venue!!,
                description = ticket.description!!,
                price = ticket.price,
                shareLink = ticket.shareLink,
                sessionId = ticket.sessionId,
                selectedQuantity = ticket.selectedQuantity
            )
        }
        transactionDetails["orderedTickets"] = orderedTickets

        // Attached on every new view, so a recreated view listens to the record it already made.
        TRANSACTION.child("$pushkey/payment_url").addValueEventListener(redirectListener)
        // Written only on first creation, so a recreated view does not reset a finished record
        // back to pending.
        if (savedInstanceState == null) TRANSACTION.child(pushkey).setValue(transactionDetails)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets initUi reuse the same record after rotation instead of starting a second
        // transaction.
        outState.putString("pushkey", pushkey)
    }

    override fun onDestroyView() {
        // The listeners and delayed moves go with the view that they update; a new view adds the
        // listeners again.
        TRANSACTION.child("$pushkey/payment_url").removeEventListener(redirectListener)
        TRANSACTION.child("$pushkey/status").removeEventListener(transactionStatusListener)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(CardPaymentViewModel::class.java)

        binding.wvRedirect.apply {
            webChromeClient = object : WebChromeClient(){
                // Shows either the spinner or the page, never both. For example, at 40 the spinner
                // shows and the page is hidden; at 100 they swap.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    binding.progressCircular.progress = newProgress
                    if (newProgress == 100){
                        binding.progressCircular.visibility = View.GONE
                        binding.wvRedirect.visibility = View.VISIBLE
                    }else{
                        binding.progressCircular.visibility = View.VISIBLE
                        binding.wvRedirect.visibility = View.GONE
                    }
                    super.onProgressChanged(view, newProgress)
                }
            }
            // Turned on before any URL is loaded; the first load happens later, from
            // redirectListener.
            settings.javaScriptEnabled = true

        }
    }


    /**
     * Returns true for every item, so the activity never handles any item itself. Only home does
     * something here, through back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
            }
        }
        return true
    }

    /**
     * Attached only by redirectListener once a payment URL exists. Status checks ignore case, and
     * any value other than failed or completed, such as pending, changes nothing.
     */
    val transactionStatusListener = object : ValueEventListener{
        override fun onCancelled(p0: DatabaseError) {

        }

        override fun onDataChange(p0: DataSnapshot) {
            p0.value ?: return
            p0.value ?: return

            val status = p0.value.toString()

            if (status.equals("failed", true)){
                // Only an added fragment shows the outcome; its listeners go at onDestroyView, so
                // no callback reaches a detached one.
                if (isAdded) {
                    Snackbar.make(binding.root, "Transaction failed", Snackbar.LENGTH_LONG)
                        .setAnchorView(activity!!.findViewById(R.id.nav_view)).show()

                    // Keeps the snackbar on screen for one second before the activity closes.
                    handler.postDelayed({
                        activity!!.finish()
                    }, 1000)
                }
            }else if (status.equals("completed",true)){
                if (isAdded) {
                    Snackbar.make(
                        binding.root,
                        getString(R.string.successful),
                        Snackbar.LENGTH_LONG
                    ).setAnchorView(activity!!.findViewById(R.id.nav_view)).show()

                    // Gives the success message three seconds before the tickets screen opens and
                    // this activity closes.
                    handler.postDelayed({
                        startActivity(Intent(context,MyTicketsActivity::class.java))
                        activity!!.finish()
                    }, 3000)
                }

                SmartTicketRepository.getItems(context!!)
            }

        }

    }

    /**
     * Each non-null payment_url loads into the web view and then starts the status watch, so the
     * status is only read after a redirect exists.
     */
    val redirectListener = object : ValueEventListener{
        override fun onCancelled(p0: DatabaseError) {

        }

        override fun onDataChange(p0: DataSnapshot) {
            p0.value?: return
            p0.value?: return
            // The stored value's text form is loaded as it is, with no check.
            binding.wvRedirect.loadUrl(p0.value.toString())
            TRANSACTION.child("$pushkey/status").addValueEventListener(transactionStatusListener)
        }

    }


}
