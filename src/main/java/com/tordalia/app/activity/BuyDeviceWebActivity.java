/*
 * Adds nothing to BaseWebActivity and takes all its behaviour from it.
 */
package com.tordalia.app.activity;

import com.tordalia.app.base.BaseWebActivity;

public class BuyDeviceWebActivity extends BaseWebActivity {
}
