/*
 * Image view that pans and pinch-zooms its bitmap from MotionEvents passed in by its caller.
 * setScreenSize and then setBitmap set up a fit-to-view matrix. Each gesture starts with beginZoom
 * or startDrag, which copy the matrix into lastMatrix. Every move then rebuilds currentMatrix from
 * that copy through zoom or drag. adjustAfterGesture snaps stray edges back and recentres.
 * updateRect pushes currentMatrix to the view and refreshes imageRect and the displayed size,
 * which the edge tests and later adjustments read; every scale here is uniform and the matrix
 * holds only scale and translation.
 */
package com.quavalia.frog.system.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.FloatMath;
import android.view.Display;
import android.view.MotionEvent;
import android.widget.ImageView;

public final class ZoomImageView extends ImageView {

	private Bitmap bitmap;
	/**
	 * currentMatrix is what the view draws, initMatrix is the fit state that reset and the
	 * snap-backs return to, and lastMatrix is the gesture-start copy each move restarts from, so
	 * movement is measured from the start of the gesture rather than summed per event.
	 */
	private Matrix currentMatrix, initMatrix, lastMatrix;
	private MatrixRect imageRect = new MatrixRect(this, (byte) 0);
	/**
	 * Reused buffer for Matrix.getValues: index 0 is the x scale, and 2 and 5 are the x and y
	 * translation.
	 */
	private float[] matrixValues = new float[9];
	/**
	 * imageWidth and imageHeight start as the bitmap size and, after any updateRect, hold the
	 * displayed size; scaledWidth and scaledHeight keep the size at the scale chosen in setBitmap
	 * and serve as reference sizes in adjustAfterGesture.
	 */
	private float oldDistance = 0.0F, currentScale = 0.0F, fitScale,
			fitScaleRatio = 0.0F, startScale = 0.0F, scaledWidth = 0.0F,
			scaledHeight = 0.0F, imageWidth, imageHeight, offsetX = 0.0F,
			offsetY = 0.0F, dragMultiplier = 1.0F, lastOffsetY = 0.0F,
			lastOffsetX = 0.0F;
	private int viewWidth, viewHeight;
	/**
	 * Set by zoom to "small" or "enlarge" and read by adjustAfterGesture; null until the first
	 * zoom move.
	 */
	private String zoomMode = null;
	private PointF lastPoint = new PointF();
	private Display display;

	public ZoomImageView(Context context) {
		super(context);
		this.bitmap = null;
		// The MATRIX scale type is what lets setImageMatrix in updateRect take effect.
		setScaleType(ScaleType.MATRIX);
	}

	private PointF midPoint(MotionEvent event) {
		PointF point = new PointF();
		// If the event has no second pointer the lookup throws, and the fallback halves to the
		// view centre.
		float x = this.viewWidth, y = this.viewHeight;
		try {
			x = event.getX(0) + event.getX(1);
			y = event.getY(0) + event.getY(1);
		} catch (IllegalArgumentException localIllegalArgumentException) {
		}
		point.set(x / 2.0F, y / 2.0F);
		return point;
	}

	private static float spacing(MotionEvent event) {
		float eventX = 0.0F;
		float eventY = 0.0F;
		try {
			eventX = event.getX(0) - event.getX(1);
			eventY = event.getY(0) - event.getY(1);
		} catch (IllegalArgumentException localIllegalArgumentException) {
		}
		// A missing second pointer leaves both differences at 0, so the spacing is 0, which the 10
		// px threshold in beginZoom and zoom treats as no pinch.
		return FloatMath.sqrt(eventX * eventX + eventY * eventY);
	}

	public final float beginZoom(MotionEvent event) {
		this.oldDistance = spacing(event);
		// A spacing of 10 px or less counts as a single touch, and no copy of the matrix is taken.
		if (this.oldDistance > 10.0F)
			this.lastMatrix.set(this.currentMatrix);
		return this.oldDistance;
	}

	public final Bitmap getBitmap() {
		return this.bitmap;
	}

