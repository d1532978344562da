/*
 * A help tip overlay inside ScreenPlay: it draws one help page at 1.5 times size, centered, with a
 * close button at its top-right corner, and fades both with the sub-screen's action_value.
 * show(index) chooses the page, produce gives input to the single close button, and releasing it
 * hides the overlay, which ScreenPlay then drops once it is no longer visible.
 */
package allalix.game.catchthief.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import allalix.game.utils.ActionButtonData;
import allalix.game.utils.ButtonData;
import allalix.game.utils.ButtonDataGroup;
import allalix.game.utils.screen.ScreenSubAdpter;

public class ScreenPlayHelp extends ScreenSubAdpter<ScreenPlay> {

	public int 		help_index;
	
	public TextureRegion 				tex_bg;
	public TextureAtlas 				atlas;
	public Array<TextureAtlas.AtlasRegion> 	help_pieces;
	public TextureRegion				tex_btn_back;
	public ButtonDataGroup				btns_group;
	public ActionButtonData				btn_close;

	public ScreenPlayHelp(ScreenPlay parent) {
		super(parent);
		
		atlas = this.parent.game_main.getResourceManager().assetManager.get("tex/help.atlas");
		help_pieces = atlas.findRegions("help");
		tex_btn_back = ((TextureAtlas) this.parent.game_main.getResourceManager().assetManager.get("tex/mainmenu.atlas")).findRegion("btn_exit");
		btns_group = new ButtonDataGroup(camera, 1);
		
		// The center is half the scaled page size minus half the button: a 400 by 200 page becomes
		// 600 by 300, and a 60 by 40 button centered at (270, 130) has its top-right corner at
		// (300, 150). Page 0's size is used for every page.
		float w = tex_btn_back.getRegionWidth();
		float h = tex_btn_back.getRegionHeight();

		// close button sits at the top right corner of the scaled help piece
		btns_group.buttonsData.add(btn_close = new ActionButtonData((help_pieces.get(0).getRegionWidth()*1.5f - w)/2, (help_pieces.get(0).getRegionHeight()*1.5f-h)/2, w,h
				, new ButtonData.ButtonEventAdapter() {
					
					@Override
					public boolean end(Object target) {
						hide();
						return true;
					}
				}, false));
	}

	public void show(int index) {
		// The index is stored before show so draw picks that page.
		this.help_index = index;
		show();
	}
	
	@Override
	public void show() {
		super.show();
	}
	
	@Override
	public void update(float delta) {
		btns_group.update(delta);
		super.update(delta);
	}

	@Override
	public void produce() {
		Gdx.input.setInputProcessor(btns_group);
	}
	
	@Override
	public void draw(float delta) {
		batch.begin();

		// Alpha follows action_value so the page and the button fade together; white is restored
		// afterwards so later draws are not faded.
		batch.setColor(1, 1, 1, action_value);
		drawHelp(help_index, 0, 0, 1.5f);
		drawButton();
		batch.setColor(1, 1, 1, 1);
		
		batch.end();
	}
	
	public void drawButton() {
		// The button grows by 20% at curValue 1 and stays centered on its position.
		float a = btn_close.curValue * 0.2f + 1f;
		float w = btn_close.w * a;
		float h = btn_close.h * a;
		
		float x = btn_close.x - w/2;
		float y = btn_close.y - h/2;
		
		batch.draw(tex_btn_back, x, y, w, h);
	}
	
	public void drawHelp(int index, float x, float y, float scale) {
		TextureRegion texture = help_pieces.get(index);
		
		float w = texture.getRegionWidth() * scale;
		float h = texture.getRegionHeight() * scale;
		batch.draw(texture, -w/2 + x, -h/2 + y, w, h);
	}
	
}
