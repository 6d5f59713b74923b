/*
 * Handles confirm and cancel from the minors-protection tip shown by CreateFragment; both
 * callbacks are empty, so neither choice does anything further.
 */
package com.mibelix.input.aiui.fragment;

import com.mibelix.input.aiui.dialog.CommonTipsDialog;

class MinorsProtectionListener implements CommonTipsDialog.OnTipsActionListener {
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    final CreateFragment fragment;

    MinorsProtectionListener(final CreateFragment fragment) {
        this.fragment = fragment;
    }


}
