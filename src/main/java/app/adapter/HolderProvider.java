package app.adapter;

/**
 * [视图持有者提供接口]
 * 用于提供符合特定约束的视图持有者实例
 *
 * @param <VH> 要提供的视图持有者类型（必须实现ItemBinder接口）
 */
public interface HolderProvider<VH extends ItemBinder> {

    /**
     * [提供视图持有者实例]
     * 用于创建或获取符合泛型约束的视图持有者实例
     *
     * @return 符合泛型VH类型的视图持有者实例
     */
    VH getHolder();
}
