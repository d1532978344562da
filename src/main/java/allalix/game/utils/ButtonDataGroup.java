/*
 * Turns screen-pixel touches into world coordinates through the camera and hands them to its
 * buttons in list order. A touch down goes to buttons until the first one that contains it; a drag
 * goes to every button; a touch up fires the first button still pressed. update advances each
 * button's animation every frame.
 */
package allalix.game.utils;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;

/**
 * Hands touches, unprojected with the camera, to its buttons.
 */
public class ButtonDataGroup extends InputAdapter {
	public Array<ButtonData> buttonsData;
	private OrthographicCamera camera;

	public ButtonDataGroup(OrthographicCamera camera, int capacity) {
		this.camera = camera;
		buttonsData = new Array<ButtonData>(capacity);
	}

	public void update(float delta) {
		for (int i = 0; i < buttonsData.size; i++) {
			buttonsData.get(i).update(delta);
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// TMP_VECTOR is one shared static vector, so its x and y are read right after unproject,
		// before anything else can overwrite them.
		camera.unproject(ResourceManager.TMP_VECTOR.set(screenX, screenY, 0));
		for (int i = 0; i < buttonsData.size; i++) {
			if (buttonsData.get(i).touchDown(ResourceManager.TMP_VECTOR.x, ResourceManager.TMP_VECTOR.y)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		camera.unproject(ResourceManager.TMP_VECTOR.set(screenX, screenY, 0));
		boolean held = false;
		for (int i = 0; i < buttonsData.size; i++) {
			// The non-short-circuit |= lets every pressed button check the drag and cancel itself.
			held |= buttonsData.get(i).touchMove(ResourceManager.TMP_VECTOR.x, ResourceManager.TMP_VECTOR.y);
		}
		return held;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Coordinates are ignored here: a button fires only if it is still pressed after touchDown
		// and touchMove.
		for (int i = 0; i < buttonsData.size; i++) {
			if (buttonsData.get(i).touchUp()) {
				return true;
			}
		}
		return false;
	}
}
