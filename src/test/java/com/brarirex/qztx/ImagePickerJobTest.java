/*
 * Drives ImagePicker's camera and album flows on a launched game without any outside app. Each
 * start for a result that the game makes is read through asked. The test then answers it with
 * receiveResult, as the camera, album or crop app would. The camera answer leads to a crop of a
 * file directly in external storage. The album answer leads to a crop of the picked picture into a
 * different output. The cropped bitmap is then saved as the only file in the app's Files folder.
 * MediaStoreStandIn is registered first, so media-store calls get a fixed content uri.
 */
package com.brarirex.qztx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerJobTest {

    // The outside app (album, camera, crop) the game asked for, as the next start for a result
    private static ShadowActivity.IntentForResult asked(Activity game) {
        // Main-looper work runs first, so starts posted by the game have already been made when
        // the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(game).getNextStartedActivityForResult();
    }

    // The device's media store: it scans the camera's output file and answers its content uri
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Every call gets the same uri, whatever method or file it names.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedOrTakenPhotoIsCroppedCompressedAndSaved() throws Exception {
        // Registered before Host.launch, so the provider is in place for the whole flow.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Host host = Host.launch();
        AppActivity game = host.game();

        ImagePicker.openCamera();
        ShadowActivity.IntentForResult camera = asked(game);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A null data intent is a camera answer that wrote to the file it was given; the game then
        // asks for a crop of that file.
        shadowOf(game).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Uri shot = asked(game).intent.getData(); // the crop of the taken photo
        // The photo to crop lies directly in the external storage directory.
        assertEquals(Environment.getExternalStorageDirectory().getPath(), new File(shot.getPath()).getParent());

        ImagePicker.openPhoto();
        ShadowActivity.IntentForResult album = asked(game);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(game).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = asked(game);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        // The crop writes to its own output uri, so the picked picture is not overwritten.
        assertNotEquals(picked, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)); // the album's picture stays as it is
        // The crop request code is checked against ImagePicker.SELECT_PIC_BY_TAKE_PHOTO, which it
        // must equal or exceed.
        assertTrue(crop.requestCode >= ImagePicker.SELECT_PIC_BY_TAKE_PHOTO);

        // A 226 by 226 bitmap stands in as the crop's data extra; the solid colour only gives it
        // content.
        Bitmap cropped = Bitmap.createBitmap(226, 226, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF03A9F4);
        shadowOf(game).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // Exactly one file in the app's Files folder shows that a single picture was saved from
        // the crop.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Android/data/com.brarirex.qztx/Files").listFiles();
        assertEquals(1, saved.length);
        // A decoded width of 226 shows the picture was saved at the size the crop returned.
        assertEquals(226, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }
}
