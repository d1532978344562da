/*
 * Shows the game's help pages as a swipeable row over the current game background, with a back
 * button in the top-right corner. Touch down, drag and most touch-ups go to a SlideData slider,
 * which supplies each page's position and scale; draw spreads those positions out and enlarges the
 * pages. A touch-up inside the back button's corner, or the Back or Escape key, returns to the
 * game's last_screen.
 */
package allalix.game.catchthief.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import allalix.game.catchthief.CatchPigs;
import allalix.game.utils.ResourceManager;
import allalix.game.utils.SlideData;
import allalix.game.utils.screen.ScreenAdpter;

public class ScreenHelp extends ScreenAdpter<CatchPigs> {

	public int 		help_index;
	
	public TextureRegion 				tex_bg;
	public TextureAtlas 				atlas;
	public Array<TextureAtlas.AtlasRegion> 	help_pieces;
	/**
	 * Built with one slot per help page and given this screen's camera so it can read touches in
	 * the same coordinates.
	 */
	public SlideData					help_slider;
	
	public TextureRegion				tex_btn_back;
	
	public ScreenHelp(CatchPigs main) {
		super(main);
		
		atlas = game_main.getResourceManager().assetManager.get("tex/help.atlas");
		help_pieces = atlas.findRegions("help");
		help_slider = new SlideData(help_pieces.size);
		help_slider.camera = camera;
		help_slider.DEFAULT_SCALE = 1.0f;
		help_slider.GROUP_WIDTH = 1000;

		tex_btn_back = ((TextureAtlas) game_main.getResourceManager().assetManager.get("tex/mainmenu.atlas")).findRegion("btn_exit");
	}

	@Override
	public void show() {
		// Rebuilt on every show as the top-left 800 by 480 of whatever background the game holds
		// at that moment.
		tex_bg = new TextureRegion(game_main.getGameBackground(), 800, 480);
		
		super.show();
	}

	@Override
	public void update(float delta) {
		help_slider.update(delta);

		super.update(delta);
	}

	public InputAdapter input = new InputAdapter(){
		
		@Override
		public boolean keyDown(int keycode) {
			// back key, or escape
			if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
				gotoScreen(game_main.last_screen);
			}
			// Returns false even after switching screens, so the key is not marked as handled.
			return false;
		}
		
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			return help_slider.touchDown(screenX, screenY, pointer, button);
		}
		
		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			boolean f = false;

			// The touch is turned into camera coordinates so it can be tested against the corner
			// at (400, 240) that the back button is drawn in.
			camera.unproject(ResourceManager.TMP_VECTOR.set(screenX, screenY, 0f));
			// the back button sits in the top right corner
			if (ResourceManager.TMP_VECTOR.x > (400 - tex_btn_back.getRegionWidth()) && ResourceManager.TMP_VECTOR.y > (240 - tex_btn_back.getRegionHeight())) {
				gotoScreen(game_main.last_screen);
				Gdx.app.debug("Screen Help", "touchUp()");
				f = true;
			} else {
				// Any touch-up outside that corner goes to the slider instead.
				f = help_slider.touchUp(screenX, screenY, pointer, button);
			}
			
			return f;
		}
		
		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			return help_slider.touchDragged(screenX, screenY, pointer);
		}
	};
	
	@Override
	public void draw(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		
		drawBG(batch);
		drawHelpSlider();
		
		// Drawn 10 px in from the top-right corner; a 60 by 40 button lands at (330, 190).
		batch.draw(tex_btn_back, 400 - tex_btn_back.getRegionWidth() - 10, 240 - tex_btn_back.getRegionHeight() - 10);
		batch.end();
	}
	
	public void drawHelpSlider() {
		batch.enableBlending();

		for (int i=0; i<help_pieces.size; i++) {
			// Slider positions are spread 1.8 times wider and scales raised by 0.5, so a page at
			// slider scale 1.0 is drawn at 1.5.
			drawHelp(i, help_slider.btns_x[i] * 1.8f, 0, help_slider.btns_scale[i] + 0.5f);
		}
	}
	
	public void drawBG(SpriteBatch batch) {
		// The background is opaque, so blending is switched off for it; drawHelpSlider switches it
		// back on before the pages and the back button are drawn.
		batch.disableBlending();
		batch.draw(tex_bg, -tex_bg.getRegionWidth() / 2, -tex_bg.getRegionHeight() / 2);
	}
	
	public void drawHelp(int index, float x, float y, float scale) {
		TextureRegion texture = help_pieces.get(index);
		
		float w = texture.getRegionWidth() * scale;
		float h = texture.getRegionHeight() * scale;
		// The page is centered on (x, y) and stretched to the given scale.
		batch.draw(texture, -w/2 + x, -h/2 + y, w, h);
	}
	
	@Override
	public void produce() {
		Gdx.app.debug("Screen Help", "produce() set input processor");
		// Only the inner adapter receives input while this screen is active.
		Gdx.input.setInputProcessor(input);
	}
	
	@Override
	public InputProcessor getInput() {
		return input;
	}

}
