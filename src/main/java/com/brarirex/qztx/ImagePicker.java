/*
 * Lets the game take a photo or pick one from the gallery, crops it to 226 by 226 pixels,
 * compresses it into a file and reports the file's path to native code through onImageSaved.
 * openCamera and openPhoto start the first activity with their own request codes. BaseActivity
 * forwards results with those codes to onActivityResult, which starts the crop step and, when the
 * crop returns, stores the bitmap. The steps share the singleton's file field, the static activity
 * set by init and the static IMAGE_FILE_LOCATION, so init must run before a crop result is stored.
 */
package com.brarirex.qztx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;

import com.android.camera.CropImageIntentBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ImagePicker implements PreferenceManager.OnActivityResultListener {
	/**
	 * Created lazily by getInstance. The static methods reach the shared file state through it.
	 */
	private static ImagePicker instance = null;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	private static final int NONE = 0;
	/**
	 * BaseActivity forwards every request code of 15535 or more here, so these three codes must
	 * stay in that range.
	 */
	static final int SELECT_PIC_BY_TAKE_PHOTO = 15535;
	private static final int SELECT_PIC_BY_PICK_PHOTO = 15536;
	private static final int PHOTO_RESULT_CROP = 15537;

	
    private static String IMAGE_FILE_LOCATION = null;

	private static Activity activity = null;
	private String TAG = "ImagePicker";
	private Uri photoUri = null;
	/**
	 * The current temporary image. openCamera, openPhoto and storeImage each delete the previous
	 * file before replacing or clearing it.
	 */
	private File file = null;
	
	public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
	}

	public void init(Activity activity) {
        this.activity = activity;
	}

	/**
	 * Native callback that receives the stored image path, or an empty string when a crop result
	 * cannot be stored.
	 */
	public static native void onImageSaved(String path);
  
	
	/**
	 * The first pass encodes at quality 90. While the buffer is over 40 KB, the loop re-encodes at
	 * options and lowers options by 10. For example, if 90 gives 120 KB, 80 gives 60 KB and 70
	 * gives 38 KB, the loop encodes at 90, 80 and 70 and stops.
	 */
	public static void compressBitmap(Bitmap cbm, File file){
		int options = 90;
		//在进行一次压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		cbm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		while (baos.toByteArray().length / 1024>40) { 
			baos.reset();
			cbm.compress(Bitmap.CompressFormat.JPEG, options, baos);  
			options -= 10;  
		}

		// The input bitmap is recycled here, so callers must not draw it afterwards.
		cbm.recycle();
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());
		// The written file is a quality-100 re-encode of the decoded buffer. So the 40 KB check
		// applies to the buffer, not to the file.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);    
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Log.d("lx_____bitmap:compress", "压缩后:" + width*height/1024);
		Log.d("lx_____bitmap:compress", "压缩后:" + baos.toByteArray().length / 1024); 
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file); 
			if (null != bitmap) {      
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				try {
					fileOutputStream.flush();
					fileOutputStream.close();    
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		bitmap.recycle();
	}
	
	public static void openCamera() {
		// 创建File对象，用于存储拍照后的图片
		if (ImagePicker.getInstance().file != null) {
			ImagePicker.getInstance().file.delete();
			ImagePicker.getInstance().file = null;
		}
		// The camera writes the full image to this timestamped file in the external storage root.
		// The crop step later overwrites it.
		IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
		ImagePicker.getInstance().file = new File(IMAGE_FILE_LOCATION);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// "android.media.action.IMAGE_CAPTURE"
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(ImagePicker.getInstance().file));
		Cocos2dxHelper.getActivity().startActivityForResult(intent,
				SELECT_PIC_BY_TAKE_PHOTO);
	}
	
	public static void openPhoto() {
		// No target file exists yet for a gallery pick; one is created when the pick result
		// arrives.
		if (ImagePicker.getInstance().file != null) {
			ImagePicker.getInstance().file.delete();
			ImagePicker.getInstance().file = null;
		}
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				IMAGE_UNSPECIFIED);
		intent.putExtra("return-data", false);
		Cocos2dxHelper.getActivity().startActivityForResult(intent,
				SELECT_PIC_BY_PICK_PHOTO);
	}

	
	private String storeImage(Bitmap bitmap) {
		if (ImagePicker.getInstance().file != null) {
			ImagePicker.getInstance().file.delete();
			ImagePicker.getInstance().file = null;
		}
		// Replaces the crop output file, which was just deleted, with a file in the app's own
		// directory. An empty string comes back when that directory cannot be made.
		file = getOutputMediaFile();
		if (file == null) {
			Log.d(TAG, "lx_____Error creating media file, check storage permissions: ");
			return "";
		}
		//判断文件大小
		compressBitmap(bitmap,file);
		return file.getPath();
	}
	
	private File getOutputMediaFile() {
		File mediaStorageDir = new File(
				Environment.getExternalStorageDirectory() 
				+ "/Android/data/"
				+ activity.getApplicationContext().getPackageName()
				+ "/Files");
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				return null;
			}
		}
		// Create a media file name
		String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
		// Names have minute resolution, so two images stored within the same minute share one file
		// and the later one overwrites the earlier.
		String imageName = "MI_" + timeStamp + ".jpg";
		return new File(mediaStorageDir.getPath() + File.separator
				+ imageName);
	}
	
	private void cropImageHelper(Uri sourceUri , int outputX, int outputY, Uri saveUri, int requestCode){
		final CropImageIntentBuilder cropImage = new CropImageIntentBuilder(outputX, outputY, saveUri);

		cropImage.setOutlineColor(0xFF03A9F4);
		cropImage.setSourceImage(sourceUri);
		final Context context = Cocos2dxHelper.getActivity();

		//打开图片裁剪界面
		Handler handler = new Handler();
		// Posts to the calling thread's looper and waits 300 ms before starting the crop activity
		// under the caller's request code.
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				Cocos2dxHelper.getActivity().startActivityForResult(cropImage.getIntent(context), requestCode);
			}
		}, 300);
	}
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled step stops the flow here, and onImageSaved is not called.
		if(resultCode == Activity.RESULT_CANCELED)
			return false;

		System.out.println("img onActRes" + requestCode);
		switch (requestCode) {
		case SELECT_PIC_BY_TAKE_PHOTO:
			System.out.println("CASE SELECT_PIC_BY_TAKE_PHOTO");
			// The camera output is cropped in place: the same file is both source and destination.
			if (file != null) {
				//裁切图片
				cropImageHelper(Uri.fromFile(file),226,226,Uri.fromFile(file),PHOTO_RESULT_CROP);
			}
			break;
		case SELECT_PIC_BY_PICK_PHOTO:
			System.out.println("CASE SELECT_PIC_BY_PICK_PHOTO");
			photoUri = data.getData();
			System.out.println("CASE SELECT_PIC_BY_PICK_PHOTO" + photoUri);
			//裁切图片2, 裁切结果写入自己的文件, 不覆盖相册原图
			IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
			file = new File(IMAGE_FILE_LOCATION);
			cropImageHelper(photoUri,226,226,Uri.fromFile(file),PHOTO_RESULT_CROP);
			break;
		case PHOTO_RESULT_CROP:
			System.out.println("CASE PHOTO_RESULT_CROP");
			try {
				// The crop activity returns the cropped bitmap in the data extra. A missing extras
				// bundle or any exception reports an empty path.
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap bitmap = extras.getParcelable("data");
					String imageUrl = storeImage(bitmap);
					if (bitmap.isRecycled()) {
						bitmap.recycle();
					}
					Log.d("lx_ImagePicker__java", "lx__java__callback11" + imageUrl);
					onImageSaved(imageUrl);
				} else {
					onImageSaved("");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				onImageSaved("");
			}

			break;
		default:
			break;
		}
		// Any result that is not cancelled counts as handled, including unknown request codes.
		return true;
	}
}
