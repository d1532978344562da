package allalix.game.utils;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * A horizontal strip of count items, GROUP_WIDTH apart, the current one centred on x = 0 at scale
 * 1 and the others at DEFAULT_SCALE. A drag moves the strip and its release snaps it to the nearest
 * item, but at least one item in the drag's direction; a tap on the current item selects it, a tap
 * on another moves to it.
 */
public class SlideData {
	/** A touch that moves less than this is a tap. */
	private static final float TAP_SLOP = 10;

	public float DEFAULT_SCALE = 0.6f;
	public float GROUP_WIDTH = 300;

	public float[] btns_x;
	public float[] btns_scale;
	public int cur_index;
	public boolean isStopping;
	public SlideDataListener listener;
	public OrthographicCamera camera;

	/** The strip's position in items: cur_index once it has snapped. */
	private float position;
	private boolean touching, dragged;
	private float down_x, last_x;

	public SlideData(int count) {
		btns_x = new float[count];
		btns_scale = new float[count];
		isStopping = true;
		layout();
	}

	public void moveTo(int index) {
		cur_index = index;
		isStopping = false;
	}

	public void update(float delta) {
		if (!touching && !isStopping) {
			position += (cur_index - position) * Math.min(1, delta * 10);
			if (Math.abs(cur_index - position) < 0.01f) {
				position = cur_index;
				isStopping = true;
			}
		}
		layout();
	}

	private void layout() {
		for (int i = 0; i < btns_x.length; i++) {
			float distance = Math.min(1, Math.abs(i - position));
			btns_x[i] = (i - position) * GROUP_WIDTH;
			btns_scale[i] = 1 - (1 - DEFAULT_SCALE) * distance;
		}
	}

	public boolean touchDown(float x, float y) {
		touching = true;
		dragged = false;
		isStopping = false;
		down_x = last_x = x;
		return true;
	}

	public boolean touchDragged(float x, float y) {
		if (!touching) {
			return false;
		}
		if (Math.abs(x - down_x) > TAP_SLOP) {
			dragged = true;
		}
		position -= (x - last_x) / GROUP_WIDTH;
		position = Math.max(0, Math.min(btns_x.length - 1, position));
		last_x = x;
		return true;
	}

	public boolean touchUp(float x, float y) {
		if (!touching) {
			return false;
		}
		touching = false;
		int index = Math.round(dragged ? position : position + x / GROUP_WIDTH);
		int step = x < down_x ? 1 : -1;
		if (dragged && (index - cur_index) * step < 1) {
			index = cur_index + step;
		}
		boolean tapOnCurrent = !dragged && index == cur_index;
		moveTo(index >= 0 && index < btns_x.length ? index : cur_index);
		if (tapOnCurrent && listener != null) {
			listener.select(index);
		}
		return true;
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		camera.unproject(ResourceManager.TMP_VECTOR.set(screenX, screenY, 0));
		return touchDown(ResourceManager.TMP_VECTOR.x, ResourceManager.TMP_VECTOR.y);
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		camera.unproject(ResourceManager.TMP_VECTOR.set(screenX, screenY, 0));
		return touchDragged(ResourceManager.TMP_VECTOR.x, ResourceManager.TMP_VECTOR.y);
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		camera.unproject(ResourceManager.TMP_VECTOR.set(screenX, screenY, 0));
		return touchUp(ResourceManager.TMP_VECTOR.x, ResourceManager.TMP_VECTOR.y);
	}

	public interface SlideDataListener {
		public void select(int index);
	}
}
