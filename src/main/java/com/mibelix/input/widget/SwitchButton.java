/*
 * Subclasses the kyleduo SwitchButton and only forwards its three constructors, so layouts and
 * bindings can name this class.
 */
package com.mibelix.input.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's switch: the kyleduo SwitchButton under the name the layouts and bindings use.
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
