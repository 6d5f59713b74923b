/*
 * Abstract base for screens built from a layout id. onCreate inflates getLayoutId(), makes the
 * status bar transparent with dark icons, sets the orientation and binds the back button, then
 * calls initView so subclasses can look up their views there. onResume consumes the one-shot
 * AppConstants.debugEnabled flag to offer the discount dialog. Its pay listener, purchase, may
 * first request a guest account over ChatApi and then starts an Alipay payment. The class also
 * scales resources with AutoSize, keeps only uiMode from override configurations and closes the
 * keyboard on touches outside text fields.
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

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.callback.TextCallback;
import app.data.RefreshEvent;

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
import com.mibelix.input.utils.UmengUtil;
import com.mibelix.input.utils.Utils;

import app.ui.base.ContentHost;
import app.ui.base.ImmersiveView;
import app.ui.base.ThemeListener;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the layout-id screens: the twin of BaseVBActivity for subclasses that inflate
 * getLayoutId() and look their views up in initView().
 */
public abstract class BaseActivity extends AppCompatActivity implements ImmersiveView, ContentHost, ThemeListener,
		LoadingProgress.LoadingListener {
	/**
	 * Created lazily by the first showLoading on the UI thread and reused afterwards; null until
	 * then.
	 */
	protected LoadingProgress loadingDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated before bindBackButton and initView, because both look up views with
		// findViewById.
		setContentView(getLayoutId());

		Utils.setStatusBarFullTransparent(this);
		// LAYOUT_FULLSCREEN lets content draw behind the status bar, and LIGHT_STATUS_BAR draws
		// the status bar icons dark.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		setRequestedOrientation(shouldUseUnspecifiedOrientation()
				? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The default back action is bound first, so a subclass that sets its own listener on
		// m_back_iv in initView keeps it.
		bindBackButton();
		initView();
	}

	@LayoutRes
	protected abstract int getLayoutId();

	protected abstract void initView();

	/**
	 * Screens are held in portrait unless a subclass answers true here.
	 */
	protected boolean shouldUseUnspecifiedOrientation() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set by VipCenterActivity.finish for a non-VIP; the screen shown next offers the discount
		// once.
		if (AppConstants.debugEnabled) {
			// Cleared before the VIP check, so the flag is consumed even for a VIP and only one
			// resume reacts to it.
			AppConstants.debugEnabled = false;
			if (!ChargeManager.getInstance()
					.isVip()) {
				DiscountDialog chargeDialog = new DiscountDialog(this);
				chargeDialog.setPayListener(this::purchase);
				chargeDialog.show();
			}
		}
	}

	/**
	 * Only layouts that contain m_back_iv get the back action.
	 */
	private void bindBackButton() {
		View backButton = findViewById(R.id.m_back_iv);
		if (backButton != null) {
			backButton.setOnClickListener(v -> onBackPressed());
		}
	}

	protected void setTitle(String title) {
		TextView tv = findViewById(R.id.m_title_tv);
		if (tv != null) {
			tv.setText(title);
		}
	}

	/**
	 * Pads the given title bar below the status bar and draws the status bar icons dark.
	 */
	protected void setDarkTitleBar(View titleBarView) {
		ImmersionBar.with(this)
				.titleBar(titleBarView)
				.statusBarDarkFont(true)
				.navigationBarDarkIcon(true)
				.keyboardEnable(false)
				.keyboardMode(16)
				.init();
	}

	public boolean isActivityGone() {
		return isFinishing() || isDestroyed();
	}

	/**
	 * The dialog is created once, with the first message; later calls show the same dialog.
	 */
	public void showLoading(String msg) {
		// Posted to the UI thread so that it can be called from background callbacks.
		runOnUiThread(() -> {
			if (loadingDialog == null) {
				loadingDialog = new LoadingProgress(BaseActivity.this, msg, BaseActivity.this);
			}
			loadingDialog.show();
		});
	}

	/**
	 * Does nothing if showLoading was never called.
	 */
	public void dismissLoading() {
		if (loadingDialog != null) {
			// The null check runs on the calling thread, so a showLoading still queued for the UI
			// thread is not hidden by this call.
			runOnUiThread(() -> loadingDialog.hide());
		}
	}

	public void toast(String msg) {
		showToastText(msg);
	}

	@Override
	public void onProgressDone() {
	}

	@Override
	public void onCancelled() {
	}

	/**
	 * Reports the payment event, then starts the Alipay subscription with this activity, passing
	 * the promotion price as both amounts.
	 */
	private void startPay(ChargeInfo bean) {
		UmengUtil.payEvent("9.9支付", bean.productId);
		// A promotion price that is not a number makes Double.parseDouble throw before the payment
		// starts.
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

	/**
	 * Pay listener of the discount dialog: a guest account is created first (1212) when the user
	 * is not logged in and the config allows guests.
	 */
	public void purchase(ChargeInfo chargeInfo) {
		// Branches in order: no product shows a retry toast, a logged-in user pays at once, a
		// config that forbids guests sends the user to login, and otherwise a guest account is
		// requested before paying.
		if (null == chargeInfo) {
			showToastText("请稍后重试");
		} else if (UserInfo.getInstance().isValid()) {
			startPay(chargeInfo);
		} else if (ConfigManager.getInstance().isProhibitedTourist()) {
			Utils.goLogin(this);
		} else {
			showLoading("请稍后");
			ChatApi.sendChatApi(this, "1212", "", new TextCallback() {
				@Override
				public void onFailed(String msg) {
					// The callback may arrive after the screen has closed, and then nothing is
					// touched.
					if (isActivityGone()) {
						return;
					}
					// A failed guest request falls back to the login screen.
					Utils.goLogin(BaseActivity.this);
					dismissLoading();
				}

				@Override
				public void onSuccess(String json) {
					if (isActivityGone()) {
						return;
					}
					try {
						JSONObject data = new JSONObject(json).getJSONObject("data");
						UserInfo userInfo = UserInfo.getInstance();
						// A userid in the reply sets the account id and name; a guestid then
						// overrides the name and replaces a userId shorter than 2 characters, so
						// an empty userId becomes the guest id.
						if (data.has("userid")) {
							userInfo.userId = data.getString("userid");
							userInfo.name = data.getString("name");
						}
						if (data.has("guestid")) {
							userInfo.guestId = data.getString("guestid");
							if (userInfo.userId.length() < 2) {
								userInfo.userId = userInfo.guestId;
							}
							userInfo.name = "用户" + userInfo.guestId;
						}
						userInfo.sessionId = data.getString("sid");
						// Saved and announced on the "refresh" topic before paying, so listeners
						// reload the user while the payment starts.
						userInfo.save();
						RxBus.get()
								.post("refresh", new RefreshEvent("userinfo"));
						startPay(chargeInfo);
					} catch (JSONException e) {
						throw new RuntimeException(e);
					}
					dismissLoading();
				}
			});
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each new touch, the keyboard closes if isTouchOutsideEditText accepts the focused view.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				hideKeyboard(v);
			}
		}
		// The event is always passed on, so the touched view still receives it after the keyboard
		// closes.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Keeps only the requested uiMode and copies everything else from the base context's
	 * configuration, as BaseVBActivity does.
	 */
	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// A null override is passed on unchanged.
		if (overrideConfiguration != null) {
			int uiMode = overrideConfiguration.uiMode;
			overrideConfiguration.setTo(getBaseContext().getResources()
					.getConfiguration());
			overrideConfiguration.uiMode = uiMode;
		}
		super.applyOverrideConfiguration(overrideConfiguration);
	}

	/**
	 * Layouts are scaled to a 414-unit wide screen, except on screens marked CancelAdapt.
	 */
	@Override
	public Resources getResources() {
		// Applied only after AutoSize is initialised and only on the main thread; calls from other
		// threads get the unscaled resources.
		if (!(this instanceof CancelAdapt) && AutoSize.checkInit() && Looper.getMainLooper()
				.getThread() == Thread.currentThread()) {
			AutoSizeCompat.autoConvertDensity(super.getResources(), 414.0F, true);
		}
		return super.getResources();
	}
}
