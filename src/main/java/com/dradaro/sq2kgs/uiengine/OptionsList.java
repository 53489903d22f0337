/*
 * Vertical menu of text options drawn at the bottom of a 144-pixel-high screen, with a cursor and
 * a blinking sprite while it is on top. Fire sends the selected option's command and val to the
 * handler given at construction. The menu does not pop itself then, so the handler must. Back
 * closes it only when canDismiss is true.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class OptionsList extends UIComponent
{
	private class Command {
		public int command,val;public String text;
		public Command(int command, int val, String text){this.command=command;this.text=text;this.val=val;}
	}

	int position;
	int padding = 4;

	CommandHandler ch;
	int frame=0;

	public OptionsList(CommandHandler ch) {
		this.ch=ch;
	}

	/**
	 * When false, back does nothing, so only a handler can close the menu.
	 */
	public boolean canDismiss = true;

	public OptionsList(CommandHandler ch, boolean canDismiss) {
		this.ch=ch;
		this.canDismiss = canDismiss;
	}

	ArrayList<Command> commands = new ArrayList<Command>();

	public void AddOption(String text, int command, int val){
		commands.add(new Command(command, val, text));
	}

	@Override
	public void draw(World wo)
	{
		// The box is the option count plus two tiles tall. With 3 options it is 5 tiles, and yp =
		// 144 - 40 = 104.
		int yp = (144-(commands.size()+2)*8);
		wo.drawBox(0, (yp), 20, commands.size()+2);
		for(int i = 0; i < commands.size();i++){
			wo.drawText(commands.get(i).text, padding+8*2, yp+8+i*8);
			if(i==position)wo.drawText(">", padding+8, yp+8+i*8);
		}
		if(UIContainer.getContainer().isOnTop(this)){
			frame++;
			wo.console.drawSprite(wo.console.width-12,wo.console.height-12,18+(frame%5==0?1:0),6);
		}
	}

	@Override
	public boolean update(World w) {
		if(World.game.getInput().getActions().fire.press){
			w.console.playMenuIn();
			// Indexes commands directly, so at least one option must have been added.
			ch.handle(commands.get(position).command, commands.get(position).val, w);
		}
		if(World.game.getInput().getActions().back.press && canDismiss){
			w.console.playMenuOut();
			UIContainer.getContainer().pop(this);
		}
		if(World.game.getInput().getActions().down.press){
			w.console.playMove();
			if(position<commands.size()-1)position++;
		}
		if(World.game.getInput().getActions().up.press){
			w.console.playMove();
			if(position>0)position--;
		}
		return true;
	}

}
