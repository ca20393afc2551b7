/*
 * Shows a bare screen inflated from the activity_test layout, with no logic beyond the standard
 * activity lifecycle.
 */
package com.talvoria.aiface;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tyginc.ushowface.R;

public class TestOneKeyLoginActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
