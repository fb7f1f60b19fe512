/*
 * Previews one image with drag, pinch-zoom and double-tap handling, then returns its path and an
 * optional remark. When imagePath is set, DecodeBitmapRunnable decodes the bitmap on a separate
 * thread, and initMatrix fits it to the view size. Until the matrices and bitmap exist, onTouch
 * ignores touches. Each touch edits matrix; centerImage keeps the image centred or edge-aligned,
 * and constrainMatrix holds the scale between minScale and 4 while pinching. saveImage sends the
 * paths and remark back as RESULT_OK.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

public class ImagePreviewActivity extends BaseActivity
  implements GestureDetector.OnGestureListener, View.OnTouchListener
{
  /**
   * Static and public, so it can be read outside this activity. It is true from the start of a
   * pinch until a touch begins on an image that fits the view.
   */
  public static boolean zooming = false;
  RelativeLayout container;
  ImageView imageView;
  Bitmap bitmap;
  Matrix matrix;
  Matrix savedMatrix;
  float minScale;
  String imagePath;
  boolean fitted = false;
  /**
   * View size in pixels. Both start at 0 and must hold the real size before initMatrix, which
   * scales by them.
   */
  int viewHeight;
  int viewWidth;
  String fileName;
  Handler handler;
  EditText remarkEdit;
  private TitleView titleView;
  private Button leftButton;
  private Button rightButton;
  private boolean editable;
  private GestureDetector gestureDetector;
  // 1 = dragging, 2 = pinch zooming, 3 = events go to the gesture detector
  private int mode = 0;
  private PointF startPoint = new PointF();
  private PointF midPoint = new PointF();
  /**
   * Finger spacing when the second pointer went down; the pinch scale is the current spacing
   * divided by this value.
   */
  private float oldDist = 1.0F;

  public ImagePreviewActivity()
  {
    this.viewHeight = 0;
    this.viewWidth = 0;
    this.handler = new ImagePreviewHandler(this);
  }

  /**
   * Distance between the first two pointers, so the event must have at least two. Pointers at
   * (0,0) and (30,40) give 50.
   */
  private static float spacing(MotionEvent paramMotionEvent)
  {
    float f1 = paramMotionEvent.getX(0) - paramMotionEvent.getX(1);
    float f2 = paramMotionEvent.getY(0) - paramMotionEvent.getY(1);
    return FloatMath.sqrt(f1 * f1 + f2 * f2);
  }

  static void setZoomEnabled(ImagePreviewActivity paramImagePreviewActivity, boolean paramBoolean)
  {
    paramImagePreviewActivity.fitted = true;
  }

  // Scales the bitmap to fit the view and centres it
  static void initMatrix(ImagePreviewActivity paramImagePreviewActivity)
  {
    paramImagePreviewActivity.matrix = new Matrix();
    paramImagePreviewActivity.savedMatrix = new Matrix();
    paramImagePreviewActivity.matrix.set(paramImagePreviewActivity.imageView.getImageMatrix());
    // minScale fits the whole bitmap inside the view. A 1080x1920 view and a 2160x1440 bitmap give
    // min(0.5, 1.333) = 0.5.
    paramImagePreviewActivity.minScale = Math.min((float)paramImagePreviewActivity.viewWidth / paramImagePreviewActivity.bitmap.getWidth(), (float)paramImagePreviewActivity.viewHeight / paramImagePreviewActivity.bitmap.getHeight());
    paramImagePreviewActivity.matrix.setScale(paramImagePreviewActivity.minScale, paramImagePreviewActivity.minScale);
    paramImagePreviewActivity.centerImage();
    paramImagePreviewActivity.imageView.setImageMatrix(paramImagePreviewActivity.matrix);
    // Calling setScale again wipes the translation just applied, and constrainMatrix then centres
    // the image again.
    paramImagePreviewActivity.matrix.setScale(paramImagePreviewActivity.minScale, paramImagePreviewActivity.minScale);
    paramImagePreviewActivity.constrainMatrix();
  }

  /**
   * Clamps the scale only while pinching (mode 2), reading the x scale at index 0. Below minScale
   * it resets to minScale and switches to mode 3; above 4 it resets to 4. setScale drops any
   * translation, so centerImage always runs afterwards.
   */
  final void constrainMatrix()
  {
    float[] arrayOfFloat = new float[9];
    this.matrix.getValues(arrayOfFloat);
    if (this.mode == 2)
    {
      if (arrayOfFloat[0] < this.minScale)
      {
        this.matrix.setScale(this.minScale, this.minScale);
        this.mode = 3;
      }
      if (arrayOfFloat[0] > 4.0F) {
        this.matrix.setScale(4.0F, 4.0F);
      }
    }
    centerImage();
  }

  /**
   * Centres the mapped bitmap on any axis where it is smaller than the view; otherwise it pulls
   * back whichever edge has moved inside. For a 1080-wide view, width 1000 at left 0 shifts right
   * 40, and width 2000 ending at right 1000 shifts right 80.
   */
  final void centerImage()
  {
    float f1 = 0.0F;
    Matrix localMatrix = new Matrix();
    localMatrix.set(this.matrix);
    RectF localRectF = new RectF(0.0F, 0.0F, this.bitmap.getWidth(), this.bitmap.getHeight());
    localMatrix.mapRect(localRectF);
    float f2 = localRectF.height();
    float f3 = localRectF.width();
    float f4 = f2 < this.viewHeight ? (this.viewHeight - f2) / 2.0F - localRectF.top
        : localRectF.top > 0.0F ? -localRectF.top : localRectF.bottom < this.viewHeight ? this.imageView.getHeight() - localRectF.bottom : 0.0F;
    if (f3 < this.viewWidth) {
      f1 = (this.viewWidth - f3) / 2.0F - localRectF.left;
    } else if (localRectF.left > 0.0F) {
      f1 = -localRectF.left;
    } else if (localRectF.right < this.viewWidth) {
      f1 = this.viewWidth - localRectF.right;
    }
    this.matrix.postTranslate(f1, f4);
  }

  private RectF getDisplayRect()
  {
    Matrix localMatrix = new Matrix();
    localMatrix.set(this.matrix);
    RectF localRectF = new RectF(0.0F, 0.0F, this.bitmap.getWidth(), this.bitmap.getHeight());
    localMatrix.mapRect(localRectF);
    return localRectF;
  }

  static void saveImage(ImagePreviewActivity paramImagePreviewActivity)
  {
    Intent localIntent = new Intent();
    // The image and thumbnail extras get the same path, imageDir followed by fileName; the -1
    // below is RESULT_OK.
    localIntent.putExtra(paramImagePreviewActivity.getString(R.string.intent_key_image),
        new StringBuilder(String.valueOf(TApplication.imageDir)).append(paramImagePreviewActivity.fileName).toString());
    localIntent.putExtra(paramImagePreviewActivity.getString(R.string.intent_key_thumbnail),
        new StringBuilder(String.valueOf(TApplication.imageDir)).append(paramImagePreviewActivity.fileName).toString());
    localIntent.putExtra(paramImagePreviewActivity.getString(R.string.intent_key_content), paramImagePreviewActivity.remarkEdit.getText().toString());
    paramImagePreviewActivity.setResult(-1, localIntent);
    paramImagePreviewActivity.finish();
  }

  static void fitImage(ImagePreviewActivity paramImagePreviewActivity)
  {
    // Nothing is decoded when imagePath is null or empty, so touch handling stays inactive.
    if (!TextUtils.isEmpty(paramImagePreviewActivity.imagePath)) {
      new Thread(new DecodeBitmapRunnable(paramImagePreviewActivity)).start();
    }
  }

  @Override
  protected final int getLayoutId()
  {
    return R.layout.activity_image_preview;
  }

  @Override
  protected final void initViews()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      this.imagePath = localBundle.getString(getString(R.string.intent_key_image_path));
      this.fileName = localBundle.getString(getString(R.string.intent_key_image_name));
      // editable defaults to false. It decides whether the remark box is shown (0, VISIBLE) or
      // removed from the layout (8, GONE).
      this.editable = localBundle.getBoolean(getString(R.string.intent_key_isremark), false);
    }
  }

  @Override
  protected final void initListeners()
  {
    this.container = ((RelativeLayout)findViewById(R.id.view_img_screen));
    this.titleView = ((TitleView)findViewById(R.id.view_title));
    this.remarkEdit = ((EditText)findViewById(R.id.edit_message));
    this.leftButton = ((Button)findViewById(R.id.btn_cancel));
    this.rightButton = ((Button)findViewById(R.id.btn_enter));
    this.imageView = ((ImageView)findViewById(R.id.img_zoom));
    this.gestureDetector = new GestureDetector(this);
    // The detector's OnGestureListener is this activity, whose callbacks below do nothing, so its
    // only effect comes through the double-tap listener set here.
    this.gestureDetector.setOnDoubleTapListener(new ImageZoomGestureListener(this, (byte)0));
    this.titleView.setTitleText(R.string.activity_image_preview_title);
    if (this.editable) {
      this.remarkEdit.setVisibility(0);
    } else {
      this.remarkEdit.setVisibility(8);
    }
    this.imageView.setImageBitmap(this.bitmap);
    this.imageView.setOnTouchListener(this);
    this.container.getViewTreeObserver().addOnPreDrawListener(new ImagePreviewPreDrawListener(this));
  }

  @Override
  protected final void initData()
  {
    this.titleView.showBackButton();
    ImagePreviewClickListener localImagePreviewClickListener = new ImagePreviewClickListener(this);
    this.leftButton.setOnClickListener(localImagePreviewClickListener);
    this.rightButton.setOnClickListener(localImagePreviewClickListener);
  }

  @Override
  protected final void loadData()
  {
  }

  @Override
  public boolean onDown(MotionEvent motionEvent)
  {
    return false;
  }

  @Override
  public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, final float v, final float v1)
  {
    return false;
  }

  @Override
  public void onLongPress(MotionEvent arg1)
  {
  }

  @Override
  public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1)
  {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent arg1)
  {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent arg1)
  {
    return false;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // The touched view replaces imageView. Nothing happens until initMatrix has made both matrices
    // and a bitmap is loaded.
    this.imageView = ((ImageView)paramView);
    if ((this.matrix == null) || (this.savedMatrix == null) || (this.bitmap == null)) {
      return false;
    }
    // Masking with 0xFF drops the pointer index: 0 is ACTION_DOWN, 2 is MOVE, 5 is POINTER_DOWN
    // and 6 is POINTER_UP. ACTION_UP (1) falls to the default case.
    switch (paramMotionEvent.getAction() & 0xFF)
    {
    case 0:
      this.matrix.set(this.imageView.getImageMatrix());
      this.savedMatrix.set(this.matrix);
      this.startPoint.set(paramMotionEvent.getX(), paramMotionEvent.getY());
      // An image that fits the view in both directions cannot be dragged, so its moves go to the
      // gesture detector (mode 3).
      if (((int)getDisplayRect().width() <= this.viewWidth) && ((int)getDisplayRect().height() <= this.viewHeight))
      {
        this.mode = 3;
        zooming = false;
        break;
      }
      this.mode = 1;
      break;
    case 2:
      if (this.mode == 1)
      {
        this.matrix.set(this.savedMatrix);
        // The translation is the total finger movement since ACTION_DOWN, applied to the saved
        // matrix, so repeated moves do not add up.
        this.matrix.postTranslate(paramMotionEvent.getX() - this.startPoint.x, paramMotionEvent.getY() - this.startPoint.y);
        centerImage();
        break;
      }
      if (this.mode == 2)
      {
        float f = spacing(paramMotionEvent);
        // Spacing of 10 px or less is ignored, so the ratio is never built from a near-zero
        // distance.
        if (f > 10.0F)
        {
          this.matrix.set(this.savedMatrix);
          float f2 = f / this.oldDist;
          this.matrix.postScale(f2, f2, this.midPoint.x, this.midPoint.y);
        }
        break;
      }
      if (this.mode == 3) {
        // This returns early, so the matrix is neither applied nor constrained for this move.
        return this.gestureDetector.onTouchEvent(paramMotionEvent);
      }
      break;
    case 5:
      this.oldDist = spacing(paramMotionEvent);
      // A pinch starts only when the fingers are more than 10 px apart, and their midpoint becomes
      // the zoom centre.
      if (this.oldDist > 10.0F)
      {
        this.savedMatrix.set(this.matrix);
        float f1 = (paramMotionEvent.getX(0) + paramMotionEvent.getX(1)) / 2.0F;
        float f3 = (paramMotionEvent.getY(0) + paramMotionEvent.getY(1)) / 2.0F;
        this.midPoint.set(f1, f3);
        this.mode = 2;
        zooming = true;
      }
      break;
    case 6:
      this.mode = 0;
      break;
    default:
      break;
    }
    this.imageView.setImageMatrix(this.matrix);
    constrainMatrix();
    return this.gestureDetector.onTouchEvent(paramMotionEvent);
  }
}
