/*
 * Shows a menu as a list whose rows come from an ItemAdapter and sends taps back to the
 * MenuBuilder. initForMenu binds the presenter to a menu and refreshes the adapter, and
 * onItemClick performs the tapped item with this presenter as the source. onSubMenuSelected opens
 * a submenu as a dialog, driven by a new child presenter whose callback is a SubMenuPopup. Close
 * and submenu-open events go on to mPresenterCallback when one is set, and the action-view and
 * action-item hooks all return false.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ListMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
    public LayoutInflater mInflater;
    public MenuBuilder mMenu;
    public PresenterCallback mPresenterCallback;
    public ExpandedMenuView mMenuView;
    public ItemAdapter mAdapter;
    public Context mContext;

    /**
     * Sets the context and the inflater together, so with a non-null wrapper initForMenu later
     * swaps in its own context but keeps this inflater.
     */
    public ListMenuPresenter(ContextWrapper contextWrapper) {
        this.mContext = contextWrapper;
        this.mInflater = LayoutInflater.from(contextWrapper);
    }

    /**
     * Returning false tells the menu that this presenter does not handle expanding or collapsing
     * action views.
     */
    @Override
    public final boolean collapseItemActionView(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
        if (this.mContext != null) {
            this.mContext = context;
            if (this.mInflater == null) {
                this.mInflater = LayoutInflater.from(this.mContext);
            }
        }
        // The adapter is refreshed only if it already exists; onSubMenuSelected creates it lazily
        // for child presenters.
        this.mMenu = menuBuilder;
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        if (this.mPresenterCallback != null) {
            this.mPresenterCallback.onCloseMenu(menuBuilder, z);
        }
    }

    /**
     * Looks up the item at the clicked position in the adapter and asks the menu to perform it
     * with flags 0; mMenu and mAdapter must already be set, because neither is checked for null.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.mMenu.performItemAction(this.mAdapter.getItem(i), this, 0);
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        // A submenu with no visible items is not shown and returns false. Otherwise the child
        // presenter is built on the dialog builder's context and registered with the submenu so it
        // is initialized against it, and its adapter supplies the dialog's list.
        if (!subMenuBuilder.hasVisibleItems()) {
            return false;
        }
        SubMenuPopup subMenuPopup = new SubMenuPopup();
        subMenuPopup.mSubMenu = subMenuBuilder;
        Context context2 = subMenuBuilder.mContext;
        DialogBuilder builder = new DialogBuilder(context2);
        subMenuPopup.mPresenter = new ListMenuPresenter(((DialogParams) builder.params).context);
        // The popup listens to its own presenter, so closing the submenu reaches the popup rather
        // than this presenter's callback.
        subMenuPopup.mPresenter.mPresenterCallback = subMenuPopup;
        subMenuBuilder.addMenuPresenter(subMenuPopup.mPresenter, context2);
        ListMenuPresenter listMenuPresenter = subMenuPopup.mPresenter;
        if (listMenuPresenter.mAdapter == null) {
            listMenuPresenter.mAdapter = new ItemAdapter(listMenuPresenter);
        }
        DialogParams dialogParams = (DialogParams) builder.params;
        ItemAdapter itemAdapter = subMenuPopup.mPresenter.mAdapter;
        dialogParams.adapter = itemAdapter;
        dialogParams.listener = subMenuPopup;
        // A header view replaces the title and icon; without one, the submenu's header title and
        // icon are used.
        View view = subMenuBuilder.headerView;
        if (view != null) {
            dialogParams.customView = view;
        } else {
            dialogParams.title = subMenuBuilder.headerTitle;
            dialogParams.icon = subMenuBuilder.headerIcon;
        }
        // The popup listens for item clicks, keys and dismissal, so it controls the dialog's whole
        // lifetime.
        dialogParams.keyListener = subMenuPopup;
        subMenuPopup.dialog = builder.create();
        subMenuPopup.dialog.setOnDismissListener(subMenuPopup);
        WindowManager.LayoutParams attributes = subMenuPopup.dialog.getWindow().getAttributes();
        attributes.type = 1003;
        attributes.flags |= 131072;
        subMenuPopup.dialog.show();
        // The outer callback learns of the submenu only after the dialog is already showing.
        if (this.mPresenterCallback != null) {
            this.mPresenterCallback.onOpenSubMenu(subMenuBuilder);
        }
        return true;
    }

    @Override
    public final void updateMenuView() {
        // Refreshes the list from the menu's current items and does nothing before the adapter
        // exists.
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setCallback(PresenterCallback presenterCallback) {
        throw null;
    }
}
