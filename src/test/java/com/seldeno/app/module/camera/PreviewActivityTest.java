/*
 * Robolectric tests for the camera screen and what follows it. The preview opens the camera, and a
 * picked gallery photo is recognised and leads to a result screen. A candidate's test key sends
 * infrared, and confirming saves a remote, optionally with an operator, that the main screen then
 * lists. A file that is not a picture instead shows a match-failed dialog. setUp resets shared
 * preferences and the database field, starts the guide server and grants camera access before each
 * test, and the recognise helper feeds a picked photo in for three of the tests.
 */
package com.seldeno.app.module.camera;

import static app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import app.alledor.SpChoiceDialog;
import app.alledor.SpSelectDialog;
import app.dialog.MatchFailedDialog;

import com.seldeno.app.MainActivity;
import com.seldeno.app.MyApp;
import com.seldeno.app.activity.PictureDetailActivity;
import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.module.camera.view.CameraTextSurfaceView;
import com.seldeno.app.utils.Prefs;
import com.zte.remotecontroller.R;

import app.Waits;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

import stubs.GuideServer;
import stubs.ShadowConsumerIrManager;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /**
     * Waits.idle is called after every test, whether it passed or failed.
     */
    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    @Before
    public void setUp() throws Exception {
        // commit writes synchronously, so preferences saved by an earlier test are gone before
        // this test builds any activity.
        Prefs.INSTANCE.prefs.edit().clear().commit();
        // The shared database field is cleared so a test does not keep the instance an earlier
        // test left in it.
        KKDataBase.instance = null;
        GuideServer.startForTests();
        MyApp.initSdk(RuntimeEnvironment.getApplication());
        // Camera permission is granted before any activity is built, so the preview screen starts
        // with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registering camera 0 with default info gives the shadow camera a device for the preview
        // to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /** Picks a photo from the gallery on the camera screen; returns the screen it then starts. */
    static Intent recognise(PreviewActivity activity) throws Exception {
        // The photo is a 300 by 200 dark grey PNG in the cache directory; only that it decodes as
        // a picture matters here, unlike the text file in the last test.
        File photo = new File(activity.getCacheDir(), "remote.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album button must start an ACTION_PICK intent, and the result is fed straight back
        // carrying the file's Uri, as a gallery would return it.
        activity.findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The match result arrives asynchronously; waiting until matchResult is set makes the
        // started activity read next the one launched for that result.
        waitFor(() -> activity.matchResult != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void thePreviewRunsAndAPickedPhotoIsRecognised() throws Exception {
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        CameraTextSurfaceView view = activity.findViewById(R.id.surface_view);
        // The texture callback is invoked directly with a 480 by 640 size; afterwards the view
        // must report ready and its shadow camera must be previewing.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        assertTrue(view.isReady);
        assertTrue(shadowOf(view.getCameraUtils().camera).isPreviewing());
        // A size that stretches the preview, then one of the camera's own ratio, which needs none.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        // At ratioWidth by ratioHeight the preview needs no scaling, so the transform returned
        // into a new matrix must be the identity.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.ratioWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.ratioHeight, View.MeasureSpec.EXACTLY));
        assertTrue(view.getTransform(null).isIdentity());

        Intent match = recognise(activity);
        // The screen started for the result must be MatchResultActivity, and its first controller
        // is expected to carry remote id 107.
        assertEquals(MatchResultActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(107, activity.matchResult.getControllers().get(0).getRemoteId());
    }

    @Test
    public void aCandidateIsTestedConfirmedAndSaved() throws Exception {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        MatchResultActivity activity = Robolectric.buildActivity(MatchResultActivity.class, recognise(preview))
                .setup().get();
        // Running posted main-thread work lets the pager build its first page before the page's
        // views are read.
        ShadowLooper.idleMainLooper();
        View page = activity.viewPager.getChildAt(0);
        assertEquals("Brightvale TV", ((TextView) page.findViewById(R.id.tv_match_result_try)).getText().toString());
        assertEquals("0.9", ((TextView) page.findViewById(R.id.tv_same_score)).getText().toString());
        // The candidate's picture loads, and a tap on it opens it full size.
        android.widget.ImageView picture = page.findViewById(R.id.iv_cur_match_pic);
        // The candidate picture loads asynchronously, so the test waits until a bitmap drawable is
        // set before tapping it.
        waitFor(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        picture.performClick();
        // The intent started by the tap builds PictureDetailActivity, whose own image view must
        // also receive a bitmap.
        PictureDetailActivity full = Robolectric.buildActivity(PictureDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        android.widget.ImageView shown = full.findViewById(R.id.iv);
        waitFor(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        // Clearing the recorded transmissions means only infrared sent by the first test key
        // counts; that send is asynchronous, hence the wait before the assert.
        ShadowConsumerIrManager.clear();
        ((ViewGroup) page.findViewById(R.id.gv_test_keys)).getChildAt(0).performClick();
        waitFor(() -> !ShadowConsumerIrManager.sent().isEmpty());
        assertFalse(ShadowConsumerIrManager.sent().isEmpty());

        activity.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        // Confirm shows a dialog fragment tagged "save remote"; the looper idle above commits that
        // transaction so the tag lookup finds it.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("save remote");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The query runs on its own executor thread and get() blocks until its rows return; the
        // first row must hold remote id 107.
        List<?> saved = Executors.newSingleThreadExecutor()
                .submit(() -> KKDataBase.getInstance().getUserDeviceDao().getAll()).get();
        assertEquals(107, ((RemoteEntity) saved.get(0)).remoteId);
    }

    @Test
    public void aSetTopBoxIsSavedWithTheOperatorChosenAndListed() throws Exception {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        MatchResultActivity activity = Robolectric.buildActivity(MatchResultActivity.class, recognise(preview))
                .setup().get();
        ShadowLooper.idleMainLooper();
        // The second candidate, index 1, is selected; saving it goes through the operator choice
        // below.
        activity.viewPager.setCurrentItem(1);
        activity.confirmButton.performClick();
        // Location refused: the operators are looked up for a region picked by hand.
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        // The permission result is delivered under request code 46 with both permissions denied,
        // so the operators must be found for a region chosen by hand.
        activity.onRequestPermissionsResult(46, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        ((SpSelectDialog) ShadowDialog.getLatestDialog()).chooseCityButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_modal_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpChoiceDialog);
        RecyclerView operators = ((SpChoiceDialog) ShadowDialog.getLatestDialog()).listView;
        // Measuring and laying the list out by hand makes it create its item views, so
        // getChildCount counts the two operators.
        operators.measure(0, 0);
        operators.layout(0, 0, 1000, 1000);
        assertEquals(2, operators.getChildCount());
        // The second operator is picked; the saved group row is expected to show spid 2 and areaId
        // 1001.
        operators.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("save remote");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);
        RemoteEntity saved = (RemoteEntity) Executors.newSingleThreadExecutor()
                .submit(() -> KKDataBase.getInstance().getUserDeviceDao().getAll().get(0)).get();
        // The group row is fetched by the saved remote's deviceId, which ties the remote to the
        // chosen operator.
        ChannelNumberEntity operator = Executors.newSingleThreadExecutor()
                .submit(() -> KKDataBase.getInstance().getGroupDao().getById(saved.deviceId)).get();
        assertEquals(101, saved.remoteId);
        assertEquals(2, operator.spid);
        assertEquals(1001, operator.areaId);

        // isFirstIn is set false before MainActivity is built, and its device list must then hold
        // exactly the one saved remote.
        Prefs.INSTANCE.prefs.edit().putBoolean("isFirstIn", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.deviceAdapter.getItemCount() == 1);
        assertEquals(1, main.deviceAdapter.getItemCount());
    }

    @Test
    public void aPickedFileThatIsNoPictureShowsMatchFailed() throws Exception {
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        // A text file is returned at the picked Uri; it cannot decode as a picture, so a
        // MatchFailedDialog must show.
        File notes = new File(activity.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "not a picture".getBytes());
        activity.findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MatchFailedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The pick intent was already taken off the queue, so a null here means no result screen
        // was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
