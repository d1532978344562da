/*
 * Shows a level-select screen made of two stacked button layers: a sliding row of worlds and a
 * grid of stage buttons for the chosen world. One TemporalAction moves both groups vertically when
 * switching between world mode and stage mode. gotoWorld and back2world set the origin and
 * destination fields and then restart it, and update() advances it every frame. Touch points are
 * converted to camera coordinates in the shared TMP_VECTOR and offered first to the back button,
 * then to the group for the current mode. The selected world and level live in ProgressManager's
 * static fields, which the groups read when drawing and when deciding to play, activate or pay.
 */
package allalix.game.catchthief.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Array;

import allalix.game.catchthief.CatchPigs;
import allalix.game.catchthief.ProgressManager;
import allalix.game.utils.ActionButtonData;
import allalix.game.utils.ButtonData;
import allalix.game.utils.PlatInterface;
import allalix.game.utils.SlideData;
import allalix.game.utils.screen.ScreenAdpter;

public class ScreenChooseStage extends ScreenAdpter<CatchPigs> {
    /**
     * 世界地图的 y 坐标
     */
    private static final int WORLDBUTTONSGROUP_Y = 250;
    /**
     * 关卡的 y 坐标
     */
    private static final int STAGEBUTTONSGROUP_Y = -400;
    /**
     * 关卡显示
     */
    private static final int MODE_STAGE = 1;
    /**
     * 世界显示
     */
    private static final int MODE_WORLD = 0;
    /**
     * 缓存的信息
     */
    private static final Vector3 TMP_VECTOR = new Vector3();

    /**
     * 纹理集合
     */
    private TextureAtlas textureAtlas;
    /**
     * Built in show() as an 800x480 region and drawn at (-400,-240), so it fills a view centred on
     * the origin.
     */
    private TextureRegion tex_bg;

    // 按钮组移动动画的起止位置
    private float world_group_dest_y, world_group_origin_y;
    /**
     * Tween endpoints that the action's update() reads. gotoWorld and back2world must set all four
     * before calling restart().
     */
    private float stage_group_dest_y, stage_group_origin_y;

    // 世界和关卡
    private WorldButtonsGroup worldButtonsGroup;
    private StageButtonsGroup stageButtonsGroup;

    // 回退
    private ActionButtonData btn_back;
    private TextureRegion tex_back;
    // 标题
    private TextureRegion tex_title;

    /**
     * Half-second swingOut tween that drives both group_y offsets at once.
     */
    private TemporalAction action;
    /**
     * 显示模式
     */
    private int mode;

    /**
     * 构造函数
     */
    public ScreenChooseStage(CatchPigs main) {
        super(main);
        // The atlas must already be loaded into the asset manager, because AssetManager.get throws
        // for an asset that is not loaded.
        textureAtlas = game_main.getResourceManager().assetManager.get("tex/world.atlas");
        worldButtonsGroup = new WorldButtonsGroup(this, textureAtlas);
        stageButtonsGroup = new StageButtonsGroup(this, textureAtlas);
        // The stage grid stays hidden until a world is chosen and show() makes it visible.
        stageButtonsGroup.visible = false;
        tex_back = textureAtlas.findRegion("back");
        tex_title = textureAtlas.findRegion("tex_title");
        action = new TemporalAction(0.5f, Interpolation.swingOut) {
            @Override
            protected void update(float percent) {
                // Linear blend from origin to destination by the eased percent. With origin 0 and
                // destination 250, percent 0.5 gives 125. swingOut briefly overshoots past 1, so
                // the groups bounce beyond their targets.
                worldButtonsGroup.group_y = world_group_origin_y + (world_group_dest_y - world_group_origin_y) * percent;
                stageButtonsGroup.group_y = stage_group_origin_y + (stage_group_dest_y - stage_group_origin_y) * percent;
            }

            @Override
            protected void end() {
                // The grid is hidden only after sliding down to -400 on the way back to worlds.
                // When heading into stages it must stay visible.
                if (mode == MODE_WORLD)
                    stageButtonsGroup.visible = false;
                super.end();
            }
        };
        // Marking the action finished means nothing tweens until gotoWorld or back2world call
        // restart().
        action.finish();
        // 返回
        float w = tex_back.getRegionWidth();
        float h = tex_back.getRegionHeight();
        // 400 and 240 are half of the 800x480 view. Since the button is drawn centred on (x, y),
        // its right edge sits 46 units in from the right side and its top edge 28 units below the
        // top.
        float x = -46 - w / 2 + 400;
        float y = 240 - h / 2 - 28;
        // Fires on release and goes through back(), so its effect depends on the current mode.
        btn_back = new ActionButtonData(x, y, w, h, new ButtonData.ButtonEventAdapter(){
           @Override
           public boolean end(Object target) {
               back();
               return true;
           }
        }, false);
    }

