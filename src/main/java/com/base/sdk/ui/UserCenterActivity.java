/*
 * Hosts the user center screen and drives avatar and nickname editing. showPopupWindow opens
 * either the avatar chooser, whose album and camera items get AlbumClickListener and
 * CameraClickListener, or the rename box handled by UsernameChangeListener. onActivityResult crops
 * the album or camera image, saves the crop and starts AvatarUploadTask, or reloads user info
 * after the mail screen. Both popups are dismissed and dropped on rotation, so they are built
 * again for the new layout.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.base.sdk.domain.OnLogoutListener;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.ImageOptions;
import com.base.sdk.util.ResourceUtil;
import com.base.sdk.view.UserCenterView;

import java.io.File;

public class UserCenterActivity extends BaseActivity {

	private View.OnClickListener clickListener = new UserCenterClickListener(
			this);
	UserCenterView userCenterView;

	public static OnLogoutListener logoutListener;
	/**
	 * Values for showPopupWindow's popupType: 1 opens the avatar chooser, 2 the rename box.
	 */
	int photoType = 1;
	int nameType = 2;
	/**
	 * File path of the camera photo; the requestCamera result reads it to build the crop input, so
	 * it must be set before the camera returns.
	 */
	String photoPath = "";
	PopupWindow avatarPopup;
	PopupWindow modifyNamePopup;

	// 共四个requestCode
	public final int requestAlbum = 1;
	/**
	 * These codes must match those used when starting the album, camera, crop and mail activities,
	 * because onActivityResult switches on them; as final fields with constant initializers they
	 * are constant expressions, which lets them serve as case labels.
	 */
	public final int requestCamera = 2;
	public final int requestCrop = 3;
	public final int requestModifyMail = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SdkActivityManager.getInstance().addActivity("UserCenterActivity",this);
		
		userCenterView = new UserCenterView(this);
		userCenterView.setClickListeners(clickListener);
		int orientationId = getResources().getConfiguration().orientation;
		CommonUtils.applyPortraitSize(this, orientationId,
				userCenterView.getLoginLayout());
		pushView2Stack(userCenterView.getRootView());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		int orientationId = newConfig.orientation;

		CommonUtils.applyPortraitSize(this, orientationId,
				userCenterView.getLoginLayout());

		// 重新布局时，如果有弹出修改昵称或者修改头像窗口
		// 则关闭窗口
		if (avatarPopup != null) {
			if (avatarPopup.isShowing()) {
				avatarPopup.dismiss();
			}
		}
		if (modifyNamePopup != null) {
			if (modifyNamePopup.isShowing()) {
				modifyNamePopup.dismiss();
			}
		}
		// Nulling both makes the next showPopupWindow pass null to CommonUtils.showPopup rather
		// than a window built for the old orientation.
		avatarPopup = null;
		modifyNamePopup = null;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 修改头像或昵称弹窗
	 * 
	 * @param popupType
	 */
	final void showPopupWindow(int popupType) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Both popups use 240 by 120 dp, converted to pixels for the screen density.
		final int width = CommonUtils.dpToPx(this, 240);
		final int height = CommonUtils.dpToPx(this, 120);

		if (popupType == photoType) {
			View view = inflater.inflate(ResourceUtil.getResourceId(this, "layout",
					"basesdk_prompt_box"), null);

			// 弹窗项
			final TextView takePhoto = (TextView) view
					.findViewById(ResourceUtil.getResourceId(this, "id", "tv_photograph"));
			TextView albumPhoto = (TextView) view
					.findViewById(ResourceUtil.getResourceId(this, "id", "tv_album"));

			// Kept so onConfigurationChanged can dismiss the chooser on rotation.
			avatarPopup = CommonUtils.showPopup(this, avatarPopup, view, width,
					height, userCenterView.getContentLayout());

			CommonUtils.setCallback(new BackgroundHideCallback(this));

			// 从相册选图
			albumPhoto.setOnClickListener(new AlbumClickListener(this));

			// 从相机中选图
			takePhoto.setOnClickListener(new CameraClickListener(this));

		}

		if (popupType == nameType) {
			View view = inflater.inflate(ResourceUtil.getResourceId(this, "layout",
					"basesdk_modify_uid"), null);

			final TextView confirm = (TextView) view.findViewById(ResourceUtil
					.getResourceId(this, "id", "tv_mu_confirm"));
			final EditText etUid = (EditText) view.findViewById(ResourceUtil.getResourceId(
					this, "id", "et_mu"));
			// Prefills the box with the current name, trimmed.
			etUid.setText(userCenterView.getUserNameText().getText().toString()
					.trim());
			final TextView tvFail = (TextView) view.findViewById(ResourceUtil
					.getResourceId(this, "id", "tv_mu_fail"));

			// Kept so UsernameUpdateTask can dismiss it after a successful rename and rotation can
			// close it.
			modifyNamePopup = CommonUtils.showPopup(this, modifyNamePopup, view,
					width, height, userCenterView.getContentLayout());

			CommonUtils.setCallback(new BackgroundHideCallback(this));

			// 确认修改用户名
			confirm.setOnClickListener(new UsernameChangeListener(this, etUid,
					tvFail));

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case requestAlbum:
			if (resultCode == RESULT_OK) {
				// The album result supplies a content Uri in data, which is cropped directly.
				CommonUtils.cropImage(this, data.getData());
			}
			break;
		case requestCamera:
			if (resultCode == RESULT_OK) {
				// The camera result is read from the file at photoPath, not from data.
				File temp = new File(photoPath);
				CommonUtils.cropImage(this, Uri.fromFile(temp));
			}
			break;
		case requestCrop:
			// resultCode is not checked here; only a non-null extras bundle holding a Bitmap under
			// "data" goes on to be saved.
			if (data != null && data.getExtras() != null) {
				Bundle extras = data.getExtras();
				Bitmap photo = extras.getParcelable("data");
				if (photo != null) {
					String picFileName = CommonUtils.saveBitmap(photo);

					File f = new File(picFileName);
					// If saving produced no file, the default avatar is shown and the upload is
					// skipped.
					if (!f.exists()) {
						// 如果文件为空本地显示默认头像
						ImageLoader.getInstance().displayImage(
								"",
								userCenterView.getAvatarImage(),
								ImageOptions.createAdvertisingOptions(0,
										UserCenterActivity.this));
						Toast.makeText(this, "图片裁剪失败！", Toast.LENGTH_LONG)
								.show();
						return;
					}

					// 上传图片
					AvatarUploadTask avatarUploadTask = new AvatarUploadTask(
							this, picFileName);
					avatarUploadTask.execute();
				}
			}
			break;
		case requestModifyMail:
			// User info is reloaded whatever resultCode the mail screen returned.
			userCenterView.loadUserInfo();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
