package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

public abstract class UIComponent {
	
	public abstract void draw(World wo);
	
	//updates until it returns true if it handled the hit
	public abstract boolean update(World w);

}
