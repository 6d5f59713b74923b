/*
 * Shows a photo for cropping and turns the cropped part into text. The photo is read from the
 * "imagePath" extra and shrunk while it is decoded. SmartCropper.scan finds the corner points, and
 * the user can rotate or reset the image before confirming. On confirm, the crop is saved as a
 * JPEG at CommonConfig.getCropPath(), and CameraHelper reads it back for recognition inside
 * CameraLauncher.start. The recognized lines are joined, stored under CROP_TXT_KEY, announced with
 * a "refresh" event of type "camera_sysc", and then the screen closes. The bitmap, cropPoints and
 * loadingDialog2 fields are shared by these steps.
 */
package com.mibelix.input.aiui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.my.ocr.ui.camera.CameraLauncher;
import com.mibelix.input.R;
import com.mibelix.input.aiui.dialog.LoadingProgress;
import com.mibelix.input.camera.CameraHelper;
import com.mibelix.input.utils.CommonConfig;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.UmengUtil;
import com.mibelix.input.utils.Utils;
import com.mibelix.baseutils.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.jessyan.autosize.internal.CancelAdapt;
import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.CropImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.RefreshEvent;

import log.Logger;

/**
 * 裁切
 */
public class CropActivity extends BaseActivity implements CancelAdapt {

    TextView titleView;

    LinearLayout rootLayout;

    CropImageView cropImageView;

    /**
     * The image being shown right now. loadImage replaces it, and rotateImage swaps it for a new
     * bitmap and recycles the old one.
     */
    Bitmap bitmap;
    /**
     * Corner points that SmartCropper.scan found on the current bitmap. They are found again after
     * every load and every rotation, because old corners would not line up with a new orientation.
     */
    Point[] cropPoints;

    String imagePath;

    public static final String CROP_TXT_KEY = "crop_txt";

    /**
     * Recognized text for the latest result. It is cleared before each parse, so a result never
     * adds on to an earlier one.
     */
    String resultText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initView() {
        // loadImage and the reset button both decode from this path, so the caller must supply the
        // "imagePath" extra.
        imagePath = getIntent().getStringExtra("imagePath");

        titleView = findViewById(R.id.m_title_tv);
        rootLayout = findViewById(R.id.m_root_ll);
        Utils.setStatusBar(this, rootLayout);
        cropImageView = findViewById(R.id.m_crop_iv);
        titleView.setText("图片裁剪");
        loadImage();
        // Created before initClickListeners, because the confirm path shows this dialog through
        // recognizeText.
        loadingDialog2 = new LoadingProgress(this, "正在识别...", null);
        initClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has assigned the dialog.
        if (null != loadingDialog2) loadingDialog2.hide();
    }

