/*
 * Shows short toasts through one static Toast that is created on the first call and then reused.
 * Each new message replaces the text being shown instead of queueing another toast.
 */
package com.mibelix.baseutils.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {


    /**
     * Built with the Context of the first call and kept for all later calls, from any caller.
     */
    static Toast toast;


    public static void showToast(Context mContext, int res) {
        if (mContext == null) {
            return;
        }
        if (toast == null) {//空的
            //如果toast为空则直接赋值  有内容显示
            toast = Toast.makeText(mContext, res, Toast.LENGTH_SHORT);
        } else {
            //如果不为空则setText    切换文本内容
            toast.setText(res);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToast(Context mContext, String res) {
        if (toast == null) {//空的
            //如果toast为空则直接赋值  有内容显示
            toast = Toast.makeText(mContext, res, Toast.LENGTH_SHORT);
        } else {
            //如果不为空则setText    切换文本内容
            toast.setText(res);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();

    }
}
