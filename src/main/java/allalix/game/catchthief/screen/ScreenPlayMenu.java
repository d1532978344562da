/*
 * Base of the play-screen overlays: the constructor takes the panel region from tex/subplay.atlas,
 * and each subclass then calls addButton for its buttons. The buttons live in a ButtonDataGroup
 * whose input is installed only in produce, which ScreenSubAdpter.update calls once the fade-in
 * has finished, so nothing can be pressed while the overlay appears. Keys reaching the group are
 * forwarded to keyDown for subclasses to override. Drawing tints the panel and buttons with
 * action_value as their alpha.
 */
package allalix.game.catchthief.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import allalix.game.catchthief.renderer.PlayRender;
import allalix.game.utils.ActionButtonData;
import allalix.game.utils.ButtonData;
import allalix.game.utils.ButtonDataGroup;
import allalix.game.utils.screen.ScreenSubAdpter;

/**
 * An overlay of the play screen: a panel from tex/subplay.atlas with a row of buttons, fading
 * with action_value.
 */
abstract class ScreenPlayMenu extends ScreenSubAdpter<ScreenPlay> {
	private ButtonDataGroup btns_group;
	private TextureAtlas atlas;
	private TextureRegion tex_panel;
	/**
	 * Filled in step with btns_group.buttonsData, so texture i always belongs to button i; draw
	 * relies on that pairing and on every button being an ActionButtonData.
	 */
	private Array<TextureRegion> tex_btns = new Array<TextureRegion>();

	ScreenPlayMenu(ScreenPlay parent, String panel) {
		super(parent);
		atlas = parent.game_main.getResourceManager().assetManager.get("tex/subplay.atlas");
		tex_panel = atlas.findRegion(panel);
		btns_group = new ButtonDataGroup(camera, 3) {
			@Override
			public boolean keyDown(int keycode) {
				return ScreenPlayMenu.this.keyDown(keycode);
			}
		};
	}

	/**
	 * By default a key is ignored and reported as not handled.
	 */
	protected boolean keyDown(int keycode) {
		return false;
	}

	/** Adds the button drawn with the region of that name, centred on x, y. */
	protected void addButton(String region, float x, float y, ButtonData.ButtonEventAdapter listener) {
		TextureRegion texture = atlas.findRegion(region);
		tex_btns.add(texture);
		// The hit box takes the region's pixel size, so at scale 1 it matches what is drawn; true
		// makes a drag out of the box cancel the press.
		btns_group.buttonsData.add(new ActionButtonData(x, y, texture.getRegionWidth(), texture.getRegionHeight(), listener, true));
	}

	@Override
	public void produce() {
		Gdx.input.setInputProcessor(btns_group);
	}

	@Override
	public void update(float delta) {
		btns_group.update(delta);
		// Buttons advance first, so press animations and delayed listeners keep running while
		// super.update moves the fade and may call produce.
		super.update(delta);
	}

	@Override
	public void draw(float delta) {
		batch.begin();
		// The shared batch keeps its colour, so the alpha is set back to 1 below; otherwise later
		// drawing would stay faded.
		batch.setColor(1, 1, 1, action_value);
		batch.draw(tex_panel, -tex_panel.getRegionWidth() / 2, -tex_panel.getRegionHeight() / 2);
		for (int i = 0; i < tex_btns.size; i++) {
			PlayRender.drawButton(batch, tex_btns.get(i), (ActionButtonData) btns_group.buttonsData.get(i));
		}
		batch.setColor(1, 1, 1, 1);
		batch.end();
	}
}
