/*
 * Turns appear and disappear layout changes of a RecyclerView item into item-animator work. Each
 * method compares the pre- and post-layout positions: a change of position becomes a move
 * animation, while no change queues a fade-in addition or a removal. When any animation is
 * scheduled, the RecyclerView's animation runner is posted.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helper class for recyclerView animations.
 */
public final class RecyclerAnimationHelper {

    public final RecyclerView recyclerView;

    public RecyclerAnimationHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void processAppeared(ItemHolder viewHolder, ItemInfo preLayoutInfo, ItemInfo postLayoutInfo) {
        RecyclerView recyclerView = this.recyclerView;
        // Kept out of the recycle pool while it animates.
        viewHolder.setIsRecyclable(false);
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.mItemAnimator;
        boolean animating;
        // postLayoutInfo is read only when preLayoutInfo exists; for example, moving from (0,100)
        // to (0,200) animates a 100-pixel move.
        if (preLayoutInfo != null
                && (preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top)) {
            animating = animator.animateMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top,
                    postLayoutInfo.left, postLayoutInfo.top);
        } else {
            // Fade the new item in.
            animator.resetAnimation(viewHolder);
            viewHolder.itemView.setAlpha(0.0F);
            // Starting at alpha 0 and queued as a pending addition, the item is faded in when the
            // runner executes.
            animator.mPendingAdditions.add(viewHolder);
            animating = true;
        }
        if (animating) {
            recyclerView.postAnimationRunner();
        }
    }

    public void processDisappeared(ItemHolder itemHolder, ItemInfo preLayoutInfo, ItemInfo postLayoutInfo) {
        RecyclerView recyclerView = this.recyclerView;
        // Pulled out of the scrap list and tracked as an animating view, so it stays drawn while
        // it leaves.
        recyclerView.mRecycler.unscrapView(itemHolder);
        recyclerView.addAnimatingView(itemHolder);
        itemHolder.setIsRecyclable(false);

        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.mItemAnimator;
        final ItemHolder newHolder = itemHolder;
        int fromX = preLayoutInfo.left;
        int fromY = preLayoutInfo.top;
        View view = newHolder.itemView;
        // Without post-layout info, the target is the view's current position, so the item is
        // treated as not moving.
        int toX = postLayoutInfo == null ? view.getLeft() : postLayoutInfo.left;
        int toY = postLayoutInfo == null ? view.getTop() : postLayoutInfo.top;
        boolean moving = false;
        if (!newHolder.isRemoved() && (fromX != toX || fromY != toY)) {
            // The view is laid out at its target first, so animateMove can translate it from the
            // old position.
            view.layout(toX, toY, toX + view.getWidth(), toY + view.getHeight());
            moving = animator.animateMove(newHolder, fromX, fromY, toX, toY);
        } else {
            animator.resetAnimation(newHolder);
            animator.mPendingRemovals.add(newHolder);
            moving = true;
        }
        if (moving) {
            recyclerView.postAnimationRunner();
        }
    }

}
