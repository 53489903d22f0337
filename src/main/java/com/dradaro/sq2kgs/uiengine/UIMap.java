/*
 * A full-screen map image that removes itself from the UI stack when fire or back is pressed, and
 * always claims the input.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

public class UIMap extends UIComponent{

	@Override
	public void draw(World wo) {
		wo.plates.rawdraw(0,0,22, wo.console,0,0,40,40);
	}
	
	@Override
	public boolean update(World w) {
		if (World.game.getInput().getActions().fire.press || World.game.getInput().getActions().back.press){
			UIContainer.getContainer().pop(this);
			w.console.playMenuOut();
		}
		return true;
	}

}
