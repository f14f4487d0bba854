/*
 * Puts one MathCalcFragment into the activity's content view.
 */
package com.belravio.oxunniq.snagi.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belravio.oxunniq.snagi.fragment.MathCalcFragment;

/**
 * Hosts the scientific calculator.
 */
public class CalcActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second calculator on the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MathCalcFragment())
                    .commit();
        }
    }
}
