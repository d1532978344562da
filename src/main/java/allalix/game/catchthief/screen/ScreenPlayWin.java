package allalix.game.catchthief.screen;

import allalix.game.catchthief.ProgressManager;
import allalix.game.utils.ButtonData;

/**
 * Shown when the thief is caught: the next level, or back to stage select.
 */
public class ScreenPlayWin extends ScreenPlayMenu {

	public ScreenPlayWin(final ScreenPlay parent) {
		super(parent, "win_bg");
		addButton("btn_next", -80, -50, new ButtonData.ButtonEventAdapter() {
			@Override
			public boolean end(Object target) {
				ProgressManager.setNextLevel();
				parent.gotoScreen(parent);
				return true;
			}
		});
		addButton("btn_stage", 80, -50, new ButtonData.ButtonEventAdapter() {
			@Override
			public boolean end(Object target) {
				parent.gotoScreen(parent.game_main.screenChooseStage);
				return true;
			}
		});
	}
}
