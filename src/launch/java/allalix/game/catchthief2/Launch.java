package allalix.game.catchthief2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import allalix.game.catchthief.CatchPigs;
import allalix.game.catchthief.screen.ScreenDialog;

/**
 * The game's start on this machine, where Robolectric is the phone. Not a test: it asserts
 * nothing, and surefire's default run leaves it out. {@code mvn -q test -Dtest=Launch -Dinput=FILE}
 * starts EGameActivity, lets its splash pass, runs the MainActivity that it asks for on the
 * PhoneSurface stand-in, then replays FILE's lines: {@code tap X Y}, {@code drag X1 Y1 X2 Y2}
 * (screen pixels of the 800x480 surface), {@code back}, {@code wait SECONDS}, {@code ok} and
 * {@code cancel} (the buttons of the Android dialog that shows). It prints one line after the
 * start and after each input line.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	public MainActivity activity;
	public CatchPigs game;
	public PhoneSurface surface;

	/** Waits out the splash: after 3 s it starts MainActivity and finishes. */
	public static Intent splash(EGameActivity splash) throws InterruptedException {
		while (!splash.isFinishing()) {
			Thread.sleep(50);
		}
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Starts MainActivity on the surface stand-in and lets the main menu fade in. */
	public static Launch start(Intent intent) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Launch launch = new Launch();
		launch.activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		launch.game = launch.activity.catchPigs;
		launch.surface = new PhoneSurface(launch.activity);
		launch.settle(1);
		return launch;
	}

	/** Runs frames for the given seconds, then what the UI thread was handed. */
	public void settle(float seconds) {
		surface.frames(seconds);
		ShadowLooper.idleMainLooper();
		surface.frame();
	}

	/** Clicks a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the Android dialog. */
	public void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	public String status() throws ReflectiveOperationException {
		Screen screen = game.getScreen();
		StringBuilder line = new StringBuilder("screen: ").append(screen.getClass().getSimpleName());
		if (screen == game.screenPlay && game.screenPlay.sub_screen != null && game.screenPlay.sub_screen.isVisible()) {
			line.append(" | overlay: ").append(game.screenPlay.sub_screen.getClass().getSimpleName());
		}
		if (Gdx.input.getInputProcessor() == game.screenDialog.getInput()) {
			Field text = ScreenDialog.class.getDeclaredField("text");
			text.setAccessible(true);
			line.append(" | dialog: ").append(text.get(game.screenDialog));
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			line.append(" | android dialog: ").append(shadowOf(dialog).getMessage());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			line.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
		}
		if (activity.isFinishing()) {
			line.append(" | finished");
		}
		return line.toString();
	}

	@Test
	public void run() throws Exception {
		Launch launch = start(splash(Robolectric.setupActivity(EGameActivity.class)));
		System.out.println(launch.status());
		String input = System.getProperty("input");
		if (input == null || input.isEmpty()) {
			return;
		}
		for (String line : Files.readAllLines(Paths.get(input))) {
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
			case "tap":
				launch.surface.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "drag":
				launch.surface.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
				break;
			case "back":
				launch.surface.key(KeyEvent.KEYCODE_BACK);
				break;
			case "wait":
				launch.settle(Float.parseFloat(word[1]));
				break;
			case "ok":
				launch.click(DialogInterface.BUTTON_POSITIVE);
				break;
			case "cancel":
				launch.click(DialogInterface.BUTTON_NEGATIVE);
				break;
			default:
				continue;
			}
			launch.settle(1.5f);
			System.out.println(line.trim() + " -> " + launch.status());
		}
	}
}
