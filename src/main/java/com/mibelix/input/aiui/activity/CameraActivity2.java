/*
 * Shows a back-camera preview, lets the user take a photo or pick one from the album, and passes
 * the chosen image path to CropActivity before finishing. onResume opens the camera, adds a
 * preview and a focus overlay, and posts a delayed message that starts focusing at a fixed point.
 * Each completed focus posts the next one, so focusing repeats until onPause clears the handler,
 * and a touch starts focus at the touched point. A photo is held in photoData until the sure
 * button writes it to a file. Both the sure and album paths first check a free-use counter against
 * a configured limit. The focusing and capturing flags are shared by the focus, capture and
 * lifecycle methods.
 */
package com.mibelix.input.aiui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.ocr.ui.R;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.aiui.dialog.CameraLimitDialog;
import com.mibelix.input.camera.BitmapUtils;
import com.mibelix.input.camera.CameraPreview;
import com.mibelix.input.camera.OverCameraView;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.utils.CommonConfig;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.PermissionUtils;
import com.mibelix.input.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.callback.AgreementListener;
import app.callback.ItemClickListener;

/**
 * 类描述： 图片预览
 **/
public class CameraActivity2 extends BaseActivity {

    /**
     * onResume adds a fresh preview view and focus overlay to this container on each call.
     */
    FrameLayout previewLayout;//预览图层

    ImageView albumButton;//相册按钮
    ImageView takePhotoButton;//拍照按钮
    ImageView lightButton;//灯光按钮

    ImageView cancelButton;//取消按钮
    ImageView sureButton;//确定按钮

    /**
     * Set in onResume and set to null in onPause; the button handlers use it directly, so they
     * expect to run while the activity is resumed.
     */
    private Camera camera;//相机
    private boolean flashOn;//闪光灯
    /**
     * While true, focusAt starts no new focus; onCancelClick and the focus-accepted listener clear
     * it.
     */
    private boolean capturing;//正在拍照加锁

    /**
     * The JPEG bytes from the takePicture callback, kept until saveAndCrop writes them;
     * onCancelClick sets it to null.
     */
    private byte[] photoData;//存储被拍摄的图片数据

    /**
     * A new overlay is created on every onResume, replacing the previous reference.
     */
    private OverCameraView focusView;//手动聚焦图层

