/*
 * Serves as an abstract base for screens whose layout comes from a generic ViewBinding. onCreate
 * inflates the binding from the subclass's type argument, makes the status bar transparent and
 * locks portrait by default, then runs initView and wires the optional back icon. purchase pays at
 * once for a valid user and sends the user to login when tourists are prohibited. Otherwise it
 * first fetches a session through ChatApi, stores it in UserInfo and posts a refresh over RxBus,
 * then pays. The class also shares a reused loading dialog, keyboard hiding on touch, AutoSize
 * density handling and ImmersionBar helpers.
 */
package com.mibelix.input.aiui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBinding;

import app.callback.TextCallback;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.AppConstants;
import com.mibelix.input.R;
import com.mibelix.input.aiui.dialog.DiscountDialog;
import com.mibelix.input.aiui.dialog.LoadingProgress;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.manager.bean.ChargeInfo;
import com.mibelix.input.manager.pay.AlipayPayManager;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.UmengUtil;
import com.mibelix.input.utils.Utils;

import app.ui.base.ContentHost;
import app.ui.base.ImmersiveView;
import app.ui.base.ThemeListener;

import log.Logger;

import app.data.RefreshEvent;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity implements ImmersiveView, ContentHost, ThemeListener,
		LoadingProgress.LoadingListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null before onCreate, after onDestroy, or
	 * when inflation threw.
	 */
	protected VB binding;
	protected String title = "";
	public String pageTitle;
	/**
	 * Created on the first showLoading and reused afterwards, so later messages are never passed
	 * to it.
	 */
	protected LoadingProgress loadingDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inflateWithGeneric reads the VB type argument of the concrete subclass; on failure only
		// the message is logged, binding stays null and startup continues.
		try {
			binding = com.dylanc.viewbinding.ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
			setContentView(binding.getRoot());
		} catch (Exception e) {
			Logger.error("BaseVBActivity", e.getMessage());
		}

		Utils.setStatusBarFullTransparent(this);
		// Lets content draw under the status bar and asks for dark status-bar icons.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		if (isPortraitOnly()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Runs after setContentView, so initView and bindBackButton can find views in the inflated
		// layout.
		setupViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binding = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		hideKeyboardForActivity(this);
		// The flag is cleared before the VIP check, so the discount dialog shows at most once each
		// time the flag is set, and never to VIP users.
		if (AppConstants.debugEnabled) {
			AppConstants.debugEnabled = false;
			if (!ChargeManager.getInstance()
					.isVip()) {
				chargeDialog = new DiscountDialog(this);
				// A plan picked in the dialog goes back through purchase and takes the same user
				// checks as any other purchase.
				chargeDialog.setPayListener(this::purchase);
				chargeDialog.show();
			}
		}
	}


	private void setupViews() {
		initView();
		bindBackButton();
	}

	protected abstract void initView();

	/**
	 * Subclasses return false to leave orientation free; otherwise onCreate locks portrait.
	 */
	protected boolean isPortraitOnly() {
		return true;
	}

	/**
	 * Layouts without m_back_iv are left alone; when it exists, a tap acts like the system back
	 * action.
	 */
	protected void bindBackButton() {
		View backButton = this.findViewById(R.id.m_back_iv);
		if (backButton != null) {
			backButton.setOnClickListener(this::onBackIconClick);
		}
	}

	private void onBackIconClick(View v) {
		 onBackPressed();
	}

	/**
	 * Both price arguments come from Double.parseDouble on the promotion price, so a non-numeric
	 * price throws NumberFormatException here; the activity itself is passed last.
	 */
	private void startPay(ChargeInfo bean) {
		UmengUtil.payEvent("9.9支付", bean.productId);
		AlipayPayManager.getInstance()
				.payVipSubscribe(bean.getProductId(), "1",
						Double.parseDouble(bean.getPromotionPrice()),
						Double.parseDouble(bean.getPromotionPrice()),
						1, bean.getTitle(),
						bean.getIsSubscribe(),
						bean.getSubscribePrice(),
						bean.getQuantity(),
						bean.quantityUnit,
						this);
	}

	DiscountDialog chargeDialog;


	/**
	 * A null chargeInfo only shows a toast. A valid user pays at once. Otherwise, when tourists
	 * are prohibited the user goes to login; if not, a guest session is fetched and payment
	 * follows inside onSuccess.
	 */
	public void purchase(ChargeInfo chargeInfo) {
		if (null == chargeInfo) {
			showToastText("请稍后重试");
		} else {
			if (UserInfo.getInstance()
					.isValid()) {
				startPay(chargeInfo);
			} else {
				if (ConfigManager.getInstance()
						.isProhibitedTourist()) {
					Utils.goLogin(this);
				} else {

					showLoading("请稍后");
					ChatApi.sendChatApi(this, "1212", "", new TextCallback() {
						@Override
						public void onFailed(String msg) {
							// Callbacks can arrive after the activity has finished; returning
							// early avoids starting login or touching dialogs on a dead screen.
							if (isActivityDead()) {
								return;
							}
							Utils.goLogin(BaseVBActivity.this);
							hideLoading();
						}

						@Override
						public void onSuccess(String json) {
							if (isActivityDead()) {
								return;
							}
							try {
								JSONObject jsonObject = new JSONObject(json);
								JSONObject jsonObject1 = null;
								if (jsonObject.has("data")) {
									jsonObject1 = jsonObject.getJSONObject("data");
								}

								// Store the returned user session, then continue with the payment
								if (jsonObject1.has("userid")) {
									UserInfo.getInstance().userId = jsonObject1.getString("userid");
									UserInfo.getInstance().name = jsonObject1.getString("name");
								}
								if (jsonObject1.has("guestid")) {
									UserInfo.getInstance().guestId = jsonObject1.getString("guestid");
									// When the stored userId is shorter than 2 characters, the
									// guest id also serves as userId, and the display name becomes
									// the prefix plus the guest id.
									if (UserInfo.getInstance().userId.length() < 2) {
										UserInfo.getInstance().userId = UserInfo.getInstance().guestId;
									}
									UserInfo.getInstance().name = "用户" + UserInfo.getInstance().guestId;
								}

								// sid is read in every case, and UserInfo is saved before the
								// refresh event is posted, so listeners see the stored values.
								UserInfo.getInstance().sessionId = jsonObject1.getString("sid");
								UserInfo.getInstance()
										.save();

								Logger.debug("BaseVBActivity", GsonUtils.beanToJson(UserInfo.getInstance()));
								RxBus.get()
										.post("refresh", new RefreshEvent("userinfo"));

								// Payment starts only after the session is stored, so startPay
								// runs with the new user data.
								launchPay(BaseVBActivity.this, chargeInfo);
							} catch (JSONException e) {
								throw new RuntimeException(e);
							}
							hideLoading();
						}
					});
				}
			}
		}
	}

	/**
	 * Lets the anonymous callback reach the private startPay through an explicit activity
	 * reference.
	 */
	static void launchPay(BaseVBActivity baseVBActivity, ChargeInfo chargeInfo) {
		baseVBActivity.startPay(chargeInfo);
	}

	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// Copies the base context's configuration into the override, then puts back the requested
		// uiMode. Only uiMode is overridden; other fields follow the base context.
		if (overrideConfiguration != null) {
			int uiMode = overrideConfiguration.uiMode;
			overrideConfiguration.setTo(getBaseContext().getResources()
					.getConfiguration());
			overrideConfiguration.uiMode = uiMode;
		}
		super.applyOverrideConfiguration(overrideConfiguration);
	}

	/**
	 * Both LoadingListener callbacks do nothing here; subclasses may override them.
	 */
	@Override
	public void onCancelled() {
	}

	@Override
	public void onProgressDone() {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each new touch, the keyboard closes if isTouchOutsideEditText accepts the focused view;
		// the event is always passed on afterwards.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				hideKeyboard(v);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public Resources getResources() {
		// Density conversion runs only when AutoSize is initialised and the call is on the main
		// thread, using a 414 dp width base each time resources are fetched.
		if (AutoSize.checkInit() && Looper.getMainLooper()
				.getThread() == Thread.currentThread()) {
			AutoSizeCompat.autoConvertDensity(super.getResources(), 414.0F, true);
		}
		return super.getResources();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (AutoSize.checkInit()) {
			// Only a switch to landscape re-applies density here; in every orientation
			// getResources converts again on each main-thread call.
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				AutoSize.autoConvertDensity(this, 414.0F, true);
			}
		}
	}

	/**
	 * The title is stored even when the layout lacks m_title_tv, in which case nothing is shown.
	 */
	protected void setTitle(String title) {
		this.title = title;
		TextView tv = findViewById(R.id.m_title_tv);
		if (tv != null) {
			tv.setText(title);
		}
	}

	/**
	 * Uses titleBarMarginTop, where initImmersionBar uses titleBar. Both apply statusBarDarkFont
	 * to navigation icons too and set the same keyboard mode.
	 */
	protected void setupImmersionBar(View view, boolean statusBarDarkFont, boolean keyboardEnabled) {
		ImmersionBar.with(this).titleBarMarginTop(view).statusBarDarkFont(statusBarDarkFont).navigationBarDarkIcon(statusBarDarkFont).keyboardEnable(keyboardEnabled)
				.keyboardMode(16).init();
	}

	protected void initImmersionBar(View keyboardEnableView, boolean statusBarDarkFont,
									boolean keyboardEnable) {
		ImmersionBar.with(this).titleBar(keyboardEnableView).statusBarDarkFont(statusBarDarkFont).navigationBarDarkIcon(statusBarDarkFont)
				.keyboardEnable(keyboardEnable).keyboardMode(16).init();
	}

	protected void initDefaultImmersionBar() {
		// No title-bar view, dark status text, keyboard handling off.
		initImmersionBar(null, true, false);
	}

	protected void initTitleBar(View keyboardEnableView) {
		initImmersionBar(keyboardEnableView, true, false);
	}
	/**
	 * Light status text, using the margin-top style of setupImmersionBar.
	 */
	protected void initLightTitleBar(View keyboardEnableView) {
		setupImmersionBar(keyboardEnableView, false, false);
	}

	public VB getBinding() {
		return binding;
	}

	/**
	 * Network callbacks use this to skip work once the activity is finishing or destroyed.
	 */
	public boolean isActivityDead() {
		return this.isFinishing() || isDestroyed();

	}

	/**
	 * Posts to the UI thread, so callers on any thread can use it.
	 */
	public void showLoading(String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadingDialog == null) {
					loadingDialog = new LoadingProgress(BaseVBActivity.this, msg, BaseVBActivity.this);
				}
				loadingDialog.show();
			}
		});
	}

	/**
	 * The field is not cleared, so the next showLoading reuses the same instance.
	 */
	public void hideLoading() {
		if (loadingDialog != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadingDialog.hide();
				}
			});
		}
	}
}