    @Override
    public void show() {
        tex_bg = new TextureRegion(game_main.setGameBackground("tex/bg/tex_world_bg_s.png"), 800, 480);

        // When the screen reopens still in stage mode, the slider and grid are re-synced to
        // ProgressManager._currentWorld.
        if (mode == MODE_STAGE) {
            worldButtonsGroup.slider.moveTo(ProgressManager._currentWorld);
            stageButtonsGroup.show(ProgressManager._currentWorld);
        }

        super.show();
    }

    @Override
    public void produce() {
        // Replaces whatever processor was active with this screen's adapter.
        Gdx.input.setInputProcessor(input);

        if (mode == MODE_WORLD) {
            // Recentres the slider only if the current world changed elsewhere, which avoids
            // restarting a slide that is already on target.
            if (ProgressManager._currentWorld != worldButtonsGroup.slider.cur_index) {
                worldButtonsGroup.slider.moveTo(ProgressManager._currentWorld);
            }
        }
    }

    @Override
    public void update(float delta) {
        // The tween advances before the groups update, so offsets are current when this frame
        // draws.
        action.act(delta);

        // 更新对应的按钮组
        switch (mode) {
            // Only the group for the active mode updates its buttons and slider.
            case MODE_WORLD:
                worldButtonsGroup.update(delta);
                break;
            case MODE_STAGE:
                stageButtonsGroup.update(delta);
                break;
        }

        btn_back.update(delta);
    }

    @Override
    public void draw(float delta) {
        // 清屏
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // The background covers the whole view, so it is drawn without blending. Blending is then
        // switched back on for the sprites with transparency.
        batch.disableBlending();
        batch.draw(tex_bg, -400, -240);
        batch.enableBlending();

        // Draw order sets layering: world row, stage grid, title, then back button on top. The
        // stage group returns early while invisible.
        worldButtonsGroup.draw(batch);
        stageButtonsGroup.draw(batch);

        // Title centred horizontally with its centre at y=170.
        batch.draw(tex_title, -tex_title.getRegionWidth() / 2, -tex_title.getRegionHeight() / 2 + 170);

        drawBackButton();

        batch.end();
    }

    private void drawBackButton() {
        // curValue adds up to 40% size, so 1.0 draws at 1.4x. Subtracting half the scaled size
        // keeps growth centred on (x, y).
        float scale = 1 + btn_back.curValue * 0.4f;
        float w = btn_back.w * scale;
        float h = btn_back.h * scale;
        batch.draw(tex_back, btn_back.x - w / 2, btn_back.y - h / 2, w, h);
    }

    public void gotoWorld(int index) {
        mode = MODE_STAGE;
        // Starting from the world row's current y lets a reversal mid-tween continue smoothly. The
        // stage grid always rises from -400 to 0.
        world_group_origin_y = worldButtonsGroup.group_y;
        world_group_dest_y = WORLDBUTTONSGROUP_Y;
        stage_group_origin_y = STAGEBUTTONSGROUP_Y;
        stage_group_dest_y = 0;
        action.restart();

        // Sets the current world before show() so the grid draws that world's statuses and
        // numbers.
        ProgressManager._currentWorld = index;
        stageButtonsGroup.show(ProgressManager._currentWorld);
    }

    public void back2world() {
        mode = MODE_WORLD;

        // Both origins come from the current positions, so a back press during an entry tween
        // reverses from wherever the groups are.
        world_group_origin_y = worldButtonsGroup.group_y;
        world_group_dest_y = 0;
        stage_group_origin_y = stageButtonsGroup.group_y;
        stage_group_dest_y = STAGEBUTTONSGROUP_Y;
        action.restart();
    }

