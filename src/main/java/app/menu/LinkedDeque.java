/*
 * Holds nodes in a circular doubly linked list built around a sentinel, so an empty deque is the
 * sentinel linked to itself. addFirst and addLast splice nodes in beside the sentinel.
 * removeHeadSetCursor or removeTail choose where a walk starts, and nextNode or previousNode then
 * continue it through the shared cursor field.
 */
package app.menu;

public final class LinkedDeque {

   /**
    * Holds no data. Its next link is the head and its previous link the tail, and a walk ends when
    * it comes back to this node.
    */
   private final LinkedNode sentinel = new LinkedNode();
   private LinkedNode cursor;


   public LinkedDeque() {
      this.sentinel.next = this.sentinel;
      this.sentinel.previous = this.sentinel;
   }

   public void addLast(LinkedNode node) {
      LinkedNode previous = node.previous;
      if(StateFlags.enabled) {
         previous.previous = node;
         return;
      }

      // A node whose previous link is already set is treated as listed and passed to unlink first,
      // so it moves here instead of sitting in two places.
      if(previous != null) {
         node.unlink();
      }

      // The node's own links are set before its neighbours' links, because the next two lines
      // reach the neighbours through them. On an empty deque, node A ends with both links on the
      // sentinel, and the sentinel ends with both links on A.
      node.previous = this.sentinel.previous;
      node.next = this.sentinel;
      node.previous.next = node;
      node.next.previous = node;
   }

   public void addFirst(LinkedNode node) {
      LinkedNode previous = node.previous;
      if(StateFlags.enabled) {
         previous.previous = node;
         return;
      }

      if(previous != null) {
         node.unlink();
      }

      node.previous = this.sentinel;
      node.next = this.sentinel.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public LinkedNode removeHead() {
      LinkedNode node = this.sentinel.next;
      if(StateFlags.enabled) {
         return node;
      }

      if(node == this.sentinel) {
         return null;
      }

      node.unlink();
      return node;
   }

   /**
    * Leaves the head in place and points the cursor past it, so the following nextNode call
    * returns the second node. An empty deque clears the cursor and gives null.
    */
   public LinkedNode removeHeadSetCursor() {
      LinkedNode node = this.sentinel.next;
      if(StateFlags.enabled) {
         return node;
      }

      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      }

      this.cursor = node.next;
      return node;
   }

   public LinkedNode removeTail() {
      LinkedNode node = this.sentinel.previous;
      if(StateFlags.enabled) {
         return node;
      }

      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      }

      this.cursor = node.previous;
      return node;
   }

   public LinkedNode nextNode() {
      LinkedNode node = this.cursor;
      if(StateFlags.enabled) {
         return node;
      }

      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      }

      this.cursor = node.next;
      return node;
   }

   public LinkedNode previousNode() {
      LinkedNode node = this.cursor;
      if(StateFlags.enabled) {
         return node;
      }

      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      }

      this.cursor = node.previous;
      return node;
   }

   public void clear() {
      boolean flag = StateFlags.enabled;
      LinkedNode node = this.sentinel.next;
      boolean check = flag;
      if(!flag && node == this.sentinel) {
         return;
      }

      while(true) {
         if(check) {
            if(node != this.sentinel) {
               node.unlink();
            } else if(!flag) {
               return;
            }

            check = false;
            continue;
         }

         node = this.sentinel.next;
         check = true;
      }
   }
}
