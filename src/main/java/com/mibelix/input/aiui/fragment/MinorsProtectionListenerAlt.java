/*
 * Handles confirm and cancel for the love-skills block in CreateFragment; both callbacks are
 * empty, so neither choice does anything further.
 */
package com.mibelix.input.aiui.fragment;

import com.mibelix.input.aiui.dialog.CommonTipsDialog;

class MinorsProtectionListenerAlt implements CommonTipsDialog.OnTipsActionListener {
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    final CreateFragment fragment;

    MinorsProtectionListenerAlt(final CreateFragment fragment) {
        this.fragment = fragment;
    }



}
