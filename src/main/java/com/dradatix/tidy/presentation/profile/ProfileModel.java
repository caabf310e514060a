/*
 * Carries out profile operations for the presenter: fetches and saves go to TidyApiClient, uploads
 * to PhotoUploader, and alerts to UserFeedbackService. Photos come from other activities. Each
 * photo method first registers a result listener on the hosting TidyActivity, then starts an
 * intent with its own request code. The listener reacts only to that code and turns the result
 * into a Bitmap callback.
 */
package com.dradatix.tidy.presentation.profile;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.PhotoUploader;
import com.dradatix.tidy.domain.android.ActivityResultListener;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Contains business logic for Profile.
 *
 * @see ProfileContract.Model
 */
public class ProfileModel implements ProfileContract.Model {

  /**
   * Request codes that tell the two photo results apart inside the activity's result listener, so
   * the two values must differ.
   */
  private static final int GALLERY_CODE = 3880;
  private static final int CAMERA_CODE = 3881;

  private TidyApiClient mTidyApiClient;
  private final TidyActivity mContext;

  private final UserFeedbackService mUserFeedbackService;
  private final PhotoUploader mPhotoUploader;

  public ProfileModel(
      TidyApiClient tidyApiClient,
      TidyActivity context,
      UserFeedbackService userFeedbackService,
      PhotoUploader photoUploader) {
    mTidyApiClient = tidyApiClient;
    mContext = context;
    mUserFeedbackService = userFeedbackService;
    mPhotoUploader = photoUploader;
  }

  @Override
  public void getReadProfile(AsyncResultCallback<ProfileFieldsResponse> callback) {
    mTidyApiClient.executeQuery(ProfileFieldsResponse.createQueryScopeRead(), ProfileFieldsResponse.class, callback);
  }

  @Override
  public void getUpdateProfile(AsyncResultCallback<ProfileFieldsResponse> callback) {
    mTidyApiClient.executeQuery(ProfileFieldsResponse.createQueryScopeUpdate(), ProfileFieldsResponse.class, callback);
  }

  @Override
  public void saveProfile(Map<String, Object> values, AsyncCallback callback) {
    mTidyApiClient.editProfile(values, callback);
  }

  @Override
  public void takePhoto(final AsyncResultCallback<Bitmap> callback) {
    mContext.setResultListener(new ActivityResultListener() {
      @Override
      public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results carrying other request codes are ignored here.
        if (requestCode == CAMERA_CODE) {
          // Any non-OK result, including the user cancelling, is reported as a failure.
          if (resultCode != Activity.RESULT_OK) {
            callback.onFail(new Exception("Unable to capture photo"));
          } else {
            // With no output location set on the intent, the camera returns a small bitmap in the
            // "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            callback.onSuccess(bitmap);
          }
        }
      }
    });

    // The listener is registered before the camera is launched, so the result has somewhere to go.
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    mContext.startActivityForResult(intent, CAMERA_CODE);
  }

  @Override
  public void showNonBlockingAlert(String message) {
    mUserFeedbackService.showAlert(message);
  }

  @Override
  public void uploadPhoto(Bitmap bitmap, AsyncCallback callback) {
    mPhotoUploader.uploadPhoto(bitmap, callback);
  }

  @Override
  public void selectExistingPhoto(final AsyncResultCallback<Bitmap> callback) {
    mContext.setResultListener(new ActivityResultListener() {
      @Override
      public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only a successful gallery pick is handled; a cancelled pick calls neither onSuccess nor
        // onFail.
        if (requestCode == GALLERY_CODE && resultCode == Activity.RESULT_OK) {
          Uri uri = data.getData();
          ContentResolver cr = mContext.getContentResolver();
          Bitmap bitmap;
          // The stream is closed when the block ends.
          try (InputStream stream = cr.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(stream);

            // A file that does not decode as an image is reported through onFail too.
            if (bitmap == null) {
              callback.onFail(new Exception("The file is not an image"));
              return;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byteArrayOutputStream.toByteArray();
            callback.onSuccess(bitmap);
          } catch (IOException | SecurityException fse) {
            callback.onFail(fse);
          }
        }
      }
    });

    // Asks for any content with an image MIME type rather than naming a specific app.
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    mContext.startActivityForResult(intent, GALLERY_CODE);
  }
}
