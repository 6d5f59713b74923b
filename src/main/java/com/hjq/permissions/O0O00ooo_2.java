/*
 * Overrides three checks from Ooo0_2 for API 33. Oo0 and 〇0〇oO08 each give a boolean for a
 * permission name, and o8〇0〇 picks an Intent. Each method handles a fixed group of names itself:
 * BODY_SENSORS_BACKGROUND, the five names for notifications, nearby Wi-Fi and the three media
 * types, and the two external-storage names when o8u30070u3007_2.〇0〇oO08 reports 33 or more. Every
 * other name goes to the superclass. Names are compared through u30078u30070Ou30070_2.o〇0o, not
 * equals.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;
import androidx.annotation.NonNull;

@RequiresApi(api = 33)
class O0O00ooo_2 extends Ooo0_2 {
    
    /**
     * The five newer names get O〇Oo〇0O00 applied directly. For BODY_SENSORS_BACKGROUND, both the
     * base and the background name must pass. So if the base name fails, the result is false even
     * when the background name passes.
     */
    @Override
    public boolean Oo0(@NonNull final Context context, @NonNull final String permission) {
        // The background sensor permission only counts together with the foreground one
        if (u30078u30070Ou30070_2.o〇0o(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            return u30078u30070Ou30070_2.O〇Oo〇0O00(context, "android.permission.BODY_SENSORS") && u30078u30070Ou30070_2.O〇Oo〇0O00(context, "android.permission.BODY_SENSORS_BACKGROUND");
        }
        // This negated chain is entered only for names outside the five newer ones. Those five
        // skip to the direct check at the end.
        if (!u30078u30070Ou30070_2.o〇0o(permission, "android.permission.POST_NOTIFICATIONS") && !u30078u30070Ou30070_2.o〇0o(permission, "android.permission.NEARBY_WIFI_DEVICES") && !u30078u30070Ou30070_2.o〇0o(permission, "android.permission.READ_MEDIA_IMAGES") && !u30078u30070Ou30070_2.o〇0o(permission, "android.permission.READ_MEDIA_VIDEO") && !u30078u30070Ou30070_2.o〇0o(permission, "android.permission.READ_MEDIA_AUDIO")) {
            // From target SDK 33 on, the legacy storage permissions are answered by the media permissions
            if (o8u30070u3007_2.〇0〇oO08(context) >= 33) {
                // At level 33 or more, WRITE_EXTERNAL_STORAGE is reported true without calling any
                // check.
                if (u30078u30070Ou30070_2.o〇0o(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    return true;
                }
                if (u30078u30070Ou30070_2.o〇0o(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                    // All three media names must pass. For example, if READ_MEDIA_VIDEO fails,
                    // READ_EXTERNAL_STORAGE yields false even when images and audio pass.
                    return u30078u30070Ou30070_2.O〇Oo〇0O00(context, "android.permission.READ_MEDIA_IMAGES") && u30078u30070Ou30070_2.O〇Oo〇0O00(context, "android.permission.READ_MEDIA_VIDEO") && u30078u30070Ou30070_2.O〇Oo〇0O00(context, "android.permission.READ_MEDIA_AUDIO");
                }
            }
            // This is reached for every other name, and for both storage names when the level is
            // below 33.
            return super.Oo0(context, permission);
        }
        return u30078u30070Ou30070_2.O〇Oo〇0O00(context, permission);
    }
    
    /**
     * Only POST_NOTIFICATIONS takes its Intent from ou30070o_2.Oo0; every other name gets the
     * superclass result.
     */
    @Override
    public Intent o8〇0〇(@NonNull final Context context, @NonNull final String permission) {
        if (u30078u30070Ou30070_2.o〇0o(permission, "android.permission.POST_NOTIFICATIONS")) {
            return ou30070o_2.Oo0(context);
        }
        return super.o8〇0〇(context, permission);
    }
    
    /**
     * Uses the same grouping as Oo0 but joins two checks. A name yields true only when both
     * O〇Oo〇0O00 and o〇0 are false for it.
     */
    @Override
    public boolean 〇0〇oO08(@NonNull final Activity activity, @NonNull final String permission) {
        if (u30078u30070Ou30070_2.o〇0o(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            // If the base sensor name fails O〇Oo〇0O00, the answer rests on o〇0 for the base name
            // alone, and the background name is not examined.
            if (!u30078u30070Ou30070_2.O〇Oo〇0O00(activity, "android.permission.BODY_SENSORS")) {
                return !u30078u30070Ou30070_2.o〇0(activity, "android.permission.BODY_SENSORS");
            }
            return !u30078u30070Ou30070_2.O〇Oo〇0O00(activity, permission) && !u30078u30070Ou30070_2.o〇0(activity, permission);
        }
        else {
            if (!u30078u30070Ou30070_2.o〇0o(permission, "android.permission.POST_NOTIFICATIONS") && !u30078u30070Ou30070_2.o〇0o(permission, "android.permission.NEARBY_WIFI_DEVICES") && !u30078u30070Ou30070_2.o〇0o(permission, "android.permission.READ_MEDIA_IMAGES") && !u30078u30070Ou30070_2.o〇0o(permission, "android.permission.READ_MEDIA_VIDEO") && !u30078u30070Ou30070_2.o〇0o(permission, "android.permission.READ_MEDIA_AUDIO")) {
                if (o8u30070u3007_2.〇0〇oO08(activity) >= 33) {
                    if (u30078u30070Ou30070_2.o〇0o(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // At level 33 or more this is always false, which pairs with the
                        // unconditional true that Oo0 returns for the same name.
                        return false;
                    }
                    if (u30078u30070Ou30070_2.o〇0o(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                        // Each media name must fail both checks. One media name passing either
                        // check makes READ_EXTERNAL_STORAGE yield false.
                        return !u30078u30070Ou30070_2.O〇Oo〇0O00(activity, "android.permission.READ_MEDIA_IMAGES") && !u30078u30070Ou30070_2.o〇0(activity, "android.permission.READ_MEDIA_IMAGES") && !u30078u30070Ou30070_2.O〇Oo〇0O00(activity, "android.permission.READ_MEDIA_VIDEO") && !u30078u30070Ou30070_2.o〇0(activity, "android.permission.READ_MEDIA_VIDEO") && !u30078u30070Ou30070_2.O〇Oo〇0O00(activity, "android.permission.READ_MEDIA_AUDIO") && !u30078u30070Ou30070_2.o〇0(activity, "android.permission.READ_MEDIA_AUDIO");
                    }
                }
                return super.〇0〇oO08(activity, permission);
            }
            // The five newer names get the same both-false rule directly, without the superclass.
            return !u30078u30070Ou30070_2.O〇Oo〇0O00(activity, permission) && !u30078u30070Ou30070_2.o〇0(activity, permission);
        }
    }
}
