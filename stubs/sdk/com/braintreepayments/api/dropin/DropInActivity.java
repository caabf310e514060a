// Stand-in for the Braintree drop-in's DropInActivity: the payment network is not reachable here, so it takes no payment
// and answers RESULT_CANCELED (unpaid).
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.os.Bundle;

public class DropInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
