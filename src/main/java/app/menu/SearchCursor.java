/*
 * Holds a parent client, an owner, a fixed capacity, a remaining counter and a limit. Reads and
 * writes go through static helpers that take the cursor as an argument, and the setters return the
 * value they stored.
 */
package app.menu;

final class SearchCursor {
   private final int capacity;
   private int limit;
   private int remaining;
   private final CursorOwner owner;
   final Client parent;

   private SearchCursor(Client parent, CursorOwner owner, int capacity, int remaining) {
      this.parent = parent;
      this.owner = owner;
      this.capacity = capacity;
      this.remaining = remaining;
      // The limit is not a constructor argument, so each cursor starts at 256 until setLimit
      // changes it.
      this.limit = 256;
   }

   SearchCursor(Client parent, CursorOwner owner, int capacity, int remaining, EmptyHolder holder) {
      // Delegates to the private constructor, so the limit also starts at 256 here.
      this(parent, owner, capacity, remaining);
   }

   static int getLimit(SearchCursor cursor) {
      return cursor.limit;
   }

   static int getRemaining(SearchCursor cursor) {
      return cursor.remaining;
   }

   static int setLimit(SearchCursor cursor, int limit) {
      cursor.limit = limit;
      return limit;
   }

   static int decrementRemaining(SearchCursor cursor) {
      // Post-decrement returns the old count: with 3 remaining it returns 3 and leaves 2, and 0
      // becomes -1 because no lower bound is applied.
      return cursor.remaining--;
   }

   static int setRemaining(SearchCursor cursor, int remaining) {
      cursor.remaining = remaining;
      return remaining;
   }

   static CursorOwner getOwner(SearchCursor cursor) {
      return cursor.owner;
   }

   static int getCapacity(SearchCursor cursor) {
      return cursor.capacity;
   }
}
