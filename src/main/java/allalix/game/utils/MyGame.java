/*
 * Adds an optional overlay screen that is drawn after the current screen every frame. Showing it
 * routes input to the overlay's processor; hiding it returns input to the current screen. Both
 * screens must be ScreenAdpter instances.
 */
package allalix.game.utils;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import allalix.game.utils.screen.ScreenAdpter;

public abstract class MyGame extends Game {
	private Screen subScreen;
	public void showSubScreen(Screen subScreen) {
		this.subScreen = subScreen;
		Gdx.input.setInputProcessor(((ScreenAdpter) subScreen).getInput());
	}
	public void hideSubScreen() {
		subScreen = null;
		Gdx.input.setInputProcessor(((ScreenAdpter)getScreen()).getInput());
	}
	@Override
	public void render() {
		super.render();
		if (subScreen != null)
			subScreen.render(Gdx.graphics.getDeltaTime());
	}
}
