/*
 * Renders the current user's profile screen for ProfileContract's presenter in two modes.
 * displayProfile fills a read-only list of label and value rows plus an avatar, and
 * displayEditForm swaps the header and builds an editable Form from the same field type. The
 * presenter drives both modes. Clicks on rows, the edit button, save and the avatar are routed
 * back to it, and save only forwards values that pass Form validation. Entering edit mode stores a
 * digest of the form's values in mInitialHash, and hasFormChanged compares a fresh digest against
 * it; clearing that hash is how a discard tells later checks there is nothing to save.
 */
package com.dradatix.tidy.presentation.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.ui.component.form.Form;
import com.dradatix.tidy.ui.component.form.FormBuilder;
import com.dradatix.tidy.ui.image.Avatar;
import com.dradatix.tidy.ui.image.AvatarIcons;
import com.dradatix.tidy.util.BarcodeUtil;
import com.dradatix.tidy.util.CircleCropTransformation;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

/**
 * Displays the user's profile data.
 *
 * @see ProfilePresenter
 */
public class ProfileActivity extends MvpActivity<ProfileContract.Presenter, ProfileContract.View>
        implements View.OnClickListener, ProfileContract.View {

  private static final String TAG = ProfileActivity.class.getSimpleName();

  private static final int LAYOUT_ID = R.layout.activity_profile;

  /**
   * Dialog item texts; selectImage matches the tapped item back against these same constants, so
   * changing one string changes both the shown label and the match.
   */
  private static final String TAKE_PHOTO = "Take Photo";
  private static final String CHOOSE_PHOTO = "Choose From Library";
  private static final String CANCEL = "Cancel";

  @Inject
  UserFeedbackService mUserFeedbackService;

  @Inject
  ImageDownloader mImageDownloader;

  /**
   * Scroll parent id handed to FormBuilder.build along with the save button.
   */
  private static final int PARENT_ID = R.id.scroll_parent_profile;

  private View mHeaderView;
  private View mHeaderEdit;

  private Button mEditButton;
  private ImageButton mBackButton;
  private Button mCancelButton;
  private Button mSaveButton;

  private LinearLayout mFormView;
  private Form mForm;

  private ImageView mAvatar;
  private ImageView mAvatarIcon;
  private RelativeLayout mAvatarLayout;

  /**
   * Shared by every read row, so tapping any row asks the presenter for edit mode, gated on
   * mCanEdit.
   */
  private View.OnClickListener mEditListener;
  /**
   * Copied from Me.canEditProfile on each displayProfile; it is false until the first profile is
   * shown, so edit clicks do nothing before then.
   */
  private boolean mCanEdit;

  /**
   * SHA-256 digest of the edit form's values taken when the form is built; null means there is no
   * baseline, which makes hasFormChanged report false.
   */
  private String mInitialHash;

  @Override
  protected boolean hasNavigationDrawer() {
    return false;
  }

  @Override
  protected boolean hasToolbar() {
    return false;
  }

  @Override
  protected boolean hasNotificationButton() {
    return false;
  }

  @Override
  public String getScreenName() {
    return null;
  }

  @Override
  public boolean trackScreen() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // mCanEdit is read at click time, not when the listener is created, so rows follow whatever
    // the latest displayProfile set.
    mEditListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mCanEdit) {
          getPresenter().editProfile();
        }
      }
    };

    mHeaderEdit = findViewById(R.id.toolbar_edit);
    mHeaderView = findViewById(R.id.toolbar_view);
    mEditButton = (Button) findViewById(R.id.btn_edit);
    mBackButton = (ImageButton) findViewById(R.id.btn_back);
    mCancelButton = (Button) findViewById(R.id.btn_cancel);
    mSaveButton = (Button) findViewById(R.id.btn_save);
    mFormView = (LinearLayout) findViewById(R.id.lay_form);
    mAvatar = (ImageView) findViewById(R.id.img_avatar);
    mAvatarIcon = (ImageView) findViewById(R.id.img_avatar_icon);
    mAvatarLayout = (RelativeLayout) findViewById(R.id.profile_avatar_layout);

    // The edit button has no branch of its own in onClick; it reaches editProfile through the
    // final mCanEdit branch.
    mEditButton.setOnClickListener(this);
    mBackButton.setOnClickListener(this);
    mCancelButton.setOnClickListener(this);
    mSaveButton.setOnClickListener(this);
    mAvatar.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return LAYOUT_ID;
  }

  @Override
  protected void injectUsing(ActivityComponent component) {
    component.inject(this);
  }

  /**
   * Rebuilds read mode from scratch: hides the keyboard, clears earlier rows, shows the view
   * header and avatar, then adds one row per field that has a value, in array order.
   */
  @Override
  public void displayProfile(ProfileFieldsResponse.ProfileField[] profileField, ProfileFieldsResponse.Me me) {
    dismissKeyboard();

    LayoutInflater inflater = LayoutInflater.from(this);

    mFormView.removeAllViews();
    mHeaderEdit.setVisibility(View.GONE);
    mHeaderView.setVisibility(View.VISIBLE);

    mAvatarLayout.setVisibility(View.VISIBLE);
    mCanEdit = me.canEditProfile;
    mEditButton.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);

    // With an avatar URL the image is downloaded circle-cropped and an edit badge is shown;
    // without one, a drawn placeholder and an add badge are used instead.
    if (me.avatar != null) {
      mImageDownloader.downloadIntoViewCircleCrop(me.avatar, mAvatar);
      mAvatarIcon.setImageBitmap(
              AvatarIcons.imageOfEditIcon(getResources().getColor(R.color.primary), getResources().getColor(R.color.primary_text_color))
      );
    } else {
      mAvatar.setImageBitmap(
              Avatar.imageOfAvatarPlaceholder(getResources().getColor(android.R.color.white), getResources().getColor(R.color.primary), this)
      );
      mAvatarIcon.setImageBitmap(
              AvatarIcons.imageOfAddIcon(getResources().getColor(R.color.primary), getResources().getColor(R.color.primary_text_color))
      );
    }

    // createReadView returns null for fields with no value, so those fields are skipped rather
    // than shown empty.
    for (ProfileFieldsResponse.ProfileField readableField : profileField) {
      View readView = createReadView(readableField, inflater);
      if (readView != null) {
        mFormView.addView(readView);
      }
    }
  }

  /**
   * Switches to edit mode and hides the avatar; a new Form replaces any earlier one, and
   * mSaveButton is passed to the builder.
   */
  @Override
  public void displayEditForm(ProfileFieldsResponse.ProfileField[] profileField) {
    mHeaderEdit.setVisibility(View.VISIBLE);
    mHeaderView.setVisibility(View.GONE);
    mAvatarLayout.setVisibility(View.GONE);

    mForm = new FormBuilder(this, null)
            .addFields(profileField)
            .build(mSaveButton, PARENT_ID);

    mFormView.removeAllViews();
    mForm.addFieldsToLayout(mFormView);

    // The baseline is taken after the fields are populated, so the initial values themselves never
    // count as a change.
    mInitialHash = generateHash(mForm.getValues());
  }

  /**
   * Circle-crops the picked bitmap locally and shows the same edit badge used when a downloaded
   * avatar exists.
   */
  @Override
  public void setProfilePhoto(Bitmap bitmap) {
    CircleCropTransformation transformer = new CircleCropTransformation();
    mAvatar.setImageBitmap(transformer.transform(bitmap));
    mAvatarIcon.setImageBitmap(
            AvatarIcons.imageOfEditIcon(
                    getResources().getColor(R.color.primary),
                    getResources().getColor(R.color.primary_text_color))
    );
  }

  /**
   * Returns true only when a baseline exists and a fresh digest differs from it; a null baseline
   * or a null fresh digest both yield false.
   */
  @Override
  public boolean hasFormChanged() {
    boolean changed = false;
    if (mInitialHash != null) {
      String currentHash = generateHash(mForm.getValues());
      if (currentHash != null && !currentHash.equals(mInitialHash)) {
        changed = true;
      }
    }
    return changed;
  }

  /**
   * Reduces the values map to Gson's JSON text and then to a SHA-256 digest wrapped in a String,
   * and only equality of these strings is ever used. If the platform lacks SHA-256, the error is
   * logged and null is returned, which hasFormChanged treats as unchanged.
   */
  private String generateHash(Map<String, Object> values) {
    String hash;

    try {
      Gson gson = new Gson();
      String json = gson.toJson(values);
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
      messageDigest.update(json.getBytes());
      hash = new String(messageDigest.digest());
    } catch (NoSuchAlgorithmException nsae) {
      Log.e(TAG, nsae.getMessage());
      hash = null;
    }

    return hash;
  }

  /**
   * Yes (positive) drops the baseline so the following back press sees no change, then leaves. No
   * (negative) sends the current form values to the presenter to be saved.
   */
  @Override
  public void promptSave() {
    mUserFeedbackService.showPositiveNegativeDialog(getString(R.string.message_you_have_unsaved_changes),
            "Yes", "No", new UserFeedbackService.OnDialogCompleteListener() {
              @Override
              public void onPositive() {
                mInitialHash = null;
                onBackPressed();
              }

              @Override
              public void onNegative() {
                getPresenter().updateProfile(mForm.getValues());
              }
            });
  }

  /**
   * Shows the message and closes the screen in the same call.
   */
  @Override
  public void failWithMessage(String message) {
    mUserFeedbackService.showAlert(message);
    finish();
  }

  /**
   * Hides the soft keyboard only when the input method is accepting text and some view holds
   * focus, because the window token comes from the focused view.
   */
  private void dismissKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm.isAcceptingText()) {
      View view = getCurrentFocus();

      if (view != null) {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
      }
    }
  }

  /**
   * Identity checks pick the action, and any other view, including mEditButton, falls through to
   * editProfile when editing is allowed. Save forwards values only after validate passes;
   * otherwise the form's error view is shown.
   */
  @Override
  public void onClick(View v) {
    if (v == mBackButton) {
      finish();
    } else if (v == mSaveButton) {
      if (mForm.validate()) {
        getPresenter().updateProfile(mForm.getValues());
      } else {
        mForm.getErrorView().show();
      }
    } else if (v == mCancelButton) {
      backAfterDelay();
    } else if (v == mAvatar) {
      selectImage();
    } else if (mCanEdit) {
      getPresenter().editProfile();
    }
  }

  /**
   * Runs onBackPressed 150 ms later, through a Handler on the calling thread's looper, instead of
   * immediately.
   */
  private void backAfterDelay() {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        onBackPressed();
      }
    }, 150);
  }

  /**
   * Tapped positions index into items, so the Cancel entry, and any text that matches neither
   * constant, just dismisses the dialog.
   */
  private void selectImage() {
    final CharSequence[] items = {TAKE_PHOTO, CHOOSE_PHOTO, CANCEL};

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Change Profile Photo");
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int item) {
        if (items[item].equals(TAKE_PHOTO)) {
          getPresenter().takePhotoWithCamera();
        } else if (items[item].equals(CHOOSE_PHOTO)) {
          getPresenter().selectPhotoFromGallery();
        } else {
          dialog.dismiss();
        }
      }
    });

    builder.show();
  }

  /**
   * Returns null for a field with no value. When the server label is null, the label falls back to
   * "Barcode" for the BARCODE type or "Barcode Label" for the BarcodeLabel field; otherwise the
   * layout's label text is left unchanged.
   */
  private View createReadView(ProfileFieldsResponse.ProfileField profileField, LayoutInflater inflater) {
    View view = null;

    if (profileField.value != null) {
      view = inflater.inflate(R.layout.component_form_readview, null);

      TextView label = (TextView) view.findViewById(R.id.txt_label);
      TextView value = (TextView) view.findViewById(R.id.txt_value);

      if (profileField.label != null) {
        label.setText(profileField.label);
      } else if (profileField.type.equals("BARCODE")) {
        label.setText("Barcode");
      } else if (profileField.field.equals("BarcodeLabel")) {
        label.setText("Barcode Label");
      }

      view.setOnClickListener(mEditListener);

      // Barcode fields hide the text value and render the value as an image instead.
      if (profileField.type.equals("BARCODE")) {
        value.setVisibility(View.GONE);
        ImageView barcode = (ImageView) view.findViewById(R.id.img_barcode);
        BarcodeUtil.loadBarcode(profileField.value, barcode, 1000, 2);
        barcode.setVisibility(View.VISIBLE);
      } else {
        value.setText(formatValue(profileField));
      }
    }

    return view;
  }

  /**
   * OPTIONS fields show the label of the first option whose value equals the field value, or null
   * if none match. Otherwise dataType decides: a DATE in yyyy-MM-dd form is reformatted with the
   * device's date format and becomes null if it fails to parse. A BOOLEAN with TICK type shows
   * "Yes" only for the exact text "true" and "No" for anything else, and every other case shows
   * the raw value.
   */
  private String formatValue(ProfileFieldsResponse.ProfileField profileField) {
    String formattedValue = null;

    if (profileField.type.equals("OPTIONS")) {
      for (ProfileFieldsResponse.ProfileFieldOption option : profileField.options) {

        // if we have a null option and a null value: return label
        if (option.value == null && profileField.value == null) {
          formattedValue = option.label;
          break;
        }

        // else check if option matches value
        if (option.value != null && option.value.equals(profileField.value)) {
          formattedValue = option.label;
          break;
        }
      }
    } else {
      switch (profileField.dataType) {
        case "DATE":
          DateFormat readableDateFormat = new SimpleDateFormat("yyyy-MM-dd");
          DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);

          try {
            Date storedDate = readableDateFormat.parse(profileField.value);
            formattedValue = dateFormat.format(storedDate);
          } catch (ParseException e) {
            formattedValue = null;
          }
          break;
        case "BOOLEAN":
          if (profileField.type.equals("TICK")) {
            formattedValue = (profileField.value != null && profileField.value.equals("true")) ? "Yes" : "No";
          } else {
            formattedValue = profileField.value;
          }
          break;
        default:
          formattedValue = profileField.value;
      }
    }

    return formattedValue;
  }

  /**
   * Builds an explicit intent for this screen; start launches it from any Context.
   */
  public static Intent getIntent(Context context) {
    return new Intent(context, ProfileActivity.class);
  }

  public static void start(Context context) {
    context.startActivity(getIntent(context));
  }
}
