package allalix.game.catchthief.screen;

import com.badlogic.gdx.Input.Keys;

import allalix.game.utils.ButtonData;

/**
 * The pause overlay: resume, help (which comes back to the same running stage) or stage select.
 * The back key resumes.
 */
public class ScreenPlayPause extends ScreenPlayMenu {

	public ScreenPlayPause(final ScreenPlay parent) {
		super(parent, "pause_bg");
		addButton("btn_resume", 0, 60, new ButtonData.ButtonEventAdapter() {
			@Override
			public boolean end(Object target) {
				hide();
				return true;
			}
		});
		addButton("btn_help", 0, 0, new ButtonData.ButtonEventAdapter() {
			@Override
			public boolean end(Object target) {
				parent.gotoScreen(parent.game_main.screenHelp);
				return true;
			}
		});
		addButton("btn_stage", 0, -60, new ButtonData.ButtonEventAdapter() {
			@Override
			public boolean end(Object target) {
				parent.gotoScreen(parent.game_main.screenChooseStage);
				return true;
			}
		});
	}

	@Override
	protected boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			hide();
		}
		return false;
	}
}
