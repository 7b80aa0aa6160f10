/*
 * Reacts to spinner selection by making the popup's list selection visible again once a real item
 * is chosen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ListPopup popup;

    public SpinnerSelectionListener(ListPopup listPopup) {
        this.popup = listPopup;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        DropDownList dropDownList;
        // Position -1 means no item, and a popup without a list has nothing to show, so both cases
        // are ignored.
        if (i != -1 && (dropDownList = this.popup.dropDownList) != null) {
            dropDownList.setListSelectionHidden(false);
        }
    }

    /**
     * Nothing being selected leaves the list unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
