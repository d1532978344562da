/*
 * Callbacks the game uses to reach the platform: dialogs, sound, quitting, stats and purchases.
 * The order method reports its outcome later through GamePurchaseListener.
 */
package allalix.game.utils;

import java.util.HashMap;

public interface PlatInterface {
	public void moreGame();

	public void quitApp();

	public boolean sound();

	public void showAbout();

	public void dialog(String title, String message);

	public void clickRecord(HashMap<String, String> data);

	public void order(int id, GamePurchaseListener listener);

	public boolean getPayActivity();

	public void pay(byte payID);

	public interface GamePurchaseListener {
		public void onBillingFinish(boolean isPay, String result);
	}
}
