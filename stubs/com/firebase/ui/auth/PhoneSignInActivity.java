// Stand-in for FirebaseUI Auth's phone sign-in screen (not served here): asks for a phone number,
// signs that number in with the FirebaseAuth stand-in and returns RESULT_OK. Back returns
// RESULT_CANCELED, an Activity's default result. The UI is built in code, with no resources.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.firebase.auth.FirebaseAuth;

public class PhoneSignInActivity extends Activity {
    public static final int PHONE_NUMBER_ID = 0x00ff0101;
    public static final int VERIFY_ID = 0x00ff0102;

    private EditText phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);

        TextView title = new TextView(this);
        title.setText("Enter your phone number");

        phoneNumber = new EditText(this);
        phoneNumber.setId(PHONE_NUMBER_ID);
        phoneNumber.setHint("Phone number");
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);

        Button verify = new Button(this);
        verify.setId(VERIFY_ID);
        verify.setText("Verify");
        verify.setOnClickListener(v -> signIn());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(title);
        layout.addView(phoneNumber);
        layout.addView(verify);
        setContentView(layout);
    }

    private void signIn() {
        String number = phoneNumber.getText().toString().trim();
        if (number.isEmpty()) {
            phoneNumber.setError("Enter a valid phone number");
            return;
        }
        FirebaseAuth.getInstance().signInWithPhoneNumber(number);
        setResult(RESULT_OK);
        finish();
    }
}
