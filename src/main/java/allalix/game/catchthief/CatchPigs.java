/*
 * Game entry object: create loads the shared textures, atlases and font synchronously, then init
 * builds the progress store, the music setting and all screens, and opens the main menu. It holds
 * one background texture and one music track at a time and swaps them through the asset manager.
 * Exit, about, more-games and payment calls go to the platform interface when one is set;
 * otherwise exit falls back to the application exit and the others do nothing. Screens call back
 * into it for dialogs, music and purchases, and curWorld tells the payment result handler which
 * world to unlock.
 */
package allalix.game.catchthief;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import allalix.game.catchthief.screen.ScreenChooseStage;
import allalix.game.catchthief.screen.ScreenDialog;
import allalix.game.catchthief.screen.ScreenHelp;
import allalix.game.catchthief.screen.ScreenMainMenu;
import allalix.game.catchthief.screen.ScreenPlay;
import allalix.game.utils.IGameMain;
import allalix.game.utils.MyGame;
import allalix.game.utils.PlatInterface;
import allalix.game.utils.ResourceManager;

public class CatchPigs extends MyGame implements IGameMain {
	public static boolean SUPER_MODE = false;			//超级模式
	public static int APP_LOG_LEVEL = 0;
	
	/**
	 * This class never sets the platform bridge itself, so every direct call on it here checks for
	 * null first.
	 */
	public PlatInterface _platInterface;
	private ResourceManager resourceManager;
	private Texture gameBackground;
	private Music gameMusic;
	private boolean isMusic;	//是否声音开启
	
	private PurchaseManager _purchaseManager;   //内购接口
	
	public Screen last_screen;
	public ScreenPlay screenPlay;
	public ScreenChooseStage screenChooseStage;
	public ScreenHelp screenHelp;
	public ScreenMainMenu screenMainMenu;
	public ScreenDialog  screenDialog;
	
	/**
	 * handlerPayResult unlocks this world on a successful payment with ID 1, so it has to be set
	 * before that purchase starts.
	 */
	public int curWorld = -1;	//当前准备进入关卡所属世界
	
	@Override
	public void create() {		
		//启用Back键时在点击Back键时系统不会自动调用dispose（）；方法
		Gdx.input.setCatchBackKey(true);
		
		resourceManager = new ResourceManager();
		resourceManager.assetManager.getLogger().setLevel(APP_LOG_LEVEL);
		resourceManager.assetManager.load("tex/bg/_black.png", Texture.class);
		resourceManager.assetManager.load("tex/bg/_white.png", Texture.class);
		resourceManager.assetManager.load("tex/mainmenu.atlas", TextureAtlas.class);
		resourceManager.assetManager.load("tex/world.atlas", TextureAtlas.class);
		resourceManager.assetManager.load("tex/playworld.atlas", TextureAtlas.class);
		resourceManager.assetManager.load("tex/subplay.atlas", TextureAtlas.class);
		resourceManager.assetManager.load("tex/help.atlas", TextureAtlas.class);
		resourceManager.assetManager.load("font/font.fnt", BitmapFont.class);
		
		// Blocks until every queued asset is loaded, so the screens built in init can fetch their
		// assets directly.
		resourceManager.assetManager.finishLoading();		
		
		init();
	}

	//初始化数据
	private void init(){
		//初始化内购参数
		_purchaseManager = new PurchaseManager(this);
		
		//初始化关卡进度
		ProgressManager.init();
		// init has to run first, because it sets the save file and allocates the arrays that read
		// fills.
		ProgressManager.read();

		//初始化音效
		this.isMusic = false;
		// Without a platform interface, music stays off.
		if(this._platInterface!=null){
			this.isMusic = this._platInterface.sound();	
		}		
		
		//屏幕初始化
		screenPlay = new ScreenPlay(this);
		screenChooseStage = new ScreenChooseStage(this);
		screenMainMenu = new ScreenMainMenu(this);
		screenHelp = new ScreenHelp(this);
		screenDialog = new ScreenDialog(this);
		// Each screen is built once here and reused, so later switches only change which one is
		// active.
		this.setScreen(screenMainMenu);
	}
	
	@Override
	public void setScreen(Screen screen) {
		// Records the outgoing screen before switching, so a screen can return to the one it was
		// opened from.
		last_screen = this.getScreen();		
		super.setScreen(screen);
	}	
	
