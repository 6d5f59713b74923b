package app.callback;

/**
 * [单值消费回调接口]
 * 用于定义单个泛型参数的消费逻辑
 *
 * @param <T> 要处理的数据类型
 */
public interface ValueConsumer<T> {

    /**
     * [接受并处理单个值]
     *
     * @param value 要处理的数据值
     */
    void accept(T value);
}
