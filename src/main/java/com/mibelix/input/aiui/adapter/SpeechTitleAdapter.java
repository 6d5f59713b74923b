/*
 * Creates one clickable title view per tab for a MagicIndicator navigator, using the titles list
 * and viewPager held by the parent IndicatorTitleAdapter. Each title inflates its own layout. The
 * selection listener puts a bottom drawable under the selected title's text and clears it on
 * deselection. Tapping a title moves viewPager to that position. getIndicator returns null, so the
 * drawable under the text is the only selection mark this class draws.
 */
package com.mibelix.input.aiui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.input.R;
import com.mibelix.input.utils.Utils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 指示器适配器
 *
 */
public class SpeechTitleAdapter extends IndicatorTitleAdapter {

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_indicator_speech_generator);
        final TextView titleText = titleView.findViewById(R.id.indicator_text);
        final ConstraintLayout layout = titleView.findViewById(R.id.indicator_layout);

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // The drawable is sized to the text's width at the moment of selection and 8dp
                // tall, converted to pixels for this context.
                Utils.setBottomDrawable(context, titleText, R.drawable.rect_cb315ffaa_auto, titleText.getWidth(), Utils.dip2px(context, 8.0F));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Clears all four compound drawables, which removes the bottom one set on
                // selection.
                titleText.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each view captures its own position, so a tap selects exactly that page.
                viewPager.setCurrentItem(position);
            }
        });

        titleText.setText(titles.get(position));

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        return null;
    }
}