	@Override
	public void dispose() {
		super.dispose();
		resourceManager.dispose();
	}

	@Override
	public SpriteBatch getSpriteBatch(){
		return resourceManager.spriteBatch;
	}
	
	@Override
	public OrthographicCamera getOrthographicCamera(){
		return resourceManager.camera;
	}
	
	@Override
	public ResourceManager getResourceManager() {
		return resourceManager;
	}
	
	//下面是平台接口实现
	public boolean exit(){
		if(this._platInterface != null){
			this._platInterface.quitApp();
		}
		else
			Gdx.app.exit();
		
		// Returns true on both paths.
		return true;
	}
	
	public Texture setGameBackground(String name){
		AssetManager assetManager = resourceManager.assetManager;
		// Only one background is held at a time. Asking for the current path returns the cached
		// texture, so two calls with the same path load it once. A different path unloads the old
		// texture first.
		if(gameBackground != null){
			String cur_background_name = assetManager.getAssetFileName(gameBackground);
			if(cur_background_name.equals(name)){
				return gameBackground;
			}
			else{
				assetManager.unload(cur_background_name);
			}
		}
		
		assetManager.load(name, Texture.class);
		// Synchronous load, so the texture is ready when this returns.
		assetManager.finishLoading();
		gameBackground = assetManager.get(name);  
		
		return gameBackground;
	}
	
	public Texture getGameBackground(){
		return gameBackground;
	}
	
	//关于界面
	public void showAbout(){
		if(this._platInterface != null)
			 this._platInterface.showAbout();
	}
	
	//背景音乐播放
	public void playMusic(String name){
		AssetManager assetManager = resourceManager.assetManager;
		
		// The same path leaves the track playing without restarting it. Another path stops and
		// unloads the old track before loading the new one.
		if(gameMusic != null){
			String cur_music = assetManager.getAssetFileName(gameMusic);
			if(cur_music.equals(name)){
				return;
			}
			else{
				gameMusic.stop();
				assetManager.unload(cur_music);
			}
		}
		
		assetManager.load(name, Music.class);
		assetManager.finishLoading();
		gameMusic = assetManager.get(name);  
		gameMusic.setLooping(true);
		// When music is off, the track is still loaded and looped but paused, so toggleMusic can
		// start it later.
		if(this.isMusic)
			gameMusic.play();
		else
			gameMusic.pause();
	}
	
	public void toggleMusic(){
		// Flips the flag and pauses or resumes the current track. With no track loaded, only the
		// flag changes.
		if(isMusic){
			isMusic = false;
			this.pauseMusic();			
		}
		else{
			isMusic = true;
			this.resumeMusic();			
		}
	}	
	
	public boolean isMusic(){
		return isMusic;
	}
	
	public void pauseMusic(){	
		if(gameMusic != null){
			gameMusic.pause();
		}
	}
	
	public void resumeMusic(){	
		if(gameMusic != null){
			gameMusic.play();
		}
	}
	
	//更多
	public void moreGame(){
		if(this._platInterface != null)
			this._platInterface.moreGame();
	}
	
	public PlatInterface getPlatInterface(){
		return this._platInterface;
	}
	
	//购买
	public void purchase(int curPayID, PlatInterface.GamePurchaseListener listener){
		_purchaseManager.purchase(curPayID, listener);
	}
	
	//对话框
	public void showDialog(String text, Runnable... r){
		screenDialog.setText(text);
		// The first runnable becomes the OK action and the second the Cancel action. Any extra
		// ones are ignored, and missing ones are not set here.
		if(r.length > 0){			
			screenDialog.setOK(r[0]);
			if(r.length > 1){
				screenDialog.setCancel(r[1]);
			}
		}
		showSubScreen(screenDialog);
	}
	
	public void pay(byte payID){
		_purchaseManager.pay(payID);
	}
	
	public boolean getPayActivity(){
		return _purchaseManager.getPayActivity();
	}
	
	public void handlerPayResult(boolean isResult, int curPayID){
		if(isResult){
			// Only payment ID 1 has an effect here, unlocking curWorld. Failed results and other
			// IDs do nothing.
			switch(curPayID){
			//解锁当前世界
			case 1:
				ProgressManager.unlockWorld(curWorld);
				break;
			default:
				break;
			}
		}
	}
}
