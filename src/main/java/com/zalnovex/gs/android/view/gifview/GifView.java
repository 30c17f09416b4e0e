/*
 * Draws one of three things, in this order of priority: the failure text, the decoded Movie, or a
 * still bitmap. onDraw drives the animation itself. While playing, it works out the time from a
 * start stamp and schedules the next frame, so stopping just leaves movieTime where it was.
 * Nothing but the failure text can appear until setGifImage has been called, and that call
 * restarts playback.
 */
package com.zalnovex.gs.android.view.gifview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.zalnovex.gs.android.R;

import java.io.InputStream;

/**
 * 加载动画：播放一张GIF资源；停止后停在当前帧，加载失败时显示“加载失败”。
 * 解不出动画（Movie）时显示图片的第一帧。
 */
public class GifView extends View {

	private Movie movie;
	private Bitmap frame;
	/**
	 * The uptime at which the current play began. 0 means not yet set, and the next draw sets it.
	 */
	private long movieStart;
	/**
	 * The position within the loop, kept after a stop so the paused frame stays on screen.
	 */
	private int movieTime;
	private boolean playing;
	private boolean failed;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GifView(Context context) {
		this(context, null);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(0xFF999999);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** 设置GIF资源并开始播放 */
	public void setGifImage(int resId) {
		// Cleared first, so a failed decode never leaves the previous image behind.
		movie = null;
		frame = null;
		try {
			InputStream in = getResources().openRawResource(resId);
			movie = Movie.decodeStream(in);
			in.close();
		} catch (Throwable e) {
			// 无法解码动画时退回第一帧
		}
		// A movie with zero width is treated as not decoded.
		if (movie == null || movie.width() <= 0) {
			movie = null;
			// This may still be null, and then nothing is drawn and the measured size is just the
			// padding.
			frame = BitmapFactory.decodeResource(getResources(), resId);
		}
		requestLayout();
		play();
	}

	/** 从头播放 */
	public void play() {
		failed = false;
		playing = true;
		// Zero makes the next onDraw take a new start time, so playback begins again from the
		// first frame.
		movieStart = 0;
		invalidate();
	}

	/** 停在当前帧 */
	public void stopAnimation() {
		playing = false;
		invalidate();
	}

	public void stop() {
		stopAnimation();
	}

	public void stopLoading() {
		stopAnimation();
	}

	/** 停止动画，显示“加载失败” */
	public void showLoadFailed() {
		playing = false;
		failed = true;
		invalidate();
	}

	public void showError() {
		showLoadFailed();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The image's own size plus padding, which resolveSize then limits or replaces according
		// to the spec.
		int width = movie != null ? movie.width() : frame != null ? frame.getWidth() : 0;
		int height = movie != null ? movie.height() : frame != null ? frame.getHeight() : 0;
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (failed) {
			// Centers the text vertically. ascent is negative, so (h − ascent − descent) / 2 puts
			// the middle of the glyphs at h / 2.
			canvas.drawText(getResources().getString(R.string.gifview_load_failed), getWidth() / 2f,
					(getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
		} else if (movie != null) {
			if (playing) {
				long now = SystemClock.uptimeMillis();
				if (movieStart == 0) {
					movieStart = now;
				}
				// A duration of zero would make the modulo below divide by zero, so 1000 ms is
				// used instead.
				int duration = movie.duration() > 0 ? movie.duration() : 1000;
				// Started 2500 ms ago with a 1000 ms GIF, the time is 500.
				movieTime = (int) ((now - movieStart) % duration);
				// Asks for the next frame. This stops once playing is false.
				postInvalidateOnAnimation();
			}
			movie.setTime(movieTime);
			movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
		} else if (frame != null) {
			canvas.drawBitmap(frame, (getWidth() - frame.getWidth()) / 2f, (getHeight() - frame.getHeight()) / 2f, null);
		}
	}
}
