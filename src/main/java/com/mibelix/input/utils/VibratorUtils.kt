/*
 * Gives one 50 ms vibration, using VibrationEffect from Android O on and the older millisecond
 * call on earlier releases.
 */
package com.mibelix.input.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * A short buzz, e.g. when a drag starts.
 */
fun vibrate(context: Context) {
    // A missing vibrator service ends the call without any effect.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(50)
    }
}
