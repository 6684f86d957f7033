/*
 * Checks editing the profile: every field is changed through its dialog or picker, the signature
 * through a separate screen, and the head image through a gallery pick and a crop, after which the
 * save action closes the screen and the user tab shows the new name and signature. The device is
 * made to report a crop activity, and the test supplies the picked image, the crop output bytes
 * and each activity result itself. inputDialog and pick act on the newest dialog; wheels collects
 * its number pickers in layout order so pick's arguments match the wheels front to back.
 */
package app.incubator.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import app.incubator.app.ui.MainActivity;
import app.incubator.ui.user.profile.ImageViewActivity;
import app.incubator.ui.user.profile.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoTest extends UserJobs {

    @Test
    public void editTheProfileAndHeadImageAndSeeThemOnTheUserTab() {
        login("13700000003", "123456");
        ActivityController<MainActivity> main = openMain();
        MyselfFragment tab = userTab(main.get());
        tap(tab.getView().findViewById(R.id.layout_user));
        Activity info = next();
        assertTrue(info instanceof PersonalInfoActivity);
        // Editing starts only once the profile has loaded and shows the stored name.
        await(() -> "王五".equals(text(info, R.id.tv_user_name)));

        tap(info.findViewById(R.id.layout_user_name));
        inputDialog("Wang");
        // A Latin name is refused with an error on the input and the dialog stays open, so the
        // next inputDialog call types into the same dialog.
        assertEquals("姓名必须是中文", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content_text)).getError().toString());
        inputDialog("王小五");
        tap(info.findViewById(R.id.layout_user_id_card_no));
        inputDialog("11010519491231002X");
        tap(info.findViewById(R.id.layout_user_sex));
        pick(1);
        tap(info.findViewById(R.id.layout_user_age));
        // Two values set the first two wheels, to positions 0 and 5.
        pick(0, 5);
        tap(info.findViewById(R.id.layout_user_expected_job));
        pick(1);
        tap(info.findViewById(R.id.layout_user_expected_location));
        pick(1);
        tap(info.findViewById(R.id.layout_user_expected_wages));
        pick(2);
        // The expected age is the current year minus 1965, computed at run time so the check holds
        // in any year; the other values follow the chosen picker positions.
        assertEquals("王小五|女|" + (Calendar.getInstance().get(Calendar.YEAR) - 1965) + "|11010519491231002X|电子厂|上海|4000-5000元",
                text(info, R.id.tv_user_name) + "|" + text(info, R.id.tv_user_sex) + "|" + text(info, R.id.tv_user_age)
                        + "|" + text(info, R.id.tv_user_id_card_no) + "|" + text(info, R.id.tv_user_expected_job)
                        + "|" + text(info, R.id.tv_user_expected_location) + "|" + text(info, R.id.tv_user_expected_wages));

        tap(info.findViewById(R.id.layout_user_signature));
        Activity signature = next();
        type(signature, R.id.et_content, "肯吃苦");
        tap(signature.findViewById(R.id.btn_save));
        assertTrue(signature.isFinishing());
        // Robolectric does not pass results between activities by itself, so the signature
        // screen's result intent is handed to the profile screen here.
        shadowOf(info).receiveResult(signature.getIntent(), Activity.RESULT_OK, shadowOf(signature).getResultIntent());
        assertEquals("肯吃苦", text(info, R.id.tv_user_signature));

        // a gallery and a crop screen on the device
        Intent crop = new Intent("com.android.camera.action.CROP").setType("image/*");
        // Registering this resolve info makes a package manager query for the crop intent find a
        // handler.
        ResolveInfo cropper = new ResolveInfo();
        cropper.activityInfo = new ActivityInfo();
        cropper.activityInfo.packageName = "com.android.gallery";
        cropper.activityInfo.name = "CropActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(crop, cropper);
        tap(info.findViewById(R.id.layout_user_photo));
        // The photo row opens a popup menu rather than a dialog, so the newest popup window is
        // used.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.btn_pick_photo));
        ShadowActivity.IntentForResult pickRequest = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pickRequest.intent.getAction());
        // The result mimics a gallery choice; the crop request that follows must carry the same
        // content URI as its data.
        shadowOf(info).receiveResult(pickRequest.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/7")));
        ShadowActivity.IntentForResult cropRequest = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("content://gallery/images/7", cropRequest.intent.getData().toString());
        // The crop writes to the EXTRA_OUTPUT URI, so a stream registered there is what the app
        // reads back as the cropped image.
        Uri cropped = cropRequest.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(info.getContentResolver()).registerInputStream(cropped, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        // The crop result needs no intent because the image is already at the output URI.
        shadowOf(info).receiveResult(cropRequest.intent, Activity.RESULT_OK, null);
        await(() -> "头像上传成功".equals(toast()));

        // The save action is sent as a menu item straight to the activity, with no menu to open.
        info.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        await(info::isFinishing);
        assertEquals("已保存成功", toast());

        back(main);
        assertTrue(shown(main.get()), shown(main.get()).contains("王小五(13700000003)|肯吃苦"));
        tap(tab.getView().findViewById(R.id.iv_user_photo));
        Activity image = next();
        assertTrue(image instanceof ImageViewActivity);
        // After the upload, the image URL handed to the viewer must point under /files/.
        assertTrue(image.getIntent().getStringExtra("imgUrl"), image.getIntent().getStringExtra("imgUrl").contains("/files/"));
    }

    /** Types into the open input dialog and taps its OK. */
    private static void inputDialog(String text) {
        // Works on the newest dialog, so it is whichever input dialog the last tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_content_text);
        input.setText(text);
        tap(dialog.findViewById(R.id.tv_ok));
    }

    /** Turns the wheels of the open picker to the given items and confirms. */
    private static void pick(int... items) {
        // The cast assumes the newest dialog is an AlertDialog; it needs its positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // Each value goes to the wheel at the same index; more values than wheels throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < items.length; i++) {
            wheels.get(i).setValue(items[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
    }

    /**
     * Depth-first walk in child order, so wheels come out in layout order; a picker's own children
     * are not searched.
     */
    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
