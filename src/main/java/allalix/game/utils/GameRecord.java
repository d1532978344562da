package allalix.game.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class GameRecord {
	FileHandle recodeFile = Gdx.files.local("recoder");

	public GameRecord() {
	}

	public void save(String value) {
		recodeFile.writeString(value, false);
	}

	public String read() {
		if (recodeFile.exists()) {
			return recodeFile.readString();
		} else {
			return null;
		}
	}
}
