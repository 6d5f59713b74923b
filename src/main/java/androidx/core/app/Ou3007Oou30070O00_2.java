/*
 * Schedules AlarmManager alarms through static helpers. Each public method only forwards its
 * arguments to a nested holder class, and each holder makes the platform call. Each holder is
 * annotated with the API level its calls need: 19 for exact alarms, 21 for alarm clocks and 23 for
 * alarms allowed while idle. The shown methods perform no version check, so callers must only
 * reach a helper on a device meeting that holder's level.
 */
package androidx.core.app;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;
import androidx.annotation.NonNull;

public final class Ou3007Oou30070O00_2 {

    private Ou3007Oou30070O00_2() {
    }

    /**
     * Sets an alarm that may fire while the device is idle, without the exact timing of 〇0〇oO08,
     * by forwarding to setAndAllowWhileIdle in the API 23 holder.
     */
    public static void Oo(@NonNull AlarmManager alarmManager, int type,
                          long triggerAtMillis, @NonNull PendingIntent operation) {
        o8u30070u3007_2.〇0〇oO08(alarmManager, type, triggerAtMillis, operation);
    }

    /**
     * Builds an AlarmClockInfo from the trigger time and the intent to show, then hands it on
     * typed as Object to setAlarmClock. The lint suppression covers that call's permission check.
     */
    @SuppressLint("MissingPermission")
    public static void Oo0(@NonNull AlarmManager alarmManager, long triggerAtMillis,
                           @NonNull PendingIntent showIntent, @NonNull PendingIntent operation) {
        u30070u3007oO08_2.〇0〇oO08(alarmManager,
                u30070u3007oO08_2.Oo0(triggerAtMillis, showIntent),
                operation);
    }

    /**
     * Requests exact delivery at triggerAtMillis through setExact in the API 19 holder, with no
     * allowance for idle mode.
     */
    public static void o8〇0〇(@NonNull AlarmManager alarmManager, int type, long triggerAtMillis,
                              @NonNull PendingIntent operation) {
        Oo0_2.Oo0(alarmManager, type, triggerAtMillis, operation);
    }

    /**
     * Combines exact timing with delivery during idle by forwarding to setExactAndAllowWhileIdle
     * in the API 23 holder.
     */
    public static void 〇0〇oO08(@NonNull AlarmManager alarmManager, int type,
                               long triggerAtMillis, @NonNull PendingIntent operation) {
        o8u30070u3007_2.Oo0(alarmManager, type, triggerAtMillis, operation);
    }

    @RequiresApi(21)
    static class u30070u3007oO08_2 {
        private u30070u3007oO08_2() {
        }

        @DoNotInline
        static AlarmManager.AlarmClockInfo Oo0(long triggerAtMillis,
                                               PendingIntent showIntent) {
            return new AlarmManager.AlarmClockInfo(triggerAtMillis, showIntent);
        }

        // The alarm clock info is passed as Object and cast back here
        @DoNotInline
        static void 〇0〇oO08(AlarmManager alarmManager, Object alarmClock,
                            PendingIntent operation) {
            alarmManager.setAlarmClock((AlarmManager.AlarmClockInfo) alarmClock, operation);
        }
    }

    @RequiresApi(19)
    static class Oo0_2 {
        private Oo0_2() {
        }

        @DoNotInline
        static void Oo0(AlarmManager alarmManager, int type, long triggerAtMillis,
                        PendingIntent operation) {
            alarmManager.setExact(type, triggerAtMillis, operation);
        }
    }

    @RequiresApi(23)
    static class o8u30070u3007_2 {
        private o8u30070u3007_2() {
        }

        @DoNotInline
        static void Oo0(AlarmManager alarmManager, int type, long triggerAtMillis,
                        PendingIntent operation) {
            alarmManager.setAndAllowWhileIdle(type, triggerAtMillis, operation);
        }

        @DoNotInline
        static void 〇0〇oO08(AlarmManager alarmManager, int type,
                            long triggerAtMillis, PendingIntent operation) {
            alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
        }
    }
}
