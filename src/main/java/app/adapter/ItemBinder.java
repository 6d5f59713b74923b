package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * [列表项视图绑定器接口]
 * 用于将数据模型与UI视图进行绑定的规范接口
 * 实现类需要处理视图创建和数据绑定两个核心流程
 *
 * @param <T> 列表项数据模型类型参数
 */
public interface ItemBinder<T> {

    /**
     * [创建列表项视图]
     * 根据视图类型生成对应的视图实例
     *
     * @param parent      列表容器
     * @param context     上下文环境
     * @param viewType    视图类型标识（用于区分不同样式的列表项）
     * @return 生成的视图对象
     */
    View createView(ViewGroup parent, Context context, int viewType) ;

    /**
     * [数据绑定方法]
     * 绑定数据模型到当前列表项视图（需实现类处理具体的数据绑定逻辑）
     *
     * @param context   上下文环境
     * @param data      要绑定的数据对象（类型由T指定）
     * @param position  当前列表项位置
     * @param viewType  视图类型标识
     */
    void bind(Context context, T data, int position, int viewType) ;
}
