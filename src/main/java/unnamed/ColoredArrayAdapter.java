/*
 * Dropdown adapter for a SelectableAutoCompleteTextView that highlights the row whose text matches
 * the field's current text. updateColors derives a ripple list and a tint list from the field's
 * selectedRippleColor and selectedItemColor and stores them. getView then builds each row's
 * background from those stored lists, so later color changes show only after updateColors runs
 * again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class ColoredArrayAdapter extends ArrayAdapter {
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            SelectableAutoCompleteTextView spinner = this.spinner;
            // A row counts as selected when its text equals the field's text exactly.
            boolean selected = spinner.getText().toString().contentEquals(textView.getText());
            Drawable background = null;
            if (selected && spinner.selectedItemColor != 0) {
                ColorDrawable colorDrawable = new ColorDrawable(spinner.selectedItemColor);
                if (this.rippleColorList != null) {
                    DrawableTint.setTintList(colorDrawable, this.textColorList);
                    background = new RippleDrawable(this.rippleColorList, colorDrawable, null);
                } else {
                    background = colorDrawable;
                }
            }
            WeakHashMap viewRegistry = ViewHelper.tagMap;
            // Rows that are not selected get a null background, which clears a highlight left on a
            // recycled convertView.
            textView.setBackground(background);
        }
        return view;
    }

    public final void updateColors() {
        SelectableAutoCompleteTextView spinner = this.spinner;
        ColorStateList rippleSource = spinner.selectedRippleColor;
        ColorStateList tintList = null;
        ColorStateList rippleList;
        // Without a ripple color, rippleColorList stays null and getView uses a plain
        // ColorDrawable.
        if ((rippleSource != null ? 1 : 0) == 0) {
            rippleList = null;
        } else {
            int[] colors = new int[2];
            int[] pressed = {android.R.attr.state_pressed};
            colors[0] = rippleSource.getColorForState(pressed, 0);
            colors[1] = 0;
            int[][] states = {pressed, new int[0]};
            // The pressed state takes the ripple's pressed color; every other state is transparent
            // (0).
            rippleList = new ColorStateList(states, colors);
        }
        this.rippleColorList = rippleList;
        // The tint list needs both a non-zero item color and a ripple color; otherwise it stays
        // null.
        if (spinner.selectedItemColor != 0 && spinner.selectedRippleColor != null) {
            int[] colors = new int[3];
            int[] hovered = {android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int[] selectedState = {android.R.attr.state_selected, -android.R.attr.state_pressed};
            int selectedColor = spinner.selectedRippleColor.getColorForState(selectedState, 0);
            int hoveredColor = spinner.selectedRippleColor.getColorForState(hovered, 0);
            colors[0] = ColorMath.composite(selectedColor, spinner.selectedItemColor);
            colors[1] = ColorMath.composite(hoveredColor, spinner.selectedItemColor);
            colors[2] = spinner.selectedItemColor;
            // ColorStateList returns the color of the first state set that matches. Selected
            // therefore wins over hovered, and the empty set is the fallback to the plain item
            // color.
            int[][] states = {selectedState, hovered, new int[0]};
            tintList = new ColorStateList(states, colors);
        }
        this.textColorList = tintList;
    }

    public ColoredArrayAdapter(SelectableAutoCompleteTextView spinner, Context context, int resource, String[] items) {
        super(context, resource, items);
        this.spinner = spinner;
        // Called in the constructor so both lists exist before the first getView.
        this.updateColors();
    }

    public final SelectableAutoCompleteTextView spinner;
    public ColorStateList rippleColorList;
    public ColorStateList textColorList;
}
