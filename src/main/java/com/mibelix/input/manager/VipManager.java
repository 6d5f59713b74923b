/*
 * Syncs VIP status and coins with the server. consumeForVip loads the consume info, updates the
 * coin balance, and, for the "payVip" type, asks again until the VIP end time changes, with the
 * retry count kept in CommonSetting. applyVipInfo stores the end time and status and posts RxBus
 * "refresh" events so views reload. consumeTrialCoins deducts trial coins through CoinConsumer and
 * stores the new count.
 */
package com.mibelix.input.manager;

import android.content.Context;

import app.ui.base.ImmersiveView;
import app.data.RefreshEvent;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.network.ConsumeApi;
import com.mibelix.input.network.CoinConsumer;
import com.mibelix.input.network.bean.ConsumeInfo;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

public class VipManager implements ImmersiveView {
  private static VipManager instance;
  /**
   * Static, set by the constructor to the application context.
   */
  private static Context appContext;

  private VipManager(Context context) {
    appContext = context;
  }

  /**
   * Locks on every call, so creation and reads are both serialized.
   */
  public static VipManager getInstance() {
    synchronized (VipManager.class) {
      if (instance == null) {
        instance = new VipManager(BaseApplication.getInstance());
      }
      return instance;
    }
  }

  /**
   * Uses an empty type and no listener, so the result is applied directly without polling and
   * callBack is not used.
   */
  public void refreshVipStatus(ConsumeCallback callBack) {
    consumeForVip("", null);
  }


  /**
   * A signed-out user gets no request and no listener callback.
   */
  public void consumeTrialCoins(final RefreshListener refreshListener, String consumecoins, String descinfo, String consumetype) {
    if (!UserInfo.getInstance().isValid()) {
      return;
    }

    new CoinConsumer(appContext)
        .consumeCoins(new CoinConsumer.CoinCallback() {
          @Override
          public void onFailed(String info) {
            // Refresh events are posted on failure too, so views re-read the unchanged coins.
            RxBus.get().post("refresh", new RefreshEvent("coin"));
            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
            if (refreshListener != null)
              refreshListener.onUpdateFailed();
          }

          @Override
          public void onSuccess(String coins) {
            if (refreshListener != null)
              refreshListener.onUpdateSuccess();
            // The server's remaining count replaces the local value; the toast shows only while it
            // is above 0.
            UserInfo.getInstance().netCoins = Integer.parseInt(coins);
            RxBus.get().post("refresh", new RefreshEvent("coin"));
            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
            if (UserInfo.getInstance().netCoins > 0) {
              VipManager.this.showToastText("剩余试用次数" + UserInfo.getInstance().netCoins);
            }
          }
        }, consumecoins, descinfo, consumetype);
  }


  public void consumeForVip(final String type, PayVipListener payVipListener) {
    // Signing out clears the end time and stores "-1", which ChargeManager.isVipExpired reads as
    // expired.
    if (!UserInfo.getInstance().isValid()) {
      CommonSetting.instance().setVipEndTime("");
      CommonSetting.instance().setVipStatus("-1");
      RxBus.get().post("refresh", new RefreshEvent("vip"));
      RxBus.get().post("refresh", new RefreshEvent("userinfo"));
      return;
    }
    if (!Utils.isHasNet(appContext)) {
      if (payVipListener != null) {
        payVipListener.onFailed2(400, "请检查网络");
      }
      return;
    }
    // After more than 20 retries the counter resets and the call stops without telling the
    // listener. Example: the 21st unchanged reply leaves the count at 21, and the next call resets
    // it.
    if (CommonSetting.instance().getConsumeNums() > 20) {
      CommonSetting.instance().setConsumeNums(0);
      return;
    }


    ConsumeApi consumeApi = new ConsumeApi(appContext);
    consumeApi.loadConsumeInfo(new ConsumeApi.ConsumeInfoCallback() {
      @Override
      public void onSuccess3(ConsumeInfo consumeInfo) {
        // The coin balance is updated from every successful reply, before the VIP branch runs.
        CoinManager.getInstance().setCoinBalanceFromString(consumeInfo.coins); // 更新金币余额信息
        if (type.equals("payVip")) {
          // An end time equal to the stored one means the purchase is not yet visible, so the
          // counter is raised and a new request is sent.
          if (CommonSetting.instance().getVipEndTime().equals(consumeInfo.vipendtime)) {
            int nums = CommonSetting.instance().getConsumeNums();
            nums++;
            CommonSetting.instance().setConsumeNums(nums);
            consumeForVip("payVip", payVipListener);
          } else {
            applyVipInfo(payVipListener, consumeInfo.vipendtime, consumeInfo.vipStatus);
          }
        } else {
          applyVipInfo(payVipListener, consumeInfo.vipendtime, consumeInfo.vipStatus);
        }
        // The token is refreshed after every successful load, whichever branch ran.
        TokenManager.getInstance().refreshToken(true);
      }

      @Override
      public void onFailed(String info) {
        if (payVipListener != null) {
          payVipListener.onFailed2(400, "请求失败");
        }
      }
    });
  }

  private void applyVipInfo(PayVipListener payVipListener, String vipEndTime, String vipStatus) {
    UserInfo.getInstance().save();
    // An empty status is stored as "-1", so isVip is false and isVipExpired is true.
    vipStatus = StringUtil.isEmpty(vipStatus) ? "-1" : vipStatus;
    CommonSetting.instance().setVipEndTime(vipEndTime);
    CommonSetting.instance().setVipStatus(vipStatus);
    RxBus.get().post("refresh", new RefreshEvent("userinfo"));
    RxBus.get().post("refresh", new RefreshEvent("vip"));
    RxBus.get().post("refresh", new RefreshEvent("export"));
    // A VIP status resets the charge_num counter in SPUtils.
    if (vipStatus.equals("1")) {
      SPUtils.put("charge_num", 0);
    }
    if (payVipListener != null) {
      payVipListener.onSuccess();
    }
  }

  public interface ConsumeCallback {
    void onSuccess();

    void onFailed(String error);
  }

  public interface RefreshListener {
    void onUpdateSuccess();

    void onUpdateFailed();
  }

  /**
   * Both methods default to no-ops; onFailed2 gets 400 and a message text in its second argument.
   */
  public interface PayVipListener {
    default void onSuccess() {
    }

    default void onFailed2(int status, String endtime) {
    }
  }
}
