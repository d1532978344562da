/*
 * Drives ActionButtonData and SlideData directly, through touch calls and update steps, with no
 * game screen. Fired end() calls and selected slider indices are counted in the test's own fields.
 */
package allalix.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The press rules of the buttons and the snap and select rules of the slider. */
public class ButtonsAndSliderTest {
	/**
	 * fired counts calls to end(), and selected stays -1 until the slider's listener reports an
	 * index.
	 */
	private int fired, selected = -1;

	private final ButtonData.ButtonEventAdapter count = new ButtonData.ButtonEventAdapter() {
		@Override
		public boolean end(Object target) {
			fired++;
			return true;
		}
	};

	@Test
	public void pressDraggedOutOfACancelOnLeaveButtonDoesNotFire() {
		// The final true makes the button cancel a press that moves off it, so both the move and
		// the release report false and nothing fires.
		ActionButtonData button = new ActionButtonData(0, 0, 100, 50, count, true);
		assertTrue(button.touchDown(10, 10));
		assertFalse(button.touchMove(200, 10));
		assertFalse(button.touchUp());
		button.update(1);
		assertEquals(0, fired);
	}

	@Test
	public void pressOfAnOtherButtonFiresWhereverReleasedOnceItsAnimationHasPlayed() {
		ActionButtonData button = new ActionButtonData(0, 0, 100, 50, count, false);
		// The bounds are centred on 0, 0 with a half width of 50, so x 60 is outside and x 40 is
		// inside.
		assertFalse(button.touchDown(60, 0));
		assertTrue(button.touchDown(40, 0));
		// A full second of update brings curValue to 1. After the release, firing waits for the
		// next update of 0.2, which returns curValue to 0 and sets the toggle.
		button.update(1);
		assertEquals(1, button.curValue, 0);
		assertTrue(button.touchMove(500, 500));
		assertTrue(button.touchUp());
		assertEquals(0, fired);
		button.update(0.2f);
		assertEquals(1, fired);
		assertEquals(0, button.curValue, 0);
		assertTrue(button.getToggle());
	}

	@Test
	public void noAnimDelayFiresOnRelease() {
		ActionButtonData button = new ActionButtonData(0, 0, 100, 50, count, false);
		// With no animation delay the release fires at once, with no update call needed.
		button.setAnimDelay(0);
		button.touchDown(0, 0);
		button.touchUp();
		assertEquals(1, fired);
	}

	private static void settle(SlideData slider) {
		// The loop stops after 100 steps of 0.05 s (five seconds), so a slider that never stops
		// fails the assertion instead of looping forever.
		for (int i = 0; i < 100 && !slider.isStopping; i++) {
			slider.update(0.05f);
		}
		assertTrue(slider.isStopping);
	}

	private static void drag(SlideData slider, float dx) {
		slider.touchDown(0, 0);
		slider.touchDragged(dx, 0);
		slider.touchUp(dx, 0);
		settle(slider);
	}

	@Test
	public void releasedDragGoesToTheNearestItemButAtLeastOneInItsDirection() {
		SlideData slider = new SlideData(5);
		// A drag of -700 lands on item 2: it sits at x 0 with scale 1, item 1 is one GROUP_WIDTH
		// to its left, and item 3 is at DEFAULT_SCALE.
		drag(slider, -700);
		assertEquals(2, slider.cur_index);
		assertEquals(0, slider.btns_x[2], 0.001f);
		assertEquals(-slider.GROUP_WIDTH, slider.btns_x[1], 0.001f);
		assertEquals(1, slider.btns_scale[2], 0.001f);
		assertEquals(slider.DEFAULT_SCALE, slider.btns_scale[3], 0.001f);

		// A drag of only 50 still moves one item, from 2 to 1. Two more drags go to 0 and then
		// stay there at the first item.
		drag(slider, 50);
		assertEquals(1, slider.cur_index);
		drag(slider, 50);
		drag(slider, 50);
		assertEquals(0, slider.cur_index);
	}

	@Test
	public void onlyATapOnTheCurrentItemSelectsIt() {
		SlideData slider = new SlideData(5);
		slider.listener = new SlideData.SlideDataListener() {
			@Override
			public void select(int index) {
				selected = index;
			}
		};
		// A tap at x 300 falls on the next item, so it only slides to index 1 without selecting.
		// Once settled, a tap at the centre that slips 5 pixels selects index 1.
		slider.touchDown(300, 0);
		slider.touchUp(300, 0);
		assertEquals(1, slider.cur_index);
		assertEquals(-1, selected);

		settle(slider);
		slider.touchDown(0, 0);
		slider.touchUp(5, 0);
		assertEquals(1, selected);
	}
}
