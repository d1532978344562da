/*
 * Overlay with its own fade, drawn by a parent screen that must call update and draw every frame.
 * show clears input and raises action_value from 0 to 1 over 0.3 s, then produce installs the
 * overlay's input. hide clears input and lowers it back to 0, when visible turns false and the
 * parent's input is restored. showImmediately skips the fade-in.
 */
package allalix.game.utils.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import allalix.game.utils.IGameMain;

/**
 * An overlay drawn by its parent screen. action_value runs from 0 to 1 as it fades in, and back
 * to 0 as it fades out; once hidden, the parent's input comes back.
 */
public abstract class ScreenSubAdpter<T extends ScreenSubAdpter.IScreenSub> {
	private static final float FADE_TIME = 0.3f;

	public T parent;
	public SpriteBatch batch;
	public OrthographicCamera camera;
	public float action_value;

	private float fade_speed;
	private boolean visible;

	public ScreenSubAdpter(T parent) {
		this.parent = parent;
		batch = parent.getBatch();
		camera = parent.getCamera();
	}

	public void show() {
		Gdx.input.setInputProcessor(null);
		visible = true;
		action_value = 0;
		fade_speed = 1 / FADE_TIME;
	}

	public void showImmediately() {
		visible = true;
		action_value = 1;
		fade_speed = 0;
		produce();
	}

	/**
	 * visible stays true during the fade-out so the parent keeps drawing the overlay until
	 * action_value reaches 0.
	 */
	public void hide() {
		Gdx.input.setInputProcessor(null);
		fade_speed = -1 / FADE_TIME;
	}

	public boolean isVisible() {
		return visible;
	}

	public void update(float delta) {
		// With no fade running, update does nothing, so produce and the input handover happen only
		// at the end of a fade.
		if (fade_speed == 0) {
			return;
		}
		action_value += fade_speed * delta;
		if (action_value >= 1) {
			action_value = 1;
			fade_speed = 0;
			produce();
		} else if (action_value <= 0) {
			action_value = 0;
			fade_speed = 0;
			visible = false;
			// The cast requires the parent to be a ScreenAdpter as well as an IScreenSub; any
			// other parent throws ClassCastException here.
			Gdx.input.setInputProcessor(((ScreenAdpter<?>) parent).getInput());
		}
	}

	public abstract void produce();

	public abstract void draw(float delta);

	public interface IScreenSub {
		public SpriteBatch getBatch();

		public OrthographicCamera getCamera();

		public IGameMain getGameMain();
	}
}
