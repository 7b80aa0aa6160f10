/*
 * A SwitchCompat that keeps its own copy of the change listener, so setCheckedSilent can detach
 * it, change the state, and attach it again without the listener firing.
 */
package com.talnono.authenticator.gui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that can also be set without telling its listener.
 */
public class ProperSwitch extends SwitchCompat {
    public OnCheckedChangeListener listener;

    public ProperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // This stored copy is what setCheckedSilent puts back.
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedSilent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
