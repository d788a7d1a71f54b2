/*
 * An empty Activity subclass that adds no behaviour of its own.
 */
package com.soldaria.mobileshow.ui;

import android.app.Activity;

public class PayActivity extends Activity {
}
