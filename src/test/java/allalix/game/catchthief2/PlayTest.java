/*
 * Plays the first levels through touches on the board and on the overlay buttons. It then checks
 * the simulator's thief cell, blocked cells and finished flag, along with ProgressManager's static
 * level statuses, trap count and help tips. Board cells are numbered row by row, nine to a row, so
 * 22 is column 4, row 2, and cell(8, 8) is 80. Most tests begin with enter(), which clears every
 * block so that only the cells a test sets act as walls.
 */
package allalix.game.catchthief2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;

import java.util.Arrays;

import allalix.game.catchthief.ProgressManager;
import allalix.game.catchthief.simulator.PlaySimulator;

/** Play: the board's rules, the win, pause and help overlays, traps and the unlock offer. */
public class PlayTest extends GameTest {
	/**
	 * These are screen pixels on the 800 by 480 screen: the win overlay's next and stages buttons,
	 * the help tip's close button, and the pause overlay's three buttons.
	 */
	static final int[] NEXT = { 320, 290 }, STAGES = { 480, 290 }, CLOSE_HELP = { 668, 92 };
	static final int[] RESUME = { 400, 180 }, PAUSE_HELP = { 400, 240 }, PAUSE_STAGES = { 400, 300 };

	/** Enters the first level, its help tip already seen, on an empty board. */
	private PlaySimulator enter() {
		// Marking the first help tip as seen keeps its overlay from opening, so the test's first
		// tap lands on the board.
		ProgressManager._showHelpTip[0] = true;
		tap(BEGIN);
		tap(CENTRE);
		tap(stage(0));
		PlaySimulator simulator = game.screenPlay.simulator;
		Arrays.fill(simulator.blocks, false);
		return simulator;
	}

	@Test
	public void firstLevelShowsItsHelpTipAndItsCloseButtonHidesIt() {
		tap(BEGIN);
		tap(CENTRE);
		tap(stage(0));
		// Without the seen flag, entering level 0 opens the help tip overlay, and closing it
		// records the tip as seen.
		assertSame(game.screenPlay.help_screen, game.screenPlay.sub_screen);
		tap(CLOSE_HELP);
		assertNull(game.screenPlay.sub_screen);
		assertTrue(ProgressManager._showHelpTip[0]);
	}

	@Test
	public void thiefTakesAShortestWayOffTheBoard() {
		PlaySimulator simulator = enter();
		simulator.thief = 22; // column 4, row 2: row 0 is two steps down
		// From column 4, row 2, the shortest way off goes straight down through cell 13 in row 1.
		assertEquals(13, simulator.nextStep());
		simulator.blocks[13] = true;
		// Cell 80 is the far corner, so this tap puts a block well away from the thief; the move
		// checked is the thief's answer to the wall at 13.
		tap(cell(8, 8));
		assertTrue(simulator.blocks[80]);
		assertEquals(21, simulator.thief); // around the wall, not up and away
	}

	@Test
	public void withNoWayOffTheThiefStepsToAFreeNeighbour() {
		PlaySimulator simulator = enter();
		simulator.thief = PlaySimulator.CENTER;
		for (int cell : new int[] { 31, 39, 49, 32, 50, 42 }) {
			simulator.blocks[cell] = true;
		}
		tap(cell(0, 0));
		// With every way off cut, the thief still moves to a free neighbour, and the level does
		// not end.
		assertEquals(41, simulator.thief);
		assertFalse(simulator.finished);
	}

	@Test
	public void caughtThiefPassesTheLevelAndTheWinOverlayLeads() {
		PlaySimulator simulator = enter();
		catchThief(simulator);
		assertSame(game.screenPlay.win_screen, game.screenPlay.sub_screen);
		// The win marks level 0 of world 0 as passed and opens level 1.
		assertEquals(ProgressManager.LEVEL_STATUS_PASS, ProgressManager._levelStatuses[0][0]);
		assertEquals(ProgressManager.LEVEL_STATUS_OPEN, ProgressManager._levelStatuses[0][1]);

		// The next button restarts play on level 1 with the same simulator, the thief back at the
		// centre and the level not finished.
		tap(NEXT);
		assertSame(game.screenPlay, game.getScreen());
		assertNull(game.screenPlay.sub_screen);
		assertEquals(1, ProgressManager._currentLevelInWorld);
		assertEquals(PlaySimulator.CENTER, simulator.thief);
		assertFalse(simulator.finished);

		catchThief(simulator);
		tap(STAGES);
		assertSame(game.screenChooseStage, game.getScreen());
		// Resetting ProgressManager and reading it again proves that level 1's pass was saved, not
		// only held in memory.
		ProgressManager.init();
		ProgressManager.read();
		assertEquals(ProgressManager.LEVEL_STATUS_PASS, ProgressManager._levelStatuses[0][1]);
	}

