/*
 * Shows a two-button confirm dialog over another screen, using a background, two-frame OK and
 * Cancel buttons and a black font loaded from the assets once at construction. Callers chain
 * setText, setOK and setCancel, and produce hands input to the button group. Tapping either button
 * runs its callback, then hide asks the game to drop the sub-screen and clears both callbacks, so
 * each showing must set them again.
 */
package allalix.game.catchthief.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import allalix.game.catchthief.CatchPigs;
import allalix.game.utils.ActionButtonData;
import allalix.game.utils.ButtonData;
import allalix.game.utils.ButtonDataGroup;
import allalix.game.utils.screen.ScreenAdpter;

public class ScreenDialog extends ScreenAdpter<CatchPigs> {

	private TextureRegion 				bg;
	private Array<TextureAtlas.AtlasRegion> 	tex_ok, tex_cancel;
	private BitmapFont					tex_font;
	
	private ButtonDataGroup				btn_group;
	private ActionButtonData 			btn_ok, btn_cancel;
	/**
	 * Run when the matching button is released; null means that button only closes the dialog.
	 */
	private Runnable					runnable_ok, runnable_cancel;
	
	private String						text;
	
	public ScreenDialog(CatchPigs main) {
		super(main);
		init();
	}

	private void init() {
		TextureAtlas atlas = game_main.getResourceManager().assetManager.get("tex/subplay.atlas");
		bg = atlas.findRegion("dialog_bg");
		tex_ok = atlas.findRegions("btn_ok");
		tex_cancel = atlas.findRegions("btn_cancel");
		tex_font = game_main.getResourceManager().assetManager.get("font/font.fnt");
		tex_font.setColor(Color.BLACK);
		
		// Buttons are placed by their center: OK at (-101, -65) and Cancel at (101, -65), each 101
		// by 65, so they sit side by side under the text.
		btn_ok = new ActionButtonData(-101, -65, 101, 65, new ButtonData.ButtonEventAdapter() {
			@Override
			public boolean end(Object target) {
				// The callback runs before hide, because hide nulls both callbacks.
				if (runnable_ok != null) {
					runnable_ok.run();
				}
				hide();
				return true;
			}
		}, false);
		btn_ok.setAnimDelay(0);
		
		btn_cancel = new ActionButtonData(101, -65, 101, 65, new ButtonData.ButtonEventAdapter() {
			@Override
			public boolean end(Object target) {
				if (runnable_cancel != null) {
					runnable_cancel.run();
				}
				hide();
				return true;
			}
		}, false);
		btn_cancel.setAnimDelay(0);
		
		btn_group = new ButtonDataGroup(camera, 2);
		btn_group.buttonsData.add(btn_ok);
		btn_group.buttonsData.add(btn_cancel);
		
		text = "test";
	}

	@Override
	public void update(float delta) {
		btn_group.update(delta);
	}

	@Override
	public void draw(float delta) {
		batch.begin();
		batch.draw(bg, -184.5f, -104);
		// The message wraps within a 256-wide column starting at x = -128, so it stays centered on
		// the origin.
		tex_font.drawWrapped(batch, text, -128, 50, 256);
		
		float x,y;
		TextureRegion r;
		
		// Button positions are centers, so half the size is taken off to reach the lower-left
		// corner that batch.draw expects.
		x = btn_ok.x - btn_ok.w / 2;
		y = btn_ok.y - btn_ok.h / 2;
		// Frame 1 shows while the button is pressed and frame 0 otherwise, so the atlas needs at
		// least two btn_ok regions, and likewise two btn_cancel regions.
		r = tex_ok.get(btn_ok.isTouchDowned ? 1 : 0);
		batch.draw(r, x, y);
		
		x = btn_cancel.x - btn_cancel.w / 2;
		y = btn_cancel.y - btn_cancel.h / 2;
		r = tex_cancel.get(btn_cancel.isTouchDowned ? 1 : 0);
		batch.draw(r, x, y);
		
		batch.end();
	}

	@Override
	public void show() {
		produce();
	}
	
	@Override
	public void hide() {
		game_main.hideSubScreen();
		
		runnable_ok = runnable_cancel = null;
	}

	@Override
	public void produce() {
		Gdx.input.setInputProcessor(btn_group);
	}

	public ScreenDialog setText(String text) {
		this.text = text;
		return this;
	}
	
	public ScreenDialog setOK(Runnable run) {
		runnable_ok = run;
		return this;
	}
	
	public ScreenDialog setCancel(Runnable run) {
		runnable_cancel = run;
		return this;
	}
	
	@Override
	public InputProcessor getInput() {
		return btn_group;
	}
	
}