	/**
	 * Reads imageRect and the displayed size from the last updateRect. The first four checks close
	 * a gap at one edge while the opposite edge is past the view. For example, left 40 and right
	 * 1300 in a 1080-wide view shift the image by -40; if the image is no wider than the view, it
	 * returns to initMatrix instead. A paramInt of 2 adds the scale limits below, and centerImage
	 * always runs last.
	 */
	public final void adjustAfterGesture(int paramInt) {
		if ((this.imageRect.left >= 0.0F) && (this.imageRect.right >= this.viewWidth))
		{
			if (this.imageWidth > this.viewWidth) {
				this.currentMatrix.postTranslate(0.0F - this.imageRect.left,
						0.0F);
			} else {
				this.currentMatrix.set(this.initMatrix);
			}
		}
		if ((this.imageRect.right <= this.viewWidth)
				&& (this.imageRect.left <= 0.0F)) {
			if (this.imageWidth > this.viewWidth) {
				this.currentMatrix.postTranslate(this.viewWidth
						- this.imageRect.right, 0.0F);
			} else {
				this.currentMatrix.set(this.initMatrix);
			}
		}
		if ((this.imageRect.top >= 0.0F)
				&& (this.imageRect.bottom >= this.viewHeight))
			this.currentMatrix.postTranslate(0.0F, 0.0F - this.imageRect.top);
		if ((this.imageRect.bottom + 0.0F <= this.viewHeight)
				&& (this.imageRect.top <= 0.0F))
			this.currentMatrix.postTranslate(0.0F, this.viewHeight
					- this.imageRect.bottom);
		if (paramInt == 2) {
			updateRect();
			// The displayed size is below the setBitmap size on both axes, so the pinch went past
			// the fit state and is undone.
			if ((this.imageWidth < this.scaledWidth)
					&& (this.imageHeight < this.scaledHeight)) {
				this.currentMatrix.set(this.initMatrix);
			}
			// After a pinch-in, the fit state is restored if, on each axis, the near edge is at or
			// past 0 or the far edge is at or before 0.
			if (((this.imageRect.left >= 0.0F) || (this.imageRect.right <= 0.0F))
					&& ((this.imageRect.top >= 0.0F) || (this.imageRect.bottom <= 0.0F))
					&& ("small".equals(this.zoomMode))) {
				this.currentMatrix.set(this.initMatrix);
			}
			// Beyond 8 times the setBitmap size on both axes (a scaledWidth of 1080 gives 8640
			// px), the zoom is replaced by a scale of fitScale or 4, whichever is larger, about
			// the view centre; setScale drops the translation and centerImage repositions the
			// image.
			if (("enlarge".equals(this.zoomMode))
					&& (this.imageWidth > 2.0F * this.scaledWidth * 4.0F)
					&& (this.imageHeight > 2.0F * this.scaledHeight * 4.0F)) {
				if (4.0F < this.fitScale)
					this.currentMatrix.setScale(this.fitScale, this.fitScale,
							this.viewWidth / 2, this.viewHeight / 2);
				else
					this.currentMatrix.setScale(4.0F, 4.0F, this.viewWidth / 2,
							this.viewHeight / 2);
			}
		}
		centerImage();
	}

	public final void setScreenSize(Context paramContext,
			int paramInt1, int paramInt2) {
		// paramContext must be an Activity, or the cast throws ClassCastException; the display
		// height is what drag tests vertical overflow against. Call this before setBitmap, which
		// reads these sizes.
		Activity localActivity = (Activity) paramContext;
		this.display = localActivity.getWindowManager().getDefaultDisplay();
		this.viewWidth = paramInt1;
		this.viewHeight = paramInt2;
	}

