/*
 * Shows speech categories as swipeable tabs. It fetches the category list from DataManager, builds
 * one TextListFragment for each category keyed by its id, and wires the pager, title adapter and
 * MagicIndicator together once the data arrives. The back image finishes the host activity. All
 * pager setup happens inside the success callback, so the pager has no adapter until the data
 * returns.
 */
package com.mibelix.input.aiui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mibelix.input.aiui.adapter.IndicatorTitleAdapter;
import com.mibelix.input.aiui.adapter.PagerAdapter;
import com.mibelix.input.aiui.adapter.SpeechTitleAdapter;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.MyCommonNavigator;

import java.util.ArrayList;
import java.util.List;

import ui.binding2.SpeechGeneratorTabBinding;
import app.callback.DataCallback;
import log.Logger;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class CategoryPagerFragment extends BaseBindingFragment<SpeechGeneratorTabBinding> {
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private final List<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onBindingReady() {
        Logger.debug("CategoryPagerFragment", "init");
        setTitleBar(getBinding().backImage);
        loadCategories();
        getBinding().backImage.setOnClickListener(this::onBackClicked);
    }

    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            CategoryPagerFragment.this.viewPager.setCurrentItem(position);

        }
    };

    /**
     * Reads the views from the binding and builds the adapter before the request, because the
     * success callback fills them in.
     */
    private void loadCategories() {
        magicIndicator = getBinding().magicIndicator;
        viewPager = getBinding().viewPager;
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
        DataManager.getInstance().loadSpeechTypes(false, new DataCallback<List<TextBean>>() {
            @Override
            public void onSuccess(List<TextBean> data) {
                try {
                    // A null or empty list leaves the pager with no adapter and no tabs, and shows
                    // no message.
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    // Titles and fragments are appended in the same order, so tab i maps to page
                    // i. For example, categories A (id 3) and B (id 7) give tabs A and B over
                    // pages for ids 3 and 7. The lists are appended to, not cleared, so each
                    // success adds to what is already there.
                    for (int i = 0; i < data.size(); i++) {
                        titles.add(data.get(i).getName());
                        TextListFragment fragment = TextListFragment.newInstance(data.get(i).getId());
                        fragments.add(fragment);
                    }
                    pagerAdapter.setFragments(fragments);
                    viewPager.setAdapter(pagerAdapter);
                    // Passing the page count keeps every category page alive once created, so
                    // swiping back does not rebuild its list.
                    viewPager.setOffscreenPageLimit(fragments.size());
                    viewPager.addOnPageChangeListener(pageChangeListener);
                    MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
                    navigator.setSkimOver(true);
                    IndicatorTitleAdapter titleAdapter = new SpeechTitleAdapter();
                    titleAdapter.setViewPager(viewPager);
                    titleAdapter.addTitles(titles);
                    navigator.setAdapter(titleAdapter);
                    magicIndicator.setNavigator(navigator);
                    ViewPagerHelper.bind(magicIndicator, viewPager);

                } catch (Exception e) {
                    Logger.debug("CategoryPagerFragment", e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                showToastText(error);
            }
        });
    }

    private void onBackClicked(View view) {
        if (isActivityGone()) {
            return;
        }
        requireActivity().finish();
    }
}
