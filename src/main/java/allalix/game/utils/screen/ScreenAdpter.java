/*
 * Base screen with a black cover that fades. show makes the cover opaque and starts fading it out;
 * when it is gone, produce lets the subclass install its input. gotoScreen removes input at once,
 * remembers the target and fades the cover back in; once it is opaque, game_main.setScreen
 * switches screens. Each render runs update, then draw, then moves the fade and lays the cover on
 * top.
 */
package allalix.game.utils.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import allalix.game.utils.IGameMain;
import allalix.game.utils.MyGame;

/**
 * A screen that fades in from black when shown and hands over its input once visible (produce),
 * and fades out to black before gotoScreen sets the next screen.
 */
public abstract class ScreenAdpter<T extends MyGame & IGameMain> implements Screen {
	private static final float FADE_TIME = 0.3f;

	public T game_main;
	public SpriteBatch batch;
	public OrthographicCamera camera;

	private Texture tex_black;
	/** Opacity of the black cover; fade_speed moves it, per second. */
	private float fade;
	private float fade_speed;
	private Screen next_screen;

	public ScreenAdpter(T main) {
		game_main = main;
		batch = main.getSpriteBatch();
		camera = main.getOrthographicCamera();
		tex_black = main.getResourceManager().assetManager.get("tex/bg/_black.png", Texture.class);
	}

	@Override
	public void show() {
		fade = 1;
		// -1 / 0.3 is about -3.33 per second, so fade falls from 1 to 0 in 0.3 s.
		fade_speed = -1 / FADE_TIME;
		next_screen = null;
	}

	public void gotoScreen(Screen screen) {
		// With no input processor set, no touch can reach this screen while it fades out.
		Gdx.input.setInputProcessor(null);
		next_screen = screen;
		fade_speed = 1 / FADE_TIME;
	}

	public abstract void produce();

	public abstract void draw(float delta);

	public abstract InputProcessor getInput();

	public void update(float delta) {
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
		if (fade_speed != 0) {
			fade += fade_speed * delta;
			// Setting fade_speed to 0 stops the fade, so produce runs just once for each show.
			if (fade <= 0) {
				fade = fade_speed = 0;
				produce();
			} else if (fade >= 1) {
				fade = 1;
				fade_speed = 0;
				// Game.setScreen hides this screen and shows next_screen, whose show starts its
				// own fade-in from black.
				game_main.setScreen(next_screen);
			}
		}
		// Drawn after draw so the cover lies over everything; the projection is set again because
		// the shared batch may have been left with another matrix.
		if (fade > 0) {
			batch.setProjectionMatrix(camera.combined);
			batch.begin();
			batch.enableBlending();
			batch.setColor(1, 1, 1, fade);
			batch.draw(tex_black, -400, -240, 800, 480);
			batch.setColor(1, 1, 1, 1);
			batch.end();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
