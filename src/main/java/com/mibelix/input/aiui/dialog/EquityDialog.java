/*
 * Shows a centered, full-width dialog with a close button and one image, loaded with Glide from a
 * ConfigManager URL or from a built-in default when that setting is empty.
 */
package com.mibelix.input.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.mibelix.input.R;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.utils.StringUtil;

public class EquityDialog extends Dialog {

    /**
     * Used whenever ConfigManager returns an empty equity image URL.
     */
    private static final String DEFAULT_IMAGE_URL = "https://assets.example/images/vip_power.png";
    ImageView equityImage;

    public EquityDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    private void initViews() {
        equityImage = findViewById(R.id.show_equity_pic);

        findViewById(R.id.dialog_equity_close).setOnClickListener(this::dismissOnClick);
    }

    private  void dismissOnClick(View v) {
        dismiss();
    }

    private void loadImage() {

        String equityPicUrl = ConfigManager.getInstance().getEquityPicUrl();

        if (StringUtil.isEmpty(equityPicUrl)) {
            equityPicUrl = DEFAULT_IMAGE_URL;
        }

        // Integer.MIN_VALUE is Glide's original-size marker, so the image loads at its own
        // dimensions rather than the view's.
        Glide.with(equityImage)
                        .load(equityPicUrl)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .into(equityImage)
        ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before initViews, whose findViewById calls need it, and
        // loadImage needs the image view that initViews assigns.
        setContentView(R.layout.dialog_equity);

        Window window = getWindow();
        // -1 and -2 are the LayoutParams values for match-parent width and wrap-content height.
        window.setLayout(-1, -2);
        window.setGravity(Gravity.CENTER);

        initViews();

        loadImage();
    }

}
