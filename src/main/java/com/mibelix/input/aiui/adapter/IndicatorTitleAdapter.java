/*
 * Abstract base for navigator adapters that keeps tab titles and the ViewPager that the tabs
 * switch. getCount equals the number of titles, and subclasses build the title and indicator
 * views.
 */
package com.mibelix.input.aiui.adapter;

import androidx.viewpager.widget.ViewPager;

import com.mibelix.input.network.bean.TextBean;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class IndicatorTitleAdapter extends CommonNavigatorAdapter {
    /**
     * 导航titles
     */
    protected final List<String> titles = new ArrayList<>();
    /**
     * Starts as null; subclasses that switch pages on tap need it set first.
     */
    protected ViewPager viewPager = null;

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * These overloads append and never replace, so calling them twice duplicates titles.
     */
    public void addTitles(List<String> titles) {
        this.titles.addAll(titles);
    }

    public void addTitles(String[] titles) {
        this.titles.addAll(Arrays.asList(titles));
    }

    /**
     * Clears first, then adds each bean's title in order; an empty list leaves zero tabs. The
     * navigator is not notified here.
     */
    public void replaceTitles(List<TextBean> indexTypeBeanList) {
        this.titles.clear();
        for (TextBean bean : indexTypeBeanList) {
            this.titles.add(bean.getTitle());
        }
    }
}
