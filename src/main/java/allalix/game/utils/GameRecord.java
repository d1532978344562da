/*
 * Keeps one string in the local file "recoder": save overwrites it, and read returns null until a
 * save has happened.
 */
package allalix.game.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class GameRecord {
	FileHandle recordFile = Gdx.files.local("recoder");

	public GameRecord() {
	}

	public void save(String value) {
		recordFile.writeString(value, false);
	}

	public String read() {
		if (recordFile.exists()) {
			return recordFile.readString();
		} else {
			return null;
		}
	}
}
