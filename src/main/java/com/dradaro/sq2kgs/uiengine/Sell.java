/*
 * Shop screen that lists the inventory with counts and shows the selected item's description and
 * sale price, which is half its val. Fire opens an OptionsList of Sell, Discard and back. handle
 * pays the player, removes the item and moves the scroll or cursor back when the list shrinks,
 * then pops the options. Scrolling uses position plus a cursor offset, as in the other list
 * screens.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

public class Sell extends UIComponent implements CommandHandler
{

	int len;
	int offset;
	int position;


	int padding = 4;
	/**
	 * Wrap width in pixels; description lines must measure under 62.
	 */
	int w = 70;

	@Override
	public void draw(World wo)
	{

		wo.plates.rawdraw(0, 0, 0, wo.console, 0, 0, 20, 20);

		// Subtracting position gives fewer than five rows near the end of the list.
		int n = Math.min(5, wo.inventory.size()-position);

		for(int i = 0; i < n;i++){
			World.InventoryItem item = wo.inventory.get(position+i);
			wo.drawText(item.name, padding+8*3, (i+11)*8);
			wo.drawNumber(item.count, padding+2*8*8,(i+11)*8);
			if(i==offset)wo.drawText(">", padding+8*2,(i+11)*8);
		}

		if(wo.inventory.size()!=0){
			World.InventoryItem selected = wo.inventory.get(offset+position);
			text = selected.description;

			start = 0;
			len = 0;
			String next = NextPage(wo);
			int off = 0;

			while (next != null) {
				wo.drawText(next, padding+8, 4*8+off*8);
				off++;
				next = NextPage(wo);
			}
			wo.drawText(selected.name, padding+8,16);
			wo.drawNumber(selected.val/2,151,16);
		}else{
			wo.drawText("Empty", padding+8,16);
		}

		wo.drawNumber((int)Math.min(999999,  wo.player_money),151,56);
	}


	int start;
	String text;

	private void nextWord()
	{
		do
		{
			len++;
		}
		while (start + len < text.length() && text.charAt(start + len) != ' ');
	}

	private void undoLastWord()
	{
		do
		{
			len--;
		}
		while (text.charAt(start + len) != ' ');
	}

	// Returns the next line of the description that fits the width, or null when done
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
			nextWord();
		}
		while (start + len < text.length() && wo.measureString(text.substring(start, start + len)) < w - padding * 2);

		if (wo.measureString(text.substring(start, start + len)) > w - padding * 2 && text.lastIndexOf(' ', start + len - 1) > start)
		{
			undoLastWord();
		}
		return text.substring(start, start + len);
	}

	@Override
	public void handle(int command, int val, World w) {
		if(command==0){
			// The size before the sale shows whether the whole entry left the list.
			int invs = w.inventory.size();
			World.InventoryItem i = w.inventory.get(val);
			// Integer division rounds down, so an item with val 25 sells for 12.
			w.player_money += i.val/2;
			w.removeFromInventory(i);
			// When an entry is gone, the window scrolls up a row, or if already at the top, the
			// cursor moves up, keeping the selection in range.
			if(invs>w.inventory.size() && position>0)position--;
			else if(invs>w.inventory.size() && position==0 && offset>0)offset--;
		}
		if(command==1){
			// A discard resets the scroll to the top so the selection stays valid.
			position=0;
			offset=0;
			w.inventory.remove(val);
		}
		// The OptionsList is popped after the action, so back (command 2) only closes it.
		UIContainer.getContainer().pop();
	}

	@Override
	public boolean update(World w) {
		// Here n is capped by the whole list size, not by the rows left after position.
		int n = Math.min(5, w.inventory.size());

		if(World.game.getInput().getActions().fire.press){
			w.console.playMenuIn();
			int val = position+offset;
			OptionsList ol = new OptionsList(this);
			if(w.inventory.size()>0)ol.AddOption("Sell", 0, val);
			if(w.inventory.size()>0)ol.AddOption("Discard", 1, val);
			ol.AddOption("back", 2, val);
			UIContainer.getContainer().push(ol);
		}
		if(World.game.getInput().getActions().back.press){
			w.console.playMenuOut();
			UIContainer.getContainer().pop(this);
		}
		if(World.game.getInput().getActions().down.press){
			w.console.playMove();
			if(offset<n-1)offset++;
			else if(position+5<w.inventory.size())position++;
		}
		if(World.game.getInput().getActions().up.press){
			w.console.playMove();
			if(offset>0)offset--;
			else if(position>0)position--;
		}

		return true;
	}

}
