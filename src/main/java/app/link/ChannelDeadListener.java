package app.link;

import androidx.annotation.NonNull;

import com.mi.milink.core.exception.CoreException;

/**
 * 假死检测
 */
public interface ChannelDeadListener {

    /**
     * 当发现通道假死时回调该方法
     * @param e 回调错误信息
     */
    void onChannelDead(@NonNull CoreException e);
}
