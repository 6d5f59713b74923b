package app.callback;

/**
 * 数据回调泛型接口
 *
 * @param <T> 数据类型参数
 */
public interface DataCallback<T> {

    /**
     * 当数据加载成功时触发
     *
     * @param data 成功加载的数据
     */
    default void onSuccess(T data) {
    }

    /**
     * 当数据加载失败时触发
     *
     * @param msg 错误提示信息
     */
    default void onError(String msg) {
    }
}
