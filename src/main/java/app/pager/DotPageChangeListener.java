/*
 * Recolors a row of dot images to mark the selected page. It relays each page and scroll callback
 * to an optional second listener set through setListener, and does nothing more for scrolls.
 */
package app.pager;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 简单的页面变化监听类，用于显示小圆点选中。
 */

public class DotPageChangeListener implements PageChangeListener {
	private ArrayList<ImageView> dots;
	/**
	 * Index 0 is the unselected image resource and index 1 the selected one, so the array needs at
	 * least two entries.
	 */
	private int[] colors;
	private PageChangeListener listener;

	public DotPageChangeListener(ArrayList<ImageView> dots, int[] colors) {
		this.dots = dots;
		this.colors = colors;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView,int offset) {
		if (null != listener) {
			listener.onScrolled(recyclerView,offset);
		}
	}

	public void setListener(PageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageSelected(int i) {

		for (int index = 0; index < dots.size(); index++) {
			// Each pass gives the selected dot colors[1] and every other dot colors[0]; an i
			// outside the list throws on the first pass unless the list is empty.
			dots.get(i).setImageResource(colors[1]);
			if (i != index) {
				dots.get(index).setImageResource(colors[0]);
			}
		}

		if (null != listener) {
			listener.onPageSelected(i);
		}
	}

	@Override
	public void onScrolledBy(RecyclerView recyclerView,int x,int y) {
		if (null != listener) {
			listener.onScrolledBy(recyclerView,x,y);
		}
	}

}
