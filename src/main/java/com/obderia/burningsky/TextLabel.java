/*
 * Draws one line of text with a given Paint and hit-tests points against its box; setText must run
 * before draw or containsPoint.
 */
package com.obderia.burningsky;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.obderia.sprites.Vec2;

public final class TextLabel 
{
    public Rect bounds;
	private String text;
	private Vec2 position;
	private Paint paint;
	private boolean visible;
	public TextLabel()
	{
		this.visible=true;
		this.position=new Vec2();
		this.paint=new Paint();
	}
	public final void draw(Canvas canvas)
	{
		if(this.visible)
		{
			canvas.drawText(text,this.position.x,this.position.y,this.paint);
		}
	}
	public final void setPosition(Vec2 position)
	{
		this.position=position;
	}
	public final void setText(String s,Paint p)
	{
		this.text=s;
		this.paint=p; 
		this.bounds=new Rect();
		this.paint.getTextBounds(s, 0, s.length(), this.bounds);
	}
	public final boolean containsPoint(int xPos, int yPos) 
	{
		int textSize=(int)this.paint.getTextSize();
		// The y position is the text baseline, so the box spans one text size above it: at (10,50)
		// with size 20 and width 60 it covers x 10–70, y 30–50.
		return new Rect((int)this.position.x, (int)this.position.y-textSize, (int)this.position.x+this.bounds.width(), (int)this.position.y).contains(xPos, yPos);
	}
}
