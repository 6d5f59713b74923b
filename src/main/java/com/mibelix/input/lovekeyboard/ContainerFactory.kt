/*
 * Supplies the three help screens through the inherited factory slots: the main slot builds a
 * HelpRecoverContainer, the candidate slot a HelpStartContainer and the symbol slot a
 * HelpPolishContainer, each made new on every call for the given context and InputView.
 */
package com.mibelix.input.lovekeyboard

import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView
import app.keyboard.factory.ContainerFactory as HelpContainerFactory

/**
 * 自定义容器工厂
 * 提供“帮回复/帮润色/帮开场”三个界面的容器
 */
class ContainerFactory : HelpContainerFactory {
    /**
     * 创建帮回复容器
     */
    override fun createMainContainer(context: Context, inputView: InputView): HelpRecoverContainer {
        return HelpRecoverContainer(context, inputView)
    }

    /**
     * 创建帮开场容器
     */
    override fun createCandidateContainer(context: Context, inputView: InputView): HelpStartContainer {
        return HelpStartContainer(context, inputView)
    }

    /**
     * 创建帮润色容器
     */
    override fun createSymbolContainer(context: Context, inputView: InputView): HelpPolishContainer {
        return HelpPolishContainer(context, inputView)
    }
}
