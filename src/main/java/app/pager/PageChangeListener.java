/*
 * Callback for a RecyclerView pager that reports a selected page index, a scroll offset and x/y
 * scroll amounts.
 */
package app.pager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 简单的页面变化监听类
 */

public interface PageChangeListener {
	public void onPageSelected(int i);
	public void onScrolled(RecyclerView recyclerView,int offset);
	public void onScrolledBy(RecyclerView recyclerView, int x, int y);
}
