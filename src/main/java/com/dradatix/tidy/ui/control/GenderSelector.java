/*
 * Builds a horizontal radio group with a male and a female button, and unlike a plain RadioGroup
 * it lets the user clear the choice by clicking the checked button again. Clicking an unchecked
 * button fires onCheckedChanged first, which sets mJustChanged, so the onClick that follows leaves
 * the new check alone. Clicking a button that is already checked produces no change event, so
 * onClick clears the group. Each change is reported to the Listener as a Gender.
 */
package com.dradatix.tidy.ui.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.color.PrimaryOnCheckedColorState;
import com.dradatix.tidy.util.Graphics;

public class GenderSelector extends RadioGroup implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	public enum Gender {
		NOT_SPECIFIED,
		MALE,
		FEMALE;
	}

	/**
	 * These are the button ids; 0 stands for no selection and is never given to a button.
	 */
	private final static int NONE_ID = 0;
	private final static int MALE_ID = 1;
	private final static int FEMALE_ID = 2;

	private int mSelectedId;
	private Listener mListener;
	private RadioButton mMaleButton;
	private RadioButton mFemaleButton;

	private boolean mJustChanged;

	public GenderSelector(Context context) {
		super(context);
		init(context);
	}

	public GenderSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mSelectedId = NONE_ID;
		setOrientation(HORIZONTAL);

		// Create male and female radio buttons
		mMaleButton = createButton(Gender.MALE, context);
		mFemaleButton = createButton(Gender.FEMALE, context);

		addView(mMaleButton);
		addView(mFemaleButton);

		// Set change listeners
		setOnCheckedChangeListener(this);
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	private int getId(Gender gender) {
		return (gender == Gender.MALE) ? MALE_ID : (gender == Gender.FEMALE) ? FEMALE_ID : NONE_ID;
	}

	private Gender getGender(int id) {
		// clearCheck reports id -1, which falls through to NOT_SPECIFIED.
		return (id == MALE_ID) ? Gender.MALE : (id == FEMALE_ID) ? Gender.FEMALE : Gender.NOT_SPECIFIED;
	}

	@SuppressWarnings("deprecation")
	private RadioButton createButton(Gender gender, Context context) {
		RadioButton button;
		button = new RadioButton(context);

		Drawable genderDrawable = null;
		int imageId;
		imageId = (gender == Gender.MALE) ? R.drawable.ic_rb_male : R.drawable.ic_rb_female;
		genderDrawable = getResources().getDrawable(imageId);

		button.setButtonDrawable(new PrimaryOnCheckedColorState(genderDrawable,
				getResources().getColor(R.color.bt_button_disabled_color),
				getResources().getColor(R.color.primary_text_color)));

		button.setChecked(false);
		button.setId(getId(gender));
		button.setOnClickListener(this);

		// 10 dp is converted to pixels for the current screen density and used as the left and
		// right margins.
		int tenDp = (int) Graphics.getDpAsPx(10, context.getResources());

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(tenDp, 0, tenDp, 0);
		button.setLayoutParams(params);

		return button;
	}

	private RadioButton getButton(int checkedId) {
		return (checkedId == MALE_ID) ? mMaleButton : (checkedId == FEMALE_ID) ? mFemaleButton : null;
	}

	/**
	 * Reads the buttons' checked state directly; with neither checked the result is NOT_SPECIFIED.
	 */
	public Gender getSelectedGender() {
		return (mMaleButton.isChecked()) ? Gender.MALE
				: (mFemaleButton.isChecked()) ? Gender.FEMALE : Gender.NOT_SPECIFIED;
	}

	@Override
	public void onClick(View v) {
		if(!mJustChanged) {
			if(v == mMaleButton && mMaleButton.isChecked()) {
				clearCheck();
			} else if(v == mFemaleButton && mFemaleButton.isChecked()) {
				clearCheck();
			}
		}

		// The flag is reset after every click so that it covers only the click which caused the
		// change; clearCheck above sets it again, and this reset undoes that.
		mJustChanged = false;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(mListener != null) {
			mListener.onGenderChanged(getGender(checkedId));
		}

		// Used in onClick to only listen for new changes
		mJustChanged = true;
	}

	public interface Listener {
		void onGenderChanged(Gender gender);
	}
}
