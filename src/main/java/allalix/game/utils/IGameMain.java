package allalix.game.utils;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * What the screens need from the game: the shared batch, camera and resources.
 */
public interface IGameMain {
	public SpriteBatch getSpriteBatch();

	public OrthographicCamera getOrthographicCamera();

	public ResourceManager getResourceManager();
}