    /**
     * In world mode this leaves for the main menu. In stage mode it slides back to the world row.
     */
    public void back() {
        switch (mode) {
            case MODE_WORLD:
                gotoScreen(game_main.screenMainMenu);
                break;
            case MODE_STAGE:
                back2world();
                break;
        }
    }
    
    public void gotoPlay(int world, int index) {
        // Only the level index is stored; the world is taken from ProgressManager._currentWorld,
        // which is set beforehand.
        ProgressManager._currentLevelInWorld = index;
        gotoScreen(game_main.screenPlay);
    }

    /**
     * 输入处理器
     */
    public InputAdapter input = new InputAdapter() {
        @Override
        public boolean keyDown(int keycode) {
            // Keys.BACK is the hardware back key and follows the same path as the on-screen back
            // button.
            if (keycode == Keys.BACK) {
                back();
            }
            return false;
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            // Converts screen pixels (y pointing down) into the camera's coordinate space. The
            // static vector is reused for every event.
            camera.unproject(TMP_VECTOR.set(screenX, screenY, 0));

            // The back button gets the first chance, and a hit keeps the press from reaching the
            // groups.
            if (btn_back.touchDown(TMP_VECTOR.x, TMP_VECTOR.y)) {
                return true;
            }
            switch (mode) {
                case MODE_WORLD:
                    return worldButtonsGroup.slider.touchDown(TMP_VECTOR.x, TMP_VECTOR.y);
                case MODE_STAGE:
                    return stageButtonsGroup.touchDown(TMP_VECTOR.x, TMP_VECTOR.y);
            }
            return false;
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            camera.unproject(TMP_VECTOR.set(screenX, screenY, 0));

            // A held back button receives the release no matter where the finger ends up.
            if (btn_back.isTouchDowned) {
                btn_back.touchUp();
                return true;
            }
            switch (mode) {
                case MODE_WORLD:
                    return worldButtonsGroup.slider.touchUp(TMP_VECTOR.x, TMP_VECTOR.y);
                case MODE_STAGE:
                    return stageButtonsGroup.touchUp(TMP_VECTOR.x, TMP_VECTOR.y);
            }

            return false;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            camera.unproject(TMP_VECTOR.set(screenX, screenY, 0));

            // While the back button is held, drags are consumed so the slider or grid underneath
            // does not move.
            if (btn_back.touchMove(TMP_VECTOR.x, TMP_VECTOR.y) || btn_back.isTouchDowned) {
                return true;
            }
            switch (mode) {
                case MODE_WORLD:
                    return worldButtonsGroup.slider.touchDragged(TMP_VECTOR.x, TMP_VECTOR.y);
                case MODE_STAGE:
                    return stageButtonsGroup.touchMove(TMP_VECTOR.x, TMP_VECTOR.y);
            }
            return false;
        }
    };

    @Override
    public InputProcessor getInput() {
        return input;
    }

    /**
     * 关卡按钮组对象
     */
    public static class StageButtonsGroup {
        /**
         * Two rows of five make the ten stage buttons per world.
         */
        private static final int PER_COL = 5;
        private static final int ROW = 2;
        private static final int SPACE_MARGIN = 50;
        private static final int HEIGHT_SPAN = -40;

        /**
         * Set by show() and used to compute the number printed on each button.
         */
        int worldID;
        private boolean visible;
        private StageBtnSprite stageButtonSprite;
        /**
         * Written by the outer screen's tween and added to every button's y when drawing.
         */
        private float group_y;
        private ActionButtonData[] stageButtons;
        ScreenChooseStage screen;
        
