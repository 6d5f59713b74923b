/*
 * Hosts two fixed character tabs, a CharactersFragment page and a MyCharactersFragment page, in a
 * ViewPager with a MagicIndicator title strip. It stays registered on RxBus while its view exists
 * and switches tabs when a matching refresh event arrives, so other code can move the user to a
 * given page.
 */
package com.mibelix.input.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mibelix.input.R;
import com.mibelix.input.aiui.adapter.CharactersIndicatorAdapter;
import com.mibelix.input.aiui.adapter.IndicatorTitleAdapter;
import com.mibelix.input.aiui.adapter.PagerAdapter;
import com.mibelix.input.utils.MyCommonNavigator;

import java.util.ArrayList;

import app.data.RefreshEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import androidx.annotation.Nullable;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class CharactersFragment2 extends BaseFragment {
    ViewPager viewPager;
    MagicIndicator magicIndicator;
    PagerAdapter pagerAdapter;
    /**
     * Cleared before refilling in initViews, so a recreated view does not add duplicate pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    String[] titles = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_characters, null);
        // Registration here is paired with the call in onDestroyView; with no matching call there,
        // the bus would keep holding this fragment.
        RxBus.get().register(this);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.viewpager);
        // Titles are indexed in step with fragments: index 0 is the CharactersFragment page and
        // index 1 is the MyCharactersFragment page.
        titles = new String[]{"商店", "我的"};
        fragments.clear();
        fragments.add(new CharactersFragment());
        fragments.add(new MyCharactersFragment());
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, this keeps both alive.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);
        IndicatorTitleAdapter titleAdapter = new CharactersIndicatorAdapter();
        titleAdapter.setViewPager(viewPager);
        titleAdapter.addTitles(titles);
        navigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    /**
     * Delivered on the main thread, so it may touch viewPager. Only events whose type is
     * go_my_characters act; count is used as the page index, so count 1 selects the
     * MyCharactersFragment page.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(final RefreshEvent event) {
        if (event.type.equals("go_my_characters")) {
            int index = event.count;
            viewPager.setCurrentItem(index);
        }

    }
}
