/*
 * STAND-IN, not the game's code: the phone's GL surface and touch screen, for running the game on
 * the JVM (under Robolectric), where no device and no EGL exist. Its GL draws nothing: every call
 * answers 0, false, "" or null. Frames run in real time, as on a device.
 */
package allalix.game.catchthief2;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL10;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class PhoneSurface {
	public static final int WIDTH = 800, HEIGHT = 480;
	private static final long FRAME_MILLIS = 16;

	private final AndroidGraphics graphics;
	private final javax.microedition.khronos.opengles.GL10 gl;

	/** Attaches the surface to a created AndroidApplication; the first size change runs its create(). */
	public PhoneSurface(AndroidApplication app) {
		gl = (javax.microedition.khronos.opengles.GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class, javax.microedition.khronos.opengles.GL10.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						Class<?> type = method.getReturnType();
						if (type == boolean.class) {
							return false;
						} else if (type == String.class) {
							return "";
						} else if (type == int.class) {
							return 0;
						} else if (type == float.class) {
							return 0f;
						}
						return null;
					}
				});
		Gdx.gl = Gdx.gl10 = (GL10) gl;
		graphics = (AndroidGraphics) app.getGraphics();
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	public void frame() {
		graphics.onDrawFrame(gl);
	}

	/** Runs frames for the given seconds of real time. */
	public void frames(float seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		do {
			try {
				Thread.sleep(FRAME_MILLIS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			frame();
		} while (System.currentTimeMillis() < end);
	}

	/** One touch event at screen pixel x, y, handed to the game in the following frame. */
	public void touch(int action, float x, float y) {
		long time = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void key(int keyCode) {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}
}
