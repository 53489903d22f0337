/*
 * A scrolling shop screen that lists up to five items, shows the player's money and word-wraps the
 * selected item's description. The selected item is always `position+offset`. On fire, `update`
 * pushes an options list. Choosing Buy reaches `handle`, which stores the index in `want` and
 * switches `update` into picking a quantity with left/right. Fire then buys that many if the
 * player can pay. `draw` rebuilds the wrapped lines every frame through the shared
 * `text`/`start`/`len` cursor.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

public class Shop extends UIComponent implements CommandHandler{

	/**
	 * `offset` is the cursor row inside the visible window (0 to 4). `position` is the index of
	 * the first visible item. `start` and `len` bound the current wrapped line inside `text`.
	 */
	int offset,position,start,len;
	String text;
	int padding=4;
	/**
	 * Wrapped lines may be at most `w - padding*2` = 62 pixels wide, as measured by
	 * `measureString`.
	 */
	int w=70;
	
	public void draw(World wo) {

		wo.plates.rawdraw(0,0,0, wo.console,0,0,20,20);
	
		int i = 0;
		
		// Row `i` is drawn at y=(i+11)*8, so five rows land at 88 through 120.
		int n = Math.min(5, wo.shop.size());
		
		while (i<n){
			World.InventoryItem item = wo.shop.get(position+i);
			wo.drawText(item.name, padding+24, (i+11)*8);
			wo.drawNumber(wo.getNumberOfInInventory(item.id), padding+128, (i+11)*8);
			if (i==offset)
				wo.drawText(">", padding+16, (i+11)*8);
			i++;
		}
		
		// The money display is clamped to six digits.
		wo.drawNumber(Math.min(999999L, wo.player_money), 151, 56);
		
		if (wo.shop.size()!=0){
			World.InventoryItem selected = wo.shop.get(offset+position);
			
			text = selected.description;
			
			// Resetting the cursor makes the first `NextPage` call start at the description's
			// beginning. Each later call returns the next line, until it returns null.
			start = 0;
			len = 0;
			
			String next = NextPage(wo);
			int off = 0;
			
			while (next != null){
				wo.drawText(next, padding+8, (off+4)*8);
				next = NextPage(wo);
				off++;
			}
			
			wo.drawText(selected.name, padding+8, 16);
			wo.drawNumber(selected.val, 151, 16);
			
			// `want` other than -1 means the quantity overlay is active. It shows the count and
			// the total `val*numToBuy`: a price of 15 with count 3 shows 45.
			if (want != -1) {
				wo.plates.rawdraw(0,0,18, wo.console,0,0,20,20);	
				wo.drawNumber(numToBuy,40+8, 64);
				wo.drawNumber(selected.val*numToBuy,119+8, 64);
			}
		}
		else
			wo.drawText("Empty", padding+8, 16);

	}
	
	/**
	 * Grows `len` past the next word, up to the following space or the end of the text. The
	 * do-while always advances at least one character.
	 */
	private void nextWord(){
		do len++; while(start+len < text.length() && text.charAt(start+len) != ' ');
	}
	
	/**
	 * Shrinks `len` back to the previous space, so the line ends just before it.
	 */
	private void undoLastWord(){
		do len--; while(text.charAt(start+len) != ' ');
	}
	
	/**
	 * Returns null once the last line has reached the end of the text. Otherwise it skips one
	 * leading space and gathers words.
	 */
	private String NextPage(World wo){
		if (start+len >= text.length())
			return null;
		
		start += len;
		len = 0;
		
		if (text.charAt(start) == ' ')
			start++;

		do nextWord(); 
		while(start+len < text.length() && wo.measureString(text.substring(start, start+len)) < w - padding*2);
		
		// The loop stops one word past the limit, so that word is dropped again, unless it is the
		// only word on the line.
		if (wo.measureString(text.substring(start, start+len)) > w - padding*2 && text.lastIndexOf(' ', start+len-1) > start)
			undoLastWord();
 		return text.substring(start, start+len);
	}
	
	int numToBuy = 1;
	int want = -1;

	/**
	 * Pops the top component first. Command 0 is the Buy option, whose `val` is the selected
	 * index; it enters quantity mode with `numToBuy` at 0.
	 */
	public void handle(int command, int val, World w) {
		UIContainer.getContainer().pop();
		if (command == 0) {
			numToBuy = 0;
			want = val;
		}
	}
	
	@Override
	public boolean update(World w) {
		
		int n = Math.min(5, w.shop.size());
		
		if (want == -1){
		
			if (World.game.getInput().getActions().fire.press){
				w.console.playMenuIn();
				
				int val = position+offset;
				//wait for optionlist to respond
				OptionsList ol = new OptionsList(this);
				// Buy is offered only when the shop has items; back is always offered.
				if (w.shop.size() > 0)
					ol.AddOption("Buy", 0, val);
				ol.AddOption("back", 1, val);
				UIContainer.getContainer().push(ol);
			}
			
			if (World.game.getInput().getActions().back.press){
				w.console.playMenuOut();
				UIContainer.getContainer().pop(this);
			}
				
			
			if (World.game.getInput().getActions().down.press){
				w.console.playMove();
				// The cursor moves down to the last visible row, then the window scrolls while
				// items remain. With 8 items, `position` stops at 3, showing items 3 to 7.
				if (offset < n-1)
					offset++;
				else if (position+5 < w.shop.size())
					position++;
			}
			
			if (World.game.getInput().getActions().up.press){
				w.console.playMove();
				if (offset > 0)
					offset--;
				else if (position > 0)
					position--;
			}
		} else {
			
			if (World.game.getInput().getActions().right.press){
				w.console.playMove();
				// The quantity stays within 0 to 99.
				if (numToBuy < 99)
					numToBuy++;
			}
			if (World.game.getInput().getActions().left.press){
				w.console.playMove();
				if (numToBuy > 0)
					numToBuy--;
			}
			
			if (World.game.getInput().getActions().fire.press){
				// A quantity of 0 leaves quantity mode without buying. Otherwise the price times
				// the count must not exceed `player_money`.
				if (numToBuy != 0) {
					if (w.shop.get(position+offset).val*numToBuy <= w.player_money){
						w.console.playCollect();
						w.player_money -= w.shop.get(position+offset).val*numToBuy;
						w.addToInventory(w.shop.get(position+offset).dupe(numToBuy));
						// Equipment purchases get a text box carrying `EVENT_MANAGE_EQUIPMENT` as
						// its command.
						if (w.shop.get(position+offset).type == World.INV_TYPE_EQUIPMENT)
							UIContainer.getContainer().push(new TextBox("You bought "+numToBuy+" '"+ w.shop.get(position+offset).name +"'.\nManage equipment now?",0,100,128/8-2,3,w,World.EVENT_MANAGE_EQUIPMENT));
						else
							UIContainer.getContainer().push(new TextBox("You bought "+numToBuy+" '"+ w.shop.get(position+offset).name +"'.",0,100,128/8-2,3,w));
					}
					else {
						w.console.playMenuOut();
						UIContainer.getContainer().push(new TextBox("Not enough money, human.",0,100,128/8-2,3,w));
					}
				}
				
				// Quantity mode ends whether or not anything was bought.
				want = -1;
			}
			
			if (World.game.getInput().getActions().back.press){
				w.console.playMenuOut();
				want = -1;
			}
		}
		
		return true;
	}

}
