/*
 * When the grid reports exactly 6 characters, sends its trimmed password to the caller's handler
 * with the callback code and closes the dialog. Other lengths and text changes are ignored.
 */
package app.paypassword;

import com.zalnovex.gs.android.view.paypasswordview.PasswordInputListener;

/**
 * 密码输入满6位时回调并关闭对话框
 * 
 */
class DialogPasswordListener implements PasswordInputListener {

	final PayPasswordDialog dialog;

	DialogPasswordListener(PayPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPasswordComplete(String password) {
		if (password.length() == 6) {
			dialog.callbackHandler.obtainMessage(dialog.callbackWhat, dialog.passwordView.getPassWord().toString().trim()).sendToTarget();
			dialog.dismiss();
		}
	}

	@Override
	public void onPasswordChanged(String text) {
	}

}