        /**
         * 构造函数
         */
        public StageButtonsGroup(ScreenChooseStage screen, TextureAtlas atlas) {
            this.screen = screen;
            stageButtonSprite = new StageBtnSprite(atlas);
            visible = true;
            group_y = 0;

            stageButtons = new ActionButtonData[ROW * PER_COL];
            float width = stageButtonSprite.getWidth();
            float height = stageButtonSprite.getHeight();
            for (int i = 0; i < stageButtons.length; i++) {
                // Column c gives x = -275 + 140c, so the centres are -275, -135, 5, 145 and 285.
                float x = 125 + (i % PER_COL) * 140 - 400;
                // Row r gives 150r - 40, negated below, so row 0 is centred at y=40 and row 1 at
                // y=-110.
                float y = i / PER_COL * 190 + 200 - 240 + (i / PER_COL) * HEIGHT_SPAN;
                y = -y;
                // x 和 y 中点对齐
                final int index = i;
                stageButtons[i] = new ActionButtonData(x, y, width, height, new ButtonData.ButtonEventAdapter() {
                    @Override
                    public boolean end(Object target) {
                        // 核心游戏的相关
                        if (ProgressManager._currentWorld >= 0 && index >= 5 && ProgressManager._levelStatuses[ProgressManager._currentWorld][index] != -1) {
                            // Reached for index 5 or higher whose status is not -1. If
                            // getPayActivity() is false, pay((byte) 0) is called and the tap ends
                            // without starting the level.
                            if (!((CatchPigs) screen.game_main).getPayActivity()) {
                                ((CatchPigs) screen.game_main).pay((byte) 0);
                                return true;
                            }
                        }
                        // When not active, indexes 0 and 1 with status not -1 start directly. Any
                        // other tap shows the activation dialog, whose purchase callback only
                        // calls setActive, so the level must be tapped again afterwards.
                        if (!ProgressManager.isActive()) {
                            if (index < 2 && ProgressManager._levelStatuses[ProgressManager._currentWorld][index] != -1) {
                                // 直接播放
                                screen.gotoPlay(worldID, index);
                            } else {
                                ((CatchPigs) screen.game_main).showDialog("付费0元，激活游戏?", new Runnable() {
                                    @Override
                                    public void run() {
                                        ((CatchPigs) screen.game_main).purchase(0, new PlatInterface.GamePurchaseListener() {
                                            @Override
                                            public void onBillingFinish(boolean success, String describe) {
                                                if (success) ProgressManager.setActive();
                                            }
                                        });
                                    }
                                });
                            }
                        } else {
                            // When active, any level whose status is not -1 starts. Status -1 taps
                            // do nothing but still report the event as handled.
                            if (ProgressManager._levelStatuses[ProgressManager._currentWorld][index] != -1) {
                                screen.gotoPlay(worldID, index);
                            }
                        }

                        return true;
                    }
                }, true);
            }
        }

        public void update(float delta) {
            for (int i = 0; i < stageButtons.length; i++) {
                stageButtons[i].update(delta);
            }
        }

        public void draw(SpriteBatch batch) {
            if (!visible)
                return;
            // Maps each level status to an index into the "s" background regions. A status
            // matching none of the three constants keeps the previous button's value.
            int btn_state = -1;
            for (int i = 0; i < stageButtons.length; i++) {

                if (ProgressManager._levelStatuses[ProgressManager._currentWorld][i] == ProgressManager.LEVEL_STATUS_PASS) { // 通关
                    btn_state = StageBtnSprite.PASS;
                } else if (ProgressManager._levelStatuses[ProgressManager._currentWorld][i] == ProgressManager.LEVEL_STATUS_OPEN) { // 开锁
                    btn_state = StageBtnSprite.NOPASS;
                } else if (ProgressManager._levelStatuses[ProgressManager._currentWorld][i] == ProgressManager.LEVEL_STATUS_LOCKED) {
                    btn_state = StageBtnSprite.LOCK;
                }
                float scale = 1 + 0.4f * stageButtons[i].curValue;

                // The printed number runs across worlds, so world 0 button 0 shows 1, and later
                // worlds start after LEVELS_PER_WORLD times worldID.
                stageButtonSprite.draw(batch, stageButtons[i].x, group_y + stageButtons[i].y, scale, worldID * ProgressManager.LEVELS_PER_WORLD + i + 1, btn_state);
            }
        }

        public boolean touchMove(float x, float y) {
            for (int i = 0; i < stageButtons.length; i++) {
                // The first button that accepts the move stops the scan.
                if (stageButtons[i].touchMove(x, y))
                    return true;
            }
            return false;
        }

        public boolean touchDown(float x, float y) {
            for (int i = 0; i < stageButtons.length; i++) {
                if (stageButtons[i].touchDown(x, y))
                    return true;
            }

            // 点击关卡区域之外的背景返回世界选择
            if (y > 140) {
                // Any unclaimed press above y=140, which is higher than the top row centred at 40,
                // starts the slide back to worlds. The method still returns false.
                screen.back2world();
            }
            return false;
        }