    //在固定位置触发一次聚焦
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any message focuses at these fixed coordinates, whatever its what value; returning
            // false hands the message on to the Handler's default handleMessage, which does
            // nothing.
            focusAt(528, 1408);
            return false;
        }
    });

    //自动聚焦状态
    private boolean focusing;
    /**
     * Holds only the most recently posted timeout, which is the one the focus callback and
     * onDestroy cancel.
     */
    private Runnable focusTimeoutRunnable;
    /**
     * Fired by the camera when autofocus finishes, whether it succeeded or not: it clears the
     * flag, resets the overlay and cancels the pending timeout so no toast appears.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, android.hardware.Camera camera) {
            focusing = false;
            focusView.setFoucuing(false);
            focusView.resetFocus();
            handler.removeCallbacks(focusTimeoutRunnable);
        }
    };

    ArrayList<Media> selectedMedia;
    String selectedImagePath;

    /**
     * 相机拍照按钮事件
     * @param view
     */
    private void takePhoto(View view) {
        Utils.initSDCard();
        // capturing is set before the 1000 ms double-click guard, so a tap that guard ignores
        // still stops focusAt from starting focus.
        capturing = true;
        if (Utils.isFastDoubleClick(1000)) {
            return;
        }
        // Only the last (JPEG) callback is given, and it forwards the bytes to onPictureTaken.
        camera.takePicture(null, null, null, (data, camera) -> CameraActivity2.this.onPictureTaken(data, camera));
    }

    private void focusAt(float x, float y) {

        // Drops overlapping requests; onTouchEvent clears the flag first so a touch always gets
        // through.
        if (focusing) {
            return;
        }

        // The flag is set even when no focus starts (camera null or capturing); the 3000 ms
        // timeout is then the only thing that clears it.
        focusing = true;
        if (camera != null && !capturing) {
            // onAccepted clears both flags and posts the next fixed-point focus 500 ms later,
            // which keeps the focus loop going.
            focusView.startFocus(camera, autoFocusCallback, x, y, new AgreementListener() {
                @Override
                public void onAccepted() {
                    focusing = false;
                    capturing = false;
                    handler.sendEmptyMessageDelayed(100, 500);
                }
            });

        }
        focusTimeoutRunnable = () -> CameraActivity2.this.onFocusTimeout();
        // If neither the focus callback nor a lifecycle method cancels it within 3000 ms,
        // onFocusTimeout shows a toast and resets the state.
        handler.postDelayed(focusTimeoutRunnable, 3000);

    }

    /**
     * Does the same reset as autoFocusCallback, and also tells the user that focusing took too
     * long.
     */
    private void onFocusTimeout() {
        Toast.makeText(this, "自动聚焦超时," + "请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
        focusing = false;
        focusView.setFoucuing(false);
        focusView.resetFocus();
    }

    /**
     * 打开相册按钮事件
     * @param view
     */
    private void onAlbumClick(View view) {

        // Without the permission, the user is sent to the permission flow and this tap ends; the
        // picker opens only on a later tap.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, tips, permissions);
            return;
        }

        openPickerWithQuota();
    }

    /**
     * 图片预览取消按钮事件
     * @param view
     */
    private void onCancelClick(View view) {

        // Reverses the button swap done in onPictureTaken, restarts the preview and discards the
        // pending photo.
        lightButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);

        albumButton.setVisibility(View.VISIBLE);
        sureButton.setVisibility(View.GONE);
        takePhotoButton.setClickable(true);
        camera.startPreview();
        photoData = null;
        capturing = false;
    }

    /**
     * 跳转选择照片页面
     * @param cameraFreeNums
     */
    private void openPicker(int cameraFreeNums) {
        Intent intent = new Intent();
        intent.setClass(CameraActivity2.this, PickerActivity.class);
        // Request code 66 is the one onActivityResult checks, and at most one item can be
        // selected.
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1); // 最大选择数量
        startActivityForResult(intent, 66);

        // The counter goes up when the picker opens, before any selection; for example, a stored 2
        // becomes 3.
        CommonSetting.instance().setCameraFreeNums(cameraFreeNums + 1);
    }

    /**
     * 闪光灯按钮事件
     * @param view
     */
    private void onLightClick(View view) {
        // The flag and icon change before the parameter call; if setParameters throws, only a
        // toast appears and both stay changed.
        flashOn = !flashOn;
        lightButton.setImageResource(flashOn ? R.drawable.bd_ocr_light_on : R.drawable.bd_ocr_light_off);
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拍照成功，显示照片监听
     */
    private void onPictureTaken(byte[] data, Camera camera) {
        // Switches to confirm mode: the flash and album buttons are hidden, cancel and sure are
        // shown, and the shutter is disabled.
        lightButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);

        albumButton.setVisibility(View.GONE);
        sureButton.setVisibility(View.VISIBLE);
        takePhotoButton.setClickable(false);
        photoData = data;
        // Uses the field, not the callback parameter, to stop the preview.
        this.camera.stopPreview();
    }

    /**
     * 拍照预览确定按钮事件
     * @param view
     */
    private void onSureClick(View view) {
        // Limit example: if not VIP and the limit is 3, a counter of 3 opens the dialog, while a
        // counter of 2 saves directly. Clicking any dialog item continues with the counter read
        // here.
        boolean vip = ChargeManager.getInstance().isVip();
        int cameraFreeNums = CommonSetting.instance().getCameraFreeNums();
        int takePictureFreeTime = ConfigManager.getInstance().getTakePictureFreeTime();
        if (!vip && cameraFreeNums >= takePictureFreeTime) {
            //免费体验次数已经用完，开通超级会员
            CameraLimitDialog listDialog = new CameraLimitDialog(this);
            listDialog.setItemsClickListener(new ItemClickListener() {
                @Override
                public void onItemsClick(int index) {
                    saveAndCrop(cameraFreeNums);
                }
            });
            listDialog.show();
        }else {
            saveAndCrop(cameraFreeNums);
        }
    }

    /**
     * 检查免费次数后打开相册
     */
    private void openPickerWithQuota() {

        // Applies the same limit rule as onSureClick, but leads to the picker instead of saving.
        boolean vip = ChargeManager.getInstance().isVip();
        int cameraFreeNums = CommonSetting.instance().getCameraFreeNums();
        int takePictureFreeTime = ConfigManager.getInstance().getTakePictureFreeTime();
        if (!vip && cameraFreeNums >= takePictureFreeTime) {
            //免费体验次数已经用完，开通超级会员
            CameraLimitDialog listDialog = new CameraLimitDialog(this);
            listDialog.setItemsClickListener(new ItemClickListener() {
                @Override
                public void onItemsClick(int index) {
                    openPicker(cameraFreeNums);
                }
            });
            listDialog.show();
        }else {
            openPicker(cameraFreeNums);
        }
    }

    /**
     * 保存图片并进行裁剪
     * @param cameraFreeNums
     */
    private void saveAndCrop(int cameraFreeNums) {

        // Each capture overwrites the same Camera.jpg, and the counter goes up before the write is
        // tried.
        String imagePath = CommonConfig.getImagePath() + "Camera.jpg";
        CommonSetting.instance().setCameraFreeNums(cameraFreeNums + 1);
        //保存图片
        File file = new File(imagePath);
        FileOutputStream fileOutputStream = null;
        try {
            // If opening the stream fails, it stays null, the finally block skips everything and
            // the screen remains in confirm mode.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(photoData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                    // The file is decoded, passed through a rotation of 0 degrees and saved back
                    // to the same path before the UI is reset.
                    Bitmap bitmap = BitmapUtils.rotateBitmap(0, BitmapFactory.decodeFile(imagePath));
                    BitmapUtils.saveBitmap(bitmap, imagePath);

                    lightButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);

                    albumButton.setVisibility(View.VISIBLE);
                    sureButton.setVisibility(View.GONE);
                    takePhotoButton.setClickable(true);

                    // The cropper gets the path under the "imagePath" key, and this activity
                    // finishes so that back does not return here.
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);
                    finish();
                } catch (IOException e) {
                    // Reached when an IOException is thrown inside this block, for example by
                    // close; it sets result code 1 and stays on this screen.
                    setResult(1);
                    e.printStackTrace();
                }
            }
        }
    }

    public void bindClickListeners() {
        // Connects each control in the layout to its handler; initView calls this after it looks
        // up the views.
        findViewById(com.mibelix.input.R.id.album_button).setOnClickListener(view -> CameraActivity2.this.onAlbumClick(view));
        findViewById(com.mibelix.input.R.id.take_photo_button).setOnClickListener(view -> CameraActivity2.this.takePhoto(view));
        findViewById(com.mibelix.input.R.id.light_button).setOnClickListener(view -> CameraActivity2.this.onLightClick(view));
        findViewById(com.mibelix.input.R.id.m_cancle_iv).setOnClickListener(view -> CameraActivity2.this.onCancelClick(view));
        findViewById(com.mibelix.input.R.id.m_sure_iv).setOnClickListener(view -> CameraActivity2.this.onSureClick(view));
    }

    @Override
    protected int getLayoutId() {
        return com.mibelix.input.R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        // Looks up the views from the layout that getLayoutId returns, so that the click handlers
        // can show and hide them.
        previewLayout = findViewById(com.mibelix.input.R.id.camera_preview_layout);
        albumButton = findViewById(com.mibelix.input.R.id.album_button);
        takePhotoButton = findViewById(com.mibelix.input.R.id.take_photo_button);
        lightButton = findViewById(com.mibelix.input.R.id.light_button);

        cancelButton = findViewById(com.mibelix.input.R.id.m_cancle_iv);
        sureButton = findViewById(com.mibelix.input.R.id.m_sure_iv);
        bindClickListeners();
    }

    /**
     * 返回选择媒体监听
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's request code is handled; the first selected item's path goes to the
        // cropper and this activity finishes.
        if (requestCode == 66) {
            if(data != null){
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if(selectedMedia.size() > 0){
                    selectedImagePath = selectedMedia.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(CameraActivity2.this, CropActivity.class);
                    intent.putExtra("imagePath", selectedImagePath);
                    startActivity(intent);
                    finish();
                }
            }else {
                // A null data intent shows this toast; an empty selection does nothing.
                ToastUtils.showToast(this, "视频文件出错，请重新选择文件！");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(camera != null){
            // The camera is released in onPause and here, and onResume opens a new one each time.
            camera.release();
        }
        // Cancels the latest timeout and then all pending focus messages and callbacks.
        handler.removeCallbacks(focusTimeoutRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume opens the back camera and posts the first fixed-point focus after 1000 ms,
        // which restarts the loop that onPause stopped.
        camera = android.hardware.Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        CameraPreview previewView = new CameraPreview(this, camera);
        focusView = new OverCameraView(this);
        previewLayout.addView(previewView);
        previewLayout.addView(focusView);
        handler.sendEmptyMessageDelayed(100, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending focus messages are dropped here; onResume starts them again.
        handler.removeCallbacksAndMessages(null);
        // Any pending timeout was just removed, so the flag is cleared here instead of waiting for
        // it.
        focusing = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN starts focus, at the touch position.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            float x = event.getX();
            float y = event.getY();

            focusing = false;
            focusAt(x, y);
        }
        return super.onTouchEvent(event);
    }

}
