/*
 * Walks a list of Android permissions, handed in by intent, one at a time, while a list shows the
 * usage tip for each. initView builds the label and preference-key maps, fills the adapter and
 * starts at index zero. requestCurrentPermission then either asks the system directly or, when the
 * permission's refusal flag is stored, shows the app-settings dialog. Every grant, denial or
 * dismissal ends in moveToNext, which requests the next permission or finishes after the last one.
 * The returningFromSettings flag covers the case where the user leaves for system settings, so
 * that onResume can advance when the user returns.
 */
package com.mibelix.input.aiui.activity.permission;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.utils.PermissionUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.ItemClickListener;

public class PermissionActivity extends BaseActivity {
    LinearLayout rootLayout;
    ListView permissionList;

    PermissionAdapter adapter;
    /**
     * initView replaces both lists with the intent's "tips" and "permissions" extras, and the two
     * are read by the same index, one tip per permission.
     */
    List<String> tips = new ArrayList<>();
    List<String> permissions = new ArrayList<>();
    HashMap<String,String> permissionLabels=new HashMap<>();
    /**
     * Both storage permissions map to the same "refuse_sdcard" key, so refusing either one sends
     * the other through the settings dialog as well.
     */
    HashMap<String,String> permissionPrefKeys=new HashMap<>();
    /**
     * Runs parallel to permissions: entry i is the label of permissions[i], or null for a
     * permission that is not in permissionLabels.
     */
    List<String> descriptions;
    /**
     * Index into permissions of the one being handled; it only moves forward, through moveToNext.
     */
    int currentIndex;
    // when set, onResume advances to the next permission
    boolean returningFromSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.layout);
        permissionList = findViewById(R.id.m_permission_lv);
        Utils.setStatusBar(this, rootLayout);
        tips = getIntent().getStringArrayListExtra("tips");
        permissions = getIntent().getStringArrayListExtra("permissions");
        permissionLabels=new HashMap<>();
        permissionLabels.put("android.permission.MANAGE_EXTERNAL_STORAGE", "读取手机存储权限");
        permissionLabels.put("android.permission.WRITE_EXTERNAL_STORAGE", "读取手机存储权限");
        permissionLabels.put("android.permission.CAMERA", "相机权限");
        permissionLabels.put("android.permission.RECORD_AUDIO", "录音权限");
        permissionPrefKeys=new HashMap<>();
        permissionPrefKeys.put("android.permission.MANAGE_EXTERNAL_STORAGE", "refuse_sdcard");
        permissionPrefKeys.put("android.permission.WRITE_EXTERNAL_STORAGE", "refuse_sdcard");
        permissionPrefKeys.put("android.permission.CAMERA", "refuse_camera");
        permissionPrefKeys.put("android.permission.RECORD_AUDIO", "refuse_record");
        descriptions=new ArrayList<>();
        for(String permission:permissions){
            descriptions.add(permissionLabels.get(permission));
        }
        adapter=new PermissionAdapter(this);
        adapter.setTips(tips);
        adapter.setPermissionNames(descriptions);
        permissionList.setAdapter(adapter);
        currentIndex=0;
        returningFromSettings=false;
        requestCurrentPermission();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(returningFromSettings){
            moveToNext();
        }
    }

    private void requestCurrentPermission() {
        returningFromSettings=false;
        // The stored refusal flag defaults to false, so a permission that was never answered
        // before is requested normally.
        String prefKey=permissionPrefKeys.get(permissions.get(currentIndex));
        // a previously refused permission goes through the app settings dialog
        if(!(boolean)SPUtils.get(prefKey,false)){
            if(permissions.get(currentIndex).equals("android.permission.MANAGE_EXTERNAL_STORAGE")){
                Utils.showTip(this, "确定授予读写权限吗", "取消", "确定", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int p) {
                        // Only the confirm choice (index 1) leads to the actual request.
                        if(p==1){
                            requestPermission(prefKey);
                        }
                    }
                });
            }else{
                requestPermission(prefKey);
            }
        }else{
            showAppSettingDialog();
        }
    }

    private void showAppSettingDialog() {
        PermissionUtils.showToAppSettingDialog(this,descriptions.get(currentIndex),new PermissionUtils.OnPermissionListener() {
            @Override
            public void onGranted(List<String> permissions, boolean hasPermission) {
                moveToNext();
            }
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                moveToNext();
            }

            @Override
            public void toAppSetting(int p) {
                // Choice 1 means the user went to system settings, so advancing waits for onResume
                // and the next request comes only after the user returns.
                if(p==1){
                    returningFromSettings=true;
                }else{
                    moveToNext();
                }
            }

        });
    }

    private void moveToNext(){
        // Example: with two permissions, index 0 gives 0+1 != 2 and advances to index 1; index 1
        // gives 1+1 == 2 and the activity finishes.
        if(currentIndex+1==permissions.size()){
            returningFromSettings=false;
            finish();
        }else{
            // requestCurrentPermission clears this flag again when it starts, so the flag stays
            // set only if a later toAppSetting choice sets it.
            returningFromSettings=true;
            currentIndex=currentIndex+1;
            requestCurrentPermission();
        }
    }

    private void requestPermission(final String prefKey) {
        PermissionUtils.requestPermission(this,permissions.get(currentIndex), new PermissionUtils.OnPermissionListener() {
            @Override
            public void onGranted(List<String> permissions, boolean hasPermission) {
                // A grant clears the refusal flag, so next time this permission is requested
                // directly instead of through settings.
                SPUtils.put(prefKey,false);
                if(prefKey.equals("refuse_sdcard")){
                    // For the storage key, granting access also triggers SD card setup.
                    Utils.initSDCard();
                }
                moveToNext();
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // A denial records the refusal, so on a later run requestCurrentPermission sends
                // this permission to the app-settings dialog.
                SPUtils.put(prefKey,true);
                moveToNext();
            }

        });
    }

}
