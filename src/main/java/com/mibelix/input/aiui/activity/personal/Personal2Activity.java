/*
 * Builds the detail screen for one category of collected personal information, picked by the
 * integer "type" extra that the summary screen sends. initView binds the views and reads the type;
 * fillItems then fills two parallel structures: titles, the row labels, and infoList, one
 * PersonalInfo per row with purpose, usage scene and a collection count. Both are handed to a
 * PersonalInfoAdapter, so fillItems must run before the adapter is built. Counts come from SPUtils
 * for type 0, are fixed at zero for type 1, and are the sizes of PersonalInfoStore lists for types
 * 2 and 3.
 */
package com.mibelix.input.aiui.activity.personal;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.adapter.PersonalInfoAdapter;
import com.mibelix.input.network.bean.PersonalInfo;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Personal2Activity extends BaseActivity {
    LinearLayout rootLayout;
    TextView titleText,nameText;
    ListView listView;
    /**
     * Rows for the adapter, appended by fillItems in the same order as the labels in titles.
     */
    List<PersonalInfo> infoList = new ArrayList<>();
    PersonalInfoAdapter adapter;
    /**
     * Row labels; titles[i] belongs with infoList.get(i). If type matches no branch in fillItems,
     * this stays null.
     */
    String[] titles;
    /**
     * Category index sent by PersonalActivity: 0 basic user info, 1 usage records, 2 device
     * content reads, 3 device properties.
     */
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal2;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleText = findViewById(R.id.m_title_tv);
        listView = findViewById(R.id.m_personal_lv);
        nameText = findViewById(R.id.m_name_tv);
        Utils.setStatusBar(this,rootLayout);
        titleText.setText("个人信息收集清单");
        // A missing extra falls back to 0, so the screen then shows the basic user info category.
        type = getIntent().getIntExtra("type",0);
        // Must come before the adapter setup below, because this call assigns titles and fills
        // infoList, which the adapter receives.
        fillItems();
        adapter = new PersonalInfoAdapter(this);
        adapter.setInfos(titles);
        // This screen passes 2, while the summary screen passes 1 for its adapters.
        adapter.setType(2);
        adapter.setItems(infoList);
        listView.setAdapter(adapter);
    }

    /**
     * Sets the section name, labels and rows for the current type. For a value outside 0 to 3, no
     * branch runs: nameText is left unchanged, titles stays null and infoList stays empty.
     */
    private void fillItems(){
        if (type == 0) {
            nameText.setText("用户基本信息");
            titles = new String[]{"手机号","第三方登录账号"};
            // Reads a stored int, with 0 when nothing is stored under the key. The result is cast
            // to int and placed in the count text, so a stored 3 gives "收集情况：3次".
            int cc = (int) SPUtils.get(PersonalInfoStore.userinfoPhoneKey,0);
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = "使用目的：注册创建或绑定账号,完善网络身份标识";
            personalInfo.scene = "使用场景：创建账号,客服服务";
            personalInfo.collectNum = "收集情况："+ cc +"次";
            personalInfo.look = "userinfo_phone";
            infoList.add(personalInfo);

            // Same pattern as the phone row above, using the third-party login key.
            int cc2 = (int) SPUtils.get(PersonalInfoStore.userinfoThirdKey,0);
            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = "使用目的：利用第三方账号信息注册创建账号,完善网络身份标识";
            personalInfo2.scene = "使用场景：第三方账号注册/登录";
            personalInfo2.collectNum = "收集情况："+ cc2 +"次";
            personalInfo2.look = "userinfo_third";
            infoList.add(personalInfo2);
        } else if (type == 1) {
            nameText.setText("使用记录");
            titles = new String[]{"写作作品", "订单信息"};
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = "使用目的：文字合成服务，售后服务";
            personalInfo.scene = "使用场景：制作作品时收集使用的参数信息、文本内容以进行准确的智能写作合成；若用户制作有问题，可根据制作信息联系客服对接优化。";
            // Both usage-record counts are the literal 0, not values read from storage.
            personalInfo.collectNum = "收集情况："+ 0 +"次";
            personalInfo.look = "peiyin";
            infoList.add(personalInfo);
            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = "使用目的：每次提交支付时生成订单供用户查看；若订单有疑问可根据订单信息联系客服咨询确认。";
            personalInfo2.scene = "使用场景：历史订单保存和展示，售后服务";
            personalInfo2.collectNum = "收集情况："+ 0 +"次";
            personalInfo2.look = "consume";
            infoList.add(personalInfo2);
        } else if (type == 2) {
            nameText.setText("设备内容读取");
            titles = new String[]{"设备剪切板内容读取"};
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = "使用目的：创作文案时对文案进行粘贴";
            personalInfo.scene = "使用场景：对创作文案进行复制";
            // The count is the number of entries PersonalInfoStore holds under the clipboard key.
            // A list of 5 entries gives "收集情况：5次". The list is loaded again each time this screen
            // builds its rows.
            personalInfo.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.clipboardKey).size() + "次";
            personalInfo.look = "history";
            // Only types 2 and 3 set key, together with look "history". This ties the row to the
            // store list its count was taken from.
            personalInfo.key = PersonalInfoStore.clipboardKey;
            infoList.add(personalInfo);
        }else if (type == 3) {
            nameText.setText("设备属性信息");
            // There are ten labels, matched by position to the ten entries added below. If you
            // add, remove or reorder a label, make the same change to its entry, or labels and
            // rows will no longer line up.
            titles = new String[]{"硬件型号(Model)","操作系统版本","SN","OAID","AndroidID","App安装信息","分辨率","登录IP信息","运营商","系统日志"};

            // Each entry in this branch follows one pattern: purpose, scene, a count from
            // loadInfo(key).size(), look "history", and the same key.
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = "使用目的：适配不同机型，提高软件兼容性，保障功能稳定。";
            personalInfo.scene = "使用场景：APP稳定运行";
            personalInfo.collectNum = "收集情况："+PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.modelKey).size() + "次";
            personalInfo.look = "history";
            personalInfo.key = PersonalInfoStore.modelKey;
            infoList.add(personalInfo);
            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = "使用目的：适配不同机型，提高软件兼容性，保障功能稳定。";
            personalInfo2.scene = "使用场景：APP稳定运行";
            personalInfo2.collectNum = "收集情况："+PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.systemVersionKey).size() + "次";
            personalInfo2.look = "history";
            personalInfo2.key = PersonalInfoStore.systemVersionKey;
            infoList.add(personalInfo2);
            PersonalInfo personalInfo3 = new PersonalInfo();
            personalInfo3.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            personalInfo3.scene = "使用场景：APP安全运行";
            personalInfo3.collectNum = "收集情况："+PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.snLabelKey).size() + "次";
            personalInfo3.look = "history";
            personalInfo3.key = PersonalInfoStore.snLabelKey;
            infoList.add(personalInfo3);
            PersonalInfo personalInfo4 = new PersonalInfo();
            personalInfo4.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            personalInfo4.scene = "使用场景：APP安全运行";
            personalInfo4.collectNum = "收集情况："+PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.oaidKey).size() + "次";
            personalInfo4.look = "history";
            personalInfo4.key = PersonalInfoStore.oaidKey;
            infoList.add(personalInfo4);
            PersonalInfo personalInfo5 = new PersonalInfo();
            personalInfo5.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            personalInfo5.scene = "使用场景：APP安全运行";
            personalInfo5.collectNum = "收集情况："+PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.androidIdLabelKey).size() + "次";
            personalInfo5.look = "history";
            personalInfo5.key = PersonalInfoStore.androidIdLabelKey;
            infoList.add(personalInfo5);
            PersonalInfo personalInfo6 = new PersonalInfo();
            personalInfo6.objective = "使用目的：第三方应用安装信息判断。";
            personalInfo6.scene = "使用场景：联系客服、导出作品时";
            personalInfo6.collectNum = "收集情况："+PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.packageInfoKey).size() + "次";
            personalInfo6.look = "history";
            personalInfo6.key = PersonalInfoStore.packageInfoKey;
            infoList.add(personalInfo6);
            PersonalInfo personalInfo7 = new PersonalInfo();
            personalInfo7.objective = "使用目的：界面布局适配，提升视觉体验。";
            personalInfo7.scene = "使用场景：APP稳定运行";
            personalInfo7.collectNum = "收集情况："+PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.screenDisplayKey).size() + "次";
            personalInfo7.look = "history";
            personalInfo7.key = PersonalInfoStore.screenDisplayKey;
            infoList.add(personalInfo7);
            PersonalInfo personalInfo8 = new PersonalInfo();
            personalInfo8.objective = "使用目的：判断账号状态，进行安全校验，数据分析。";
            personalInfo8.scene = "使用场景：APP安全运行";
            personalInfo8.collectNum = "收集情况："+PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.ipInfoKey).size() + "次";
            personalInfo8.look = "history";
            personalInfo8.key = PersonalInfoStore.ipInfoKey;
            infoList.add(personalInfo8);
            PersonalInfo personalInfo9 = new PersonalInfo();
            personalInfo9.objective = "使用目的：判断网络状态，统计运营商分布以做产品适配，提升用户体验。";
            personalInfo9.scene = "使用场景：APP稳定运行";
            personalInfo9.collectNum = "收集情况："+PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.wifiStatusKey).size() + "次";
            personalInfo9.look = "history";
            personalInfo9.key = PersonalInfoStore.wifiStatusKey;
            infoList.add(personalInfo9);
            PersonalInfo personalInfo10 = new PersonalInfo();
            personalInfo10.objective = "使用目的：分析应用运行情况，提升服务稳定性。";
            personalInfo10.scene = "使用场景：应用崩溃时";
            // The count is the size of the store list under the system log key, read the same way
            // as the other device rows.
            personalInfo10.collectNum = "收集情况："+PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.systemLogNameKey).size() + "次";
            personalInfo10.look = "history";
            personalInfo10.key = PersonalInfoStore.systemLogNameKey;
            infoList.add(personalInfo10);
        }
    }

}
