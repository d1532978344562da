package allalix.game.utils;

/**
 * A touch box centred on x, y. A press fires its listener on release; with cancelOnLeave a drag
 * out of the box cancels the press, otherwise the release fires wherever it happens.
 */
public class ButtonData {
	public float x, y, w, h;
	public boolean isTouchDowned;

	private ButtonEventAdapter listener;
	private boolean cancelOnLeave;
	private boolean toggle;

	public ButtonData(float x, float y, float w, float h, ButtonEventAdapter listener, boolean cancelOnLeave) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.listener = listener;
		this.cancelOnLeave = cancelOnLeave;
	}

	private boolean contains(float px, float py) {
		return Math.abs(px - x) <= w / 2 && Math.abs(py - y) <= h / 2;
	}

	public boolean touchDown(float px, float py) {
		isTouchDowned = contains(px, py);
		return isTouchDowned;
	}

	public boolean touchMove(float px, float py) {
		if (isTouchDowned && cancelOnLeave && !contains(px, py)) {
			isTouchDowned = false;
		}
		return isTouchDowned;
	}

	public boolean touchUp() {
		if (!isTouchDowned) {
			return false;
		}
		isTouchDowned = false;
		toggle = !toggle;
		released();
		return true;
	}

	/** Runs the listener. Subclasses may hold it back until their release animation has played. */
	protected void released() {
		listener.end(this);
	}

	public void update(float delta) {
	}

	public boolean getToggle() {
		return toggle;
	}

	public void setToggle(boolean toggle) {
		this.toggle = toggle;
	}

	public static class ButtonEventAdapter {
		public boolean end(Object target) {
			return false;
		}
	}
}
