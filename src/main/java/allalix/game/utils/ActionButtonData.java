package allalix.game.utils;

/**
 * A button with a press animation: curValue rises to 1 while pressed and falls back after the
 * release. The listener runs animDelay seconds after the release (0: at once).
 */
public class ActionButtonData extends ButtonData {
	private static final float PRESS_TIME = 0.15f;

	public float curValue;
	private float animDelay = PRESS_TIME;
	/** Seconds until the listener runs; 0 when no release waits. */
	private float fireIn;

	public ActionButtonData(float x, float y, float w, float h, ButtonEventAdapter listener, boolean cancelOnLeave) {
		super(x, y, w, h, listener, cancelOnLeave);
	}

	public void setAnimDelay(float seconds) {
		animDelay = seconds;
	}

	@Override
	protected void released() {
		if (animDelay <= 0) {
			super.released();
		} else {
			fireIn = animDelay;
		}
	}

	@Override
	public void update(float delta) {
		curValue += (isTouchDowned ? delta : -delta) / PRESS_TIME;
		curValue = Math.max(0, Math.min(1, curValue));
		if (fireIn > 0) {
			fireIn -= delta;
			if (fireIn <= 0) {
				super.released();
			}
		}
	}
}
