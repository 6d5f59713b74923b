package app.callback;

import java.util.List;

/**
 * [文本回调接口]
 * 用于处理文本操作的成功和失败情况
 */
public interface TextCallback {

    /**
     * [成功回调]
     * 当文本操作成功时执行
     *
     * @param result 成功的结果文本
     */
    void onSuccess(String result);

    /**
     * [失败回调]
     * 当文本操作失败时执行
     *
     * @param result 失败的结果文本
     */
    default void onFailed(String result){};
    /**
     * Empty defaults, so implementers override only the failure overload that their caller
     * actually invokes.
     */
    default void onFailed(String code, String result){};
    default void onFailed(String code, List<String> result){};

}
