/*
 * A bare Activity whose onCreate only calls the superclass and sets no layout.
 */
package com.tordalia.app.activity;

import android.app.Activity;
import android.os.Bundle;

public class AroundServicePointMapActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
}
