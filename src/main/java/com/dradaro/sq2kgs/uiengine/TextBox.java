/*
 * A message box that reveals one page of text a character per frame, or two while fire is held.
 * Once the page is fully shown and the box is on top of the UI stack, it draws a blinking prompt.
 * Fire then loads the next page. Past the last page the box removes itself, unless `perm` is set,
 * and passes `command` to the world's `handle`.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

public class TextBox extends UIComponent {

	String text;
	/**
	 * `w` and `h` count 8-pixel cells. `showing` counts characters revealed on the current page.
	 */
	int start,len,padding = 4,x,y,w,h,showing = 0,frame = 0;
	int command;
	public boolean perm = false;
	
	public TextBox(String text, int x, int y, int w, int h, World wo){
		this.text = text;
		this.x=x;
		this.y=y;
		this.w=w;
		this.h=h;
		
		command = -1;
		
		nextPage(wo);
	}
	
	public TextBox(String text, int x, int y, int w, int h, World wo, int command){
		this.text = text;
		this.x=x;
		this.y=y;
		this.w=w;
		this.h=h;
		
		this.command = command;
		
		nextPage(wo);
	}
	
	public void draw(World wo){
		int spd;
		if (World.game.getInput().getActions().fire.down)
			spd = 2;
		else
			spd = 1;
		
		wo.drawBox(x,y,w,h);
		showing += spd;
		// The substring is capped at `len`, so `showing` may run past the page end.
		wo.drawText(text.substring(start, start+Math.min(showing,len)),x+padding,y+padding);
		if (showing >= len && UIContainer.getContainer().isOnTop(this)) {
			frame ++;
			if (!perm)
				wo.console.drawSprite(x+w*8-12, y+h*8-12, 18+(frame%5!=0?0:1), 6);
		}
	}
	
	private void nextWord(){
		// Also stops at '\n', so a newline ends the page early.
		do len++; while(start+len < text.length() && text.charAt(start+len) != ' ' && text.charAt(start+len) != '\n');
	}
	
	private void undoLastWord(){
		do len--; while(text.charAt(start+len) != ' ');
	}
	
	/**
	 * Returns true when no text remains, false after loading a page. `showing` restarts at zero
	 * for each page.
	 */
	private boolean nextPage(World wo){
		if (start+len >= text.length())
			return true;
		
		start += len;
		len = 0;
		showing = 0;
		
		if (text.charAt(start) == ' ')
			start++;

		do nextWord(); 
		while(start+len < text.length() && wo.measureString(text.substring(start, start+len)) < w*8 - padding*2 && text.charAt(start+len) != '\n');
		
		// A page of one word is kept whole.
		if (wo.measureString(text.substring(start, start+len)) > w*8 - padding*2 && text.lastIndexOf(' ', start+len-1) > start)
			undoLastWord();
 		return false;
	}

	@Override
	public boolean update(World w) {
		

		if (World.game.getInput().getActions().fire.press && showing>=len) {
			w.console.playMenuOut();
			if (nextPage(w) && !perm) {
				UIContainer.getContainer().pop(this);
				// A command of -1 means none; the handler receives -1 as `val`.
				if (command != -1)
					w.handle(command, -1, w);
			}
		}
		
		return true;
	}
	
}
