package app.menu;

public final class NodeList {
	private final Component sentinel = new Component();
	private Component cursor;
	
	public NodeList() {
		sentinel.next = sentinel;
		sentinel.previous = sentinel;
	}
	
	public void addLast(Component node) {
		boolean dummy = Component.guard;
		Component target = node.previous;
		if (!dummy) {
			if (target != null) {
				node.unlink();
			}
			node.previous = sentinel.previous;
			node.next = sentinel;
			node.previous.next = node;
			target = node.next;
		}
		target.previous = node;
		if (LinkedNode.debugFlag) {
			Component.guard = !dummy;
		}
	}
	
	public Component removeFirst() {
		Component result = sentinel.next;
		if (Component.guard) return result;
		if (result == sentinel) {
			return null;
		} else {
			result.unlink();
			return result;
		}
	}
	
	public Component pollNext() {
		Component result = sentinel.next;
		if (Component.guard) return result;
		if (result == sentinel) {
			cursor = null;
			return null;
		}
		cursor = result.next;
		return result;
	}
	
	public Component nextCursor() {
		Component result = cursor;
		if (Component.guard) return result;
		if (result == sentinel) {
			cursor = null;
			return null;
		}
		cursor = result.next;
		return result;
	}
	
	public int size() {
		boolean dummy = Component.guard;
		int result = 0;
		for (Component node = sentinel.next; node != sentinel; node = node.next) {
			result++;
			if (dummy) break;
		}
		return result;
	}
}
