/*
 * Implements a contextual action mode tied to a WindowDecorActionBar. The mode owns a MenuBuilder
 * and stores itself in that menu's e field. Title, subtitle, custom view and title-optional calls
 * go to the owner's f view. Prepare and destroy calls go to the NetworkMonitor callback, while
 * item clicks go to the ServiceContainer held in its wrapped field. finish() does its work only
 * while the owner's i field refers to this instance, and it sets the callback to null, which turns
 * onMenuUpdated and onMenuItemClicked into no-ops afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionMode implements MenuCallback {
    /**
     * Set to null by finish(); the null checks in onMenuUpdated and onMenuItemClicked depend on
     * that.
     */
    public NetworkMonitor callback;
    public final Context context;
    /**
     * Held weakly, so this mode does not keep the view reachable; getCustomView returns null
     * before setCustomView is called or after the view has been collected.
     */
    public WeakReference customViewRef;
    public final MenuBuilder menu;
    public final WindowDecorActionBar owner;

    public ActionModeImpl(WindowDecorActionBar actionBar, Context context, NetworkMonitor networkMonitor) {
        this.owner = actionBar;
        this.context = context;
        this.callback = networkMonitor;
        MenuBuilder menuBuilder = new MenuBuilder(context);
        menuBuilder.l = 1;
        this.menu = menuBuilder;
        menuBuilder.e = this;
    }

    @Override
    public final void finish() {
        WindowDecorActionBar actionBar = this.owner;
        // Returns at once unless the owner's i field is this instance; the last step below sets
        // that field to null.
        if (actionBar.i != this) {
            return;
        }
        boolean hidden = actionBar.p;
        NetworkMonitor networkMonitor = this.callback;
        // When the owner's p flag is set, this mode and its callback are stored in owner.j and
        // owner.k instead of receiving onDestroyActionMode now.
        if (hidden) {
            actionBar.j = this;
            actionBar.k = networkMonitor;
        } else {
            networkMonitor.onDestroyActionMode(this);
        }
        // Cleared after the hand-off so later menu updates and clicks no longer reach the
        // callback.
        this.callback = null;
        actionBar.t(false);
        ActionBarContextView actionBarContextView = actionBar.f;
        if (actionBarContextView.a0 == null) {
            actionBarContextView.e();
        }
        actionBar.c.setHideOnContentScrollEnabled(actionBar.u);
        actionBar.i = null;
    }

    @Override
    public final View getCustomView() {
        Reference reference = this.customViewRef;
        if (reference != null) {
            return (View) reference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final void onMenuUpdated(MenuBuilder menuBuilder) {
        if (this.callback == null) {
            return;
        }
        invalidate();
        // The owner view's Q field may be null, so l() is called only when it is present.
        ActionMenuPresenter presenter = this.owner.f.Q;
        if (presenter != null) {
            presenter.l();
        }
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Builds a new inflater on every call, bound to the context given at construction.
        return new SupportMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.owner.f.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.owner.f.getTitle();
    }

    @Override
    public final void invalidate() {
        // Same guard as finish(): once finish has cleared the owner's i field, invalidate does
        // nothing.
        if (this.owner.i != this) {
            return;
        }
        MenuBuilder menuBuilder = this.menu;
        menuBuilder.w();
        // w() runs before onPrepareActionMode, and v() runs on both the normal and the throwing
        // path, so an exception from the callback never skips it.
        try {
            this.callback.onPrepareActionMode(this, menuBuilder);
            menuBuilder.v();
        } catch (Throwable throwable) {
            menuBuilder.v();
            throw throwable;
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.owner.f.i0;
    }

    @Override
    public final void setCustomView(View view) {
        this.owner.f.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resolves the resource through the owner's a context and hands the text to the
        // CharSequence overload.
        setSubtitle(this.owner.a.getResources().getString(resId));
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.owner.a.getResources().getString(resId));
    }

    @Override
    public final void setTitleOptional(boolean optional) {
        this.O = optional;
        this.owner.f.setTitleOptional(optional);
    }

    @Override
    public final boolean onMenuItemClicked(MenuBuilder menuBuilder, MenuItem menuItem) {
        NetworkMonitor networkMonitor = this.callback;
        if (networkMonitor != null) {
            // Clicks go to the monitor's wrapped object cast to ServiceContainer, not to the
            // NetworkMonitor itself; a different wrapped type throws ClassCastException.
            return ((ServiceContainer) networkMonitor.wrapped).onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.owner.f.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.owner.f.setTitle(charSequence);
    }
}
