// Stand-in for Flutterwave Rave's payment screen (not served here): shows the order with a Pay and
// a Cancel button, UI built in code. Pay charges the order's txRef through RaveLedger and answers
// RESULT_SUCCESS or RESULT_ERROR; Cancel and back answer RESULT_CANCELLED.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RavePayActivity extends Activity {
    public static final int RESULT_SUCCESS = 111;
    public static final int RESULT_ERROR = 222;
    public static final int RESULT_CANCELLED = 333;
    public static final int PAY_ID = 0x00ff0201;
    public static final int CANCEL_ID = 0x00ff0202;

    static final String EXTRA_AMOUNT = "amount";
    static final String EXTRA_CURRENCY = "currency";
    static final String EXTRA_FIRST_NAME = "fName";
    static final String EXTRA_LAST_NAME = "lName";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_TX_REF = "txRef";
    static final String EXTRA_NARRATION = "narration";
    static final String EXTRA_THEME = "theme";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELLED);
        Intent order = getIntent();
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);

        TextView summary = new TextView(this);
        summary.setText(order.getStringExtra(EXTRA_CURRENCY) + " " + order.getDoubleExtra(EXTRA_AMOUNT, 0)
                + "\n" + order.getStringExtra(EXTRA_NARRATION)
                + "\n" + order.getStringExtra(EXTRA_FIRST_NAME) + " " + order.getStringExtra(EXTRA_LAST_NAME)
                + " <" + order.getStringExtra(EXTRA_EMAIL) + ">");

        Button pay = new Button(this);
        pay.setId(PAY_ID);
        pay.setText("Pay");
        pay.setOnClickListener(v -> pay());

        Button cancel = new Button(this);
        cancel.setId(CANCEL_ID);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(summary);
        layout.addView(pay);
        layout.addView(cancel);
        setContentView(layout);
    }

    /**
     * Charges at once, with no card or mobile-money details asked for, unlike Rave's screen, which
     * collects them before charging; the outcome comes only from RaveLedger's paid flag.
     */
    private void pay() {
        boolean paid = RaveLedger.charge(getIntent().getStringExtra(EXTRA_TX_REF));
        setResult(paid ? RESULT_SUCCESS : RESULT_ERROR);
        finish();
    }
}
