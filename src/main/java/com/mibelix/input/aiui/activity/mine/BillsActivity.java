/*
 * Lists the signed-in user's bill history and opens a bottom-sheet invoice form for certain bills.
 * initView loads bills only for a valid user, and the fetch callback sends message 1000 (show the
 * list) or 2000 (toast an error) to a Handler, which updates the adapter on the thread that
 * created the activity. Tapping a bill of type 12, 13 or 14 opens the form at once when its state
 * is "0"; otherwise it first fetches that bill's record through ChatApi code 1190. The form shares
 * the headerType and invoiceType fields with the activity. Its apply button reads every input,
 * checks the required fields for the chosen header, and posts them; on success the activity
 * finishes.
 */
package com.mibelix.input.aiui.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.callback.TextCallback;
import app.ui.base.AnimStyles;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.baseutils.widget.ListViewForScrollView;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.adapter.BillAdapter;
import com.mibelix.input.aiui.dialog.AgreementChoice;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.BillsApi;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.network.FeedbackApi;
import com.mibelix.input.network.bean.BaseNetBean;
import com.mibelix.input.network.bean.Bills;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class BillsActivity extends BaseActivity {
    LinearLayout rootLayout;
    TextView titleView;
    ListViewForScrollView billListView;
    BillAdapter billAdapter;
    LinearLayout emptyLayout;

    /**
     * Set only when loadBills gets a non-empty history and null until then; item clicks index into
     * it by list position.
     */
    List<Bills.HistoryBean> historyBeans;

    /**
     * "1" means enterprise header and "2" means personal header. The tab the dialog opens on and
     * both header tab listeners write this value, and the submit branch reads it.
     */
    String headerType = "1";
    /**
     * These fields are overwritten from the dialog inputs on each apply click. email and
     * personPhone come from the personal form, while enterpriseEmail and phone come from the
     * enterprise form.
     */
    String headerTitle;
    String taxId;
    String email;
    String phone;
    String personPhone;
    String personName;
    String idCard;
    String enterpriseEmail;
    String enterprisePhone;
    String enterpriseAddress;
    String openBank;
    String bankAccount;
    /**
     * 1 means ordinary and 2 means special. showInvoiceDialog resets it to 1, the invoice-type
     * buttons change it, and apply sends it as invoice_type.
     */
    int invoiceType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bills;
    }

    @Override
    protected void initView(){
        rootLayout = findViewById(R.id.m_root_ll);
        titleView = findViewById(R.id.m_title_tv);
        billListView = findViewById(R.id.m_bill_lv);
        emptyLayout = findViewById(R.id.m_empty_ll);
        Utils.setStatusBar(this, rootLayout);
        titleView.setText("订单记录");
        billAdapter = new BillAdapter(this);
        billListView.setAdapter(billAdapter);
        // The list shows emptyLayout whenever the adapter has no items, for example when no user
        // is signed in or the history came back empty.
        billListView.setEmptyView(emptyLayout);
        // With no valid user nothing is fetched, so the list stays empty and historyBeans stays
        // null.
        if (UserInfo.getInstance().isValid()) {
            loadBills();
        }
        bindListeners();
    }

    public void bindListeners(){
        billListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // Only bills of types 12, 13 and 14 react to a tap; a tap on any other row does
                // nothing.
                if ("12".equals(historyBeans.get(i).getType())
                        || "13".equals(historyBeans.get(i).getType())
                        || "14".equals(historyBeans.get(i).getType())) {
                    // State "0" opens the form with the list's own record. For any other state the
                    // bill is re-requested by bill_id, and the dialog is built from the returned
                    // record instead.
                    if ("0".equals(historyBeans.get(i).getState())) {
                        showInvoiceDialog(BillsActivity.this, historyBeans.get(i));
                    } else {
                        showLoading("请稍后...");
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("bill_id", historyBeans.get(i).getBill_id());
                        ChatApi.sendChatApi(BillsActivity.this, "1190", new Gson().toJson(params), new TextCallback() {
                            @Override
                            public void onSuccess(String result) {
                                // If parsing throws, the loading view is already dismissed and the
                                // exception is printed, so no dialog appears.
                                try {
                                    dismissLoading();
                                    BaseNetBean<Bills.HistoryBean> baseNetBean = GsonUtils.buildGson()
                                            .fromJson(result, new TypeToken<BaseNetBean<Bills.HistoryBean>>() {}.getType());
                                    showInvoiceDialog(BillsActivity.this, baseNetBean.getData());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(String result) {
                                dismissLoading();
                            }
                        });
                    }
                }
            }
        });
    }

    private void loadBills() {
        new BillsApi(BillsActivity.this).fetchBills(new BillsApi.BillsCallback() {
            @Override
            public void onFailed(String errorStr) {
                // An empty or missing error string produces no toast.
                if (!StringUtil.isEmpty(errorStr)) {
                    Message msg = new Message();
                    msg.obj = errorStr;
                    msg.what = 2000;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onBillsLoaded(Bills resultBean) {
                // An empty history returns early, leaving historyBeans and the adapter unchanged,
                // so the empty view keeps showing.
                if (resultBean.getHistory().size() == 0) return;
                historyBeans = resultBean.getHistory();
                // The adapter is updated through the handler rather than here, so it changes on
                // the handler's looper thread.
                handler.sendEmptyMessage(1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending 1000/2000 messages so none reach the adapter or show a toast after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }

    // 1000: show the loaded bills, 2000: show an error toast
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages that arrive while the activity is finishing are ignored.
            if (isFinishing()) return false;
            if (msg.what == 1000) {
                billAdapter.setItems(historyBeans);
                billAdapter.notifyDataSetChanged();
            } else if (msg.what == 2000) {
                String errorStr = (String) msg.obj;
                ToastUtils.showToast(BillsActivity.this, errorStr);
            }
            return false;
        }
    });

    /**
     * Builds a new bottom sheet from dialog_invoice for one bill. It sets the status banner from
     * the bill's state, selects the header tab from header_type, fills the fields, and wires the
     * apply button. Every listener captures this bill and these views, so each opening works on
     * its own copy of the form.
     */
    public void showInvoiceDialog(Activity activity, Bills.HistoryBean bills) {
        AgreementChoice.DialogBuilder dialog = new AgreementChoice.DialogBuilder<>(activity);
        dialog.setLayoutId(R.layout.dialog_invoice)
                .setGravity(Gravity.BOTTOM)
                .setStyle(AnimStyles.BOTTOM_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.close_iv, (dialog1, view) -> dismissDialog(dialog1, view));

        LinearLayout statusLayout = (LinearLayout) dialog.findViewById(R.id.status_ll);
        TextView statusTv = (TextView) dialog.findViewById(R.id.status_tv);
        ImageView disableView = (ImageView) dialog.findViewById(R.id.input_disable_iv);
        TextView enterpriseTextView = (TextView) dialog.findViewById(R.id.heading_type_enterprise);
        TextView personTextView = (TextView) dialog.findViewById(R.id.heading_type_person);
        TextView ordinaryTextView = (TextView) dialog.findViewById(R.id.ordinary_invoice_tv);
        TextView specialTextView = (TextView) dialog.findViewById(R.id.special_invoice_tv);
        // Each sheet opens on the ordinary invoice, highlighted and sent alike.
        invoiceType = 1;
        updateInvoiceTypeSelection(invoiceType, ordinaryTextView, specialTextView);
        LinearLayout personLayout = (LinearLayout) dialog.findViewById(R.id.person_ll);
        LinearLayout enterpriseLayout = (LinearLayout) dialog.findViewById(R.id.enterprise_ll);
        // The two header tab listeners write the shared headerType that the apply branch later
        // reads, and each one swaps which form layout is visible.
        enterpriseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerType = "1";
                enterpriseTextView.setBackgroundResource(R.drawable.rect_theme_7);
                enterpriseTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                personTextView.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                personTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.third_color));
                personLayout.setVisibility(View.GONE);
                enterpriseLayout.setVisibility(View.VISIBLE);
            }
        });
        personTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerType = "2";
                personTextView.setBackgroundResource(R.drawable.rect_theme_7);
                personTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                enterpriseTextView.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                enterpriseTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.third_color));
                personLayout.setVisibility(View.VISIBLE);
                enterpriseLayout.setVisibility(View.GONE);
            }
        });
        ordinaryTextView.setOnClickListener(v -> showOrdinaryInvoice(personTextView, ordinaryTextView, specialTextView, v));
        // Choosing special invoice also hides the personal tab and forces the enterprise header
        // (see showSpecialInvoice).
        specialTextView.setOnClickListener(v -> showSpecialInvoice(personTextView, enterpriseTextView, ordinaryTextView, specialTextView, v));
        EditText personNumEt = (EditText) dialog.findViewById(R.id.person_num_et);
        EditText personNameEt = (EditText) dialog.findViewById(R.id.person_name_et);
        EditText personCardEt = (EditText) dialog.findViewById(R.id.person_card_et);
        EditText personMailboxEt = (EditText) dialog.findViewById(R.id.person_mailbox_et);
        EditText enterpriseNameEt = (EditText) dialog.findViewById(R.id.enterprise_name_et);
        EditText enterpriseTaxEt = (EditText) dialog.findViewById(R.id.enterprise_tax_et);
        EditText enterpriseMailboxEt = (EditText) dialog.findViewById(R.id.enterprise_mailbox_et);
        EditText enterpriseNumEt = (EditText) dialog.findViewById(R.id.enterprise_num_et);
        EditText enterprisePhoneEt = (EditText) dialog.findViewById(R.id.enterprise_phone_et);
        EditText enterpriseAddressEt = (EditText) dialog.findViewById(R.id.enterprise_address_et);
        EditText enterpriseBankEt = (EditText) dialog.findViewById(R.id.enterprise_bank_et);
        EditText enterpriseBankNumEt = (EditText) dialog.findViewById(R.id.enterprise_bank_num_et);
        TextView applyForTv = (TextView) dialog.findViewById(R.id.apply_for);



        // State "1" (under review) and "3" (issued) show the banner and the disable overlay and
        // hide apply. State "2" (rejected) shows the reason in red and keeps apply visible. Any
        // other state, "0" included, hides both the banner and the overlay.
        if ("1".equals(bills.getState())) {
            statusTv.setText("开票审核中");
            statusTv.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.title_color));
            applyForTv.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            disableView.setVisibility(View.VISIBLE);
        } else if ("2".equals(bills.getState())) {
            statusTv.setText("驳回原因：" + bills.getState_msg());
            statusTv.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.red));
            applyForTv.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            disableView.setVisibility(View.GONE);
        } else if ("3".equals(bills.getState())) {
            statusTv.setText("发票开具成功，请在邮箱中查收。如有疑问请联系客服");
            statusTv.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.title_color));
            applyForTv.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            disableView.setVisibility(View.VISIBLE);
        } else {
            statusLayout.setVisibility(View.GONE);
            disableView.setVisibility(View.GONE);
        }

        // header_type "1" selects the enterprise tab, and any other value, null included, selects
        // personal. This is the same work as the tab listeners, done directly so the form opens
        // already selected.
        if ("1".equals(bills.getHeader_type())) {
            headerType = "1";
            enterpriseTextView.setBackgroundResource(R.drawable.rect_theme_7);
            enterpriseTextView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.white));
            personTextView.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            personTextView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.third_color));
            personLayout.setVisibility(View.GONE);
            enterpriseLayout.setVisibility(View.VISIBLE);
        } else {
            headerType = "2";
            personTextView.setBackgroundResource(R.drawable.rect_theme_7);
            personTextView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.white));
            enterpriseTextView.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            enterpriseTextView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.third_color));
            personLayout.setVisibility(View.VISIBLE);
            enterpriseLayout.setVisibility(View.GONE);
        }
        // header_title, phone and email fill both the enterprise and the personal forms, so the
        // values carry over if the user switches tabs.
        enterpriseNameEt.setText(bills.getHeader_title());
        enterpriseTaxEt.setText(bills.getTax_id());
        enterpriseMailboxEt.setText(bills.getEmail());
        enterpriseNumEt.setText(bills.getPhone());
        personNumEt.setText(bills.getPhone());
        personNameEt.setText(bills.getHeader_title());
        personMailboxEt.setText(bills.getEmail());

        // Each optional field is filled and made visible only when the bill has a value for it.
        // Otherwise its visibility is left as the layout defines it.
        if (StringUtil.isNotEmpty(bills.getEnterprise_phone())) {
            enterprisePhoneEt.setText(bills.getEnterprise_phone());
            enterprisePhoneEt.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bills.getEnterprise_address())) {
            enterpriseAddressEt.setText(bills.getEnterprise_address());
            enterpriseAddressEt.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bills.getOpen_bank())) {
            enterpriseBankEt.setText(bills.getOpen_bank());
            enterpriseBankEt.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bills.getBank_account())) {
            enterpriseBankNumEt.setText(bills.getBank_account());
            enterpriseBankNumEt.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bills.getId_card())) {
            personCardEt.setText(bills.getId_card());
            personCardEt.setVisibility(View.VISIBLE);
        }

        applyForTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both forms are read whatever tab is showing. The headerType branch below decides
                // which set is checked and sent.
                personPhone = personNumEt.getText().toString();
                personName = personNameEt.getText().toString();
                idCard = personCardEt.getText().toString();
                email = personMailboxEt.getText().toString();
                headerTitle = enterpriseNameEt.getText().toString();
                taxId = enterpriseTaxEt.getText().toString();
                enterpriseEmail = enterpriseMailboxEt.getText().toString();
                phone = enterpriseNumEt.getText().toString();
                enterprisePhone = enterprisePhoneEt.getText().toString();
                enterpriseAddress = enterpriseAddressEt.getText().toString();
                openBank = enterpriseBankEt.getText().toString();
                bankAccount = enterpriseBankNumEt.getText().toString();
                // These keys are sent for both header types and come from the bill, not from the
                // form.
                HashMap<String, Object> param = new HashMap<>();
                param.put("bill_id", bills.getBill_id());
                param.put("out_trade_no", bills.getTradeno());
                param.put("fee", bills.getFee());
                param.put("invoice_type", invoiceType);
                // Enterprise requires title, tax id, email and phone, while the bank and address
                // fields are optional. For example, an empty tax id shows the toast and returns,
                // leaving the dialog open and sending nothing.
                if ("1".equals(headerType)) {
                    if ("".equals(headerTitle)
                            || "".equals(taxId)
                            || "".equals(enterpriseEmail)
                            || "".equals(phone)
                    ) {
                        showToastText("请填写完整的信息!");
                        return;
                    }
                    param.put("header_type", headerType);
                    param.put("header_title", headerTitle);
                    param.put("tax_id", taxId);
                    param.put("email", enterpriseEmail);
                    param.put("phone", phone);
                    param.put("enterprise_phone", enterprisePhone);
                    param.put("enterprise_address", enterpriseAddress);
                    param.put("open_bank", openBank);
                    param.put("bank_account", bankAccount);
                } else {
                    // Personal requires phone, name and email, and id_card is sent even when
                    // empty. The personal name travels as header_title.
                    if ("".equals(personPhone)
                            || "".equals(personName)
                            || "".equals(email)
                    ) {
                        showToastText("请填写完整的信息!");
                        return;
                    }
                    param.put("header_type", headerType);
                    param.put("header_title", personName);
                    param.put("email", email);
                    param.put("phone", personPhone);
                    param.put("id_card", idCard);
                }
                showLoading("申请中...");
                // On success the whole activity finishes. On failure only the dialog closes, and
                // the list stays.
                new FeedbackApi(view.getContext()).postParams(param, new TextCallback() {
                    @Override
                    public void onSuccess(String result) {
                        showToastText("申请成功");
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onFailed(String result) {
                        showToastText("申请失败");
                        dismissLoading();
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * 2 highlights the special button, and any other value highlights ordinary.
     */
    private void updateInvoiceTypeSelection(int invoiceType, TextView ordinaryTextView, TextView specialTextView) {
        if (2 == invoiceType) {
            ordinaryTextView.setSelected(false);
            specialTextView.setSelected(true);
        } else {
            ordinaryTextView.setSelected(true);
            specialTextView.setSelected(false);
        }
    }

    private void showSpecialInvoice(TextView personTextView, TextView enterpriseTextView, TextView ordinaryTextView, TextView specialTextView, View v) {
        // invoiceType is set before performClick. The click runs the enterprise listener at once,
        // setting headerType to "1" and showing the enterprise form. INVISIBLE keeps the personal
        // tab's space, so the tabs don't shift.
        invoiceType = 2;
        personTextView.setVisibility(View.INVISIBLE);
        enterpriseTextView.performClick();
        updateInvoiceTypeSelection(invoiceType, ordinaryTextView, specialTextView);
    }

    /**
     * This restores the personal tab but leaves the header selection alone: enterprise stays
     * selected until the user taps personal.
     */
    private void showOrdinaryInvoice(TextView personTextView, TextView ordinaryTextView, TextView specialTextView, View v) {
        invoiceType = 1;
        personTextView.setVisibility(View.VISIBLE);
        updateInvoiceTypeSelection(invoiceType, ordinaryTextView, specialTextView);
    }

    private static void dismissDialog(AgreementChoice dialog1, View view) {
        // Closes the sheet that delivered the close-icon click, if there is one.
        if (dialog1 != null) {
            dialog1.dismiss();
        }
    }
}
