package allalix.game.utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * The game's shared assets, batch and camera. The camera shows 800x480 centred on the origin.
 */
public class ResourceManager {
	public static final Vector3 TMP_VECTOR = new Vector3();

	public AssetManager assetManager = new AssetManager();
	public SpriteBatch spriteBatch = new SpriteBatch();
	public OrthographicCamera camera = new OrthographicCamera(800, 480);

	public void dispose() {
		assetManager.dispose();
		spriteBatch.dispose();
	}
}