    private void loadImage() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills in only outWidth and outHeight and decodes no pixels. The second
        // pass, after the sample size is set, decodes the real image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options);
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // The corners are found on the downsampled bitmap, so they match the bitmap handed to the
        // view.
        cropPoints = SmartCropper.scan(bitmap);
        cropImageView.setCropPoints(cropPoints);
        cropImageView.setImageToCrop(bitmap);
    }

    /**
     * Divides the larger side by 1000 with integer division, so the decoded longest side ends up
     * around 1000 pixels. For example, 4000x3000 gives 4, which decodes to 1000x750. 1800x900
     * gives 1, so the image decodes at full size. A value of 3 may be rounded down to a power of
     * two by the decoder.
     */
    private int calculateSampleSize(BitmapFactory.Options options) {
        // Only the larger of the two sides is used, so which one is called w does not change the
        // result.
        int w = options.outHeight;
        int h = options.outWidth;
        int inSampleSize = 1;

        if (w > 1000 || h > 1000) {
            if (w > h) {
                inSampleSize = w / 1000;
            } else {
                inSampleSize = h / 1000;
            }
        }

        if (inSampleSize < 1) {
            inSampleSize = 1;
        }

        return inSampleSize;
    }

    /**
     * Moves the bitmap's centre to the origin, rotates it, then moves it to the centre of a canvas
     * with width and height swapped. This only fits turns of plus or minus 90 degrees. For
     * example, 800x600 is shifted by (-400,-300), turned, shifted by (300,400), and drawn onto
     * 600x800. The output uses RGB_565, so it has no alpha.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        matrix.postTranslate(-w / 2, -h / 2);
        matrix.postRotate(degrees);
        int newWidth = h;
        int newHeight = w;
        matrix.postTranslate(newWidth / 2, newHeight / 2);
        Bitmap rotateBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(rotateBitmap);
        canvas.drawBitmap(bitmap, matrix, null);
        // After this line the old bitmap cannot be used. Both rotate handlers scan again and hand
        // the new bitmap to the view straight away.
        bitmap.recycle();
        bitmap = rotateBitmap;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onResetClick(View view) {
        // Decodes the file again, which drops every rotation and finds the corners afresh.
        loadImage();

    }

    private void onLeftRotateClick(View view) {
        rotateImage(-90);
        cropPoints = SmartCropper.scan(bitmap);
        cropImageView.setCropPoints(cropPoints);
        cropImageView.setImageToCrop(bitmap);
    }

    private void onRightRotateClick(View view) {
        rotateImage(90);
        cropPoints = SmartCropper.scan(bitmap);
        cropImageView.setCropPoints(cropPoints);
        cropImageView.setImageToCrop(bitmap);
    }

    private void onConfirmClick(View view) {
        Bitmap cropBitmap = cropImageView.crop();
        if (cropBitmap != null) {
            File cropPath = new File(CommonConfig.getCropPath());
            // The file must be written before recognizeText, because recognition reads the same
            // path. Save errors are only printed, and recognition still runs.
            saveBitmap(cropBitmap, cropPath);
            recognizeText();
        } else {
            ToastUtils.showToast(this, "裁切失败");
        }
    }

    private void saveBitmap(Bitmap bitmap, File file) {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops if the screen is closing. Otherwise it shows the loading dialog and runs the
     * recognition call inside CameraLauncher.start. Only a parsed result or a JSON error hides the
     * dialog.
     */
    private void recognizeText() {
        if (isFinishing()) {
            return;
        }
        loadingDialog2.show();
        CameraLauncher.start(new Runnable() {
            @Override
            public void run() {
                CameraHelper.recognize(CropActivity.this, CommonConfig.getCropPath(), new CameraHelper.ResultCallback() {
                    @Override
                    public void onResult(String text) {
                        try {
                            Logger.debug("CropActivity", text);
                            UmengUtil.event(CropActivity.this, "UseCameraRead");
                            // Expects an object with a "words_result" array of objects that each
                            // hold "words". The words are joined with "\n" and no newline at the
                            // start. For example, ["a","b"] gives "a\nb". If the first entry is
                            // empty, the next entry is also added without a newline.
                            JSONObject object = new JSONObject(text);
                            JSONArray array = object.getJSONArray("words_result");
                            resultText = "";
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                if (StringUtil.isEmpty(resultText)) {
                                    resultText += jsonObject.getString("words");
                                } else {
                                    resultText += "\n" + jsonObject.getString("words");
                                }
                            }
                            loadingDialog2.hide();
                            RxBus.get().post("refresh", new RefreshEvent("camera_sysc"));
                            SPUtils.put(CROP_TXT_KEY, resultText);
                            finish();
                        } catch (JSONException e) {
                            loadingDialog2.hide();
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    LoadingProgress loadingDialog2;


    public void initClickListeners() {
        findViewById(R.id.m_back_iv).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.m_reset_ll).setOnClickListener(view -> onResetClick(view));
        findViewById(R.id.m_left_rotate_ll).setOnClickListener(view -> onLeftRotateClick(view));
        findViewById(R.id.m_right_rotate_ll).setOnClickListener(view -> onRightRotateClick(view));
        findViewById(R.id.m_confirm_iv).setOnClickListener(view -> onConfirmClick(view));
    }
}
