/*
 * Drives one album pick end to end under Robolectric. A host activity asks PictureSelector to
 * start the picker for a result with request code 21, and the picker's dialog item at index 1
 * starts an ACTION_PICK. The test answers that request with a file URI, then checks the picker's
 * own result.
 */
package com.zenvotia.common.picture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Picking a picture from the album without cropping: it comes back as a PictureBean with a readable copy. */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectorTest {

    @Test
    public void albumPictureComesBackAsPictureBean() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PictureSelector.create(host, 21).selectPicture(false, 200, 200, 1, 1);
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(21, open.requestCode);

        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, open.intent).setup().get();
        // clickOnItem takes a zero-based index, so this is the dialog's second item; the
        // ACTION_PICK check below confirms it led to the gallery request.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // 从相册选择
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        byte[] photo = "a picture".getBytes(StandardCharsets.UTF_8);
        File chosen = File.createTempFile("chosen", ".jpg");
        Files.write(chosen.toPath(), photo);
        // Delivers RESULT_OK with the temp file's URI to the picker as the gallery's answer, which
        // is what makes the picker finish with a result of its own.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        PictureBean bean = shadowOf(picker).getResultIntent().getParcelableExtra(PictureSelector.PICTURE_RESULT);
        assertFalse(bean.isCut());
        assertEquals(Uri.fromFile(chosen), bean.getUri());
        // Compares contents, not paths, so bean.getPath() may name a copy of the chosen file as
        // long as its bytes equal photo.
        assertArrayEquals(photo, Files.readAllBytes(new File(bean.getPath()).toPath()));
    }
}
