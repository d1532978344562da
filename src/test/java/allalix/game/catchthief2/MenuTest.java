/*
 * Drives the main menu through taps, drags and the back key on the screen. Each test then checks
 * which screen the game shows, what the Android dialogs say, or what the music flag and tracks do.
 * Each test assumes it begins at the main menu.
 */
package allalix.game.catchthief2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.badlogic.gdx.audio.Music;

import org.junit.Test;

/** The main menu's buttons and back key, and the in-game dialog. */
public class MenuTest extends GameTest {

	@Test
	public void beginLeadsToStageSelect() {
		tap(BEGIN);
		assertSame(game.screenChooseStage, game.getScreen());
	}

	@Test
	public void helpSwipesBetweenPagesAndReturnsByCornerOrBackKey() {
		tap(HELP);
		assertSame(game.screenHelp, game.getScreen());
		// A leftward swipe from x 600 to 200 moves the help slider to page 1, and the rightward
		// swipe back returns it to page 0.
		drag(600, 240, 200, 240);
		assertEquals(1, game.screenHelp.help_slider.cur_index);
		drag(200, 240, 600, 240);
		assertEquals(0, game.screenHelp.help_slider.cur_index);
		// The point 770, 30 lies at the top-right corner of the 800 by 480 screen, where help has
		// its return button.
		tap(770, 30);
		assertSame(game.screenMainMenu, game.getScreen());

		tap(HELP);
		back();
		assertSame(game.screenMainMenu, game.getScreen());
	}

	@Test
	public void aboutOpensTheAboutDialog() {
		tap(ABOUT);
		assertTrue(androidDialog().startsWith("游戏名称:抓住小偷"));
	}

	@Test
	public void musicButtonFlipsTheFlagTheTrackAndLaterTracks() {
		// The menu track is fetched before any tap, so the same Music object can be checked each
		// time the flag flips.
		Music menu = game.getResourceManager().assetManager.get("audio/mainmenu.ogg", Music.class);
		tap(MUSIC);
		assertTrue(game.isMusic());
		assertTrue(menu.isPlaying());
		tap(MUSIC);
		assertFalse(game.isMusic());
		assertFalse(menu.isPlaying());

		// Music is turned back on before play starts, which shows that a track started later (the
		// first stage's) also follows the flag.
		tap(MUSIC);
		tap(BEGIN);
		tap(CENTRE);
		tap(stage(0));
		assertTrue(game.getResourceManager().assetManager.get("audio/gm_1.ogg", Music.class).isPlaying());
	}

	@Test
	public void quitAsksFirstAndFinishesOnlyOnConfirm() {
		tap(QUIT);
		assertEquals("是否退出游戏?", androidDialog());
		// Declining keeps the activity running and dismisses the dialog, so no Android dialog is
		// left showing.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(launch.activity.isFinishing());
		assertNull(androidDialog());

		// The back key on the main menu raises the same quit question, and only the positive
		// button finishes the activity.
		back();
		assertEquals("是否退出游戏?", androidDialog());
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(launch.activity.isFinishing());
	}

	@Test
	public void inGameDialogRunsTheChosenActionAndCloses() {
		// Slot 0 counts runs of the OK action and slot 1 runs of the cancel action. After the two
		// dialogs each slot must be 1, so neither button ran the other's action or ran twice.
		final int[] ran = new int[2];
		Runnable ok = new Runnable() {
			@Override
			public void run() {
				ran[0]++;
			}
		};
		Runnable cancel = new Runnable() {
			@Override
			public void run() {
				ran[1]++;
			}
		};
		game.showDialog("问", ok, cancel);
		assertTrue(gameDialogShown());
		tap(DIALOG_OK);
		assertFalse(gameDialogShown());
		// Closing the dialog must hand input back to the main menu's processor, or the menu would
		// no longer react to touches.
		assertSame(game.screenMainMenu.getInput(), com.badlogic.gdx.Gdx.input.getInputProcessor());

		game.showDialog("问", ok, cancel);
		tap(DIALOG_CANCEL);
		assertFalse(gameDialogShown());
		assertEquals(1, ran[0]);
		assertEquals(1, ran[1]);
	}
}
