/* Stand-in for the MagicIndicator library (not served here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of tabs built from a CommonNavigatorAdapter. The selected tab
 * follows the pager and is scrolled into view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final List<IPagerTitleView> titleViews = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private boolean skimOver;
    private boolean attached;
    private int selectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    /**
     * When set, tabs passed over during a long page jump also get enter/leave callbacks;
     * otherwise only tabs next to the selected one do.
     */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    private void build() {
        removeAllViews();
        titleViews.clear();
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(context, i);
            titleViews.add(titleView);
            if (titleView instanceof View) {
                titleContainer.addView((View) titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            // The indicator is added after the titles, so it is drawn over them; the library keeps
            // it behind the titles unless setIndicatorOnTop(true) is used.
            content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int start = Math.max(0, Math.min(selectedIndex, count - 1));
        selectedIndex = -1;
        if (count > 0) {
            select(start);
        }
    }

    private void select(int index) {
        if (index < 0 || index >= titleViews.size()) {
            return;
        }
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = titleViews.get(i);
            if (titleView == null) {
                continue;
            }
            if (i == index) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
        selectedIndex = index;
        final IPagerTitleView selected = titleViews.get(index);
        if (selected instanceof View && scrollView != null) {
            // Here the row scrolls only once a page is selected, centring that tab; the library by
            // default follows the pager's offset in onPageScrolled while the page moves.
            scrollView.post(() -> {
                View view = (View) selected;
                int target = view.getLeft() + view.getWidth() / 2 - scrollView.getWidth() / 2;
                scrollView.smoothScrollTo(Math.max(0, target), 0);
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleViews.size();
        if (positionOffset > 0 && position + 1 < count && position >= 0
                && (skimOver || Math.abs(position - selectedIndex) <= 1)) {
            boolean leftToRight = position >= selectedIndex;
            IPagerTitleView leaving = titleViews.get(leftToRight ? position : position + 1);
            IPagerTitleView entering = titleViews.get(leftToRight ? position + 1 : position);
            float percent = leftToRight ? positionOffset : 1 - positionOffset;
            if (leaving != null) {
                leaving.onLeave(leftToRight ? position : position + 1, count, percent, leftToRight);
            }
            if (entering != null) {
                entering.onEnter(leftToRight ? position + 1 : position, count, percent, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (titleViews.isEmpty()) {
            // Not built yet: remember the page so the first build selects it.
            selectedIndex = position;
        } else {
            select(position);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
