/*
 * Dialogue box with a speaker name, a portrait chosen by that name, and text shown one page at a
 * time with a typewriter reveal. max counts the characters shown so far and grows on each draw, so
 * only the first max characters of the page at start..start+len appear. When the page is fully
 * shown, fire calls nextPage. Once no text is left, the box pops itself and, if a command was
 * given, passes command and val to World's handle.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

public class NamedTextBox extends UIComponent
{
	int len;
	int start;
	int padding = 4;
	String name;
	String text;
	int x,y,w,h;
	int command;
	int val;

	public NamedTextBox(String name, String text, int x, int y, int w, int h, World wo)
	{
		this.text = text;
		this.name = name;
		this.x = x;this.y = y;this.w = w;this.h = h;
		// The first page is laid out here so len is set before the first draw.
		nextPage(wo);
		// -1 marks a box with no follow-up command.
		this.command = -1;
	}
	public NamedTextBox(String name, String text, int x, int y, int w, int h, World wo, int command)
	{
		this.text = text;
		this.name = name;
		this.x = x;this.y = y;this.w = w;this.h = h;
		nextPage(wo);
		this.command = command;

	}
	public NamedTextBox(String name, String text, int x, int y, int w, int h, World wo, int command, int val)
	{
		this.text = text;
		this.name = name;
		this.x = x;this.y = y;this.w = w;this.h = h;
		nextPage(wo);
		this.command = command;
		this.val = val;
	}

	int frame;

	@Override
	public void draw(World wo)
	{
		int spd = 2;

		// A name not listed here draws no portrait.
		if(name.equals("Rob")) {
			wo.heads.rawdraw(0, 0, 0, wo.console, 0, 0, 20, 20);
		}else if(name.equals("Baz")) {
			wo.heads.rawdraw(0, 0, 1, wo.console, 0, 0, 20, 20);
		}else if(name.equals("Sally")) {
			wo.heads.rawdraw(0, 0, 2, wo.console, 0, 0, 20, 20);
		}else if(name.equals("Cptn Vee")) {
			wo.heads.rawdraw(0, 0, 3, wo.console, 0, 0, 20, 20);
		}else if(name.equals("Thom")) {
			wo.heads.rawdraw(0, 0, 4, wo.console, 0, 0, 20, 20);
		}else if(name.equals("Dave")) {
			wo.heads.rawdraw(0, 0, 5, wo.console, 0, 0, 20, 20);
		}else if(name.equals("Glorvib")) {
			wo.heads.rawdraw(0, 0, 6, wo.console, 0, 0, 20, 20);
		}else if(name.equals("Door")) {
			wo.heads.rawdraw(0, 0, 7, wo.console, 0, 0, 20, 20);
		}else if(name.equals("Alien")) {
			wo.heads.rawdraw(0, 0, 8, wo.console, 0, 0, 20, 20);
		}else if(name.equals("Mission Report")) {
			wo.heads.rawdraw(0, 0, 9, wo.console, 0, 0, 20, 20);
		}else if(name.equals("Thomas Hopper")) {
			wo.heads.rawdraw(0, 0, 10, wo.console, 0, 0, 20, 20);
		}

		// Text reveals faster while fire is held
		if(!World.game.getInput().getActions().fire.down)spd=1;

		wo.drawBox(x, y, w, h);
		wo.drawText(name, x+padding, y+padding);
		// max grows inside this call, so the reveal speed follows the draw rate, and min clips it
		// to the page length. A 20-character page at speed 2 is fully shown after 10 draws.
		wo.drawText(text.substring(start, start+Math.min(len,max+=spd)), x+padding, y+padding*2+8/2);
		// The prompt sprite shows only once the page is fully revealed and the box is on top;
		// every fifth frame it switches to the next sprite.
		if(max>=len && UIContainer.getContainer().isOnTop(this)){
			frame++;
			wo.console.drawSprite(x+w*8-12,y+h*8-12,18+(frame%5==0?1:0),6);
		}
	}


	private void nextWord()
	{
		
		do
		{
			len++;
		}
		while (start + len < text.length() && text.charAt(start + len) != ' ' && text.charAt(start + len) != '\n');
	}

	private void undoLastWord()
	{
		do
		{
			len--;
		}
		while (text.charAt(start + len) != ' ');
	}

	// Advances to the next page of text; returns true when there is none left
	private boolean nextPage(World wo)
	{
		// The reveal restarts for each page, even on the call that reports the end.
		max = 0;
		if (start + len >= text.length()) return true;
		start += len;
		len = 0;

		// Skips a space or a newline left at the end of the previous page.
		if (text.charAt(start) == ' ' || text.charAt(start+len)=='\n')
		{
			start++;
		}
		do
		{
			nextWord();
		}
		while (start + len < text.length() && wo.measureString(text.substring(start, start + len)) < w*8 - padding * 2 && text.charAt(start+len)!='\n');

		// Uses >=, so a page exactly as wide as the box is also shortened. A page of one word is
		// kept whole.
		if (wo.measureString(text.substring(start, start + len)) >= w*8 - padding * 2 && text.lastIndexOf(' ', start + len - 1) > start)
		{
			undoLastWord();
		}
		return false;
	}

	int max = 0;

	@Override
	public boolean update(World w) {
		// Fire is ignored until the whole page is revealed.
		if((World.game.getInput().getActions().fire.press && max>=len)){
			w.console.playMenuOut();
			if(nextPage(w)){
				UIContainer.getContainer().pop(this);
				if(command!=-1)w.handle(command, val, w);
			}
		}
		return true;
	}
}
