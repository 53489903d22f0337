/*
 * Callback a menu uses to report the chosen command code, its value and the world.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

public interface CommandHandler {
	public void handle(int command, int val,World w);
}
