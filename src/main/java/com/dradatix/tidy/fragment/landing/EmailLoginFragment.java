/*
 * Shows the email-and-password login form of the landing flow and forwards its buttons to the
 * shared landing presenter. afterCreateView looks up the views and makes this fragment the click
 * listener for both buttons. onClick then tells the buttons apart and either sends both field
 * texts to submitLogin or asks for a password reset. The email field is handed to Keyboard on each
 * resume and again on pause. setIsLoading lets outside callers mark the login button busy.
 */
package com.dradatix.tidy.fragment.landing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.ui.button.ThemeButton;
import com.dradatix.tidy.util.Keyboard;

public class EmailLoginFragment extends LandingFragment
    implements View.OnClickListener {

  private EditText mEditEmail;
  private EditText mEditPassword;
  private ThemeButton mLoginButton;
  private Button mForgotPasswordButton;

  @Override protected void afterCreateView(View view) {
    super.afterCreateView(view);

    mLoginButton = (ThemeButton) view.findViewById(R.id.btn_login);
    mForgotPasswordButton = (Button) view.findViewById(R.id.btn_forgotPassword);
    mEditEmail = (EditText) view.findViewById(R.id.edit_email);
    mEditPassword = (EditText) view.findViewById(R.id.edit_password);

    mLoginButton.setOnClickListener(this);
    mForgotPasswordButton.setOnClickListener(this);
  }

  @Override public String getScreenName() {
    return getString(R.string.email_login_screen_name);
  }

  @Override public boolean trackScreen() {
    return true;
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
    return R.layout.fragment_landing_emaillogin;
  }

  @Override protected void injectUsing(ActivityComponent component) {
    component.inject(this);
  }

  /**
   * Views are matched by identity against the stored buttons, so any other view routed here is
   * ignored.
   */
  @Override public void onClick(View v) {
    if (v == mLoginButton) {
      getLandingPresenter().submitLogin(getChars(mEditEmail), getChars(mEditPassword));
    } else if (v == mForgotPasswordButton) {
      getLandingPresenter().doResetPassword();
    }
  }

  public void setIsLoading(boolean isLoading) {
    mLoginButton.setBusy(isLoading);
  }

  /**
   * An empty field yields "" rather than null, so submitLogin always receives two strings.
   */
  private String getChars(EditText editText) {
    return editText.getText().toString();
  }

  public static EmailLoginFragment create() {
    return new EmailLoginFragment();
  }
}
