/*
 * Shows a scrollable list of craftable items, the wrapped description of the selected one, its
 * price and the player's money. position is the first visible row and offset the cursor inside up
 * to five rows, so position+offset indexes crafts. Pressing fire pushes an OptionsList whose
 * choice comes back through handle: command 0 crafts if money and resources allow, command 1 shows
 * the requirements in a ListBox. text, start and len hold the word-wrap state that NextPage
 * advances between calls in draw.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

public class CraftTable extends UIComponent implements CommandHandler
{

	int len;
	int offset;
	int position;


	int padding = 4;
	/**
	 * Wrap width in pixels: a line must measure under w - 2*padding = 62.
	 */
	int w = 70;

	@Override
	public void draw(World wo)
	{

		wo.plates.rawdraw(0, 0, 0, wo.console, 0, 0, 20, 20);

		// At most five rows are drawn, read from crafts starting at position.
		int n = Math.min(5, wo.crafts.size());

		for(int i = 0; i < n;i++){
			World.InventoryItem item = wo.crafts.get(position+i);
			wo.drawText(item.name, padding+8*3, (i+11)*8);
			if(i==offset)wo.drawText(">", padding+8*2,(i+11)*8);
		}

		if(wo.crafts.size()!=0){
			World.InventoryItem selected = wo.crafts.get(offset+position);
			text = selected.description;

			// The description is wrapped again on every draw, so the wrap cursor is reset first.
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
			// The price shown is half of val, the same amount handle charges.
			wo.drawNumber(selected.val/2,151,16);
		}else{
			wo.drawText("Empty", padding+8,16);
		}

		wo.drawNumber((int)Math.min(999999,  wo.player_money),151,56);
	}


	int start;
	String text;

	/**
	 * Grows len through the rest of the current word, so start+len ends on the next space or at
	 * the end of text.
	 */
	private void nextWord()
	{
		do
		{
			len++;
		}
		while (start + len < text.length() && text.charAt(start + len) != ' ');
	}

	/**
	 * Shrinks len back to the last space, which drops the word that overflowed. NextPage only
	 * calls it when such a space lies after start.
	 */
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
		// A new line begins where the last one ended, and one leading space is skipped.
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

		// If the last word ran past the width, back up to the space before it. A line of one word
		// is kept whole.
		if (wo.measureString(text.substring(start, start + len)) > w - padding * 2 && text.lastIndexOf(' ', start + len - 1) > start)
		{
			undoLastWord();
		}
		return text.substring(start, start + len);
	}

	@Override
	public void handle(int command, int val, World w) {
		// Pops the OptionsList first, so any message box pushed below sits on top of the table.
		UIContainer.getContainer().pop();
		if(command==0){
			// For example, an item with val 30 costs 15, so a player with 10 money gets the
			// refusal.
			if(w.crafts.get(val).val/2>w.player_money){
				UIContainer.getContainer().push(new TextBox("Not enough money, human.", 0, 100, 18, 3, w));
			}else if(w.crafts.get(val).CanCraftWithInventory(w.inventory)){
				w.console.playCollect();
				w.player_money -= w.crafts.get(val).val/2;
				// A copy of the recipe item goes into the inventory, then each ingredient is
				// removed by its required count.
				w.inventory.add(w.crafts.get(val).dupe());
				for(int i = 0; i < w.crafts.get(val).toCraft.size();i++){
					w.removeFromInventory(w.crafts.get(val).toCraft.get(i), w.crafts.get(val).toCraft.get(i).count);
				}
				// Equipment gets a follow-up box that carries EVENT_MANAGE_EQUIPMENT.
				if(w.crafts.get(val).type == World.INV_TYPE_EQUIPMENT){
					UIContainer.getContainer().push(new TextBox("You made the '"+w.crafts.get(val).name+"'.\nManage equipment now?", 0, 100, 18, 3, w,World.EVENT_MANAGE_EQUIPMENT));
				}else{
					UIContainer.getContainer().push(new TextBox("You made the '"+w.crafts.get(val).name+"'.", 0, 100, 18, 3, w));
				}
			}else{
				UIContainer.getContainer().push(new TextBox("Not enough resources, human.", 0, 100, 18, 3, w));
			}
		}
		if(command==1){
			String s = "craft requirements,";
			for(World.InventoryItem i:w.crafts.get(val).toCraft){
				// Each line shows the needed count and, in brackets, how many the player owns.
				s+="\n"+i.name+" x "+i.count+"  ("+w.getNumberOfInInventory(i.id)+")";
			}
			UIContainer.getContainer().push(new ListBox(s, 8, 8, 18, 10, w));
			return;
		}
	}

	@Override
	public boolean update(World w) {
		int n = Math.min(5, w.crafts.size());

		if(World.game.getInput().getActions().fire.press){
			w.console.playMenuIn();
			int val = position+offset;
			OptionsList ol = new OptionsList(this);
			if(w.crafts.size()>0)ol.AddOption("Craft", 0, val);
			if(w.crafts.size()>0)ol.AddOption("Details", 1, val);
			ol.AddOption("back", 2, val);
			UIContainer.getContainer().push(ol);
		}
		if(World.game.getInput().getActions().back.press){
			w.console.playMenuOut();
			UIContainer.getContainer().pop(this);
		}
		if(World.game.getInput().getActions().down.press){
			w.console.playMove();
			// Down moves the cursor to the last visible row, then scrolls while items remain
			// below. With 8 items, position 3 and offset 4, 3+5 is not under 8, so nothing moves.
			if(offset<n-1)offset++;
			else if(position+5<w.crafts.size())position++;
		}
		if(World.game.getInput().getActions().up.press){
			w.console.playMove();
			if(offset>0)offset--;
			else if(position>0)position--;
		}

		return true;
	}

}
