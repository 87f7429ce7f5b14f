// Stand-in for the Ping++ payment SDK (not served here): the screen Pingpp.createPayment opens. It
// shows nothing and answers unpaid at once (RESULT_OK with the result extras):
// - a charge that is empty or not a JSON object: pay_result "cancel" (nothing to pay was given);
// - any other charge: pay_result "fail", error_msg "channel_unavailable" (no payment channel here).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {

    static final String EXTRA_CHARGE = "com.pingplusplus.android.charge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        Intent data = new Intent();
        if (isCharge(charge)) {
            data.putExtra("pay_result", "fail");
            data.putExtra("error_msg", "channel_unavailable");
            data.putExtra("extra_msg", "no payment channel is available");
        } else {
            data.putExtra("pay_result", "cancel");
            data.putExtra("error_msg", "invalid_charge");
            data.putExtra("extra_msg", "the charge is empty or not a JSON object");
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private static boolean isCharge(String charge) {
        if (charge == null || charge.trim().isEmpty()) {
            return false;
        }
        try {
            new JSONObject(charge);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
