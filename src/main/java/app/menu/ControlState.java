package app.menu;

// A static flag of the client, false / 0 unless the code flips it.
final class ControlState {
	static int counter;
}
