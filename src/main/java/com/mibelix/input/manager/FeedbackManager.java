/*
 * A singleton on top of CloudUploader that sends two kinds of upload: a config file through
 * uploadFileForUrl under "Conf", and an opinion file through uploadToCloud under "opinion".
 * Results are relayed to the caller's callback. A Handler toasts string messages posted with what
 * 0, using the stored context.
 */
package com.mibelix.input.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mibelix.baseutils.utils.ToastUtils;

public class FeedbackManager extends CloudUploader {
    private static final int MSG_WHAT_UPLOAD = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_UPLOAD) {
                String info = (String) msg.obj;
                ToastUtils.showToast(context, info);
            }
        }
    };

    private static FeedbackManager instance;

    private FeedbackManager(Context mContext) {
        context = mContext;
    }

    /**
     * Only the first caller's context is kept, and contexts passed in later calls are ignored.
     */
    public static FeedbackManager getInstance(Context mContext) {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager(mContext);
                }
            }
        }
        return instance;
    }

    public void uploadConfig(Context context,  String path,  String fileName,app.callback.TextCallback listener) {
        uploadFileForUrl("Conf", path, fileName, new app.callback.TextCallback() {

            @Override
            public void onFailed(String info) {
                // A failure is forwarded only when a listener was given.
                if (listener!=null){
                    listener.onFailed(info);
                }
            }

            @Override
            public void onSuccess(String info) {
                listener.onSuccess(info);
            }
        },context);
    }

    public void uploadOpinion(Context context, final String filePath, String suffix, final SuccessCallback listener) {
        uploadToCloud("opinion", filePath, suffix, new UploadCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onError(String error) {

            }
        },context);
    }
}
