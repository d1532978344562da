/*
 * Runs the splash activity under Robolectric and follows the intent it yields into MainActivity.
 * It then checks the first screen, the loaded assets and the music state. Two tests wait 3.5
 * seconds of real time before checking that the splash started no activity after back, or while it
 * was stopped.
 */
package allalix.game.catchthief2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashStartsTheGameAtTheMainMenuWithEveryAssetLoaded() throws Exception {
		EGameActivity splash = Robolectric.setupActivity(EGameActivity.class);
		// The splash's content frame holds a single TextView showing the app's name.
		TextView content = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), content.getText().toString());

		// The splash's next intent must name MainActivity, and the game is then launched from that
		// intent.
		Intent next = Launch.splash(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		Launch launch = Launch.start(next);

		assertSame(launch.game.screenMainMenu, launch.game.getScreen());
		AssetManager assets = launch.game.getResourceManager().assetManager;
		// Each listed texture, atlas and font must be loaded by the time the main menu shows, and
		// a missing one fails with its own name as the message.
		for (String name : new String[] { "tex/bg/_black.png", "tex/bg/_white.png", "tex/mainmenu.atlas", "tex/world.atlas",
				"tex/playworld.atlas", "tex/subplay.atlas", "tex/help.atlas", "font/font.fnt", "tex/bg/tex_mainmenu_bg_s.png" }) {
			assertTrue(name, assets.isLoaded(name));
		}
		// The sound flag starts off, so the menu's track is loaded but paused.
		assertFalse(launch.game.isMusic());
		assertFalse(assets.get("audio/mainmenu.ogg", Music.class).isPlaying());
	}

	@Test
	public void backOnTheSplashStartsNoGame() throws Exception {
		EGameActivity splash = Robolectric.setupActivity(EGameActivity.class);
		// Pressing back on the splash must cancel the pending start, so nothing has started after
		// the wait.
		splash.onBackPressed();
		Thread.sleep(3500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void aSplashLeftWithHomeStartsTheGameOnlyWhenShownAgain() throws Exception {
		ActivityController<EGameActivity> controller = Robolectric.buildActivity(EGameActivity.class).setup();
		controller.pause().stop();
		Thread.sleep(3500);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		// Bringing the stopped splash back to the front lets it go on to start MainActivity.
		controller.restart().start().resume();
		assertEquals(MainActivity.class.getName(), Launch.splash(controller.get()).getComponent().getClassName());
	}
}
