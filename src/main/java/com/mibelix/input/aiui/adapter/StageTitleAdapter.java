/*
 * Creates one clickable title view per tab for a MagicIndicator navigator from the titles and
 * viewPager of the parent IndicatorTitleAdapter. Selection turns a title white and bold on the
 * checked background. Deselection restores title_color, normal weight and the unchecked
 * background. A tap moves viewPager to that title's position. getIndicator returns null, so these
 * colour, weight and background changes are the only selection cues.
 */
package com.mibelix.input.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mibelix.input.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 指示器适配器
 *
 */
public class StageTitleAdapter extends IndicatorTitleAdapter {


    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_stage_sub_indicator);
        final TextView titleText = titleView.findViewById(R.id.home_indicator_text);
        final ConstraintLayout layout = titleView.findViewById(R.id.home_indicator_cl);

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {

                titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
                // Rebuilds the text from its plain string, which drops any earlier span, then
                // bolds its whole length; the string read here is the title set at the end of
                // getTitleView.
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                layout.setBackgroundResource(R.mipmap.bg_stage_checked);
                titleText.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {

                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));

                // Same rebuild with a NORMAL span, undoing the bold added in onSelected.
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                layout.setBackgroundResource(R.mipmap.bg_stage_unchecked);
                titleText.setText(spannableString);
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
                // The position captured per view makes a tap select exactly that page.
                viewPager.setCurrentItem(position);
            }
        });

        // Sets the plain title that the selection callbacks later read back and restyle.
        titleText.setText(titles.get(position));

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        return null;
    }

}
