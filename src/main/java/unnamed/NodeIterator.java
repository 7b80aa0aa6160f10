/*
 * Iterates in one of two modes fixed by the constructor used. Mode 0 wraps an iterator over map
 * entries and returns each key; remove deletes that entry and clears its collection value. Mode 1
 * walks a tree of BranchNode and LeafNode from the rightmost leaf leftward, keeping unvisited
 * branches on a stack, and advance skips leaves whose count is zero.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class NodeIterator implements Iterator {
   public final int kind;
   /**
    * Mode 0: the entry last returned by next, nulled by remove. Mode 1: the stack of branches
    * whose left subtrees are still unvisited, or null for a leaf root.
    */
   public Object pending;
   /**
    * Mode 0: the wrapped iterator. Mode 1: the leaf to return next, or null once the walk is
    * exhausted.
    */
   public Object cursor;

   public NodeIterator(EntrySource source, Iterator iterator) {
      this.kind = 0;
      this.cursor = iterator;
   }

   @Override
   public final boolean hasNext() {
      switch(this.kind) {
      case 0:
         return ((Iterator)this.cursor).hasNext();
      default:
         return (LeafNode)this.cursor != null;
      }
   }

   @Override
   public final Object next() {
      switch(this.kind) {
      case 0:
         Map.Entry entry = (Map.Entry)((Iterator)this.cursor).next();
         this.pending = entry;
         return entry.getKey();
      default:
         return this.advance();
      }
   }

   @Override
   public final void remove() {
      switch(this.kind) {
      case 0:
         boolean hasPending;
         if(this.pending != null) {
            hasPending = true;
         } else {
            hasPending = false;
         }

         // Blocks a second remove without a fresh next, since pending is cleared after each
         // remove.
         Checks.checkState("no calls to next() since the last call to remove()", hasPending);
         Collection values = (Collection)((Map.Entry)this.pending).getValue();
         ((Iterator)this.cursor).remove();
         values.size();
         values.clear();
         this.pending = null;
         return;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public NodeIterator(TreeNode root) {
      this.kind = 1;
      if(root instanceof BranchNode) {
         BranchNode branch = (BranchNode)root;
         ArrayDeque stack = new ArrayDeque(branch.depth);
         this.pending = stack;
         stack.push(branch);
         TreeNode node = branch.right;

         while(true) {
            boolean isBranch = node instanceof BranchNode;
            if(!isBranch) {
               this.cursor = (LeafNode)node;
               return;
            }

            BranchNode child = (BranchNode)node;
            ((ArrayDeque)this.pending).push(child);
            node = child.right;
         }
      } else {
         this.pending = null;
         this.cursor = (LeafNode)root;
      }
   }

   public LeafNode advance() {
      LeafNode current = (LeafNode)this.cursor;
      if(current == null) {
         throw new NoSuchElementException();
      } else {
         LeafNode nextLeaf;
         do {
            ArrayDeque stack = (ArrayDeque)this.pending;
            nextLeaf = null;
            if(stack == null || stack.isEmpty()) {
               break;
            }

            TreeNode node;
            // Pops a branch, steps into its left child, then descends rightward, pushing each
            // branch met, to reach the next leaf to the left.
            for(node = ((BranchNode)stack.pop()).left; node instanceof BranchNode; node = ((BranchNode)node).right) {
               BranchNode branch = (BranchNode)node;
               stack.push(branch);
            }

            nextLeaf = (LeafNode)node;
         } while(nextLeaf.count() == 0);

         this.cursor = nextLeaf;
         return current;
      }
   }
}
