// Stand-in for the Ping++ payment SDK (not served here). No payment channel is reachable, so a
// payment is never made: createPayment opens PaymentActivity, which answers the calling activity
// at once with onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, extras pay_result / error_msg /
// extra_msg), pay_result being "fail" or "cancel" (see PaymentActivity). Only test code may feed a
// paid result.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x3e9;

    public static void createPayment(Activity activity, String charge, String scheme) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
