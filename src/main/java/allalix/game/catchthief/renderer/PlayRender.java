/*
 * Draws one frame of the play screen from a PlaySimulator's state: the background, every board
 * cell as a block or a free tile, the thief on top, then the pause and trap buttons and the count
 * of traps left. Atlas regions and the font are looked up once in the constructor, but the
 * background is only taken in populate, so populate must run before the first render. All drawing
 * goes through the play screen's shared batch and camera.
 */
package allalix.game.catchthief.renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import allalix.game.catchthief.ProgressManager;
import allalix.game.catchthief.screen.ScreenPlay;
import allalix.game.catchthief.simulator.PlaySimulator;
import allalix.game.utils.ActionButtonData;

/**
 * Draws the play screen: background, board, thief, the pause and trap buttons and the trap count.
 */
public class PlayRender {
	private ScreenPlay screen;
	private TextureRegion tex_bg, tex_cell, tex_block, tex_thief, tex_pause;
	/** Trap button: index 0 idle, 1 armed. */
	private Array<TextureAtlas.AtlasRegion> tex_trap;
	private BitmapFont font;

	public PlayRender(ScreenPlay screen) {
		this.screen = screen;
		TextureAtlas atlas = screen.game_main.getResourceManager().assetManager.get("tex/playworld.atlas");
		tex_cell = atlas.findRegion("cell");
		tex_block = atlas.findRegion("block");
		tex_thief = atlas.findRegion("thief");
		tex_pause = atlas.findRegion("btn_pause");
		tex_trap = atlas.findRegions("btn_trap");
		font = screen.game_main.getResourceManager().assetManager.get("font/font.fnt");
	}

	/** Takes the level's art before it starts. */
	public void populate() {
		tex_bg = new TextureRegion(screen.game_main.setGameBackground("tex/bg/tex_play_bg_s.png"), 800, 480);
	}

	public void render(PlaySimulator simulator, float delta) {
		SpriteBatch batch = screen.batch;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(screen.camera.combined);
		batch.begin();
		batch.disableBlending();
		// Blending is off for the background because it covers the whole view, and the corner at
		// -400, -240 centres the 800x480 region on the origin.
		batch.draw(tex_bg, -400, -240);
		batch.enableBlending();

		// Cells are drawn in array order and the thief after them, so he lies on top of his cell's
		// tile.
		for (int cell = 0; cell < simulator.blocks.length; cell++) {
			drawCell(batch, simulator.blocks[cell] ? tex_block : tex_cell, cell);
		}
		drawCell(batch, tex_thief, simulator.thief);

		drawButton(batch, tex_pause, simulator.btn_pause);
		drawButton(batch, tex_trap.get(simulator.trapArmed ? 1 : 0), simulator.btn_trap);
		// The count sits 20 px right of and 45 px below the trap button's centre and reads the
		// stored trap count on every frame.
		font.draw(batch, "x" + ProgressManager.getPurchaseTrap(), simulator.btn_trap.x + 20, simulator.btn_trap.y - 45);
		batch.end();
	}

	private void drawCell(SpriteBatch batch, TextureRegion texture, int cell) {
		// Integer division gives column and row, shifted so the centre cell lands on the origin:
		// cell 40 gives col 4 and row 4, so x = y = 0, while cell 0 gives x = y = -4 * 48 = -192;
		// subtracting CELL / 2 = 24 then turns that centre into the tile's lower-left corner.
		float x = (cell % PlaySimulator.SIZE - PlaySimulator.SIZE / 2) * PlaySimulator.CELL;
		float y = (cell / PlaySimulator.SIZE - PlaySimulator.SIZE / 2) * PlaySimulator.CELL;
		batch.draw(texture, x - PlaySimulator.CELL / 2, y - PlaySimulator.CELL / 2, PlaySimulator.CELL, PlaySimulator.CELL);
	}

	/** A pressed button grows by up to 20% about its centre. */
	public static void drawButton(SpriteBatch batch, TextureRegion texture, ActionButtonData button) {
		// curValue stays in 0..1, so the scale runs from 1 to 1.2: an 80 px button at curValue 0.5
		// is drawn 88 px wide from x - 44, keeping its centre fixed.
		float scale = 1 + button.curValue * 0.2f;
		float w = button.w * scale;
		float h = button.h * scale;
		batch.draw(texture, button.x - w / 2, button.y - h / 2, w, h);
	}
}
