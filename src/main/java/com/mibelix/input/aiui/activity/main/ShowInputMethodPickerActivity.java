/*
 * Screen that exists only to open the system input-method picker. The receiver registered in
 * initView finishes it when the input method changes. The focus handler opens the picker on the
 * first focus gain and finishes the screen on the next one.
 */
package com.mibelix.input.aiui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.inputmethod.InputMethodManager;

import com.mibelix.input.aiui.activity.BaseVBActivity;

import ui.binding2.ActivityShowKeyboardBinding;

/**
 * Opens the system input-method picker over an empty screen and closes once the keyboard is
 * switched, or when its window gets the focus back (the picker was dismissed).
 */
public class ShowInputMethodPickerActivity extends BaseVBActivity<ActivityShowKeyboardBinding> {

    /**
     * False until the picker has been requested; any focus gain after that means the picker has
     * closed.
     */
    private boolean pickerShown;

    private final BroadcastReceiver inputMethodChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check ignores any other broadcast that reaches the receiver.
            if (Intent.ACTION_INPUT_METHOD_CHANGED.equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void initView() {
        registerReceiver(inputMethodChangedReceiver, new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        if (pickerShown) {
            finish();
            return;
        }
        // the picker only opens for the window that holds the focus
        pickerShown = true;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showInputMethodPicker();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the receiver does not outlive the screen.
        unregisterReceiver(inputMethodChangedReceiver);
    }
}
