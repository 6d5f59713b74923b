package app.callback;

/**
 * [列表项点击事件监听接口]
 * 用于处理列表项点击事件的回调接口
 */
public interface ItemClickListener {

    /**
     * [列表项点击事件]
     * 当列表项被点击时触发，提供点击项的位置信息
     *
     * @param postion 被点击项的位置索引
     */
     void onItemsClick(int postion) ;
}
