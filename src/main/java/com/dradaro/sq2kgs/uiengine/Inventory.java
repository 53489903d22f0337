/*
 * Lists the player's inventory with counts, an "E" beside equipped items, and the wrapped
 * description and value of the selected item. Scrolling uses position plus a cursor offset over at
 * most five rows, as in the other list screens. Fire opens an OptionsList that offers Equip or
 * Unequip for equipment only, then Discard and back, and handle performs the choice through World.
 * Commands 0 to 2 change the world, and command 3 only closes the options.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

public class Inventory extends UIComponent implements CommandHandler
{

	int len;
	int offset;
	int position;


	int padding = 4;
	/**
	 * Wrap width in pixels for the description; lines must measure under 62.
	 */
	int w = 70;

	@Override
	public void draw(World wo)
	{

		wo.plates.rawdraw(0, 0, 0, wo.console, 0, 0, 20, 20);

		int n = Math.min(5, wo.inventory.size());

		for(int i = 0; i < n;i++){
			World.InventoryItem item = wo.inventory.get(position+i);
			wo.drawText(item.name, padding+8*3, (i+11)*8);
			// The count column sits at x = padding + 128.
			wo.drawNumber(item.count, padding+2*8*8,(i+11)*8);
			if(i==offset)wo.drawText(">", padding+8*2,(i+11)*8);
			if(wo.inventory.get(position+i).equiped)wo.drawText("E", padding+8,(i+11)*8);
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
			// The value is shown in full here, while the craft and sell screens show half.
			wo.drawNumber(selected.val,151,16);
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
		// Closes the OptionsList before acting, whichever option was chosen.
		UIContainer.getContainer().pop();
		if(command==0){
			w.unequip(w.inventory.get(val));
		}
		if(command==1){
			w.equip(w.inventory.get(val));
		}
		if(command==2){
			// A discard resets the scroll to the top so that position+offset stays inside the
			// shorter list.
			position=0;
			offset=0;
			w.inventory.remove(val);
		}
	}

	@Override
	public boolean update(World w) {
		int n = Math.min(5, w.inventory.size());

		if(World.game.getInput().getActions().fire.press){
			w.console.playMenuIn();
			int val = position+offset;
			OptionsList ol = new OptionsList(this);
			// Only one of Equip and Unequip is offered, based on the item's current equiped flag.
			if(w.inventory.size()>0 && w.inventory.get(val).type==World.INV_TYPE_EQUIPMENT){
				if(w.inventory.get(val).equiped)ol.AddOption("Unequip", 0, val);
				else ol.AddOption("Equip", 1, val);
			}
			if(w.inventory.size()>0)ol.AddOption("Discard", 2, val);
			ol.AddOption("back", 3, val);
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
