/*
 * Shows and edits the signed-in user's profile. The view model loads the profile into the labelled
 * text views. Each row's click handler opens a picker, an input dialog or another screen, and
 * writes the choice back into a text view. The save menu item reads those views into a new
 * UserProfile for the view model to save. A photo change goes from capture or pick, through crop
 * when a crop screen exists, to upload, while the request state records each launched intent for
 * the later result. LiveData observers turn save and upload statuses into toasts, snackbars or
 * closing the screen, and keep imagePath current.
 */
package app.incubator.ui.user.profile;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.ImageBean;
import app.incubator.domain.user.model.UserProfile;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.domain.user.util.IDCardNoCheckUtil;
import app.incubator.domain.user.util.MobileCheckUtil;
import app.incubator.lib.common.app.CommonDialogs;
import app.incubator.lib.common.util.ActivityRequestState;
import app.incubator.lib.common.util.ImageActions;
import app.incubator.lib.common.util.ItemClickUtils;
import app.incubator.lib.common.util.KeyboardUtils;
import app.incubator.lib.common.widget.ViewUtils;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.ui.user.R;
import app.incubator.ui.user.base.BaseActivity;
import app.incubator.ui.user.customview.CustomToast;
import app.incubator.ui.user.popup.SelectPicPopupWindow;
import app.incubator.ui.user.util.AgeUtil;
import app.incubator.ui.user.util.LoadImageUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import dagger.android.AndroidInjection;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PersonalInfoActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to route each result to its handler; they must stay
     * distinct from each other.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 1;
    private static final int REQUEST_PICK_IMAGE = 2;
    private static final int REQUEST_CROP_IMAGE = 3;
    private static final int REQUEST_MODIFY_SIGNATURE = 4;

    /**
     * Holds the last launched image intent and its request code. It is written to and read from
     * the instance-state bundle and handed to ImageActions when a capture or crop result is
     * resolved.
     */
    private final ActivityRequestState requestState = new ActivityRequestState();
    /**
     * Same object as this, kept for lambdas and for LoadImageUtil calls.
     */
    private Context context;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.ly_expected_location)
    LinearLayout lyExpectedLocation;
    @BindView(R.id.ly_expected_job)
    LinearLayout lyExpectedJob;

    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.text_user_sex)
    TextView textUserSex;
    @BindView(R.id.text_user_age)
    TextView textUserAge;
    @BindView(R.id.text_user_id_card_no)
    TextView textUserIdCardNo;
    @BindView(R.id.text_expected_job)
    TextView textExceptedJob;
    @BindView(R.id.text_expected_location)
    TextView textExceptedLocation;
    @BindView(R.id.text_expected_wages)
    TextView textExceptedWages;
    @BindView(R.id.text_signature)
    TextView textSignature;

    @Inject
    UserRepository userRepository;
    private SelectPicPopupWindow photomenuWindow;
    /**
     * Read from AccountCache; initView only uses it to decide whether to load the profile.
     */
    private Account account;

    @Inject
    AppNavigator appNavigator;

    /**
     * The name and ID-card dialogs both overwrite these fields. Their button listeners read the
     * fields at click time, so they act on whichever dialog was opened last.
     */
    private Dialog openingDialog;
    private LinearLayout inputDialogLayout;
    private EditText etDialogContent;
    private OptionsPickerView pvOptions;
    /**
     * Image URL sent with the next save. It is first set from the loaded profile and later
     * replaced by a non-empty path from getImageInfoData after an upload.
     */
    private String imagePath;

    /**
     * Scoped to this activity through viewModelFactory; it is created in onCreate after injection.
     */
    PersonalInfoViewModal personalInfoViewModal;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before the view model lookup below, because viewModelFactory is an
        // injected field and is null until then.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        context = this;
        account = AccountCache.getInstance().getAccount();
        setContentView(R.layout.user_activity_personal_info);
        // Binds the @BindView fields and @OnClick handlers, so it must come after setContentView
        // has created the views.
        ButterKnife.bind(this);

        personalInfoViewModal = ViewModelProviders.of(this, viewModelFactory).get(PersonalInfoViewModal.class);

        setSupportActionBar(toolbar);
        // initView asks for the profile before setObserver subscribes. LiveData gives an observer
        // its latest value once the observer becomes active, so a profile set in between is still
        // shown.
        initView();
        setObserver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The save item runs onSaveSubmit and returns true, so the event stops here; other items
        // go to the superclass.
        if (id == R.id.action_save) {
            onSaveSubmit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // Makes the toolbar's navigation icon behave like the back button.
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });


        account = AccountCache.getInstance().getAccount();
        // With no cached account the profile is never requested, and the views keep their layout
        // defaults.
        if (account == null) {
            return;
        }
        personalInfoViewModal.getUserProfile();
    }

    private void setObserver() {
        // Fills every label from a non-null profile; a null value leaves the current labels
        // untouched.
        personalInfoViewModal.getUserProfileData().observe(this, userProfile -> {

            if (userProfile != null) {
                textUserName.setText(userProfile.getName());
                textUserAge.setText(String.valueOf(userProfile.getAge()));
                textUserIdCardNo.setText(userProfile.getIdentityCard());
                textSignature.setText(userProfile.getInstruction());
                LoadImageUtil.downCPicFromNetWork(context, ivUserPhoto, R.drawable.user_default_user_photo, userProfile.getImage());
                // Remembering the loaded image URL means a save without a new photo sends the
                // existing image back.
                imagePath = userProfile.getImage();

                // Sex code 0 selects the first label and 1 the second; any other code shows blank.
                // onSaveSubmit maps the labels back the same way and turns blank into 0.
                if (userProfile.getSex() == 0) {
                    textUserSex.setText("男");
                } else if (userProfile.getSex() == 1) {
                    textUserSex.setText("女");
                } else {
                    textUserSex.setText("");
                }

                // Age 0 is shown as empty, so onSaveSubmit refuses to save until an age is picked.
                if (userProfile.getAge() == 0) {
                    textUserAge.setText("");
                }

                textExceptedJob.setText(userProfile.getExpectWork());
                textExceptedLocation.setText(userProfile.getExpectPlace());
                textExceptedWages.setText(userProfile.getExpectSalary());
            }

        });

        // A null or running status calls saveFail(null), which shows nothing. A finished status
        // with no error shows a toast and closes the screen. An error shows a snackbar only when
        // getNotHandledErrorMessage returns non-null.
        personalInfoViewModal.getSaveStatus().observe(this, status -> {
            if (status == null || status.isRunning()) {
                saveFail(null);
            } else {
                if (status.getErrorMessage() == null) {
                    saveSuccess();
                } else {
                    String message = status.getNotHandledErrorMessage();
                    if (message != null) {
                        saveFail(message);
                    }
                }
            }
        });

        // Upload status only produces toasts: a success message, or the error message when
        // getNotHandledErrorMessage returns non-null. Null and running statuses are ignored.
        personalInfoViewModal.getUserImageSaveStatus().observe(this, status -> {
            if (status == null || status.isRunning()) {
                return;
            } else {
                if (status.getErrorMessage() == null) {
                    CustomToast.showToast(context, "头像上传成功");
                } else {
                    String message = status.getNotHandledErrorMessage();
                    if (message != null) {
                        CustomToast.showToast(context, message);
                    }
                }
            }
        });

        // Only a non-empty path replaces imagePath; null or empty values keep the previous image
        // for the next save.
        personalInfoViewModal.getImageInfoData().observe(this, imagePath -> {
            if (!TextUtils.isEmpty(imagePath)) {
                this.imagePath = imagePath;
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored here, so each handler below receives only
        // successful results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE_IMAGE:
                    handleCaptureImageResult(resultCode, data);
                    break;
                case REQUEST_PICK_IMAGE:
                    handlePickImageResult(resultCode, data);
                    break;
                case REQUEST_CROP_IMAGE:
                    handleCropImageResult(resultCode, data);
                    break;
                case REQUEST_MODIFY_SIGNATURE:
                    handleChangeSignature(data);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Takes the "signature" extra from the result; a missing extra passes null to setText, which
     * leaves the label empty.
     */
    private void handleChangeSignature(Intent data) {
        String signatures = data.getStringExtra("signature");
        textSignature.setText(signatures);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the recorded request so that a capture or crop result arriving after recreation
        // can still be resolved.
        requestState.onLoad(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        requestState.onSave(outState);
    }

    //take photo-----------------------------------------------------------------------------------------------------
    private void captureImage() {
        // Stops with a toast when ImageActions reports that no camera capture is available.
        if (!ImageActions.isImageCaptureAvailable(this)) {
            CustomToast.showToast(this, "您的手机不支持拍照功能");
            return;
        }
        Intent actionCaptureIntent;
        try {
            // actionCapture can throw IOException; the catch below turns that into a toast and
            // launches nothing.
            actionCaptureIntent = ImageActions.actionCapture(this);
        } catch (IOException errCaptureIO) {
            // This could only happen if we could not prepare the file storage
            Timber.w(errCaptureIO, "Could not capture image");
            CustomToast.showToast(this, "存储空间不可用, 无法使用拍照功能");
            return;
        }
        startActivityForResult(actionCaptureIntent, REQUEST_CAPTURE_IMAGE);
        // The intent is recorded after launch so that capturedImage can later resolve the result
        // from requestState.
        requestState.setRequestState(actionCaptureIntent, null, REQUEST_CAPTURE_IMAGE);
    }


    private void handleCaptureImageResult(int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            // Resolves the image from both the recorded request and the returned intent; a null
            // result reaches uploadImg, which shows the failure toast.
            Uri capturedImage = ImageActions.capturedImage(
                    this,
                    requestState,
                    resultCode, data
            );

            // Use captured image only if crop is not available.
            // Otherwise crop action handler will provide image to be used.
            if (capturedImage != null && ImageActions.isImageCropAvailable(this)) {
                cropImage(capturedImage);
            } else {
                uploadImg(capturedImage);
            }
        }
    }


    //pick photo---------------------------------------------------------------------------------------------
    private void pickImage() {
        // Picking needs no prepared output, so the request is just launched and recorded.
        Intent actionPickIntent = ImageActions.actionPickImage();
        startActivityForResult(actionPickIntent, REQUEST_PICK_IMAGE);
        requestState.setRequestState(actionPickIntent, null, REQUEST_PICK_IMAGE);
    }

    private void handlePickImageResult(int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            // A null Uri goes to uploadImg, which reports the failure instead of cropping.
            Uri pickedImage = ImageActions.pickedImage(resultCode, data);

            // Use picked image only if crop is not available.
            // Otherwise crop action handler will provide image to be used.
            if (pickedImage != null && ImageActions.isImageCropAvailable(this)) {
                cropImage(pickedImage);
            } else {
                uploadImg(pickedImage);
            }
        }
    }

    //crop-------------------------------------------------------------------------------------------
    private boolean cropImage(@NonNull Uri imageUri) {
        // Returns true when the crop screen was started. If no activity can handle the crop
        // intent, it uploads the uncropped image and returns false.
        try {
            Intent cropImageIntent = ImageActions.actionCrop(this, imageUri, 600);
            startActivityForResult(cropImageIntent, REQUEST_CROP_IMAGE);
            requestState.setRequestState(cropImageIntent, null, REQUEST_CROP_IMAGE);
            return true;
        } catch (ActivityNotFoundException err) {
            Timber.w(err, "error");
        }
        uploadImg(imageUri);
        return false;
    }

    private void handleCropImageResult(int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            // The cropped image is resolved through requestState and always goes to upload; a null
            // Uri produces the failure toast there.
            Uri croppedImage = ImageActions.croppedImage(
                    this,
                    requestState,
                    resultCode, data);
            uploadImg(croppedImage);
        }
    }

    @OnClick(R.id.ly_user_sex)
    void modifySex() {
        // Ignores a second tap that ItemClickUtils counts as too fast, so two pickers cannot open.
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        List<String> sexs = new ArrayList<>();
        sexs.add("男");
        sexs.add("女");
        // options1 indexes sexs, so the chosen label goes straight into the sex view. The picker
        // always starts on the first option, not on the current value.
        pvOptions = new OptionsPickerView.Builder(this, (options1, option2, option3, v) -> textUserSex.setText(sexs.get(options1))).build();
        pvOptions.setSelectOptions(0);
        pvOptions.setPicker(sexs);
        pvOptions.show();
    }

    @OnClick(R.id.ly_user_name)
    void modifyName() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        // A new layout is inflated for each dialog, and the shared fields are replaced.
        inputDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.user_dialog_content_input, null);
        etDialogContent = (EditText) inputDialogLayout.findViewById(R.id.et_content_text);
        etDialogContent.setText(textUserName.getText().toString());
        // Pre-fills the current name and puts the cursor at its end.
        etDialogContent.setSelection(etDialogContent.getText().length());
        openingDialog = CommonDialogs.alertDialogBuilder(this)
                .setTitle("修改姓名")
                .setView(inputDialogLayout)
                .show();
        inputDialogLayout.findViewById(R.id.tv_cancel)
                .setOnClickListener(view -> {
                    openingDialog.dismiss();

                });
        inputDialogLayout.findViewById(R.id.tv_ok)
                .setOnClickListener(view -> {
                    // On failed validation the dialog stays open with an error on the field. On
                    // success the keyboard is hidden, only the label changes, and nothing is saved
                    // until the save menu item.
                    String textName = etDialogContent.getText().toString().trim();
                    if (!checkNameInput()) {
                        return;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etDialogContent.getWindowToken(), 0);
                    textUserName.setText(textName);
                    openingDialog.dismiss();
                });
    }

    @OnClick(R.id.ly_signature)
    void modifySignature() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        String text = textSignature.getText().toString();
        Intent intent = ModifySignatureActivity.actionLaunch(this, text);
        startActivityForResult(intent, REQUEST_MODIFY_SIGNATURE);
    }


    @OnClick(R.id.ly_user_age)
    void modifyAge() {
        // Each user_ages entry must be two integers joined by "-", or the parsing throws. The
        // entry becomes a first-column item, and its second column lists every integer between
        // them inclusive; for example, "10-12" gives 10, 11 and 12.
        String[] fristStringAge = getResources().getStringArray(R.array.user_ages);
        List<String> fristAgelist = Arrays.asList(fristStringAge);
        List<List<String>> secondAgeList = new ArrayList<>();
        for (int i = 0; i < fristStringAge.length; i++) {
            String[] ageString = fristStringAge[i].split("-");
            int firstAge = Integer.parseInt(ageString[0]);
            int endAge = Integer.parseInt(ageString[1]);
            List<String> ages = new ArrayList<>();
            while (firstAge <= endAge) {
                ages.add(String.valueOf(firstAge));
                firstAge++;
            }
            secondAgeList.add(ages);
        }
        // The chosen second-column value goes through AgeUtil.yearTransToAge before it is shown.
        pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) ->
                //返回的分别是三个级别的选中位置
                textUserAge.setText(AgeUtil.yearTransToAge(secondAgeList.get(options1).get(options2)))
        ).build();
        pvOptions.setPicker(fristAgelist, secondAgeList);//二级选择器
        pvOptions.setSelectOptions(0, 0);
        // Converts the shown age back with ageTransToYear and searches each group in order. The
        // first group containing it sets the selection; with no match the picker stays at 0, 0.
        String age = AgeUtil.ageTransToYear(textUserAge.getText().toString());
        if (!TextUtils.isEmpty(age)) {
            for (int i = 0; i < secondAgeList.size(); i++) {
                int secondIndex = secondAgeList.get(i).indexOf(age);
                if (secondIndex != -1) {
                    pvOptions.setSelectOptions(i, secondIndex);
                    break;
                }
            }
        }
        pvOptions.show();
    }

    @OnClick(R.id.ly_user_id_card_no)
    void modifyIdCardNo() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        inputDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.user_dialog_content_input, null);
        etDialogContent = (EditText) inputDialogLayout.findViewById(R.id.et_content_text);
        etDialogContent.setText(textUserIdCardNo.getText().toString());
        etDialogContent.setSelection(etDialogContent.getText().length());
        openingDialog = CommonDialogs.alertDialogBuilder(this)
                .setTitle("修改身份证号码")
                .setView(inputDialogLayout)
                .show();

        // Hides the keyboard on every dismissal, whether by cancel, OK or closing the dialog.
        openingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                KeyboardUtils.hideKeyboard(etDialogContent);
            }
        });
        inputDialogLayout.findViewById(R.id.tv_cancel)
                .setOnClickListener(view -> {
                    openingDialog.dismiss();
                });
        // The trimmed input is checked by checkIdCardInput. A failure keeps the dialog open; a
        // pass writes only the label and dismisses.
        inputDialogLayout.findViewById(R.id.tv_ok)
                .setOnClickListener(view -> {
                    String textIdCard = etDialogContent.getText().toString().trim();
                    if (!checkIdCardInput()) {
                        return;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etDialogContent.getWindowToken(), 0);
                    textUserIdCardNo.setText(textIdCard);
                    openingDialog.dismiss();
                });

    }


    @OnClick(R.id.ly_expected_location)
    void onExpectedLocationClick() {
        List<String> places = Arrays.asList(getResources().getStringArray(R.array.user_expected_places));
        // Pre-selects the current location if it is in the list, otherwise the first entry.
        int index = places.indexOf(textExceptedLocation.getText().toString().trim());
        pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> textExceptedLocation.setText(places.get(options1))).build();
        pvOptions.setPicker(places);
        if (index != -1) {
            pvOptions.setSelectOptions(index);
        } else {
            pvOptions.setSelectOptions(0);
        }
        pvOptions.show();
    }

    @OnClick(R.id.ly_expected_job)
    void onExpectedJobClick() {
        List<String> jobs = Arrays.asList(getResources().getStringArray(R.array.user_expected_works));
        // Same pre-selection rule as the location picker, using the current job text.
        int index = jobs.indexOf(textExceptedJob.getText().toString().trim());
        pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> textExceptedJob.setText(jobs.get(options1))).build();
        if (index != -1) {
            pvOptions.setSelectOptions(index);
        } else {
            pvOptions.setSelectOptions(0);
        }
        pvOptions.setPicker(jobs);
        pvOptions.show();
    }

    @OnClick(R.id.ly_expected_wages)
    void onExpectedWagesClick() {
        List<String> wagesList = Arrays.asList(getResources().getStringArray(R.array.user_expected_salaries));
        // Same pre-selection rule, using the current wages text.
        int index = wagesList.indexOf(textExceptedWages.getText().toString().trim());
        pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> textExceptedWages.setText(wagesList.get(options1))).build();
        if (index != -1) {
            pvOptions.setSelectOptions(index);
        } else {
            pvOptions.setSelectOptions(0);
        }
        pvOptions.setPicker(wagesList);
        pvOptions.show();
    }


    @OnClick(R.id.iv_user_photo)
    void onUserPhotoClick() {
        // Opens the image URL of the loaded profile, not of a photo uploaded since. It does
        // nothing until a profile has arrived.
        UserProfile profile = personalInfoViewModal.getUserProfileData().getValue();
        if (profile == null) {
            return;
        }
        ImageViewActivity.launch(this, profile.getImage());
    }

    @OnClick(R.id.user_layout)
    void onUserPhotoLayoutClick() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        // A new popup is built for each tap; itemsOnClick dismisses it and starts capture or pick.
        photomenuWindow = new SelectPicPopupWindow(this, itemsOnClick);
        //Bottom display
        photomenuWindow.showAtLocation((View) findViewById(R.id.personal_info_layout), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }

    /**
     * Builds a new profile from the visible labels rather than editing the loaded one. The name is
     * checked first, then the age; either one empty stops the save with a snackbar.
     */
    void onSaveSubmit() {
        UserProfile editProfile = new UserProfile();
        if (!TextUtils.isEmpty(textUserName.getText().toString())) {
            editProfile.setName(textUserName.getText().toString().trim());
            editProfile.setImage("");
            // The label is compared to the two sex labels; any other text, including blank, is
            // saved as 0.
            if ("男".equals(textUserSex.getText())) {
                editProfile.setSex(0);
            } else if ("女".equals(textUserSex.getText())) {
                editProfile.setSex(1);
            } else {
                editProfile.setSex(0);
            }
            if (!TextUtils.isEmpty(textUserAge.getText().toString())) {
                // The age label holds digits from the profile or from AgeUtil, and parseInt turns
                // them into the saved age.
                editProfile.setAge(Integer.parseInt(textUserAge.getText().toString()));
                editProfile.setExpectWork(textExceptedJob.getText().toString());
                editProfile.setExpectPlace(textExceptedLocation.getText().toString());
                editProfile.setExpectSalary(textExceptedWages.getText().toString());
                editProfile.setInstruction(textSignature.getText().toString());
                editProfile.setIdentityCard(textUserIdCardNo.getText().toString());
                // Overwrites the empty image set above with the loaded or uploaded path.
                editProfile.setImage(imagePath);
                personalInfoViewModal.saveUserProfile(editProfile);
            } else {
                saveFail("年龄不能为空");
            }
        } else {
            saveFail("姓名不能为空");
        }
    }


    /**
     * The popup is dismissed first. Taps on views other than the two buttons do nothing more.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            photomenuWindow.dismiss();
            int viewId = v.getId();
            if (viewId == R.id.btn_take_photo) {
                captureImage();
            } else if (viewId == R.id.btn_pick_photo) {
                pickImage();
            }
        }
    };

    /**
     * A null Uri or a FileNotFoundException leaves the stream null and ends with a toast.
     * Otherwise the local image is shown at once, and the stream goes to the view model with the
     * Uri's last path segment as its name. This method does not close the stream.
     */
    private void uploadImg(Uri croppedImage) {
        InputStream fileInputStream = null;
        if (croppedImage != null) {
            try {
                fileInputStream = getContentResolver().openInputStream(croppedImage);
            } catch (FileNotFoundException e) {
                Timber.w(e, "error");
            }
        }

        if (fileInputStream == null) {
            CustomToast.showToast(this, "文件选取失败! 请重试");
            return;
        }

        LoadImageUtil.downCPicFromNetWork(context, ivUserPhoto, R.drawable.user_default_user_photo, croppedImage.toString());
        personalInfoViewModal.uploadUserImage(croppedImage.getLastPathSegment(), fileInputStream);

    }

    protected void modifyPhoto(ImageBean image) {
        // Reads the cached account and returns if there is none.
        Account account = AccountCache.getInstance().getAccount();
        if (account == null) {
            return;
        }

    }

    /**
     * Requires trimmed, non-empty input made only of characters from U+4E00 to U+9FA5. Letters,
     * digits or an inner space fail the check. A failure sets an error on the field and focuses
     * it.
     */
    private boolean checkNameInput() {
        String name = etDialogContent.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ViewUtils.setError(etDialogContent, "姓名不能为空");
            etDialogContent.requestFocus();
            return false;
        }
        if (!MobileCheckUtil.checkStr(name, "^[\u4E00-\u9FA5]+$")) {
            ViewUtils.setError(etDialogContent, "姓名必须是中文");
            etDialogContent.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Requires trimmed, non-empty input that IDCardNoCheckUtil accepts; a failure marks the field
     * and focuses it like the name check does.
     */
    private boolean checkIdCardInput() {
        String idCard = etDialogContent.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ViewUtils.setError(etDialogContent, "身份证不能为空");
            etDialogContent.requestFocus();
            return false;
        }
        if (!IDCardNoCheckUtil.checkIdCardNo(idCard)) {
            ViewUtils.setError(etDialogContent, "身份证号码不符合格式");
            etDialogContent.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Closes the screen after the toast, so a successful save returns the user to the previous
     * screen.
     */
    private void saveSuccess() {
        CustomToast.showToast(this, "已保存成功");
        finish();
    }

    /**
     * Null or empty messages are dropped, which is how running statuses stay silent. Others appear
     * as a long snackbar anchored on the signature view.
     */
    private void saveFail(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Snackbar.make(textSignature, message, Snackbar.LENGTH_LONG).show();
    }
}