	public final void setBitmap(Bitmap bitmap) {

		this.bitmap = bitmap;
		this.imageWidth = this.bitmap.getWidth();
		this.imageHeight = this.bitmap.getHeight();

		// viewWidth is an int but imageWidth is a float, so this is float division.
		float f3 = this.viewWidth / this.imageWidth;
		float f4 = this.viewHeight / this.imageHeight;

		// The smaller ratio fits both axes; a bitmap already smaller than the view keeps scale 1.
		if (f3 <= f4) {
			this.fitScaleRatio = ((float) f3);
		} else {
			this.fitScaleRatio = ((float) f4);
		}

		if (this.fitScaleRatio < 1.0F) {
			this.currentScale = this.fitScaleRatio;
		} else {
			this.currentScale = 1.0F;
		}

		this.currentMatrix = new Matrix();
		this.initMatrix = new Matrix();
		this.lastMatrix = new Matrix();
		this.currentMatrix.postTranslate(
				(this.viewWidth - this.imageWidth) / 2.0F,
				(this.viewHeight - this.imageHeight) / 2.0F);
		float f1 = this.viewWidth / 2;
		float f2 = this.viewHeight / 2;
		this.scaledWidth = (this.imageWidth * this.currentScale);
		this.scaledHeight = (this.imageHeight * this.currentScale);

		this.currentMatrix.postScale(this.currentScale, this.currentScale, f1,
				f2);
		this.initMatrix.set(this.currentMatrix);
		this.lastMatrix.set(this.currentMatrix);

		// Example: a 1080x1920 view and a 2160x1440 bitmap give ratios 0.5 and 1.33, so fitScale
		// 0.5, currentScale 0.5 and a scaled size of 1080x720.
		this.fitScale = Math.min(this.viewWidth * 1.0f / this.bitmap.getWidth(),
				this.viewHeight * 1.0f / this.bitmap.getHeight());
		// setScale replaces the whole matrix, so both matrices become a pure fitScale with no
		// translation, while lastMatrix keeps the translated version built above; centerImage then
		// shifts currentMatrix.
		this.initMatrix.setScale(fitScale, fitScale);
		this.currentMatrix.setScale(fitScale, fitScale);
		this.centerImage();
		this.updateRect();
	}

	public final void updateRect() {
		// Pushes currentMatrix to the view first, so the values read back are the ones drawn;
		// getDrawable() must return a drawable by this point.
		setImageMatrix(this.currentMatrix);
		Rect localRect = getDrawable().getBounds();
		getImageMatrix().getValues(this.matrixValues);
		// Both sizes use the x scale, which holds because every scale is uniform. Example:
		// 2160x1440 bounds at scale 0.5 with translation (0, 600) give a rect from (0, 600) to
		// (1080, 1320).
		this.imageWidth = (localRect.width() * this.matrixValues[0]);
		this.imageHeight = (localRect.height() * this.matrixValues[0]);
		this.imageRect.left = this.matrixValues[2];
		this.imageRect.top = this.matrixValues[5];
		this.imageRect.right = (this.imageRect.left + this.imageWidth);
		this.imageRect.bottom = (this.imageRect.top + this.imageHeight);
	}

	public final void startDrag(MotionEvent event) {
		// This copy and touch point are what drag measures every later move from.
		this.lastMatrix.set(this.currentMatrix);
		this.lastPoint.set(event.getX(), event.getY());
	}

	public final void zoom(MotionEvent event) {
		float eventX = spacing(event);
		if (eventX > 10.0F) {
			// Restarting from the gesture-start copy makes the scale the ratio of current to
			// starting spacing: 200 px at the start and 300 now gives 1.5 and "enlarge", and 100
			// gives 0.5 and "small".
			this.currentMatrix.set(this.lastMatrix);
			this.currentScale = (eventX / this.oldDistance);
			PointF pointF = new PointF();
			pointF = midPoint(event);

			if (this.currentScale < 1.0F) {
				this.zoomMode = "small";
				this.currentMatrix.postScale(this.currentScale,
						this.currentScale, pointF.x, pointF.y);
			} else {
				this.zoomMode = "enlarge";
				this.currentMatrix.postScale(this.currentScale,
						this.currentScale, pointF.x, pointF.y);
			}
		}
	}

