/*
 * Starts the app's settings and feedback activities for the keyboard menu. Every launch goes
 * through start, which adds the same flags to each intent.
 */
package com.valmetia.imemodule.ui.utils

import android.content.Context
import android.content.Intent
import com.mibelix.input.aiui.activity.mine.FeedBackTypeActivity
import com.mibelix.input.aiui.activity.mine.SetActivity

/**
 * Opens the screens the keyboard menu points at. They are started from the keyboard's context, so
 * each gets a new task.
 */
object SettingsLauncher {

    fun launchFeedback(context: Context) {
        start(context, Intent(context, FeedBackTypeActivity::class.java))
    }

    /**
     * Handwriting has no screen of its own; its settings live with the other settings.
     */
    fun launchHandwriting(context: Context) {
        launchSettings(context)
    }

    fun launchSettings(context: Context) {
        start(context, Intent(context, SetActivity::class.java))
    }

    private fun start(context: Context, intent: Intent) {
        // NEW_TASK is needed because the context is not an activity, and EXCLUDE_FROM_RECENTS
        // keeps these screens out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(intent)
    }
}
