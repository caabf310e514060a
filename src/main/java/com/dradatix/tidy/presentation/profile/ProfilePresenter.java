/*
 * Switches the profile screen between a read-only view and an edit form. It fetches field
 * definitions from the model and hands them to the view through runOnView. Three fields hold
 * shared state: mReadFields and mMe cache the last displayed profile, and a non-null mEditFields
 * marks the edit form as shown. onStart shows the read view and editProfile switches to the form.
 * A successful save clears the read cache so the saved profile is refetched, and camera and
 * gallery photos both end in uploadPhoto.
 */
package com.dradatix.tidy.presentation.profile;

import android.graphics.Bitmap;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.util.Map;

public class ProfilePresenter extends BasePresenterImpl<ProfileContract.View, ProfileContract.Model, ProfileContract.Presenter>
        implements ProfileContract.Presenter {

    /**
     * Cache of the read-only fields; null makes the next read view fetch from the model.
     */
    private ProfileFieldsResponse.ProfileField[] mReadFields;
    /**
     * Set when the edit form is displayed and cleared when the read view is shown; onBackPressed
     * tests it to choose between leaving the screen and leaving the form.
     */
    private ProfileFieldsResponse.ProfileField[] mEditFields;
    private ProfileFieldsResponse.Me mMe;

    public ProfilePresenter(ProfileContract.Model model) {
        super(model);
    }

    @Override
    public boolean onBackPressed() {
        // Outside edit mode the base class decides. In edit mode back returns false and either
        // asks to save changed input or drops back to the read view.
        if (mEditFields == null) {
            return super.onBackPressed();
        } else {
            if (getView().hasFormChanged()) {
                getView().promptSave();
            } else {
                goToReadView();
            }
            return false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        goToReadView();
    }

    @Override
    public void editProfile() {
        goToEditView();
    }

    @Override
    public void updateProfile(Map<String, Object> values) {
        getModel().saveProfile(values, new AsyncCallback() {
            @Override
            public void onSuccess() {
                // Without this, goToReadView would redisplay the cached pre-save values instead of
                // fetching the saved profile.
                mReadFields = null; // force refetch
                goToReadView();
                getModel().showNonBlockingAlert("Successfully saved");
            }

            @Override
            public void onFail(Exception ex) {
                // On failure mEditFields and the form stay as they are, so the user can try again.
                getModel().showNonBlockingAlert("Sorry, we were unable to save your profile: " + ex.getMessage());
            }
        });
    }

    @Override
    public void takePhotoWithCamera() {
        getModel().takePhoto(new AsyncResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                uploadPhoto(result);
            }

            @Override
            public void onFail(Exception ex) {
                getModel().showNonBlockingAlert("Unable to capture photo from camera: " + ex.getMessage());
            }
        });
    }

    private void uploadPhoto(final Bitmap photo) {
        getModel().uploadPhoto(photo, new AsyncCallback() {
            @Override
            public void onFail(Exception ex) {
                getModel().showNonBlockingAlert("Unable to upload photo: " + ex.getMessage());
            }

            @Override
            public void onSuccess() {
                getModel().showNonBlockingAlert("Photo uploaded");
                // The new photo reaches the view only after the upload succeeds, so a failed
                // upload leaves the old photo showing.
                runOnView(new ViewRun<ProfileContract.View>() {
                    @Override
                    public void run(ProfileContract.View view) {
                        view.setProfilePhoto(photo);
                    }
                });
            }
        });
    }

    @Override
    public void selectPhotoFromGallery() {
        getModel().selectExistingPhoto(new AsyncResultCallback<Bitmap>() {
            @Override
            public void onFail(Exception ex) {
                getModel().showNonBlockingAlert("Unable to select photo from gallery: " + ex.getMessage());
            }

            @Override
            public void onSuccess(Bitmap result) {
                uploadPhoto(result);
            }
        });
    }

    private void goToReadView() {
        // A cached profile is shown without a model call; mMe is reused with it because both are
        // assigned together.
        if (mReadFields != null) {
            goToReadView(mReadFields, mMe);
        } else {
            getModel().getReadProfile(new AsyncResultCallback<ProfileFieldsResponse>() {
                @Override
                public void onSuccess(ProfileFieldsResponse result) {
                    goToReadView(result.profileFields, result.me);
                }

                @Override
                public void onFail(Exception ex) {
                    failWithMessage(ex);
                }
            });
        }
    }

    private void goToReadView(final ProfileFieldsResponse.ProfileField[] fields, final ProfileFieldsResponse.Me me) {
        // Cleared at once, before the view callback runs, so back handling treats the screen as
        // read mode from here on.
        if (mEditFields != null) {
            mEditFields = null;
        }
        runOnView(new ViewRun<ProfileContract.View>() {
            @Override
            public void run(ProfileContract.View view) {
                // The cache is filled inside the view callback together with the display, not when
                // the fetch returns.
                mReadFields = fields;
                mMe = me;
                view.displayProfile(mReadFields, mMe);
            }
        });
    }

    private void goToEditView() {
        // Showing the read view clears mEditFields, so entering the form from the read view
        // usually calls getUpdateProfile. The cached fields are reused only while the form is
        // still marked as shown.
        if (mEditFields != null) {
            goToEditView(mEditFields);
        } else {
            getModel().getUpdateProfile(new AsyncResultCallback<ProfileFieldsResponse>() {
                @Override
                public void onSuccess(ProfileFieldsResponse result) {
                    goToEditView(result.profileFields);
                }

                @Override
                public void onFail(Exception ex) {
                    failWithMessage(ex);
                }
            });
        }
    }

    private void goToEditView(final ProfileFieldsResponse.ProfileField[] fields) {
        runOnView(new ViewRun<ProfileContract.View>() {
            @Override
            public void run(ProfileContract.View view) {
                mEditFields = fields;
                view.displayEditForm(mEditFields);
            }
        });
    }

    private void failWithMessage(final Exception ex) {
        runOnView(new ViewRun<ProfileContract.View>() {
            @Override
            public void run(ProfileContract.View view) {
                view.failWithMessage(ex.getMessage());
            }
        });
    };
}
