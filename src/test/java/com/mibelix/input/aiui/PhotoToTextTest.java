/*
 * Drives the picture-to-text path under Robolectric. A white 400x300 PNG is written to the cache
 * and handed to the chat screen as a picker result. The crop screen it starts is then built from
 * that same intent and confirmed. The shared server started through AiChatTest answers the
 * recognition, and its reply states the cropped file's pixel size and byte length. The final
 * assertion therefore compares the stored text with what BitmapFactory reads back from the crop
 * path.
 */
package com.mibelix.input.aiui;

import static com.mibelix.input.aiui.AiChatTest.context;
import static com.mibelix.input.aiui.AiChatTest.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;
import com.mibelix.input.aiui.activity.CropActivity;
import com.mibelix.input.aiui.activity.main.ChatActivity;
import com.mibelix.input.network.bean.ToolsBean;
import com.mibelix.input.utils.CommonConfig;
import com.mibelix.input.utils.SPUtils;
import com.dmcbig.mediapicker.entity.Media;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** A picture picked from the chat screen (result 66) is cropped and read by the OCR cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotoToTextTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the recognition reply checked at the end comes from this
        // server, so it must be up before the test runs.
        AiChatTest.startShared();
    }

    @Test
    public void pickedPictureIsCroppedAndRecognised() throws Exception {
        // A real file is needed because the Media entry and the crop intent carry its path.
        File picture = new File(context().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ToolsBean tool = tool("恋爱技巧");
        // The chat screen is opened as a tool's page, with the tool's name and the tool bean
        // passed as extras.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(context(), ChatActivity.class)
                .putExtra("TITLE", tool.getName()).putExtra("TEXT", tool)).setup().get();
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(picture.getPath(), "picked.png", 1, picture.length()));
        // The selection arrives as a parcelable list under select_result with RESULT_OK, and the
        // screen answers by starting the crop screen rather than reading the picture itself.
        chat.onActivityResult(66, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        Intent crop = shadowOf(chat).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture.getPath(), crop.getStringExtra("imagePath"));

        // Preset so that the later get, whose default is also "old", fails the check if
        // recognition never writes a fresh result.
        SPUtils.put(CropActivity.CROP_TXT_KEY, "old");
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.m_confirm_iv).performClick();
        // The confirm work completes asynchronously, and finishing marks its end, so the test
        // polls for it before reading any results.
        SessionSupport.await(cropper::isFinishing);
        assertTrue(cropper.isFinishing());
        // the OCR stand-in's words tell the size of the cropped picture it got
        File cropped = new File(CommonConfig.getCropPath());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decoding only the header fills outWidth and outHeight without loading pixels; a 400x300
        // result, for example, yields 图片 400x300，<bytes> 字节.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), size);
        assertEquals("图片 " + size.outWidth + "x" + size.outHeight + "，" + cropped.length() + " 字节",
                SPUtils.get(CropActivity.CROP_TXT_KEY, "old"));
    }
}
