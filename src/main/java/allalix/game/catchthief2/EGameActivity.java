/*
 * Shows a fullscreen splash layout and, after a three-second delay on a background thread,
 * replaces itself with MainActivity. The delay thread and onStart both call the synchronized
 * startGame. It launches only when the delay is over, the activity is not stopped and it is not
 * finishing. If the delay ends while the splash is stopped, the launch waits for the next onStart.
 */
package allalix.game.catchthief2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class EGameActivity extends Activity {

	private Activity activity = null;
	private volatile boolean delayOver = false;
	private volatile boolean stopped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.egame);
		activity = this;
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(3000);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Set in finally so an interrupted sleep still ends the delay instead of
					// leaving the splash up forever.
					delayOver = true;
					startGame();
				}
			}
		}.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		stopped = false;
		startGame();
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
	}

	/** Once the splash's delay is over, starts the game, but only while the splash is shown. */
	private synchronized void startGame() {
		if (delayOver && !stopped && !activity.isFinishing()) {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
