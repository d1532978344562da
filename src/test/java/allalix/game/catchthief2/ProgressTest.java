/*
 * Plays, buys and pays in one game, then starts a new game. It checks that ProgressManager's
 * static state and the activity's paid flag are read back from storage. GameRecord is checked on
 * its own.
 */
package allalix.game.catchthief2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import allalix.game.catchthief.ProgressManager;
import allalix.game.utils.GameRecord;

/** What is saved: progress, purchases and help tips across a restart, and GameRecord's string. */
public class ProgressTest extends GameTest {

	@Test
	public void progressPurchasesAndHelpTipsSurviveARestart() {
		tap(BEGIN);
		tap(CENTRE);
		tap(stage(0));
		// This is the first level's help tip close button, so tapping it marks the tip seen before
		// the win.
		tap(668, 92);
		catchThief(game.screenPlay.simulator);
		ProgressManager.purchaseTrap();
		billingAnswersPaid();
		game.pay((byte) 0);
		launch.settle(0.5f);

		Launch restarted = Launch.start(null);
		assertEquals(ProgressManager.LEVEL_STATUS_PASS, ProgressManager._levelStatuses[0][0]);
		assertEquals(ProgressManager.LEVEL_STATUS_OPEN, ProgressManager._levelStatuses[0][1]);
		assertEquals(1, ProgressManager.getPurchaseTrap());
		assertTrue(ProgressManager._showHelpTip[0]);
		assertTrue(restarted.activity.payActivity);
	}

	@Test
	public void gameRecordSavesAndReadsAString() {
		// A new record reads null until a string is saved; any later GameRecord then reads that
		// string back.
		assertNull(new GameRecord().read());
		new GameRecord().save("关卡 3");
		assertEquals("关卡 3", new GameRecord().read());
	}
}
