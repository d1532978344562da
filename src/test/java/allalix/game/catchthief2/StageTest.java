/*
 * Moves through the world strip and the stage grid with drags, taps and the back key. It checks
 * which screen shows and what ProgressManager holds. A locked world, and stage 5 even when open,
 * stay shut until billing answers paid, and ShadowToast reads the toast the purchase shows.
 */
package allalix.game.catchthief2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import allalix.game.catchthief.ProgressManager;

/** Stage select: the world strip, and the stage grid of the chosen world. */
public class StageTest extends GameTest {

	@Test
	public void lockedWorldOpensOnlyWhenPaidAndStaysOpen() {
		tap(BEGIN);
		// Dragging from x 600 to 300 moves the strip on to world 1, which is locked, so the centre
		// tap leaves the game on stage select.
		drag(600, 240, 300, 240);
		tap(CENTRE);
		assertSame(game.screenChooseStage, game.getScreen());
		assertEquals(ProgressManager.WORLD_STATUS_LOCKED, ProgressManager._worldStatuses[1]);

		// Once billing answers paid, the same tap opens world 1. The reset and read then show that
		// world 1 and its first level were saved as open.
		billingAnswersPaid();
		tap(CENTRE);
		assertEquals(ProgressManager.WORLD_STATUS_OPEN, ProgressManager._worldStatuses[1]);
		ProgressManager.init();
		ProgressManager.read();
		assertEquals(ProgressManager.WORLD_STATUS_OPEN, ProgressManager._worldStatuses[1]);
		assertEquals(ProgressManager.LEVEL_STATUS_OPEN, ProgressManager._levelStatuses[1][0]);

		// The open world shows its stages; its first one starts play there.
		tap(CENTRE);
		assertEquals(1, ProgressManager._currentWorld);
		tap(stage(0));
		assertSame(game.screenPlay, game.getScreen());
		assertEquals(0, ProgressManager._currentLevelInWorld);
	}

	@Test
	public void backFromTheWorldsLeavesToTheMainMenu() {
		tap(BEGIN);
		back();
		assertSame(game.screenMainMenu, game.getScreen());
	}

	@Test
	public void openStagePlaysAndLockedStageDoesNothing() {
		tap(BEGIN);
		tap(CENTRE);
		// Stage 1 of world 0 starts locked, so tapping it changes nothing.
		tap(stage(1));
		assertSame(game.screenChooseStage, game.getScreen());
		tap(stage(0));
		assertSame(game.screenPlay, game.getScreen());
		assertEquals(0, ProgressManager._currentLevelInWorld);
	}

	@Test
	public void laterStagesNeedThePaidActivation() {
		// Marking level 5 open in memory shows that an open status alone is not enough: while
		// unpaid, its tap stays on the grid.
		ProgressManager._levelStatuses[0][5] = ProgressManager.LEVEL_STATUS_OPEN;
		tap(BEGIN);
		tap(CENTRE);
		tap(stage(5));
		assertSame(game.screenChooseStage, game.getScreen());
		assertFalse(launch.activity.payActivity);

		billingAnswersPaid();
		// The first paid tap only activates play and writes the save_pay file; a second tap starts
		// the stage.
		tap(stage(5));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertTrue(launch.activity.payActivity);
		assertTrue(Gdx.files.local("save_pay").exists());
		tap(stage(5));
		assertSame(game.screenPlay, game.getScreen());
		assertEquals(5, ProgressManager._currentLevelInWorld);
	}

	@Test
	public void tapAboveTheGridOrBackReturnsToTheWorlds() {
		tap(BEGIN);
		tap(CENTRE);
		back();
		assertSame(game.screenChooseStage, game.getScreen());
		back();
		assertSame(game.screenMainMenu, game.getScreen());

		tap(BEGIN);
		tap(CENTRE);
		// The point 200, 40 lies above the grid and returns to the worlds, so a single back key
		// then reaches the main menu.
		tap(200, 40);
		back();
		assertSame(game.screenMainMenu, game.getScreen());
	}
}
