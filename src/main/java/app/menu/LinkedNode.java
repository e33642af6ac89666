/*
 * Doubly linked list node; unlink joins its neighbours and clears its links, doing nothing when
 * previous is null.
 */
package app.menu;

public class LinkedNode {

	public long timestamp;
	public LinkedNode next;
	public LinkedNode previous;
	public static boolean debugFlag;
	public static boolean guard;

	public final void unlink() {
		if (previous != null) {
			previous.next = next;
			next.previous = previous;
			next = null;
			previous = null;
		}
	}

}
