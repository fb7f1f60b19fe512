/*
 * Title bar built entirely in code. It holds a centered single-line title, a left slot shared by a
 * text button and a back image button, a right slot shared by a text button and an image button, a
 * badge over the right text button, and an extra image button. initViews creates every child once
 * and hides all except the title; each setter then fills one child and makes it visible. Colors
 * are kept as color resource ids and resolved through Resources when applied.
 */
package com.quavalia.frog.system.view;

import com.quavalia.frog.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleView
  extends RelativeLayout
{
  /**
   * Holds a color resource id, not a color value; -1 means none.
   */
  private int backgroundColor = -1;
  private int backgroundRes = -1;
  private int backIconRes;
  /**
   * Package-private so the back listeners can cast it to the hosting Activity.
   */
  Context context;
  private ImageView badgeImage;
  private Button leftButton;
  private Button rightButton;
  private ImageButton backButton;
  private ImageButton rightImageButton;
  private ImageButton extraImageButton;
  private TextView titleText;
  /**
   * Overwritten with the title_padding dimension in initViews.
   */
  private int padding = 10;
  private int sideMargin;
  private int verticalMargin;
  private float titleTextSize;
  /**
   * titleTextColor and buttonTextColor are color resource ids, resolved with getColor when
   * applied.
   */
  private int titleTextColor;
  private int buttonTextColor;
  
  public TitleView(Context context)
  {
    super(context);
    this.context = context;
    initViews();
  }
  
  public TitleView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
    initViews();
  }
  
  public TitleView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initViews();
  }
  
  /**
   * Builds the children in an order that matters: rightButton gets its id before the badge's rules
   * refer to it. Dimensions are read in pixels, and verticalMargin reuses title_side_margin.
   */
  private void initViews()
  {
    this.sideMargin = getResources().getDimensionPixelSize(R.dimen.title_side_margin);
    this.verticalMargin = getResources().getDimensionPixelSize(R.dimen.title_side_margin);
    this.padding = getResources().getDimensionPixelSize(R.dimen.title_padding);
    this.titleTextSize = getResources().getDimension(R.dimen.title_text_size);
    this.titleTextColor = R.color.title_text;
    // the returned string is not used
    this.context.getString(R.string.back);
    this.backIconRes = R.drawable.title_back_icon;
    this.buttonTextColor = R.color.title_text;
    this.backgroundColor = R.color.title_background;
    // The resolved color goes to super.setBackgroundColor, because this class's override expects a
    // resource id.
    if (-1 != this.backgroundColor) {
      super.setBackgroundColor(getResources().getColor(this.backgroundColor));
    } else if (-1 != this.backgroundRes) {
      setBackgroundResource(this.backgroundRes);
    }
    this.titleText = new TextView(this.context);
    // -2 is WRAP_CONTENT for both width and height.
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
    
    // Rule 13 with -1 (RelativeLayout.TRUE) is CENTER_IN_PARENT.
    titleParams.addRule(13, -1);
    titleParams.topMargin = this.verticalMargin;
    titleParams.bottomMargin = this.verticalMargin;
    
    this.titleText.setPadding(this.padding, this.padding, this.padding, this.padding);
    addView(this.titleText, titleParams);
    
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value from getDimension.
    this.titleText.setTextSize(0, this.titleTextSize);
    // Long titles are capped at title_max_width and cut with a trailing ellipsis on one line.
    this.titleText.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.title_max_width));
    this.titleText.setEllipsize(TextUtils.TruncateAt.END);
    this.titleText.setSingleLine(true);
    this.titleText.setTextColor(this.context.getResources().getColor(this.titleTextColor));
    
    RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    
    // Rules 15 and 9 are CENTER_VERTICAL and ALIGN_PARENT_LEFT.
    leftLayoutParams.addRule(15, -1);
    leftLayoutParams.addRule(9, -1);
    leftLayoutParams.topMargin = this.verticalMargin;
    leftLayoutParams.bottomMargin = this.verticalMargin;
    leftLayoutParams.leftMargin = this.sideMargin;
    
    this.leftButton = new Button(this.context);
    this.leftButton.setPadding(this.padding, this.padding, this.padding, this.padding);
    addView(this.leftButton, leftLayoutParams);
    
    this.backButton = new ImageButton(this.context);
    this.backButton.setPadding(this.padding, this.padding, this.padding, this.padding);
    // Color 0 is fully transparent, which removes the default button background.
    this.backButton.setBackgroundColor(0);
    // Reuses leftLayoutParams, so the back button sits in the same spot as leftButton.
    addView(this.backButton, leftLayoutParams);
    
    // 8 is View.GONE, so hidden buttons take no space.
    this.leftButton.setVisibility(8);
    this.leftButton.setTextColor(this.context.getResources().getColor(this.buttonTextColor));
    this.backButton.setVisibility(8);
    
    RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    
    // Rules 15 and 11 are CENTER_VERTICAL and ALIGN_PARENT_RIGHT.
    rightLayoutParams.addRule(15, -1);
    rightLayoutParams.addRule(11, -1);
    rightLayoutParams.topMargin = this.verticalMargin;
    rightLayoutParams.bottomMargin = this.verticalMargin;
    rightLayoutParams.rightMargin = this.sideMargin;
    
    this.rightButton = new Button(this.context);
    this.rightButton.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
    this.rightButton.setPadding(this.padding, this.padding, this.padding, this.padding);
    // A fixed id lets the badge's rules align it to this button.
    this.rightButton.setId(1001);
    // This size is in scaled pixels, unlike the title's pixel size.
    this.rightButton.setTextSize(14.0F);
    addView(this.rightButton, rightLayoutParams);
    
    RelativeLayout.LayoutParams badgeLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    
    // Rules 7 and 6 are ALIGN_RIGHT and ALIGN_TOP, pinning the badge to the right button's
    // top-right corner.
    badgeLayoutParams.addRule(7, this.rightButton.getId());
    badgeLayoutParams.addRule(6, this.rightButton.getId());
    
    this.badgeImage = new ImageView(this.context);
    this.badgeImage.setPadding(0, this.padding, 5, 0);
    this.badgeImage.setVisibility(8);
    this.badgeImage.setImageResource(R.drawable.title_more_icon);
    addView(this.badgeImage, badgeLayoutParams);
    
    this.rightImageButton = new ImageButton(this.context);
    this.rightImageButton.setPadding(this.padding, this.padding, this.padding, this.padding);
    this.rightImageButton.setBackgroundColor(0);
    // Shares rightLayoutParams with rightButton, so both occupy the right slot.
    addView(this.rightImageButton, rightLayoutParams);
    
    this.rightButton.setVisibility(8);
    this.rightImageButton.setVisibility(8);
    this.rightButton.setTextColor(this.context.getResources().getColor(this.buttonTextColor));
    
    RelativeLayout.LayoutParams extraLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    
    extraLayoutParams.addRule(15, -1);
    // Rule 0 is LEFT_OF the view with rightImageButton's id.
    extraLayoutParams.addRule(0, this.rightImageButton.getId());
    extraLayoutParams.topMargin = this.verticalMargin;
    extraLayoutParams.bottomMargin = this.verticalMargin;
    
    this.extraImageButton = new ImageButton(this.context);
    this.extraImageButton.setPadding(this.padding, this.padding, this.padding, this.padding);
    this.extraImageButton.setBackgroundColor(0);
    addView(this.extraImageButton, extraLayoutParams);
    
    this.extraImageButton.setVisibility(8);
  }
  
  /**
   * Shows the back button with an icon and handler chosen by the caller.
   */
  public final void setBackButton(int iconResId, View.OnClickListener listener)
  {
    this.backButton.setImageResource(iconResId);
    this.backButton.setOnClickListener(listener);
    this.backButton.setVisibility(0);
  }
  
  /**
   * Uses the built-in handler that hides the keyboard and finishes the activity, with a custom
   * icon.
   */
  public final void setBackButtonAction(int iconResId)
  {
    this.backButton.setImageResource(iconResId);
    
    this.backButton.setOnClickListener(new TitleBackListenerB(this));
    this.backButton.setVisibility(0);
  }
  
  /**
   * Same handler as setBackButtonAction, but with the default title_back_icon.
   */
  public final void showBackButton()
  {
    this.backButton.setImageResource(this.backIconRes);
    this.backButton.setOnClickListener(new TitleBackListenerA(this));
    
    this.backButton.setVisibility(0);
  }
  
  /**
   * Each right-button setter that takes a listener makes the button visible; setRightButtonText
   * only changes the text and leaves visibility as it is.
   */
  public final void setRightButton(String text, View.OnClickListener listener)
  {
    this.rightButton.setText(text);
    this.rightButton.setOnClickListener(listener);
    this.rightButton.setVisibility(0);
  }
  
  public final void setRightButtonWithText(int textId, View.OnClickListener listener)
  {
    this.rightButton.setText(textId);
    this.rightButton.setOnClickListener(listener);
    this.rightButton.setVisibility(0);
  }
  
  /**
   * Only the right drawable is applied, after the text. setCompoundDrawables needs explicit
   * bounds, so the drawable is sized to its minimum width and height; a null right clears the
   * drawables.
   */
  public final void setRightButtonDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)
  {
    if (right != null) {
      right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
    }
    this.rightButton.setCompoundDrawables(null, null, right, null);
    Resources resources = this.context.getResources();
    this.rightButton.setCompoundDrawablePadding(resources.getDimensionPixelOffset(R.dimen.title_drawable_padding));
  }
  
  public final void setRightButtonText(String text)
  {
    this.rightButton.setText(text);
  }
  
  public final void setTitleText(int resId)
  {
    this.titleText.setText(resId);
  }
  
  public final void setTitle(String title)
  {
    this.titleText.setText(title);
  }
  
  /**
   * color is a color resource id; it is stored and resolved before use.
   */
  public final void setTitleColor(int color)
  {
    this.titleTextColor = color;
    this.titleText.setTextColor(this.context.getResources().getColor(color));
  }
  
  /**
   * Clearing the background leaves only the text visible.
   */
  public final void setLeftButton(String text, View.OnClickListener listener)
  {
    this.leftButton.setText(text);
    this.leftButton.setBackgroundDrawable(null);
    this.leftButton.setOnClickListener(listener);
    this.leftButton.setVisibility(0);
  }
  
  public final void setLeftButtonWithText(int resId, View.OnClickListener listener)
  {
    this.leftButton.setText(resId);
    this.leftButton.setOnClickListener(listener);
    this.leftButton.setBackgroundDrawable(null);
    this.leftButton.setVisibility(0);
  }
  
  public final void setLeftButtonText(String text)
  {
    this.leftButton.setText(text);
  }
  
  /**
   * Only the right drawable is applied, sized to its minimum width and height because
   * setCompoundDrawables needs bounds; a null right clears them.
   */
  public final void setLeftButtonDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)
  {
    if (right != null) {
      right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
    }
    this.leftButton.setCompoundDrawables(null, null, right, null);
    Resources resources = this.context.getResources();
    this.leftButton.setCompoundDrawablePadding(resources.getDimensionPixelOffset(R.dimen.title_drawable_padding));
  }
  
  public final void setRightImageResource(int resId)
  {
    this.rightImageButton.setImageResource(resId);
  }
  
  public final void setRightImageButton(int resId, View.OnClickListener listener)
  {
    this.rightImageButton.setImageResource(resId);
    this.rightImageButton.setOnClickListener(listener);
    this.rightImageButton.setVisibility(0);
  }
  
  /**
   * Sets only a long-click listener; a click listener set earlier stays in place.
   */
  public final void setRightImageLongClick(int resId, View.OnLongClickListener listener)
  {
    this.rightImageButton.setImageResource(resId);
    this.rightImageButton.setOnLongClickListener(listener);
    this.rightImageButton.setVisibility(0);
  }
  
  /**
   * Unlike View.setBackgroundColor, the argument is a color resource id, which is stored and
   * resolved via getColor.
   */
  @Override
  public void setBackgroundColor(int colorRes)
  {
    this.backgroundColor = colorRes;
    super.setBackgroundColor(getResources().getColor(colorRes));
  }
  
  /**
   * Hides the soft keyboard for the focused view with flags 0. When no view has focus,
   * getCurrentFocus returns null and the resulting NullPointerException is caught, as is any other
   * exception, so the call does nothing then.
   */
  public final void hideKeyboard(boolean force)
  {
    try
    {
      InputMethodManager inputMethodManager = 
        (InputMethodManager)this.context.getSystemService("input_method");
      inputMethodManager.hideSoftInputFromWindow(
        ((Activity)this.context).getCurrentFocus().getApplicationWindowToken(), 
        0);
    }
    catch (NullPointerException nullPointerException) {}
    catch (Exception exception) {}
  }
  
  /**
   * Switches between VISIBLE and GONE, so a hidden badge takes no space.
   */
  public final void setBadgeVisible(boolean f)
  {
    if (f) {
      this.badgeImage.setVisibility(0);
    } else {
      this.badgeImage.setVisibility(8);
    }
  }
}
