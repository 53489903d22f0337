/*
 * Draws a box sized in 8-pixel tiles and fills it with text wrapped to the box width, starting a
 * new line at each '\n'. The text is wrapped again on every draw, using start and len as the
 * cursor. Fire or back closes it.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

public class ListBox extends UIComponent
{
	int padding = 4;
	String text;
	int x,y,w,h;

	public ListBox(String text, int x, int y, int w, int h, World wo)
	{
		this.text = text;
		this.x = x;this.y = y;this.w = w;this.h = h;
	}

	@Override
	public void draw(World wo)
	{
		wo.drawBox(x, y, w, h);
		start = 0;
		len = 0;
		String next = NextPage(wo);
		int off = 0;

		while (next != null) {
			// Lines are 8 pixels apart and inset by padding from the box corner.
			wo.drawText(next, x+padding, y+off * 8 + padding);
			off++;
			next = NextPage(wo);
		}
	}

	int start,len;

	// Returns true when the next character is a line break
	private boolean nextWord()
	{
		do
		{
			// The check follows each len++, so the '\n' is left at start+len and becomes the first
			// character of the next line.
			len++;
			if (start + len < text.length() && text.charAt(start + len) == '\n'){
				return true;
			}
		}
		while (start + len < text.length() && text.charAt(start + len) != ' ' && text.charAt(start + len) != '\n');

		return false;
	}

	private void undoLastWord()
	{
		do
		{
			len--;
		}
		while (text.charAt(start + len) != ' ' && text.charAt(start + len) != '\n');
	}

	private String NextPage(World wo)
	{
		if (start + len >= text.length()) return null;
		start += len;
		len = 0;

		if (text.charAt(start) == ' ')
		{
			start++;
		}
		do
		{
			// A line break ends the line at once, whatever its width.
			if(nextWord()) break;
		}
		while (start + len < text.length() && wo.measureString(text.substring(start, start + len)) < w*8 - padding * 2);

		// Width is in tiles: w*8 pixels minus padding on both sides, e.g. 18 tiles gives
		// 144-8=136. A line of one word is kept whole.
		if (wo.measureString(text.substring(start, start + len)) > w*8 - padding * 2 && text.lastIndexOf(' ', start + len - 1) > start)
		{
			undoLastWord();
		}
		return text.substring(start, start + len);
	}

	@Override
	public boolean update(World w) {
		// Either button closes the box, so it never sends a command onward.
		if(World.game.getInput().getActions().fire.press || World.game.getInput().getActions().back.press){
			w.console.playMenuOut();
			UIContainer.getContainer().pop(this);
		}


		return true;
	}
}
