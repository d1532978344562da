/*
 * Builds the main menu: it loads the logo and button art from the main menu atlas, lays out five
 * touch buttons and draws them over a menu background while music plays. Begin opens stage choice,
 * help and about show their screens, music toggles playback, and quit or the Back key exits the
 * game. Each show refreshes the background, the music and the music button's state, and produce
 * routes input through a multiplexer holding the button group.
 */
package allalix.game.catchthief.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import allalix.game.catchthief.CatchPigs;
import allalix.game.utils.ActionButtonData;
import allalix.game.utils.ButtonData;
import allalix.game.utils.ButtonDataGroup;
import allalix.game.utils.screen.ScreenAdpter;

public class ScreenMainMenu extends ScreenAdpter<CatchPigs> {

	/**
	 * Indexes into both buttonsTex and buttonDataGroup.buttonsData, so both lists must be filled
	 * in this same order, as the constructor does.
	 */
	public static final int BTN_BEGIN = 0, BTN_HELP = 1, BTN_ABOUT = 2, BTN_MUSIC = 3, BTN_QUIT = 4;
	private static final int BUTTON_SPAN = 5;
	
	private TextureAtlas		textureAtlas;
	private TextureRegion 		tex_bg, tex_title;
	/**
	 * One row per button; the music row holds an off frame then an on frame, picked by the
	 * button's toggle when drawn.
	 */
	private Array<TextureRegion[]>	buttonsTex;
	
	private ButtonDataGroup		buttonDataGroup;
	private InputMultiplexer	inputMulti;
	
	public ScreenMainMenu(CatchPigs main) {
		super(main);
		
		textureAtlas = game_main.getResourceManager().assetManager.get("tex/mainmenu.atlas");
		tex_title = textureAtlas.findRegion("tex_logo");

		{// region
			TextureRegion tex_btn_begin 		= textureAtlas.findRegion("btn_mainmenubegin");
			TextureRegion tex_btn_help 			= textureAtlas.findRegion("btn_help");
			TextureRegion tex_btn_about 		= textureAtlas.findRegion("btn_about");
			TextureRegion tex_btn_music_off 	= textureAtlas.findRegion("btn_music_off");
			TextureRegion tex_btn_music_on 		= textureAtlas.findRegion("btn_music_on");
			TextureRegion tex_btn_quit 			= textureAtlas.findRegion("btn_exit");
			
			buttonsTex = new Array<TextureRegion[]>(BUTTON_SPAN);
			buttonsTex.add(new TextureRegion[] { tex_btn_begin });
			buttonsTex.add(new TextureRegion[] { tex_btn_help });
			buttonsTex.add(new TextureRegion[] { tex_btn_about });
			buttonsTex.add(new TextureRegion[] { tex_btn_music_off, tex_btn_music_on });
			buttonsTex.add(new TextureRegion[] { tex_btn_quit });

			super.show();
			
			buttonDataGroup = new ButtonDataGroup(camera, BUTTON_SPAN) {
				@Override
				public boolean keyDown(int keycode) {
					// Only Back exits; false is returned so the key is not marked as handled.
					if (keycode == Keys.BACK) {
						game_main.exit();
					}
					return false;
				}
			};
			
			// Layout starts from the top-left corner (-400, 240); the position given to each
			// button is its center.
			float x = -400, y = 240, w, h;
			
			// The begin button is centered at (0, -110) and takes the size of its texture.
			ActionButtonData btn_begin = new ActionButtonData(0, -110, tex_btn_begin.getRegionWidth(), tex_btn_begin.getRegionHeight(), new ButtonData.ButtonEventAdapter() {
				@Override
				public boolean end(Object target) {
					gotoScreen(game_main.screenChooseStage);
					return true;
				}
			}, false);
			buttonDataGroup.buttonsData.add(btn_begin);
			
			// the top row of buttons lines up with the help button
			w = tex_btn_help.getRegionWidth();
			h = tex_btn_help.getRegionHeight();
			// A 60 by 60 help button gets its center at (-365, 205), 5 px in from both edges.
			x += w/2 + 5;
			y += -h/2 - 5;
			buttonDataGroup.buttonsData.add(new ActionButtonData(x, y, w, h, new ButtonData.ButtonEventAdapter() {
				@Override
				public boolean end(Object target) {
					gotoScreen(game_main.screenHelp);
					return super.end(target);
				}
			}, false));
			
			w = tex_btn_about.getRegionWidth();
			h = tex_btn_about.getRegionHeight();
			// The about center steps right by the about width plus 5, so with equal widths the two
			// buttons sit 5 px apart.
			x += w + 5;
			buttonDataGroup.buttonsData.add(new ActionButtonData(x, y, w, h, new ButtonData.ButtonEventAdapter() {
				@Override
				public boolean end(Object target) {
					game_main.showAbout();
					return super.end(target);
				}
			}, false));
			
			// The right-hand pair is placed from the right edge: quit's center is half its width
			// plus 5 in from x = 400, and music sits one music width plus 5 further left on the
			// same row.
			x = 400 - tex_btn_quit.getRegionWidth()/2 - 5;
			w = tex_btn_music_off.getRegionWidth();
			h = tex_btn_music_off.getRegionHeight();
			buttonDataGroup.buttonsData.add(new ActionButtonData(x - w - 5, y, w, h, new ButtonData.ButtonEventAdapter() {
				@Override
				public boolean end(Object target) {
					game_main.toggleMusic();
					return true;
				}
			}, false));
			
			w = tex_btn_quit.getRegionWidth();
			h = tex_btn_quit.getRegionHeight();
			buttonDataGroup.buttonsData.add(new ActionButtonData(x, y, w, h, new ButtonData.ButtonEventAdapter() {
				@Override
				public boolean end(Object target) {
					game_main.exit();
					return super.end(target);
				}
			}, false));
			
			// The multiplexer holds only the button group.
			inputMulti = new InputMultiplexer(buttonDataGroup);
		}// endregion
	}