	public final boolean isAtRightEdge() {
		// The right edge lies at most 1 px beyond the view's right side, with up to 8 px of slack
		// allowed on the left edge.
		return imageRect.right <= viewWidth + 1 && imageRect.left <= 8f;
	}

	public final boolean isAtLeftEdge() {
		// Mirror test: the left edge is no more than 8 px off screen and the right edge reaches
		// the view's right side.
		return imageRect.left >= -8f && imageRect.right >= viewWidth;
	}

	// Moves only along the axes on which the image overflows the screen.
	public final boolean drag(MotionEvent event) {

		boolean mustDrag = false;

		// Starting from the copy and translating by the full distance from lastPoint gives
		// absolute movement, so a 30 px finger move always puts the image 30 px from where the
		// drag began.
		currentMatrix.set(lastMatrix);
		// Horizontal overflow is tested against viewWidth and vertical overflow against the
		// display height, using the rect from the last updateRect.
		if ((imageRect.left < -8.0f || imageRect.right > this.viewWidth)
				&& (imageRect.top <= -1.0f || imageRect.bottom > display
						.getHeight())) {
			currentMatrix.postTranslate(
					(event.getX() - lastPoint.x) * dragMultiplier,
					(event.getY() - lastPoint.y) * dragMultiplier);
			mustDrag = true;

		} else if (imageRect.top > -1.0f && imageRect.bottom <= display
				.getHeight()) {

			// If the image fits on both axes, nothing moves and false is returned.
			if (imageRect.left < -8.0f || imageRect.right > viewWidth) {
				currentMatrix.postTranslate(
						((event.getX() - lastPoint.x) * dragMultiplier),
						0.0F);
				mustDrag = true;
			}
		} else {
			// Reached only when the image overflows vertically but not horizontally.
			currentMatrix.postTranslate(
					0.0F,
					((event.getY() - lastPoint.y) * dragMultiplier));
			mustDrag = true;
		}
		return mustDrag;
	}

	public final void doubleTapZoom() {

		// setScale replaces the matrix, scaling about the view centre to fitScale or 4, whichever
		// is larger, and drops any pan; no centering follows.
		if (4.0F < this.fitScale)
			this.currentMatrix.setScale(this.fitScale, this.fitScale,
					this.viewWidth / 2, this.viewHeight / 2);
		else
			this.currentMatrix.setScale(4.0F, 4.0F, this.viewWidth / 2,
					this.viewHeight / 2);
		updateRect();
	}

	public final void reset() {
		this.currentMatrix.set(this.initMatrix);
		updateRect();
	}

	public final void centerImage() {
		Matrix matrix = new Matrix();
		// Works on a copy to measure the bitmap bounds as currently mapped.
		matrix.set(this.currentMatrix);
		RectF rect = new RectF(0, 0, this.bitmap.getWidth(),
				this.bitmap.getHeight());
		matrix.mapRect(rect);
		float height = rect.height();
		float width = rect.width();
		float deltaX = 0;
		float deltaY = 0;

		// On each axis, an image smaller than the view is centred; otherwise a gap at the top or
		// left, or else at the bottom or right, is closed. For example, a width of 2000 with left
		// 50 gives a deltaX of -50.
		if (height < this.viewHeight) {
			deltaY = (this.viewHeight - height) / 2 - rect.top;

		} else if (rect.top > 0) {
			deltaY = -rect.top;

		} else if (rect.bottom < this.viewHeight) {
			deltaY = this.viewHeight - rect.bottom;

		}

		if (width < this.viewWidth) {
			deltaX = (this.viewWidth - width) / 2 - rect.left;

		} else if (rect.left > 0) {
			deltaX = -rect.left;

		} else if (rect.right < this.viewWidth) {
			deltaX = this.viewWidth - rect.right;

		}
		this.currentMatrix.postTranslate(deltaX, deltaY);
		// Refreshes so that imageRect matches the shifted matrix.
		this.updateRect();
	}

	public final void recycleBitmap() {
		// The guard stops a second call from recycling again; the field still refers to the
		// recycled bitmap afterwards.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
