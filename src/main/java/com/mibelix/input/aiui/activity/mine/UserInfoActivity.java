/*
 * Edits the signed-in user's profile and handles logout, using the UserInfo singleton as the
 * shared store. initView fills the name, phone and WEIXIN fields from UserInfo. Save validates the
 * phone and name, writes them back to UserInfo and syncs them through UserInfoApi. Logout resets
 * UserInfo and the VIP settings. Both successful save and logout post an RxBus "refresh" event and
 * finish, and tapping the phone field opens BindMobileActivity instead.
 */
package com.mibelix.input.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.UserInfoApi;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import app.data.RefreshEvent;

public class UserInfoActivity extends BaseActivity {

    EditText usernameEdit;
    EditText phoneEdit;
    TextView wechatView;
    TextView logoutView;
    LinearLayout rootLayout;
    TextView titleView;

    /**
     * Filled by onSaveClick from the edit fields and read by saveUserInfo, so a save always goes
     * through onSaveClick first.
     */
    String mobile, username;

    /**
     * Revokes the WEIXIN authorisation and resets the profile and auth fields to empty defaults:
     * sex becomes 2, netCoins 0 and musicIds an empty list. It saves UserInfo, resets the VIP
     * settings, broadcasts a refresh and closes. It deletes no files and leaves authUnionid as it
     * was.
     */
    private void clearAccountData() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);

        UserInfo.getInstance().name = "";
        UserInfo.getInstance().email = "";
        UserInfo.getInstance().sex = 2;
        UserInfo.getInstance().qq = "";
        UserInfo.getInstance().telephone = "";
        UserInfo.getInstance().weixin = "";
        UserInfo.getInstance().photo = "";
        UserInfo.getInstance().netCoins = 0;
        UserInfo.getInstance().authName = "";
        UserInfo.getInstance().authPassword = "";
        UserInfo.getInstance().province = "";
        UserInfo.getInstance().city = "";
        UserInfo.getInstance().area = "";
        UserInfo.getInstance().serverUpdateIndex = "";
        UserInfo.getInstance().authPassword = "";
        UserInfo.getInstance().userId = "";
        UserInfo.getInstance().sessionId = "";
        UserInfo.getInstance().sessionId = "";
        UserInfo.getInstance().musicIds = new ArrayList<>();
        UserInfo.getInstance().serverUpdateIndex = "";
        UserInfo.getInstance().save();

        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");

        RxBus.get().post("refresh", new RefreshEvent("userinfo"));

        finish();
    }

    private void onSaveClick(View view) {
        mobile = phoneEdit.getText().toString();
        username = usernameEdit.getText().toString();
        // The placeholder shown for an unbound phone counts as empty. For example, a field still
        // reading "绑定手机号" becomes "" and fails with the phone prompt.
        if (mobile.equals("绑定手机号")) {
            mobile = "";
        }
        // Phone is checked before name, so only one toast appears per tap, and saveUserInfo runs
        // only when both are non-empty.
        if (StringUtil.isEmptyTrim(mobile)) {
            ToastUtils.showToast(this, "请输入手机号");
        } else if (StringUtil.isEmptyTrim(username)) {
            ToastUtils.showToast(this, "请输入用户名");
        } else {
            saveUserInfo();
        }
    }

    private void saveUserInfo() {
        // UserInfo is changed and saved locally before the server call. On failure the local
        // values stay, no message is shown and the activity stays open.
        UserInfo.getInstance().name = username;
        UserInfo.getInstance().telephone = mobile;
        UserInfo.getInstance().weixin = wechatView.getText().toString();
        UserInfo.getInstance().save();

        UserInfoApi userInfoApi = new UserInfoApi(this);
        userInfoApi.updateUserInfo(new UserInfoApi.UserInfoCallback() {
            @Override
            public void onSuccess(String desc) {
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));

                showToastText("保存成功");
                finish();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void onLogoutClick(View view) {
        clearAccountData();
    }

    private void onPhoneClick(View view) {
        // The stored "authtype" preference, defaulting to "weixin", is passed as the "type" extra.
        // This activity then finishes, so Back from the bind screen does not return here.
        String type = (String) SPUtils.get("authtype", "weixin");
        Intent intent = new Intent();
        intent.setClass(this, BindMobileActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleView = findViewById(R.id.m_title_tv);
        logoutView = findViewById(R.id.m_right_tv);
        usernameEdit = findViewById(R.id.m_username_et);
        phoneEdit = findViewById(R.id.m_phone_et);
        wechatView = findViewById(R.id.m_wx_tv);

        Utils.setStatusBar(this, rootLayout);
        titleView.setText("用户资料");
        logoutView.setText("退出");
        logoutView.setTextColor(ContextCompat.getColor(this, R.color.title_color));

        // A null name is shown as an empty field rather than the text "null".
        usernameEdit.setText(UserInfo.getInstance().name == null ? "" : UserInfo.getInstance().name);
        // Without a phone the field shows the placeholder and stays focusable. With a phone it is
        // not focusable, so the number cannot be typed over and a tap leads to onPhoneClick.
        if (StringUtil.isEmpty(UserInfo.getInstance().telephone)) {
            phoneEdit.setText("绑定手机号");
            phoneEdit.setFocusable(true);
        } else {
            phoneEdit.setFocusable(false);
            phoneEdit.setText(UserInfo.getInstance().telephone);
        }
        wechatView.setText(UserInfo.getInstance().weixin != null ? UserInfo.getInstance().weixin : "");

        bindClickListeners();
    }

    public void bindClickListeners() {
        // The title bar's right-hand text view, labelled "退出" in initView, acts as the logout
        // button.
        findViewById(R.id.m_right_tv).setOnClickListener(this::onLogoutClick);
        findViewById(R.id.m_phone_et).setOnClickListener(this::onPhoneClick);
        findViewById(R.id.m_save_tv).setOnClickListener(this::onSaveClick);
    }

}
