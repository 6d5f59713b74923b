/*
 * Runnable posted by LoveKeyboardTryActivity that puts input focus back on its text field.
 */
package com.mibelix.input.aiui.activity.main;

class FocusRequestTask implements Runnable {
    final LoveKeyboardTryActivity activity;

    FocusRequestTask(LoveKeyboardTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputEdit.requestFocus();
    }
}
