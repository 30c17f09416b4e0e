/*
 * Handler that toggles the dialog's keyboard on its delayed message code. Because dispatchMessage
 * is replaced, other messages and posted Runnables are dropped.
 */
package app.paypassword;

import android.os.Handler;
import android.os.Message;

/**
 * 延迟显示键盘
 * 
 */
class DialogHandler extends Handler {

	final PayPasswordDialog dialog;

	DialogHandler(PayPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// 与PayPasswordDialog中的延迟消息码一致
		if (msg.what == dialog.delayMessageWhat) {
			dialog.toggleKeyboard();
		}
	}

}
