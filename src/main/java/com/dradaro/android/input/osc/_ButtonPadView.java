/*
 * Turns multi-touch input on a view into a grid of buttons that other code polls once per frame.
 * Each touch event maps a finger's pixel position to a cell by integer division and records it in
 * the flux arrays and the pointers table. endFrame commits the flux state into pad_down and
 * pad_press for isDown and isPressed, resets the press flux and requests a redraw. onDraw then
 * paints every touched cell, either as a colored highlight or as the matching slice of the
 * foreground bitmap. onTouchEvent and endFrame are synchronized on the view because both use the
 * flux arrays and pointers.
 */
package com.dradaro.android.input.osc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import java.util.Enumeration;
import java.util.Hashtable;

public class _ButtonPadView extends View {
	private int bw, bh;

	/**
	 * Keyed by pointer id; each entry is the cell a finger is on plus its pixel position, and
	 * onDraw draws one cell per entry.
	 */
	Hashtable<Integer, Pointer> pointers;

	/**
	 * Indexed [row][column]. Touch handlers write only the flux pair; readers see pad_down and
	 * pad_press, which change only in endFrame.
	 */
	boolean[][] pad_down_flux, pad_press_flux, pad_down, pad_press;

	Bitmap bg, fg;
	
	Paint paint=new Paint();
	Rect src=new Rect();
	Rect dst=new Rect();

	/**
	 * bg is stretched to the view's size, and fg supplies the look of each cell while it is
	 * touched.
	 */
	public _ButtonPadView(Context context, int buttons_wide, int buttons_high, Bitmap bg, Bitmap fg) {
		super(context);
		
		bw=buttons_wide;
		bh=buttons_high;
		
		pointers=new Hashtable<Integer, Pointer>();
		
		pad_down_flux = new boolean[bh][bw];
		pad_press_flux = new boolean[bh][bw];
		pad_down = new boolean[bh][bw];
		pad_press = new boolean[bh][bw];
		
		this.bg=bg;
		this.fg=fg;
	}
	
	/**
	 * bg stays null here, so onDraw falls back to the blue, yellow and white rectangles.
	 */
	public _ButtonPadView(Context context, int buttons_wide, int buttons_high, boolean touch_event_callback) {
		super(context);
		
		bw=buttons_wide;
		bh=buttons_high;
		
		pointers=new Hashtable<Integer, Pointer>();
		
		pad_down_flux = new boolean[bh][bw];
		pad_press_flux = new boolean[bh][bw];
		pad_down = new boolean[bh][bw];
		pad_press = new boolean[bh][bw];
	}
	
	@Override protected void onDraw(Canvas canvas) {
		if(bg==null) {
			paint.setColor(Color.BLUE);
			canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
			
			Enumeration<Pointer> e;
			e=pointers.elements();
			while(e.hasMoreElements()) {
				Pointer p=e.nextElement();
				paint.setColor(Color.YELLOW);
	
				int bsw=getWidth()/bw;
				int bsh=getHeight()/bh;
	
				canvas.drawRect(
						p.xp*bsw, p.yp*bsh,
						(p.xp+1)*bsw, (p.yp+1)*bsh,
						paint
					);
				
				paint.setColor(Color.WHITE);
				canvas.drawRect(
						p.x-5, p.y-5,
						p.x+5, p.y+5,
						paint
					);
			}
		} else {
			dst.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(bg, null, dst, paint);
			
			Enumeration<Pointer> e;
						
			e=pointers.elements();
			while(e.hasMoreElements()) {
				Pointer p=e.nextElement();
				paint.setColor(Color.WHITE);
	
				// View pixels per cell, e.g. 600 high with bh 3 gives 200.
				int bsw=getWidth()/bw;
				int bsh=getHeight()/bh;
				
				// fg pixels per cell as floats, e.g. fg 300 high with bh 3 gives 100, so row 1
				// takes fg rows 100 to 200 and draws them into view rows 200 to 400.
				float ssw=(float)fg.getWidth()/bw;
				float ssh=(float)fg.getHeight()/bh;
				
				src.set((int)(p.xp*ssw), (int)(p.yp*ssh), (int)((p.xp+1)*ssw), (int)((p.yp+1)*ssh));
				dst.set(p.xp*bsw, p.yp*bsh, (p.xp+1)*bsw, (p.yp+1)*bsh);
				canvas.drawBitmap(fg, src, dst, paint);
			}
		}
	}
	
	/**
	 * Returns the committed state from the last endFrame; arguments must lie inside the grid.
	 */
	public boolean isDown(int xp, int yp) {
		return pad_down[yp][xp];
	}
	
