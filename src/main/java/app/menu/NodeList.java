/*
 * Circular doubly linked list of LinkedNode built around a sentinel, so the list is empty when the
 * sentinel's next is the sentinel itself. pollNext starts a walk and stores the following node in
 * cursor, and nextCursor then advances it, so nextCursor is only meaningful after pollNext. Every
 * method also checks the static LinkedNode.guard, which changes what it returns.
 */
package app.menu;

public final class NodeList {
	private final LinkedNode sentinel = new LinkedNode();
	private LinkedNode cursor;
	
	public NodeList() {
		sentinel.next = sentinel;
		sentinel.previous = sentinel;
	}
	
	public void addLast(LinkedNode node) {
		boolean dummy = LinkedNode.guard;
		LinkedNode target = node.previous;
		if (!dummy) {
			if (target != null) {
				// A node that is already linked is unlinked first, so adding it moves it rather
				// than leaving two lists pointing at it.
				node.unlink();
			}
			// Splices the node in just before the sentinel, which makes it the tail.
			node.previous = sentinel.previous;
			node.next = sentinel;
			node.previous.next = node;
			target = node.next;
		}
		target.previous = node;
		if (LinkedNode.debugFlag) {
			LinkedNode.guard = !dummy;
		}
	}
	
	public LinkedNode removeFirst() {
		LinkedNode result = sentinel.next;
		// With guard set, the head is returned without being unlinked, even when it is the
		// sentinel.
		if (LinkedNode.guard) return result;
		if (result == sentinel) {
			return null;
		} else {
			result.unlink();
			return result;
		}
	}
	
	public LinkedNode pollNext() {
		LinkedNode result = sentinel.next;
		if (LinkedNode.guard) return result;
		if (result == sentinel) {
			cursor = null;
			return null;
		}
		cursor = result.next;
		return result;
	}
	
	public LinkedNode nextCursor() {
		LinkedNode result = cursor;
		if (LinkedNode.guard) return result;
		// Reaching the sentinel ends the walk and clears cursor.
		if (result == sentinel) {
			cursor = null;
			return null;
		}
		cursor = result.next;
		return result;
	}
	
	public int size() {
		boolean dummy = LinkedNode.guard;
		int result = 0;
		for (LinkedNode node = sentinel.next; node != sentinel; node = node.next) {
			result++;
			// With guard set, counting stops after the first node.
			if (dummy) break;
		}
		return result;
	}
}
