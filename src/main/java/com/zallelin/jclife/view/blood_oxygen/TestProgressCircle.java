/*
 * Draws a circular percentage gauge: a grey ring, a red arc whose length follows percent, a bitmap
 * loaded once from a drawable resource, and the percent number with a smaller "%" placed relative
 * to the number's height. The constructor runs init, which builds the bitmap and the four paints
 * that onDraw needs. onSizeChanged stores the view size that onDraw uses to place the ring.
 * setPercent stores the value and calls invalidate, so onDraw repaints with it. The two static
 * helpers measure text so it can be centred horizontally.
 */
package com.zallelin.jclife.view.blood_oxygen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class TestProgressCircle extends View {
	 Paint textPaint;
	 Paint symbolPaint;
	 Paint ovalPaint;
	 Paint progressPaint;
	 float viewWidth;
	 float viewHeight;
	 Bitmap bitmap = null;
	 /**
	  * onDraw maps this linearly to degrees, so 25 gives a 90-degree sweep; nothing here clamps it
	  * to 0 to 100.
	  */
	 int percent = 0;

	/**
	 * init must run here, because onDraw dereferences bitmap and every paint.
	 */
	public TestProgressCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		bitmap = drawableToBitmap(getContext().getResources().getDrawable(R.drawable.pic_blood_oxygen));
		textPaint =  new Paint();
		textPaint.setDither(true); //设定是否使用抖动
		textPaint.setAntiAlias(true); //是否抗锯齿
		textPaint.setStrokeWidth(1); //画笔线宽
		textPaint.setTextSize(ScreenUtils.dip2px(getContext(),48)); //设置文字的大小
		textPaint.setColor(Color.parseColor("#FFFFFF")); //画笔颜色
		textPaint.setTextAlign(Paint.Align. LEFT)	; //设置文字小于的对齐方式

		symbolPaint =  new Paint();
		symbolPaint.setDither(true); //设定是否使用抖动
		symbolPaint.setAntiAlias(true); //是否抗锯齿
		symbolPaint.setStrokeWidth(1); //画笔线宽
		symbolPaint.setTextSize(ScreenUtils.dip2px(getContext(),16)); //设置文字的大小
		symbolPaint.setColor(Color.parseColor("#818386")); //画笔颜色
		symbolPaint.setTextAlign(Paint.Align. LEFT)	; //设置文字小于的对齐方式

		ovalPaint =  new Paint();
		ovalPaint.setDither(true); //设定是否使用抖动
		ovalPaint.setAntiAlias(true); //是否抗锯齿
		ovalPaint.setColor(Color.parseColor("#E8E7E8")); //画笔颜色
		ovalPaint.setStrokeCap(Paint.Cap. ROUND); //设置两端为圆角
		ovalPaint.setStrokeWidth(ScreenUtils.dip2px(getContext(),15)); //画笔线宽
		ovalPaint.setStyle(Paint. Style. STROKE); //设置画笔风格为空心

		progressPaint =  new Paint();
		progressPaint.setDither(true); //设定是否使用抖动
		progressPaint.setAntiAlias(true); //是否抗锯齿
		progressPaint.setColor(Color.parseColor("#D10707")); //画笔颜色
		progressPaint.setStrokeWidth(ScreenUtils.dip2px(getContext(),10)); //画笔线宽
		progressPaint.setStrokeCap(Paint.Cap. ROUND); //设置两端为圆角
		progressPaint.setStyle(Paint. Style. STROKE); //设置画笔风格为空心
	}

	public void setPercent(int percent) {
		this.percent = percent;
		// invalidate schedules onDraw, so the new value shows on the next frame.
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// These stay 0 until the first layout, so a draw before that has no usable ring size.
		viewHeight = h;
		viewWidth = w;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Adds the bitmap's width to its 53dp left offset; the result is the vertical reference
		// for both text baselines.
		int y = ScreenUtils.dip2px(getContext(),53) + bitmap.getWidth();
		canvas.drawBitmap(bitmap,ScreenUtils.dip2px(getContext(),53),ScreenUtils.dip2px(getContext(),61),null);
		// The arc rectangle is inset 20dp on every side; it matches the circle's radius only when
		// the view is square.
		RectF rectF = new RectF(ScreenUtils.dip2px(getContext(),20),ScreenUtils.dip2px(getContext(),20), viewWidth - ScreenUtils.dip2px(getContext(),20), viewHeight - ScreenUtils.dip2px(getContext(),20));
		canvas.drawCircle(viewWidth / 2, viewHeight /2, viewWidth /2 - ScreenUtils.dip2px(getContext(),20), ovalPaint); //空心圆画背景圆环
		// 270 degrees is the top, since Android angles run clockwise from three o'clock. The float
		// casts avoid integer division, so 75 gives a 270-degree sweep rather than 0.
		canvas.drawArc(rectF, 270, ((float) percent / (float) 100) * 360, false, progressPaint); //图表进度

		int textWidth = getTextWidth(textPaint, percent + "");
		int textHeight = getTextHeight(textPaint, percent + "");
		int txtWidth = getTextWidth(symbolPaint,"%");

		canvas.drawText(percent + "",  viewWidth / 2 - textWidth / 2,y+ScreenUtils.dip2px(getContext(),8), textPaint);
		canvas.drawText("%",  viewWidth / 2 - txtWidth / 2,y-ScreenUtils.dip2px(getContext(),7)+textHeight, symbolPaint);
	}

	public static Bitmap drawableToBitmap (Drawable drawable) // drawable 转bitmap
	{

		// ARGB_8888 keeps transparency for non-opaque drawables. createBitmap throws if the
		// intrinsic width or height is not positive.
		Bitmap bitmap = Bitmap.createBitmap(

				drawable.getIntrinsicWidth(),

				drawable.getIntrinsicHeight(),

				drawable.getOpacity () != PixelFormat.OPAQUE ? Bitmap. Config.ARGB_8888

						: Bitmap. Config. RGB_565);

		Canvas canvas = new Canvas(bitmap);

		// Without bounds the drawable would paint nothing into the bitmap.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable

				.getIntrinsicHeight());

		drawable.draw(canvas);

		return bitmap;

	}

	/**
	 * Returns the tight width of the glyph ink from getTextBounds, not the advance width; the
	 * measureText result is not used.
	 */
	private static int getTextWidth(Paint textPaint, String text) {
		textPaint.measureText(text);
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}

	private static int getTextHeight(Paint textPaint, String text) {
		textPaint.measureText(text);
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.height();
	}

}
