/*
 * Runs a stage: a PlaySimulator advances the game and a PlayRender draws it, while an optional
 * sub-screen (pause, win or a help tip) is drawn on top and halts simulation while it is visible.
 * show repopulates both and starts the world's music unless coming back from the help screen, and
 * produce sets input, then opens a help tip the first time a tip stage is reached. Sub-screens
 * reach the batch, camera and game through the IScreenSub getters.
 */
package allalix.game.catchthief.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import allalix.game.catchthief.CatchPigs;
import allalix.game.catchthief.ProgressManager;
import allalix.game.catchthief.renderer.PlayRender;
import allalix.game.catchthief.simulator.PlaySimulator;
import allalix.game.utils.IGameMain;
import allalix.game.utils.screen.ScreenAdpter;
import allalix.game.utils.screen.ScreenSubAdpter;

public class ScreenPlay extends ScreenAdpter<CatchPigs> implements ScreenSubAdpter.IScreenSub {

	public static final int SCREEN_PAUSE = 0, SCREEN_WIN = 1;
	
	/**
	 * Track number per world, indexed by _currentWorld, which must stay within 0 to 4; world 3
	 * plays audio/gm_1.ogg.
	 */
	public static final int[] MUSIC_ARR = new int[]{1, 2, 3, 1, 2};
	
	/**
	 * The sub-screen in front; null means the simulator runs.
	 */
	public ScreenSubAdpter<ScreenPlay> sub_screen;
	public PlayRender				renderer;
	public PlaySimulator			simulator;
	public ScreenPlayWin			win_screen;
	public ScreenPlayPause			pause_screen;
	public ScreenPlayHelp			help_screen;
	
	public InputMultiplexer			input_multi;
			
	public ScreenPlay(CatchPigs main) {
		super(main);
		
		renderer = new PlayRender(this);
		simulator = new PlaySimulator(this);
		win_screen = new ScreenPlayWin(this);
		pause_screen = new ScreenPlayPause(this);
		help_screen = new ScreenPlayHelp(this);
		// The multiplexer offers each event to simulator.input first, then to the simulator's
		// buttons.
		input_multi = new InputMultiplexer(simulator.input, simulator.buttonDataGroup);
	}
	
	public void showSubScreen(int screenId) {
		// Ids other than SCREEN_PAUSE and SCREEN_WIN leave no sub-screen.
		sub_screen = null;
		
		switch (screenId) {
		case SCREEN_PAUSE:
			sub_screen = pause_screen;
			break;
		case SCREEN_WIN:
			sub_screen = win_screen;
			break;
		}
		
		if (sub_screen != null) {
			sub_screen.show();
		}
	}
	
	@Override
	public void show() {
		super.show();

		// coming back from the help screen keeps the running stage
		if (game_main.last_screen != game_main.screenHelp) {
			renderer.populate();
			simulator.populate();
			sub_screen = null;
			
			game_main.playMusic("audio/gm_" + MUSIC_ARR[ProgressManager._currentWorld] + ".ogg");
		} else {
			// last_screen is cleared so the next show repopulates as usual.
			game_main.last_screen = null;
		}
	}

	@Override
	public void produce() {
		Gdx.input.setInputProcessor(input_multi);
		if (sub_screen == null) {
			// show the help tip once for the stages that have one
			for (int i=0; i<ProgressManager.SHOW_HELP_STAGES.length; i++) {
				// The stage number is world times LEVELS_PER_WORLD plus level; with 5 levels per
				// world, world 1 level 2 is stage 7. The flag is set before showing so each tip
				// appears once, and break stops after the first match.
				if ((ProgressManager._currentWorld * ProgressManager.LEVELS_PER_WORLD + ProgressManager._currentLevelInWorld) == ProgressManager.SHOW_HELP_STAGES[i] && !ProgressManager._showHelpTip[i]) {
					ProgressManager._showHelpTip[i] = true;
					sub_screen = help_screen;
					help_screen.show(i);
					break;
				}
			}
		} else {
			// A sub-screen still set, such as pause, is brought back at once.
			sub_screen.showImmediately();
		}
	}
	
	@Override
	public void update(float delta) {
		if (sub_screen != null) {
			if (sub_screen.isVisible()) {
				sub_screen.update(delta);
			} else {
				// Once the sub-screen is no longer visible it is dropped, and the simulator
				// resumes on the next frame.
				sub_screen = null;
			}
		} else {
			simulator.update(delta);
		}
	}

	@Override
	public void draw(float delta) {
		// The play field is always drawn, so the sub-screen overlays it.
		renderer.render(simulator, delta);
		if (sub_screen != null && sub_screen.isVisible()) {
			sub_screen.draw(delta);
		}
	}

	@Override
	public SpriteBatch getBatch() {
		return batch;
	}

	@Override
	public OrthographicCamera getCamera() {
		return camera;
	}

	@Override
	public IGameMain getGameMain() {
		return game_main;
	}
	
	@Override
	public InputProcessor getInput() {
		return input_multi;
	}
	
}
