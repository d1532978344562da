package allalix.game.catchthief2;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import android.pay.Pay_MM;
import allalix.game.catchthief.CatchPigs;
import allalix.game.catchthief.ProgressManager;
import allalix.game.catchthief.simulator.PlaySimulator;

/** Starts MainActivity on the surface stand-in, as the splash does, and drives it with touches. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	// Screen pixels of the 800x480 surface.
	static final int[] BEGIN = { 400, 350 }, HELP = { 37, 37 }, ABOUT = { 106, 37 }, MUSIC = { 694, 37 }, QUIT = { 763, 37 };
	static final int[] CENTRE = { 400, 240 }, DIALOG_OK = { 299, 305 }, DIALOG_CANCEL = { 501, 305 };
	static final int[] PAUSE = { 740, 60 }, TRAP = { 740, 400 };

	protected Launch launch;
	protected CatchPigs game;

	@Before
	public void start() {
		// Robolectric keeps statics between tests; a new process starts at the first level.
		ProgressManager._currentWorld = ProgressManager._currentLevelInWorld = 0;
		launch = Launch.start(null);
		game = launch.game;
	}

	/** Puts a billing service that answers paid in place of the stand-in, which never does. */
	protected void billingAnswersPaid() {
		launch.activity.mPay = new Pay_MM() {
			@Override
			protected boolean answer() {
				return true;
			}
		};
	}

	/** A tap, then time for the press animation and any fade it starts. */
	protected void tap(int... xy) {
		launch.surface.tap(xy[0], xy[1]);
		launch.settle(1.5f);
	}

	protected void drag(int x1, int y1, int x2, int y2) {
		launch.surface.drag(x1, y1, x2, y2);
		launch.settle(1.5f);
	}

	protected void back() {
		launch.surface.key(KeyEvent.KEYCODE_BACK);
		launch.settle(1.5f);
	}

	/** Clicks DialogInterface.BUTTON_POSITIVE or _NEGATIVE of the Android dialog. */
	protected void click(int button) {
		launch.click(button);
		launch.settle(0.5f);
	}

	protected String androidDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? org.robolectric.Shadows.shadowOf(dialog).getMessage().toString() : null;
	}

	protected boolean gameDialogShown() {
		return Gdx.input.getInputProcessor() == game.screenDialog.getInput();
	}

	/** The stage button of level index 0..9 in the stage grid. */
	protected static int[] stage(int index) {
		return new int[] { 125 + index % 5 * 140, index < 5 ? 200 : 350 };
	}

	/** The board cell at column, row (0..8, row 0 at the bottom). */
	protected static int[] cell(int col, int row) {
		return new int[] { 400 + (col - 4) * 48, 240 - (row - 4) * 48 };
	}

	/** Boxes the thief in on the centre cell but for the cell above him, then blocks that one. */
	protected void catchThief(PlaySimulator simulator) {
		Arrays.fill(simulator.blocks, false);
		simulator.thief = PlaySimulator.CENTER;
		simulator.blocks[31] = simulator.blocks[39] = simulator.blocks[41] = true;
		tap(cell(4, 5));
	}
}
