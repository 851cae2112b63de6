/*
 * Validates the name typed in the rename popup when confirm is clicked and, if it passes, starts
 * UsernameUpdateTask with it; a failed check writes a short message into the popup's message view
 * instead.
 */
package com.base.sdk.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

// 确认修改用户名
class UsernameChangeListener implements OnClickListener {
	
	final UserCenterActivity activity;
	final EditText nameInput;
	final TextView messageView;

	UsernameChangeListener(UserCenterActivity activity, EditText inputTextView, TextView messageTextView) {
		this.activity = activity;
		this.nameInput = inputTextView;
		this.messageView = messageTextView;
	}

	@Override
	public void onClick(View v) {
		final String newName = nameInput.getText().toString().trim();
		if (newName.equals("")) {
			messageView.setText("*请输入用户名");
			return;
		}

		// 用户名为1到32位字母数字或下划线
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{1,32}$");
		if (!pattern.matcher(newName).matches()) {
			messageView.setText("*修改失败");
			Toast.makeText(activity, "用户名为1到32位字母数字或下划线",
					Toast.LENGTH_LONG).show();
			return;
		}

		UsernameUpdateTask usernameUpdateTask = new UsernameUpdateTask(this,newName);
		usernameUpdateTask.execute();
	}

}