	@Test
	public void passingTheLastLevelOfAWorldOpensTheNextWorld() {
		PlaySimulator simulator = enter();
		// Setting the current level to the last index of world 0 makes the win open world 1 and
		// its first level, without marking every level complete.
		ProgressManager._currentLevelInWorld = ProgressManager.LEVELS_PER_WORLD - 1;
		catchThief(simulator);
		assertEquals(ProgressManager.WORLD_STATUS_OPEN, ProgressManager._worldStatuses[1]);
		assertEquals(ProgressManager.LEVEL_STATUS_OPEN, ProgressManager._levelStatuses[1][0]);
		assertFalse(ProgressManager._allLevelsCompleted);
	}

	@Test
	public void escapeFromAnEdgeOffersTheUnlockAndPaidCountsAsPassed() {
		PlaySimulator simulator = enter();
		// From column 0 the thief's next move takes it off the board, so the tap on cell 80 ends
		// the level as an escape.
		simulator.thief = 36; // column 0: an edge cell
		tap(cell(8, 8));
		assertTrue(simulator.finished);
		assertTrue(gameDialogShown());
		// OK on the in-game offer raises the Android unlock dialog. After its positive button and
		// the settle, the level counts as passed and the win overlay shows.
		tap(DIALOG_OK);
		assertTrue(androidDialog().startsWith("解锁关卡"));
		click(DialogInterface.BUTTON_POSITIVE);
		launch.settle(1);
		assertSame(game.screenPlay.win_screen, game.screenPlay.sub_screen);
		assertEquals(ProgressManager.LEVEL_STATUS_PASS, ProgressManager._levelStatuses[0][0]);
	}

	@Test
	public void escapeThenCancelStartsTheLevelAgain() {
		PlaySimulator simulator = enter();
		simulator.thief = 36;
		tap(cell(8, 8));
		tap(DIALOG_OK);
		// Declining the Android dialog restarts the level. Cancelling the in-game offer restarts
		// it too and leaves level 0 open, not passed.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(PlaySimulator.CENTER, simulator.thief);
		assertFalse(simulator.finished);

		Arrays.fill(simulator.blocks, false);
		simulator.thief = 36;
		tap(cell(8, 8));
		tap(DIALOG_CANCEL);
		assertFalse(gameDialogShown());
		assertEquals(PlaySimulator.CENTER, simulator.thief);
		assertEquals(ProgressManager.LEVEL_STATUS_OPEN, ProgressManager._levelStatuses[0][0]);
	}

	@Test
	public void pauseResumesAndItsHelpReturnsToTheSameStage() {
		PlaySimulator simulator = enter();
		simulator.thief = PlaySimulator.CENTER;
		// One move is played first, so the checks after the trip to help can confirm that the
		// thief and the block at 49 were kept.
		tap(cell(4, 5));
		int thief = simulator.thief;
		tap(PAUSE);
		assertSame(game.screenPlay.pause_screen, game.screenPlay.sub_screen);
		tap(RESUME);
		assertNull(game.screenPlay.sub_screen);

		// On the board with no overlay, the back key opens the pause overlay, just as the pause
		// button does.
		back();
		tap(PAUSE_HELP);
		assertSame(game.screenHelp, game.getScreen());
		// Back from help returns to this play screen with the pause overlay still up; one more
		// back key closes it.
		back();
		assertSame(game.screenPlay, game.getScreen());
		assertSame(game.screenPlay.pause_screen, game.screenPlay.sub_screen);
		assertEquals(thief, simulator.thief);
		assertTrue(simulator.blocks[49]);
		back();
		assertNull(game.screenPlay.sub_screen);

		tap(PAUSE);
		tap(PAUSE_STAGES);
		assertSame(game.screenChooseStage, game.getScreen());
	}

	@Test
	public void boughtTrapKeepsTheThiefStillOnceAndIsNeverUsedBelowZero() {
		PlaySimulator simulator = enter();
		simulator.thief = PlaySimulator.CENTER;
		// With no traps owned, the trap button raises the in-game offer, and OK raises the Android
		// purchase dialog. Declining leaves the count at 0.
		tap(TRAP);
		assertTrue(gameDialogShown());
		tap(DIALOG_OK);
		assertTrue(androidDialog().startsWith("购买陷阱"));
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, ProgressManager.getPurchaseTrap());

		tap(TRAP);
		tap(DIALOG_OK);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, ProgressManager.getPurchaseTrap());

		// With one trap owned, the button arms it. The next block then holds the thief on the
		// centre and spends the trap, leaving 0.
		tap(TRAP);
		assertTrue(simulator.trapArmed);
		tap(cell(4, 5));
		assertEquals(PlaySimulator.CENTER, simulator.thief);
		assertEquals(0, ProgressManager.getPurchaseTrap());
		assertFalse(simulator.trapArmed);

		// At 0 traps the button does not arm and raises the offer again. Cancel closes the offer,
		// and the thief then moves normally to 31 with the count still 0.
		tap(TRAP);
		assertFalse(simulator.trapArmed);
		tap(DIALOG_CANCEL);
		tap(cell(0, 0));
		assertEquals(31, simulator.thief);
		assertEquals(0, ProgressManager.getPurchaseTrap());
	}
}
