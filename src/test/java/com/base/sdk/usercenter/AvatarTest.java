/*
 * Walks the user centre's avatar flow, answering the program's requests to the camera, album and
 * crop apps by hand through play. An album pick and a camera shot each go through a crop whose
 * bitmap is uploaded. After each one, the test waits until the image loader's memory cache holds
 * one more picture from SdkConfig.pictureDir and StandInServer serves the avatar. A crop cancelled
 * with an empty intent leaves the user centre on top.
 */
package com.base.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.base.sdk.SDKService;
import com.base.sdk.util.SdkConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.standin.server.StandInServer;
import com.brarirex.qztx.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    // The camera, album or crop app: takes the program's request and hands its answer back to the activity
    private static Intent play(Activity caller, int resultCode, Intent answer) {
        // Takes the oldest recorded start-for-result request, so calls to play must follow the
        // order in which the program asked.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        // Also takes the next entry off the application's queue of started activities, so requests
        // already answered do not pile up there.
        shadowOf(caller.getApplication()).getNextStartedActivity();
        // Delivers resultCode and answer to the caller as the result of that request.
        shadowOf(caller).receiveResult(asked.intent, resultCode, answer);
        return asked.intent;
    }

    private static File photo(File file) throws Exception {
        // The target folder, such as the camera's output path, may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 300 by 200 RGB_565 bitmap compressed as JPEG at quality 90 gives a decodable
            // picture file.
            Bitmap.createBitmap(300, 200, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Intent cropped() {
        // The crop answer carries its result inline as a 150 by 150 bitmap in the data extra.
        return new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.RGB_565));
    }

    private static byte[] avatarOnPlatform() throws Exception {
        // start() gives the server's base address, and the avatar is fetched under the current
        // SDKService.userId.
        try (InputStream in = new URL(StandInServer.start() + "/avatar/" + SDKService.userId + ".jpg").openStream()) {
            return in.readAllBytes();
        }
    }

    private static int shownPictures() {
        int shown = 0;
        for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
            // Only pictures loaded from the picture folder count, so other cached images do not
            // change the total.
            if (key.startsWith("file://" + SdkConfig.pictureDir)) shown++;
        }
        return shown;
    }

    // the image loader decodes on its own threads: let the program run until it has the saved picture
    private static void awaitShown(Player player, int count) throws Exception {
        // Up to 40 rounds of 100 ms, about 4 s in all, running the host between sleeps.
        for (int i = 0; i < 40 && shownPictures() < count; i++) {
            Thread.sleep(100);
            player.host.run();
        }
        assertEquals(count, shownPictures());
    }

    // P7: album or camera → crop → multipart upload → the new avatar shown through the image loader and kept by the platform
    @Test
    public void avatarFromAlbumAndCameraIsCroppedUploadedAndShown() throws Exception {
        Player player = new Player();
        Activity centre = player.host.openUserCentre();
        // Pictures already cached are counted first, so the checks below expect one more for each
        // avatar change.
        int before = shownPictures();

        player.host.click("iv_touxiang");
        Host.find("tv_album").performClick();
        File picture = photo(new File(centre.getCacheDir(), "album.jpg"));
        // The album request is ACTION_PICK; answering it with the file's Uri makes the program ask
        // to crop that same Uri.
        assertEquals(Intent.ACTION_PICK, play(centre, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture))).getAction());
        assertEquals(Uri.fromFile(picture), play(centre, Activity.RESULT_OK, cropped()).getData());
        awaitShown(player, before + 1);
        assertTrue(avatarOnPlatform().length > 0);

        player.host.click("iv_touxiang");
        Host.find("tv_photograph").performClick();
        ShadowActivity.IntentForResult camera = shadowOf(centre).peekNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The program chooses where the camera writes, and the test writes its photo there before
        // answering.
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(shot.getPath()));
        // The camera answer carries no intent, since the photo is already at EXTRA_OUTPUT.
        play(centre, Activity.RESULT_OK, null);
        assertEquals(shot, play(centre, Activity.RESULT_OK, cropped()).getData());
        awaitShown(player, before + 2);
        player.host.run();
        // The avatar view is drawn with the image loader's circle displayer.
        assertTrue(((ImageView) player.host.view("iv_touxiang")).getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);

        // the crop is left without a picture: its answer has no extras and the user centre stays
        player.host.click("iv_touxiang");
        Host.find("tv_album").performClick();
        play(centre, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        play(centre, Activity.RESULT_CANCELED, new Intent());
        // run returns the top activity, which must still be the same centre instance.
        assertSame(centre, player.host.run());
    }
}

