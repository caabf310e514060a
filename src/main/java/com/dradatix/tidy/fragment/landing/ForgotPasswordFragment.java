/*
 * Collects an email or username and passes it to the landing presenter's submitReset when the send
 * button is pressed. The views are looked up in afterCreateView. The email field is given to
 * Keyboard on resume and again on pause. The screen is left out of tracking and has no name.
 */
package com.dradatix.tidy.fragment.landing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.util.Keyboard;

public class ForgotPasswordFragment extends LandingFragment
    implements View.OnClickListener {

  private EditText mEditEmail;
  private Button mSendButton;

  @Override protected void afterCreateView(View view) {
    super.afterCreateView(view);

    mEditEmail = (EditText) view.findViewById(R.id.edit_email);
    mSendButton = (Button) view.findViewById(R.id.btn_send);

    mSendButton.setOnClickListener(this);
  }

  @Override public String getScreenName() {
    return null;
  }

  @Override public boolean trackScreen() {
    return false;
  }

  @Override
  public void onResume() {
    super.onResume();
    Keyboard.getFocusAndShowKeyboard(mEditEmail, getActivity());
  }

  @Override
  public void onPause() {
    super.onPause();
    Keyboard.loseFocusAndHideKeyboard(mEditEmail, getActivity());
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_landing_forgotpassword;
  }

  @Override protected void injectUsing(ActivityComponent component) {
    component.inject(this);
  }

  /**
   * The clicked view is not checked because the send button is the only view this listener is
   * attached to. The text goes to submitReset as typed, including "" for an empty field.
   */
  @Override public void onClick(View v) {
    final String usernameOrEmail = mEditEmail.getText().toString();
    getLandingPresenter().submitReset(usernameOrEmail);
  }

  public static ForgotPasswordFragment create() {
    return new ForgotPasswordFragment();
  }
}