	public boolean isPressed(int xp, int yp) {
		return pad_press[yp][xp];
	}
	
	/**
	 * Copies both flux arrays before clearing the press flux, so each new press is reported for
	 * one frame and then drops back to false.
	 */
	public synchronized void endFrame() {
		int i, j;

		for(i=0; i<pad_press_flux.length; i++)
			for(j=0; j<pad_press_flux[i].length; j++) {
				pad_press[i][j]=pad_press_flux[i][j];
				pad_down[i][j]=pad_down_flux[i][j];
			}

		for(i=0; i<pad_press_flux.length; i++)
			for(j=0; j<pad_press_flux[i].length; j++)
				pad_press_flux[i][j]=false;

		postInvalidate();
	}
	
	/**
	 * The cell counts as pressed only if it was not down at the last commit, so a finger held on
	 * it does not report repeated presses.
	 */
	private void hit(int xp, int yp, int x, int y, int pointer) {
		pad_down_flux[yp][xp]=true;
		if(!pad_down[yp][xp]) pad_press_flux[yp][xp]=true;
		
		if(pointers.containsKey(pointer)) {
			Pointer p=pointers.get(pointer);
			// When the pointer has slid to another cell, the old cell's down flag is released
			// first.
			if(yp!=p.yp || xp!=p.xp) clear(p.xp, p.yp, pointer);
		}
		pointers.put(pointer, new Pointer(xp, yp, x, y));
	}
	
	private void clear(int xp, int yp, int pointer) {
		pad_down_flux[yp][xp]=false;
		pointers.remove(Integer.valueOf(pointer));
	}
	
	/**
	 * Pixel to cell: with 120-pixel cells, x 250 maps to column 2. Outside the grid the pointer's
	 * recorded cell is released and false is returned.
	 */
	private boolean fingerOn(int x, int y, int pointer) {
		int xp = x / (getWidth() / bw);
		int yp = y / (getHeight() / bh);

		if (xp >= 0 && xp < bw && yp >= 0 && yp < bh) {
			hit(xp, yp, x, y, pointer);
			return true;
		} else {
			if(pointers.containsKey(pointer)) {
				Pointer p=pointers.get(pointer);
				clear(p.xp, p.yp, pointer);
			}
			return false;
		}
	}
	
	/**
	 * Inside the grid it clears the cell at the lift point; outside the grid it clears the cell
	 * recorded for the pointer.
	 */
	private boolean fingerOff(int x, int y, int pointer) {
		int xp = x / (getWidth() / bw);
		int yp = y / (getHeight() / bh);

		if (xp >= 0 && xp < bw && yp >= 0 && yp < bh) {
			clear(xp, yp, pointer);
			return true;
		} else {
			if(pointers.containsKey(pointer)) {
				Pointer p=pointers.get(pointer);
				clear(p.xp, p.yp, pointer);
			}
			return false;
		}
	}
	
	/**
	 * The value returned comes from the last finger handled, which for moves and cancels is the
	 * last pointer in the event.
	 */
	@Override public synchronized boolean onTouchEvent(MotionEvent event) {
		boolean r=true;

		int action = MotionEventCompat.getActionMasked(event);
	    int index = MotionEventCompat.getActionIndex(event);
	    int pointer_id = MotionEventCompat.getPointerId(event, index);
	    int pointer_count=event.getPointerCount();

		switch(action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			{
				int x = (int) event.getX(index);
				int y = (int) event.getY(index);
				
				r=fingerOn(x, y, pointer_id);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A move carries every finger on the view, not only the one at the action index.
			for(int i=0; i<pointer_count; i++)
				r=fingerOn((int) event.getX(i), (int) event.getY(i), MotionEventCompat.getPointerId(event, i));
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancel ends the gesture for every finger still on the view.
			for(int i=0; i<pointer_count; i++)
				r=fingerOff((int) event.getX(i), (int) event.getY(i), MotionEventCompat.getPointerId(event, i));
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			{
				int x = (int) event.getX(index);
				int y = (int) event.getY(index);

				r = fingerOff(x, y, pointer_id);
			}
			break;
		default:
			System.out.println("unknown event: " + action);
			break;
		}
		return r;
	}
	
	/**
	 * Stores one finger's cell (xp, yp) and its pixel position (x, y).
	 */
	class Pointer {
		int xp, yp, x, y;
		
		public Pointer(int xp, int yp, int x, int y) {
			this.xp=xp;
			this.yp=yp;
			this.x=x;
			this.y=y;
		}
	}
}
