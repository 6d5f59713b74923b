/*
 * Tracks the user's coin balance held in UserInfo, deducts coins locally and, if asked, reports
 * the deduction to the server through ConsumeApi. VIP users, as ChargeManager.isVip reports, are
 * never charged. It implements TitleBarHost and ImmersiveView and gives them the application
 * context.
 */
package com.mibelix.input.manager;

import android.content.Context;

import app.ui.base.ImmersiveView;
import app.ui.base.TitleBarHost;

import com.mibelix.input.BaseApplication;
import com.mibelix.input.network.ConsumeApi;

public class CoinManager implements TitleBarHost, ImmersiveView {
    private static volatile CoinManager instance = null;

    // 构造函数设为私有，防止外部实例化
    private CoinManager() {}

    // Double-Check Locking 单例方法
    public static CoinManager getInstance() {
        if (instance == null) { // 第一次检查，加锁前
            synchronized (CoinManager.class) {
                if (instance == null) { // 第二次检查，加锁后
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    /**
     * The flag chooses whether the server is told as well; spendOneCoin only updates the local
     * balance.
     */
    public void spendCoin(boolean goldDeduction) {
        consumeCoins(1, goldDeduction);
    }

    public void spendOneCoin() {
        consumeCoins(1, false);
    }

    /**
     * A negative stored balance is reported as 0.
     */
    public int getCoinBalance() {
        return Math.max(UserInfo.getInstance().getNetCoins(), 0);
    }

    @Override
    public Context getContext() {
        return BaseApplication.getInstance();
    }

    /**
     * 消费指定数量的金币并更新服务器
     * @param count 消费数量
     * @param goldDeduction 是否同步到服务器
     */
    public void consumeCoins(int count, boolean goldDeduction) {
        if (ChargeManager.getInstance().isVip()) {
            return; // VIP用户无需扣费
        }

        // Example: a balance of 3 and a count of 1 stores 2; a balance of 0 would give -1, so
        // nothing changes and the server is not called.
        int currentBalance = getCoinBalance();
        int newBalance = currentBalance - count;

        if (newBalance < 0) {
            return; // 余额不足，不处理扣费逻辑
        }

        setCoinBalance(newBalance);

        if (goldDeduction) {
            new ConsumeApi(BaseApplication.getInstance()).consumeOrDeductGold(1, goldDeduction);
        }
    }

    /**
     * 设置用户当前金币余额
     * @param coin 新的金币余额
     */
    public void setCoinBalance(int coin) {
        UserInfo.getInstance().setNetCoins(coin);
    }

    /**
     * 通过字符串设置金币余额
     * @param coin 金币余额字符串
     */
    public void setCoinBalanceFromString(String coin) {
        // Input such as null or "abc" makes parseInt throw, and the balance becomes 0.
        try {
            int balance = Integer.parseInt(coin);
            setCoinBalance(balance);
        } catch (Exception e) {
            setCoinBalance(0);
        }
    }
}
