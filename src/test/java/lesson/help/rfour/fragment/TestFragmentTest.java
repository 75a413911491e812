/*
 * Robolectric tests that host TestFragment in a bare FragmentActivity and click one of its
 * buttons. Each test takes the intent that click started for a result, answers it with a made-up
 * result, and reads the text of the tip dialog that follows. pick must run before receiveResult,
 * because the shadow matches each result to the request that the click recorded. ShadowDialog's
 * latest dialog is static state shared across steps, so it is reset before a later check that no
 * dialog appears.
 */
package lesson.help.rfour.fragment;

import static lesson.help.rfour.TestSupport.texts;
import static lesson.help.rfour.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import lesson.help.rfour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The media picker fragment: each button starts the system picker, the result shows as a tip.
 */
@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    /**
     * setup() takes the activity through create, start and resume. commitNow adds the fragment at
     * once, so its buttons can be found as soon as host returns.
     */
    private static FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment()).commitNow();
        return activity;
    }

    /**
     * Returns the intent that the click started for a result. getNextStartedActivityForResult
     * takes it off the shadow's queue, and the same intent must go back to receiveResult for the
     * result to reach its request.
     */
    private static Intent pick(FragmentActivity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void ninePicturesButtonShowsHowManyWerePicked() {
        FragmentActivity activity = host();
        Intent picker = pick(activity, R.id.btn_picker2);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        Intent data = new Intent();
        // Two clip items with an empty label make a multi-item result, and the expected tip
        // carries the count 2.
        ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/a.jpg"));
        clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.jpg")));
        data.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        // The tip is polled for before its text is read, unlike the single-picture check below,
        // which reads the latest dialog right away.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("选择了2张图片", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void singlePictureShowsItsPathAndCancelShowsNothing() {
        FragmentActivity activity = host();
        Intent picker = pick(activity, R.id.btn_picker1);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/c.jpg")));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("/sdcard/c.jpg", texts(tip.getWindow().getDecorView()));
        tip.dismiss();

        // Without this reset the dismissed tip would still be the latest dialog, and the
        // assertNull below would fail.
        ShadowDialog.reset();
        picker = pick(activity, R.id.btn_picker3);
        assertEquals("video/*", picker.getType());
        // A cancelled pick with null data is expected to show no tip at all.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