        public boolean touchUp(float x, float y) {
            for (int i = 0; i < stageButtons.length; i++) {
                // No coordinates are passed; each button decides from its own pressed state, and
                // the first to report true ends the scan.
                if (stageButtons[i].touchUp())
                    return true;
            }
            return false;
        }

        /**
         * Does not touch group_y; the screen's tween positions the grid.
         */
        public void show(int world) {
            worldID = world;
            visible = true;
        }

    }

    /**
     * 每个关卡的状态
     */
    public static class StageBtnSprite {
        /**
         * These values double as indexes into the "s" regions, so the atlas order of those regions
         * must match them.
         */
        public static final int LOCK = 0;
        public static final int PASS = 1;
        public static final int NOPASS = 2;

        private Animation numbers;
        private Array<TextureAtlas.AtlasRegion> tex_btn_bg;

        public StageBtnSprite(TextureAtlas atlas) {
            // 获取纹理
            TextureAtlas.AtlasRegion tex_nums = atlas.findRegion("number");
            // Splits the number strip into ten equal cells in one row. With a frame duration of 1,
            // getKeyFrame(n) returns cell n, and values past 9 clamp to the last cell.
            numbers = new Animation(1, tex_nums.split(tex_nums.getRegionWidth() / 10, tex_nums.getRegionHeight())[0]);
            tex_btn_bg = atlas.findRegions("s");
        }

        /**
         * 绘制关卡按钮背景，未锁定时绘制关卡编号
         */
        public void draw(SpriteBatch batch, float x, float y, float scale, int stageIndex, int state) {
            TextureRegion texture = tex_btn_bg.get(state);
            float w = texture.getRegionWidth() * scale;
            float h = texture.getRegionHeight() * scale;
            batch.draw(texture, x - w / 2, y - h / 2, w, h);
            if (state != LOCK) {
                // A single digit is centred on the button. For two digits the tens cell ends at x
                // and the units cell starts at x-10. For 12, cell 1 is drawn at x-w and cell 2 at
                // x-10.
                if (stageIndex < 10) {
                    texture = numbers.getKeyFrame(stageIndex);
                    w = texture.getRegionWidth() * scale;
                    h = texture.getRegionHeight() * scale;
                    batch.draw(texture, x - w / 2, y - h / 2, w, h);
                } else {
                    texture = numbers.getKeyFrame(stageIndex / 10);
                    w = texture.getRegionWidth() * scale;
                    h = texture.getRegionHeight() * scale;
                    batch.draw(texture, x - w, y - h / 2, w, h);
                    texture = numbers.getKeyFrame(stageIndex % 10);
                    batch.draw(texture, x - 10, y - h / 2, w, h);
                }
            }
        }

        /**
         * The grid layout and hit areas use the size of the first background region.
         */
        public int getWidth() {
            return tex_btn_bg.get(0).getRegionWidth();
        }

        public int getHeight() {
            return tex_btn_bg.get(0).getRegionHeight();
        }
    }

    /**
     * 一个世界有多个关卡, 世界按钮
     */
    public static class WorldButtonsGroup {
        /**
         * One "level_" region per world, drawn by world index.
         */
        private Array<TextureAtlas.AtlasRegion> tex_worldBtns;
        /**
         * Index 0 is the ordinary thumb and index 1 the enlarged one for the selected world.
         */
        private Array<TextureRegion> tex_points;
        private TextureRegion tex_play;
        private float group_y;
        private float btn_width, btn_height;
        public SlideData slider;
        ScreenChooseStage screen;

