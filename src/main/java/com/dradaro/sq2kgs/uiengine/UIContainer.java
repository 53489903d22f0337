/*
 * A single shared stack of UI components with the top at index 0. `update` offers input from the
 * top down and stops at the first component that returns true. `draw` paints from the bottom up,
 * so the top is drawn last.
 */
package com.dradaro.sq2kgs.uiengine;

import com.dradaro.sq2kgs.entity.World;

import java.util.ArrayList;

public class UIContainer {
	
	private static UIContainer single = null;
	public static UIContainer getContainer(){
		if (single == null)
			single = new UIContainer();
		return single;
	}
	
	ArrayList<UIComponent> stack = new ArrayList<UIComponent>();
	
	public int getStackSize() {
		return stack.size();
	}
	
	private UIContainer(){
		
	}
	
	public boolean isOnTop(UIComponent comp){
		// Throws `IndexOutOfBoundsException` when the stack is empty.
		return stack.get(0) == comp;
	}
	
	public void push(UIComponent comp){
		stack.add(0, comp);
	}
	
	public void pop(){
		stack.remove(0);
	}
	
	public void pop(UIComponent comp){
		// Removes the first matching entry wherever it sits; does nothing if it is absent.
		stack.remove(comp);
	}
	
	public void flush(){
		stack.clear();
	}
	
	public void flushToSize(int i){
		// Pops from the top until at most `i` entries remain.
		while (stack.size() > i)
			pop();
	}
	
	public boolean update(World w){
		for (int i = 0; i < stack.size(); i++)
			if (stack.get(i).update(w))
				return true;
		return false;
	}
	
	public void draw(World w){
		for (int i = stack.size()-1; i >= 0; i--)
			stack.get(i).draw(w);
	}

}
