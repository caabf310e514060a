/*
 * Ties the profile screen's three roles together. The presenter calls Model methods, which answer
 * asynchronously through callbacks, and pushes the results into View methods. The View calls back
 * into the Presenter when the user acts.
 */
package com.dradatix.tidy.presentation.profile;

import android.graphics.Bitmap;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.presentation.BaseModel;
import com.dradatix.tidy.presentation.BasePresenter;
import com.dradatix.tidy.presentation.BaseView;

import java.util.Map;

/**
 * MVP Contract for Profile.
 *
 * @see Model
 * @see ProfileActivity
 * @see ProfilePresenter
 */
public interface ProfileContract {

  /**
   * Every operation here reports through a callback instead of a return value; getReadProfile and
   * getUpdateProfile fetch the same response type, for the read and the edit scope.
   */
  interface Model extends BaseModel<Presenter, Model> {
    void getReadProfile(AsyncResultCallback<ProfileFieldsResponse> callback);
    void getUpdateProfile(AsyncResultCallback<ProfileFieldsResponse> callback);
    void saveProfile(Map<String, Object> values, AsyncCallback callback);
    void takePhoto(AsyncResultCallback<Bitmap> callback);
    void selectExistingPhoto(AsyncResultCallback<Bitmap> callback);
    void showNonBlockingAlert(String message);
    void uploadPhoto(Bitmap bitmap, AsyncCallback callback);
  }

  /**
   * hasFormChanged and promptSave let the presenter check for unsaved edits and ask the user
   * before leaving.
   */
  interface View extends BaseView<Presenter, View> {
    void displayProfile(ProfileFieldsResponse.ProfileField[] profileField, ProfileFieldsResponse.Me me);
    void displayEditForm(ProfileFieldsResponse.ProfileField[] profileField);
    void failWithMessage(String message);
    void setProfilePhoto(Bitmap bitmap);
    boolean hasFormChanged();
    void promptSave();
  }

  /**
   * updateProfile receives the value map taken from the view's form, both on a save click and when
   * the unsaved-changes prompt chooses to save.
   */
  interface Presenter extends BasePresenter<View, Model, Presenter> {
    void updateProfile(Map<String, Object> values);
    void takePhotoWithCamera();
    void selectPhotoFromGallery();
    void editProfile();
  }
}
