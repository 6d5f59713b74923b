/*
 * Starts a payment from a ChargeInfo passed as JSON in the intent extra "key". After logging a pay
 * event, a subscription product goes straight into the Alipay subscription flow. Any other product
 * opens a PayDialog where the user picks WeChat or Alipay. Tapping the root layout ends the task.
 * When no ChargeInfo is produced from the extra, a failure toast is shown and the task ends at
 * once.
 */
package com.mibelix.input.aiui.activity.mine

import com.mibelix.input.aiui.activity.BaseVBActivity
import com.mibelix.input.aiui.dialog.PayDialog
import com.mibelix.input.manager.bean.ChargeInfo
import com.mibelix.input.manager.pay.AlipayPayManager
import com.mibelix.input.manager.pay.WechatPayManager
import com.mibelix.input.utils.GsonUtils
import com.mibelix.input.utils.UmengUtil
import log.Logger
import ui.binding2.PayBinding

class PayActivity : BaseVBActivity<PayBinding>() {
    /**
     * Assigned once in initView from the intent JSON; null means no ChargeInfo came out of the
     * extra.
     */
    var chargeInfo: ChargeInfo? = null
    override fun initView() {
        Logger.debug("KLog","initView")
        val json = intent.getStringExtra("key")
        chargeInfo = GsonUtils.jsonToBean(json, ChargeInfo::class.java)
        if (chargeInfo != null) {
            chargeInfo?.let {
                UmengUtil.payEvent("键盘快捷支付",it.productId)
                // Subscriptions bypass the dialog, so WeChat is never offered for them.
                if (it.isSubscribeBoolean) {
                    AlipayPayManager
                        .getInstance()
                        .payVipSubscribe(
                            it.productId,
                            "1",
                            it.promotionPrice.toDouble(),
                            it.promotionPrice.toDouble(),
                            1,
                            it.title,
                            it.isSubscribe,
                            it.subscribePrice,
                            it.quantity,
                            it.quantityUnit,
                            this
                        )
                } else {
                    val payDialog = PayDialog(this@PayActivity)
                    payDialog
                        .setShowWechatPay(!it.isSubscribeBoolean)
                    payDialog
                        .setOnItemsClickListener { select: Int ->
                            when (select) {
                                // Choice 1 pays by WeChat with the product id and promotion price
                                // only; the title and subscription fields are not passed.
                                1 -> {
                                    //微信支付
                                    WechatPayManager
                                        .getInstance()
                                        .payWechat(
                                            it.productId,
                                            "1",
                                            it.promotionPrice.toDouble(),
                                            it.promotionPrice.toDouble(),
                                            1,
                                            this@PayActivity
                                        )
                                }

                                // Choice 2 makes the same Alipay call as the subscription branch,
                                // with the same arguments. Any other value falls through the when
                                // and does nothing.
                                2 -> {
                                    //支付宝支付
                                    AlipayPayManager
                                        .getInstance()
                                        .payVipSubscribe(
                                            it.productId,
                                            "1",
                                            it.promotionPrice.toDouble(),
                                            it.promotionPrice.toDouble(),
                                            1,
                                            it.title,
                                            it.isSubscribe,
                                            it.subscribePrice,
                                            it.quantity,
                                            it.quantityUnit,
                                            this@PayActivity
                                        )
                                }
                            }
                        }
                    payDialog.show()
                }
            }
            // The listener is set after either payment path starts. finishAndRemoveTask closes
            // this activity and also drops its task from the recents list.
            binding.rootLayout.setOnClickListener {
                Logger.debug("KLog","点击了")
                finishAndRemoveTask()
            }
        } else {
            // The toast is shown before the task is removed, so the user still sees why the screen
            // closed.
            showToastText("支付失败")
            finishAndRemoveTask()
        }
    }
}