        /**
         * 构造函数
         */
        public WorldButtonsGroup(ScreenChooseStage screen, TextureAtlas atlas) {
            this.screen = screen;
            tex_worldBtns = atlas.findRegions("level_");
            tex_points = new Array<TextureRegion>(2);
            tex_points.add(atlas.findRegion("thumb"));
            tex_points.add(atlas.findRegion("thumb_big")); // 当前关卡的指针显示

            tex_play = atlas.findRegion("sign_play");

            group_y = 0;
            btn_width = tex_worldBtns.get(0).getRegionWidth();
            btn_height = tex_worldBtns.get(0).getRegionHeight();
            // The slider supplies per-world x positions and scales, the centred index and the
            // stopped flag, and it calls select() when a world is chosen.
            slider = new SlideData(ProgressManager.TOTAL_WORLDS);
            slider.listener = new SlideData.SlideDataListener() {
                @Override
                public void select(int index) {
                    // Any non-zero world status opens the stage grid. For status 0, an inactive
                    // game shows the activation dialog, while an active one records curWorld and
                    // calls pay((byte) 1).
                    if (ProgressManager._worldStatuses[index] != 0) {
                        screen.gotoWorld(index);
                    } else {
                        // 关卡锁住啦
                        if (!ProgressManager.isActive()) {
                            ((CatchPigs) screen.game_main).showDialog("付费0元，激活游戏?", new Runnable() {
                                @Override
                                public void run() {
                                    ((CatchPigs) screen.game_main).purchase(0, new PlatInterface.GamePurchaseListener() {
                                        @Override
                                        public void onBillingFinish(boolean success, String describe) {
                                            if (success) ProgressManager.setActive();
                                        }
                                    });
                                }
                            });
                        } else {
                            ((CatchPigs) screen.game_main).curWorld = index;
                            ((CatchPigs) screen.game_main).pay((byte) 1);
                        }
                    }
                }
            };
        }

        /**
         * 更新
         */
        public void update(float delta) {
            slider.update(delta);
        }

        /**
         * 绘制地图，以及幻灯片
         */
        public void draw(SpriteBatch batch) {
            float w, h;
            for (int i = 0; i < ProgressManager.TOTAL_WORLDS; i++) {
                // Each world button is scaled by the slider's per-index scale, so buttons nearer
                // the centre can draw larger.
                w = btn_width * slider.btns_scale[i];
                h = btn_height * slider.btns_scale[i];
                if (ProgressManager._worldStatuses[i] != ProgressManager.WORLD_STATUS_LOCKED) {
                    // 阴影
                    batch.setColor(0, 0, 0, 0.5f);
                    // The shadow has the button's size but is placed at 0.6 instead of 0.5 of it,
                    // shifting it 0.1w left and 0.1h down. For w=200 that is 20 units.
                    batch.draw(tex_worldBtns.get(i), slider.btns_x[i] - 1.2f * w / 2, group_y - 1.2f * h / 2, w, h);
                    
                    // The batch keeps its tint between draws, so it is reset to opaque white
                    // before the real button.
                    batch.setColor(1, 1, 1, 1);
                    batch.draw(tex_worldBtns.get(i), slider.btns_x[i] - w / 2, group_y - h / 2, w, h);
                } else {
                    // 阴影
                    batch.setColor(0, 0, 0, 0.5f);
                    batch.draw(tex_worldBtns.get(i), slider.btns_x[i] - 1.2f * w / 2, group_y - 1.2f * h / 2, w, h);

                    batch.setColor(1, 1, 1, 1);
                    batch.draw(tex_worldBtns.get(i), slider.btns_x[i] - w / 2, group_y - h / 2, w, h);
                }
                if (i == slider.cur_index) {
                    // The translucent play sign appears over the centred world only while the
                    // slider reports it is stopping. It rides with group_y.
                    if (slider.isStopping) {
                        batch.setColor(1, 1, 1, 0.6f);
                        batch.draw(tex_play, -50, -50 + group_y, 100, 100);
                        batch.setColor(1, 1, 1, 1);
                    }
                }
            }
            // The world row is drawn in both modes because it slides up during stage mode, but the
            // thumbs appear only in world mode.
            if (screen.mode == MODE_WORLD)
                drawThumb(batch);
        }

        private void drawThumb(SpriteBatch batch) {
            TextureRegion tex;
            int span = 50;
            float x, y;
            for (int i = 0; i < ProgressManager.TOTAL_WORLDS; i++) {
                if (i == slider.cur_index) {
                    tex = tex_points.get(1);
                } else {
                    tex = tex_points.get(0);
                }
                // Thumbs are 50 units apart with index 2 centred at x=0, so index 0 is centred at
                // -100. The row sits at y=-200 plus the group offset.
                x = (i - 2) * span - tex.getRegionWidth() / 2;
                y = -200 - tex.getRegionHeight() / 2 + group_y;
                
                batch.draw(tex, x, y);
            }
        }
    }
}
