/*
 * Subclass with no behaviour of its own; the constructor only passes the context on to
 * CommonNavigator.
 */
package com.mibelix.input.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The app's tab row for a MagicIndicator: a CommonNavigator fed by an IndicatorTitleAdapter.
 */
public class MyCommonNavigator extends CommonNavigator {

    public MyCommonNavigator(Context context) {
        super(context);
    }
}
