/*
 * Supplies tab titles for a MagicIndicator CommonNavigator. Each title view inflates a layout
 * holding a text and an image. On selection the image is shown and the text turns to the title
 * colour and bold. On deselection the image is hidden and the text turns grey and normal weight.
 * Tapping a title moves the ViewPager stored by the base class to that index, and getIndicator
 * supplies no indicator.
 */
package com.mibelix.input.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mibelix.input.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CharactersIndicatorAdapter extends IndicatorTitleAdapter {
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_characters_indicator);

        // These are declared final so the anonymous listener below can capture them.
        final TextView textView = titleView.findViewById(R.id.characters_indicator_text);
        final ImageView imageView = titleView.findViewById(R.id.characters_indicator_ima);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                // Both states use size 20 sp, so only the colour, the image and the weight change
                // between them.
                textView.setTextSize(20);
                //设置加粗
                SpannableString spanString = new SpannableString(textView.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                spanString.setSpan(span, 0, spanString.length(), 0);
                textView.setText(spanString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setVisibility(View.GONE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.txt_gray));
                textView.setTextSize(20);
                //设置取消加粗
                SpannableString spanString = new SpannableString(textView.getText().toString());
                // The NORMAL style replaces the bold span that onSelected added.
                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                spanString.setSpan(span, 0, spanString.length(), 0);
                textView.setText(spanString);
            }

            // Swipe progress is ignored, so the style changes at once on selection rather than
            // blending.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewPager field starts as null, so setViewPager must be called before any
                // title is tapped.
                viewPager.setCurrentItem(index);
            }
        });
        // The listener reads this text when the selection changes, so it has to be set here. index
        // is always below getCount, which is the size of titles.
        textView.setText(titles.get(index));

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

}
