/*
 * Radio button that keeps button, background and compound-drawable tints through three helpers,
 * and routes text filters and all-caps through a lazily made emoji helper. Each setter that
 * replaces a drawable first lets the platform do its work, then tells the matching helper.
 * drawableStateChanged re-applies the background and compound tints. The constructor wraps the
 * context, initialises emoji support, and then has each helper read the view's attributes in a
 * fixed sequence; getters return null while a helper is missing.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link RadioButton} that supports tinting of its button, background and compound drawables.
 *
 */
public class TintedRadioButton extends RadioButton implements TintableCompoundButton {

  /**
   * These fields are final, yet every use outside the constructor checks for null, because the
   * superclass constructor can call the overridden setters below before these fields are assigned.
   */
  private final BackgroundTintHelper backgroundTintHelper;
  private final CompoundButtonTintHelper compoundButtonHelper;
  private final CompoundDrawablesTintHelper compoundDrawablesHelper;

  /**
   * Built on first use through getEmojiTextViewHelper, since setFilters and setAllCaps may be
   * called from the superclass constructor before this class's constructor body runs.
   */
  private AppCompatTextViewHelper emojiTextViewHelper;

  public TintedRadioButton(@NonNull Context context) {
    this(context, null);
  }

  public TintedRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, com.google.android.material.R.attr.radioButtonStyle);
  }

  public TintedRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    // The wrapped context is handed to the superclass, so getContext returns it for everything
    // that follows.
    super(ThemeWrapperFactory.create(context), attrs, defStyleAttr);
    EmojiCompatInitializer.initialize(getContext());

    // Each helper is created and given the attributes right after super returns, so from here on
    // the setter hooks reach a live helper.
    compoundButtonHelper = new CompoundButtonTintHelper(this);
    compoundButtonHelper.applyAttributes(attrs, defStyleAttr);

    backgroundTintHelper = new BackgroundTintHelper(this);
    backgroundTintHelper.applyAttributes(attrs, defStyleAttr);

    compoundDrawablesHelper = new CompoundDrawablesTintHelper(this);
    compoundDrawablesHelper.applyAttributes(attrs, defStyleAttr);

    getEmojiTextViewHelper().applyAttributes(attrs, defStyleAttr);
  }

  private AppCompatTextViewHelper getEmojiTextViewHelper() {
    if (emojiTextViewHelper == null) {
      emojiTextViewHelper = new AppCompatTextViewHelper(this);
    }
    return emojiTextViewHelper;
  }

  @Override
  public void setButtonDrawable(@Nullable Drawable buttonDrawable) {
    super.setButtonDrawable(buttonDrawable);
    if (compoundButtonHelper != null) {
      compoundButtonHelper.onSetButtonDrawable();
    }
  }

  @Override
  public void setButtonDrawable(@DrawableRes int resId) {
    // Loading the resource and going through the Drawable overload makes sure the button helper
    // hears about the change.
    setButtonDrawable(DrawableLoader.loadDrawable(getContext(), resId));
  }

  @Override
  public int getCompoundPaddingLeft() {
    final int paddingLeft = super.getCompoundPaddingLeft();
    // Before the helper exists, the platform padding is returned unchanged.
    return (compoundButtonHelper != null)
        ? compoundButtonHelper.applyCompoundPaddingLeft(paddingLeft)
        : paddingLeft;
  }

  @Override
  public void setSupportButtonTintList(@Nullable ColorStateList tint) {
    if (compoundButtonHelper != null) {
      compoundButtonHelper.setSupportButtonTintList(tint);
    }
  }

  @Override
  @Nullable
  public ColorStateList getSupportButtonTintList() {
    // Null while the helper is unassigned, as during superclass construction.
    return compoundButtonHelper != null ? compoundButtonHelper.getSupportButtonTintList() : null;
  }

  @Override
  public void setSupportButtonTintMode(@Nullable PorterDuff.Mode tintMode) {
    if (compoundButtonHelper != null) {
      compoundButtonHelper.setSupportButtonTintMode(tintMode);
    }
  }

  @Nullable
  public PorterDuff.Mode getSupportButtonTintMode() {
    return compoundButtonHelper != null ? compoundButtonHelper.getSupportButtonTintMode() : null;
  }

  public void setSupportBackgroundTintList(@Nullable ColorStateList tint) {
    if (backgroundTintHelper != null) {
      backgroundTintHelper.setSupportBackgroundTintList(tint);
    }
  }

  @Nullable
  public ColorStateList getSupportBackgroundTintList() {
    return backgroundTintHelper != null ? backgroundTintHelper.getSupportBackgroundTintList() : null;
  }

  public void setSupportBackgroundTintMode(@Nullable PorterDuff.Mode tintMode) {
    if (backgroundTintHelper != null) {
      backgroundTintHelper.setSupportBackgroundTintMode(tintMode);
    }
  }

  @Nullable
  public PorterDuff.Mode getSupportBackgroundTintMode() {
    return backgroundTintHelper != null ? backgroundTintHelper.getSupportBackgroundTintMode() : null;
  }

  @Override
  public void setBackgroundDrawable(Drawable background) {
    // The platform stores the drawable before the helper is told of it.
    super.setBackgroundDrawable(background);
    if (backgroundTintHelper != null) {
      backgroundTintHelper.onSetBackgroundDrawable(background);
    }
  }

  @Override
  public void setBackgroundResource(int resId) {
    super.setBackgroundResource(resId);
    if (backgroundTintHelper != null) {
      backgroundTintHelper.onSetBackgroundResource(resId);
    }
  }

  @Override
  protected void drawableStateChanged() {
    // Tints can depend on state such as checked or pressed, so both the background and compound
    // drawable tints are re-applied on every state change.
    super.drawableStateChanged();
    if (backgroundTintHelper != null) {
      backgroundTintHelper.applySupportBackgroundTint();
    }
    if (compoundDrawablesHelper != null) {
      compoundDrawablesHelper.applyCompoundDrawablesTints();
    }
  }

  @Override
  public void setFilters(InputFilter[] filters) {
    // Filters go through the emoji helper before the platform stores them.
    super.setFilters(getEmojiTextViewHelper().applyFilters(filters));
  }

  @Override
  public void setAllCaps(boolean allCaps) {
    super.setAllCaps(allCaps);
    getEmojiTextViewHelper().setAllCaps(allCaps);
  }

  public void setEmojiCompatEnabled(boolean enabled) {
    getEmojiTextViewHelper().setEmojiCompatEnabled(enabled);
  }

  @Override
  public void setCompoundDrawables(
      @Nullable Drawable left,
      @Nullable Drawable top,
      @Nullable Drawable right,
      @Nullable Drawable bottom) {
    super.setCompoundDrawables(left, top, right, bottom);
    if (compoundDrawablesHelper != null) {
      compoundDrawablesHelper.onSetCompoundDrawables();
    }
  }

  @Override
  public void setCompoundDrawablesRelative(
      @Nullable Drawable start,
      @Nullable Drawable top,
      @Nullable Drawable end,
      @Nullable Drawable bottom) {
    // Relative start and end drawables trigger the same helper hook as left and right.
    super.setCompoundDrawablesRelative(start, top, end, bottom);
    if (compoundDrawablesHelper != null) {
      compoundDrawablesHelper.onSetCompoundDrawables();
    }
  }

  @Nullable
  public ColorStateList getSupportCompoundDrawablesTintList() {
    return compoundDrawablesHelper.getSupportCompoundDrawablesTintList();
  }

  public void setSupportCompoundDrawablesTintList(@Nullable ColorStateList tint) {
    // The tint is applied at once rather than waiting for the next state change.
    compoundDrawablesHelper.setSupportCompoundDrawablesTintList(tint);
    compoundDrawablesHelper.applyCompoundDrawablesTints();
  }

  @Nullable
  public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
    return compoundDrawablesHelper.getSupportCompoundDrawablesTintMode();
  }

  public void setSupportCompoundDrawablesTintMode(@Nullable PorterDuff.Mode tintMode) {
    // A new tint mode is applied at once in the same way.
    compoundDrawablesHelper.setSupportCompoundDrawablesTintMode(tintMode);
    compoundDrawablesHelper.applyCompoundDrawablesTints();
  }
}