	@Override
	public void show() {
		tex_bg = new TextureRegion(game_main.setGameBackground("tex/bg/tex_mainmenu_bg_s.png"), 800, 480);
		game_main.playMusic("audio/mainmenu.ogg");
		
		// Syncs the music button's toggle with the current music state, so the on or off frame is
		// the right one.
		buttonDataGroup.buttonsData.get(BTN_MUSIC).setToggle(game_main.isMusic());
		super.show();
	}
	
	@Override
	public void produce() {
		Gdx.input.setInputProcessor(inputMulti);
	}
	
	@Override
	public void update(float delta) {
		buttonDataGroup.update(delta);
	}

	@Override
	public void draw(float delta) {		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		
		drawBG(batch);
		drawTitle(batch);
		drawButtons(batch);
		
		batch.end();
	}
	
	public void drawBG(SpriteBatch batch) {
		batch.disableBlending();
		batch.draw(tex_bg, -tex_bg.getRegionWidth() / 2, -tex_bg.getRegionHeight() / 2);
	}

	public void drawTitle(SpriteBatch batch) {
		batch.enableBlending();
		batch.draw(tex_title, -tex_title.getRegionWidth() / 2, 240 - tex_title.getRegionHeight());
	}

	public void drawButtons(SpriteBatch batch) {
		Array<ButtonData> buttonsData = buttonDataGroup.buttonsData;
		
		{// draw the begin button
			ActionButtonData btn_begin = (ActionButtonData) buttonsData.get(BTN_BEGIN);
			TextureRegion btnTex = buttonsTex.get(BTN_BEGIN)[0];
			
			// The shadow scales with curValue, 0.95 of the button size at 0 and 1.05 at 1, and
			// sits 10 px right and 30 px below, moving up to 8 px further right.
			float w = btn_begin.w * (0.95f + btn_begin.curValue * 0.1f);
			float h = btn_begin.h * (0.95f + btn_begin.curValue * 0.1f);
			float x = btn_begin.x - w/2 + 10 + (btn_begin.curValue * 8);
			float y = btn_begin.y - h/2 - 30;
			// The shadow is drawn first in 70% black so the button covers it; the color is reset
			// to white before the button, or every later draw would stay tinted.
			batch.setColor(0, 0, 0, 0.7f);
			batch.draw(btnTex, x, y, w, h);
			
			batch.setColor(1, 1, 1, 1);
			
			x = btn_begin.x - btn_begin.w/2;
			// The button sinks by curValue times 14 px, the same drop the other buttons use.
			y = btn_begin.y - btn_begin.h/2 - btn_begin.curValue * 14;
			batch.draw(btnTex, x, y);
		}// end of region

		{// draw the other buttons
			// Begin is drawn separately above, so the loop starts at BTN_HELP.
			for (int i = BTN_HELP; i < buttonsData.size; i++) {
				ActionButtonData btn = (ActionButtonData) buttonsData.get(i);

				TextureRegion btnTex;
				// Single-frame rows always use their only frame; the music row picks frame 1 when
				// toggled on and frame 0 when off.
				if (buttonsTex.get(i).length == 1) {
					btnTex = buttonsTex.get(i)[0];
				} else {
					btnTex = buttonsTex.get(i)[btn.getToggle() ? 1 : 0];
				}
				
				batch.draw(btnTex, btn.x-btn.w/2, btn.y-btn.h/2 - (btn.curValue * 14));
			}
		}// end of region
	}

	@Override
	public InputProcessor getInput() {
		return inputMulti;
	}
	
}
