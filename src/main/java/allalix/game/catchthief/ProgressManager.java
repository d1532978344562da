/*
 * Static store of game progress: which worlds and levels are locked, open or passed, the current
 * world and level, the count of bought traps and the help-tip flags. init must run before read or
 * save, since it sets the save file and allocates the arrays. read then overwrites those defaults
 * from a binary file whose field order must match save exactly. unlockWorld, unlockLevel and the
 * trap methods write the file at once, while passCurrLevel and setNextLevel only change memory.
 */
package allalix.game.catchthief;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProgressManager {
	
	/**
	 * Shared scratch vector: getNextLevel writes into it for setNextLevel and passCurrLevel, so
	 * its contents change on each of their calls.
	 */
	public final static Vector2 TMP_VECTOR = new Vector2();
	
	public final static int TOTAL_WORLDS = 5;
    public final static int LEVELS_PER_WORLD = 10;

    public final static int LEVEL_STATUS_LOCKED = -1;
    public final static int LEVEL_STATUS_OPEN = 0;
    public final static int LEVEL_STATUS_PASS = 1;

    /**
     * Holds WORLD_STATUS_* values. The codes differ between worlds and levels: locked is 0 for a
     * world but -1 for a level.
     */
    public static int _worldStatuses[];
    public static int _levelStatuses[][];
    public static int _currentWorld;
    public static int _currentLevelInWorld; // 0 based
    
    public static final int WORLD_STATUS_LOCKED = 0;
    public static final int WORLD_STATUS_OPEN = 1;
    
    //DEMO版本
    public final static int DEMO_OPENED_LEVEL = 2;
    
    //是否过完所有关卡
    public static boolean _allLevelsCompleted;
    
    //私有
    private static boolean _gameActive = true; //是否解锁
    private static int _purchaseTraps;   //购买地刺
    private static FileHandle _saveFile;
    //提供帮助信息显示
    public static int SHOW_HELP_STAGES[] = {0, 10, 20};    
    /**
     * One flag per world, but save and read handle only the first SHOW_HELP_STAGES.length entries,
     * which is three.
     */
    public static boolean[] _showHelpTip;

    public static void init() {
        // Local storage file, which save overwrites completely each time.
        _saveFile = Gdx.files.local("save_" + "1.01");
        _gameActive = false;
        _purchaseTraps = 0;
        
        _worldStatuses = new int[TOTAL_WORLDS];
        // A new int array is all zeros, which equals WORLD_STATUS_LOCKED, so only world 0 starts
        // open.
        _worldStatuses[0] = WORLD_STATUS_OPEN;
        _levelStatuses = new int[TOTAL_WORLDS][LEVELS_PER_WORLD];
        
        _showHelpTip = new boolean[TOTAL_WORLDS];       
        
        for (int i = 0; i < TOTAL_WORLDS; ++i) {
            for (int j = 0; j < LEVELS_PER_WORLD; ++j) {
                _levelStatuses[i][j] = LEVEL_STATUS_LOCKED;
            }
        }
        
        // Only the first level of the first world starts out playable.
        _levelStatuses[0][0] = LEVEL_STATUS_OPEN;
    }

    public static void save() {
        DataOutputStream out = null;
        try {
            // Overwrites rather than appends. The 512-byte buffer is flushed when close runs in
            // finally.
            out = new DataOutputStream(new BufferedOutputStream(_saveFile.write(false), 512));

            // The field order here is the file format, and read must consume the same fields in
            // the same order.
            out.writeBoolean(_gameActive);
            out.writeInt(_purchaseTraps);
            out.writeInt(_currentWorld);
            out.writeInt(_currentLevelInWorld);
            for (int i = 0; i < TOTAL_WORLDS; ++i)
                out.writeInt(_worldStatuses[i]);
            
            for (int i = 0; i < SHOW_HELP_STAGES.length; i++)
                out.writeBoolean(_showHelpTip[i]);

            for (int i = 0; i < TOTAL_WORLDS; ++i){
                for (int j = 0; j < LEVELS_PER_WORLD; ++j) {
                    out.writeInt(_levelStatuses[i][j]);
                }
            }
            out.writeBoolean(_allLevelsCompleted);
        } catch (IOException e) {
            // I/O errors are printed and dropped, so a failed save leaves memory unchanged and the
            // file possibly partly written.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void read() {
        // With no save file, the defaults from init stay in place.
        if (_saveFile.exists()) {
            DataInputStream in = null;
            try {
                in = new DataInputStream(_saveFile.read((int) _saveFile.length()));

                _gameActive = in.readBoolean();
                _purchaseTraps = in.readInt();
                _currentWorld = in.readInt();
                _currentLevelInWorld = in.readInt();
                for (int i = 0; i < TOTAL_WORLDS; ++i)
                    _worldStatuses[i] = in.readInt();

                for (int i = 0; i < SHOW_HELP_STAGES.length; i++)
                    _showHelpTip[i] = in.readBoolean();

                for (int i = 0; i < TOTAL_WORLDS; ++i){
                    for (int j = 0; j < LEVELS_PER_WORLD; ++j) {
                        _levelStatuses[i][j] = in.readInt();
                    }
                }
                _allLevelsCompleted = in.readBoolean();
            }
            catch (IOException e) {
            	// A short or damaged file stops reading here. Fields read before the error keep
            	// their loaded values, and the rest keep their defaults.
            	e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }     
    
    //取得下一关
    public static void getNextLevel(Vector2 tmp){
        // Computes the level after the current one without changing any state. Level 9 of world 0
        // gives world 1 level 0. Level 9 of world 4, the last world, gives world 4 level 9 again,
        // so the end clamps instead of wrapping.
        int world = _currentWorld;
        int levelInWorld = _currentLevelInWorld;
        ++levelInWorld;

        if (levelInWorld >= LEVELS_PER_WORLD) {
            world++;
            levelInWorld = 0;
            if (world >= TOTAL_WORLDS) {
                world--;
                levelInWorld = LEVELS_PER_WORLD-1;
            }
        }
        tmp.x = world;
        tmp.y = levelInWorld;
    }


    public static void setNextLevel() {
    	getNextLevel(TMP_VECTOR);
    	_currentWorld = (int)TMP_VECTOR.x;
        _currentLevelInWorld = (int)TMP_VECTOR.y;
	}
    
    public static void passCurrLevel() {
        _levelStatuses[_currentWorld][_currentLevelInWorld] = LEVEL_STATUS_PASS;
        //下关打开
        getNextLevel(TMP_VECTOR);
        // Opens the next world and level if they are still locked. After the final level, the
        // "next" level is the same one, already PASS, so nothing changes.
        if (_worldStatuses[(int)TMP_VECTOR.x] == WORLD_STATUS_LOCKED) {
            _worldStatuses[(int)TMP_VECTOR.x] = WORLD_STATUS_OPEN;
        }
        if (_levelStatuses[(int)TMP_VECTOR.x][(int)TMP_VECTOR.y] == LEVEL_STATUS_LOCKED) {
        	_levelStatuses[(int)TMP_VECTOR.x][(int)TMP_VECTOR.y] = LEVEL_STATUS_OPEN;
        }   	
    }
    
    public static boolean isActive() {
        return true;
    }
    
    public static void setActive() {
    	_gameActive = true;    	
        save();
    }
    
    public static void unlockWorld(int world){
    	// Only a locked world changes and is saved, and its first level opens with it. An already
    	// open world is left as it is.
    	if(_worldStatuses[world] == WORLD_STATUS_LOCKED){
    		_worldStatuses[world] = WORLD_STATUS_OPEN;
    		_levelStatuses[world][0] = LEVEL_STATUS_OPEN;
    		save();
    	}    	
    }
    
    public static void unlockLevel(int level){
    	// The level index is taken within _currentWorld.
    	if(_levelStatuses[_currentWorld][level] == LEVEL_STATUS_LOCKED){
    		_levelStatuses[_currentWorld][level] = LEVEL_STATUS_OPEN;
    		save();
    	}
    }
    
    //购买地刺
    public static void purchaseTrap() {
    	_purchaseTraps++;
    	save();
    }
    
    public static int getPurchaseTrap(){
    	return _purchaseTraps;
    }
    
    public static void usePurchaseTrap(){
    	// The count never goes below zero, and when none are left nothing is saved.
    	if(_purchaseTraps > 0){
    		_purchaseTraps--;
    		save();
    	}
    }
    
}
