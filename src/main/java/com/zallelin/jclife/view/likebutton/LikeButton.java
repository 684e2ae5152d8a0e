/*
 * A View that draws a heart path scaled to its size, filled red when liked and outlined grey
 * otherwise. The click listener flips the state through setLiked, then calls liked or unLiked.
 * setLiked on its own only redraws and reports nothing. fangfa animates another LikeButton passed
 * to it.
 */
package com.zallelin.jclife.view.likebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

// A heart, filled when liked. A tap flips the state and reports it.
public class LikeButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 3 px stroke width only shows on the unliked outline.
        paint.setStrokeWidth(3);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (onLikeListener != null) {
                if (liked) onLikeListener.liked();
                else onLikeListener.unLiked();
            }
        });
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    // Plays the big heart over the row: 2 pops it up liked, 1 shows it unliked; either way it
    // fades out and hides.
    public void fangfa(int type, LikeButton view) {
        view.setLiked(type == 2);
        view.setVisibility(VISIBLE);
        // Alpha and scale are reset before each run, so a repeated call starts from the same point
        // even if the last animation was cut short.
        view.setAlpha(1f);
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(600).withEndAction(() -> view.setVisibility(GONE)).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        heart.reset();
        // Two cubic curves run from the bottom point at 90% of the height up to the dip at 30% and
        // back, one for each lobe.
        heart.moveTo(w / 2, h * 0.9f);
        heart.cubicTo(-w * 0.2f, h * 0.4f, w * 0.25f, -h * 0.1f, w / 2, h * 0.3f);
        heart.cubicTo(w * 0.75f, -h * 0.1f, w * 1.2f, h * 0.4f, w / 2, h * 0.9f);
        paint.setColor(liked ? Color.RED : Color.GRAY);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
