/*
 * Shows the signed-in user's profile (avatar, nickname, gender, birthday, phone, email) and lets
 * each row be edited through a dialog. On a back press it sends the edited values to the server.
 * onActivityCreated calls setClick, which wires every click to the one onClick switch and copies
 * UserSession.currentUser() into the views and into the fields gender, phoneNum and birthday. The
 * dialogs change those fields and views. For the avatar, the chosen or captured image goes through
 * onActivityResult, then startPhotoZoom, then the RC_PhotoZoom branch, which saves the cropped
 * bitmap and records its path in urlpath. onBackPressed calls submit, and a successful submit
 * calls upUserInfo, which fetches the user again, stores it in UserSession and posts a
 * BitmapEvent.
 */
package com.garneza.ani.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.data.bean.LoginResponse;
import com.garneza.ani.data.bean.SimpleResponse;
import com.garneza.ani.data.event.BitmapEvent;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.mvc.model.UserInfoResponse;
import com.garneza.ani.ui.dialogs.ConfirmDialog5;
import com.garneza.ani.ui.dialogs.DeleteDialog;
import com.garneza.ani.ui.dialogs.GenderDialog;
import com.garneza.ani.ui.dialogs.InputDialog;
import com.garneza.ani.ui.dialogs.TextInputDialog;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.FileUriUtil;
import com.garneza.ani.util.FileUtils;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ToastUtil;
import com.garneza.ani.view.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that one switch on the view id in onClick serves every row
 * and button wired in setClick.
 */
public class EditProfileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds "1" or "2" once the gender dialog has been used. setClick first overwrites it with the
     * stored user_gender, which may be any value, and onBackPressed submits it unchanged.
     */
    private String gender = "1";

    /**
     * Request codes for startActivityForResult, read back in the onActivityResult switch. The
     * permission requests in onClick reuse 2 and 4 but pair them the other way round (2 for the
     * camera, 4 for the gallery). Those codes arrive in onRequestPermissionsResult instead, so the
     * two sets of numbers are handled apart.
     */
    public static final int RC_CHOOSE_PHOTO = 2;
    public static final int RC_PhotoZoom = 3;
    public static final int RC_TAKE_PHOTO = 4;

    /**
     * Set by takePhoto and read again in the RC_TAKE_PHOTO branch, because the camera writes its
     * image here rather than into the result intent.
     */
    private File photoFile;
    private Uri imageUri;
    @BindView(R.id.dAbA)
    LinearLayout nicknameRow;

    @BindView(R.id.dgfI)
    LinearLayout genderRow;

    @BindView(R.id.dHTo)
    LinearLayout phoneRow;

    @BindView(R.id.dhJj)
    LinearLayout birthdayRow;

    @BindView(R.id.dDKe)
    CircleImageView avatarView;

    @BindView(R.id.dhfi)
    TextView birthdayText;

    @BindView(R.id.dEsr)
    TextView genderText;

    @BindView(R.id.dfmQ)
    TextView nicknameText;

    @BindView(R.id.dGrO)
    TextView emailText;

    @BindView(R.id.dbXS)
    TextView logoutButton;

    @BindView(R.id.dBcY)
    TextView exitButton;

    @BindView(R.id.dacX)
    TextView phoneText;

    @BindView(R.id.dAmT)
    TextView labelAvatar;

    @BindView(R.id.davw)
    TextView labelPhone;

    @BindView(R.id.dHAL)
    TextView labelBirthday;

    @BindView(R.id.dcHH)
    TextView labelAbout;

    @BindView(R.id.dHuR)
    TextView labelHelp;

    @BindView(R.id.dcTb)
    TextView labelVersion;

    /**
     * A snapshot of UserSession.currentUser() taken in setClick and used to fill the views.
     */
    private UserInfo personInfo;
    /**
     * The local path that FileUtils.saveBitmap returns for the cropped avatar. It stays empty
     * until a crop succeeds, and it is submitted together with ishaveimage.
     */
    private String urlpath = "";
    private String birthday = "";
    private String phoneNum = "";
    /**
     * 0 until a cropped avatar has been saved, then 1. It is passed to updateProfile as its sixth
     * argument.
     */
    private int ishaveimage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.a12callback_counter;
    }

    /**
     * Picks an image from the gallery.
     */
    private void choosePhoto() {
        // The picked image comes back as data.getData() in the RC_CHOOSE_PHOTO branch.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, RC_CHOOSE_PHOTO);
    }

    /**
     * onClick passes 1 for the avatar, 2 for the nickname, 3 for the birthday, 4 for the gender, 5
     * for logoutButton and 6 for exitButton. The phone row reports nothing.
     */
    private void sendPoint(int i) {
        EventReporter.reportFlagEvent(i);
    }

    /**
     * Uses getView(), so it must run after the view hierarchy exists. onActivityCreated guarantees
     * this.
     */
    private void setClick() {
        nicknameRow.setOnClickListener(this);
        genderRow.setOnClickListener(this);
        birthdayRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        phoneRow.setOnClickListener(this);
        // The avatar row (R.id.dgGl in onClick) opens the camera-or-gallery choice.
        getView().findViewById(R.id.dgGl).setOnClickListener(this);

        // Bind data
        personInfo = UserSession.currentUser();
        // With no session user the listeners stay wired, but the views keep their layout text and
        // the fields keep their initial values.
        if (personInfo == null) return;

        GlideImageUtils.loadImageSafe(getActivity(), avatarView, personInfo.user_face, R.drawable.w20solemnly_rendered);
        nicknameText.setText(personInfo.user_name);
        if (TextUtils.equals(personInfo.user_gender, "2")) {
            genderText.setText(RemoteStringProvider.getInstance().getStringByIndex(374));
        } else if (TextUtils.equals(personInfo.user_gender, "1")) {
            genderText.setText(RemoteStringProvider.getInstance().getStringByIndex(454));
        } else {
            genderText.setText("");
        }

        // onBackPressed submits these fields for gender, birthday and phone. Only the nickname is
        // read back from its TextView.
        gender = personInfo.user_gender;
        phoneNum = personInfo.phone;
        birthdayText.setText(personInfo.user_birth);
        emailText.setText(personInfo.email);
        phoneText.setText(personInfo.phone);
        birthday = personInfo.user_birth;
    }

    /**
     * The parameters arrive in this order: nickname, gender, birthday, the uid as p, the avatar
     * path, the ishaveimage flag, and the phone. A failure toasts the throwable's message. A
     * success triggers a refresh only when both the body and its data are non-null; otherwise
     * nothing happens.
     */
    private void submit(String name, String sex, String bir, String p, String urlpath, int i, String phone) {
        RequestHelper.updateProfile(name, sex, bir, p, urlpath, i, phone, new SafeCallback<SimpleResponse>() {

            @Override
            public void onFailed(Call<SimpleResponse> call, Throwable t) {
                ToastUtil.showToast(getActivity(), t.getMessage());
            }

            @Override
            public void onSuccess(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (response.body() != null && response.body().data != null) {
                    upUserInfo();
                }
            }
        });
    }

    /**
     * TAKE_PHOTO
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The folder is the default path, then the package name, then "photo". It is created with
        // its parents if it is missing.
        File file = new File(PathUtils.getDefaultFilePath() + File.separator + App.getAppContext().getPackageName() + File.separator + "photo" + File.separator);
        if (!file.exists()) {
            file.mkdirs();
        }
        photoFile = new File(file, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));

        // The URI goes in as EXTRA_OUTPUT, so the camera saves the full image to photoFile.
        imageUri = FileUriUtil.getUri(getActivity(), photoFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    /**
     * Reads the uid from prefs, using "" when it is missing, and fetches that user. In onResult,
     * code -2 shows a toast. The onError callback carries the JSON that is parsed into the
     * refreshed UserInfo.
     */
    private void upUserInfo() {
        // Refresh user info
        final String uid = PrefsUtil.getString(App.getAppContext(), StringTable.KEY_UID, "");
        ApiRequests.fetchByName(uid, new BaseDownloadListener() {
            @Override
            public void onResult(int code, String json) {
                if (code == -2) {
                    com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onError(int code, String json) {
                UserInfoResponse userInfoResponse = JsonParser.fromJson(json, UserInfoResponse.class);
                UserInfo userInfo = userInfoResponse.data;
                if (userInfo != null) {
                    UserInfo personInfo = UserSession.currentUser();
                    LoginResponse apiResponse = new LoginResponse();
                    // Carries uid, fid, master, val and pid over from the current session user
                    // into the saved login data. With no session user, apiResponse.data stays
                    // null.
                    if (null != personInfo) {
                        LoginResponse.DataBean dataBean = new LoginResponse.DataBean();
                        dataBean.uid = uid;
                        dataBean.fid = personInfo.fid;
                        dataBean.master = personInfo.master;
                        dataBean.val = personInfo.val;
                        dataBean.pid = personInfo.pid;
                        apiResponse.data = dataBean;
                    }
                    // Listeners registered for EVENT_USER_INFO receive the refreshed UserInfo once
                    // it is stored.
                    UserSession.saveUser(apiResponse, userInfo);
                    EventBus.getDefault().post(new BitmapEvent(ConfigKeys.EVENT_USER_INFO, userInfo));
                } else {
                    com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setClick runs here because the fragment's view exists by this point.
        EventReporter.reportSimpleEvent();
        setClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery and camera results both go through startPhotoZoom, so each one ends in the
        // RC_PhotoZoom branch.
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:

                if (data == null) {
                    return;
                }
                startPhotoZoom(data.getData());
                break;
            case RC_TAKE_PHOTO:
                // The intent extras are not used here because the camera wrote straight to
                // photoFile.
                startPhotoZoom(Uri.fromFile(photoFile));
                break;
            case RC_PhotoZoom:
                if (data == null) {
                    return;
                }

                // The cropped Bitmap is read from the result extras under a key from
                // RemoteStringProvider.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap photo = bundle.getParcelable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    // A fresh millisecond timestamp at the front of the file name keeps later
                    // crops from overwriting earlier ones.
                    long time = new Date().getTime();
                    urlpath = FileUtils.saveBitmap(getActivity(), time + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), photo);
                    avatarView.setImageBitmap(photo);
                    ishaveimage = 1;

                    // Posts the new bitmap so other listeners can update their avatars before the
                    // profile is submitted.
                    EventBus.getDefault().post(new BitmapEvent(ConfigKeys.EVENT_USER_INFO, photo));
                }


                break;
        }
    }

    @Override
    public boolean onBackPressed() {

        // After unbind these views are null, so the back press falls through without submitting.
        if (nicknameText == null || birthdayText == null) {
            return super.onBackPressed();
        }
        // Every back press by a logged-in user submits the held values, even if nothing was
        // edited.
        if (UserSession.isLoggedIn()) {
            final String uid = PrefsUtil.getString(App.getAppContext(), StringTable.KEY_UID, "");
            submit(nicknameText.getText().toString(), gender, birthday, uid, urlpath, ishaveimage, phoneNum);
        }
        // submit is asynchronous, so this returns at once and its callbacks may run after the
        // fragment is gone.
        return super.onBackPressed();
    }


    @Override
    public void onClick(View v) {

        DeleteDialog n;
        TextInputDialog phoneDialog;
        switch (v.getId()) {
            case R.id.dgGl:

                sendPoint(1);

                com.garneza.ani.ui.dialogs.ConfirmDialog5 dia = new ConfirmDialog5(getActivity());
                dia.setListener(new com.garneza.ani.ui.dialogs.ConfirmDialog5.ConfirmDialogListener() {
                    //相机

                    @Override
                    public void onConfirm() {
                        // With the camera already allowed, the capture starts at once.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            takePhoto();
                        } else {
                            // request code 2 continues with the camera in onRequestPermissionsResult
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    }

                    //图集
                    @Override
                    public void onCancel() {
                        // With storage reading already allowed, the gallery opens at once.
                        // Otherwise code 4 resumes the gallery in onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            choosePhoto();
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                        }
                    }
                });
                dia.show();

                break;
            case R.id.dAbA:

                sendPoint(2);

                InputDialog nickNameDialog = new InputDialog(getActivity());
                nickNameDialog.setPrefillText(nicknameText.getText().toString());
                nickNameDialog.setCallback(new InputDialog.InputCallback() {
                    @Override
                    public void onConfirm(String text) {
                        // Empty input is ignored, so the nickname can't be cleared. The change
                        // only updates the view, and onBackPressed reads it back.
                        if (!text.isEmpty())
                            nicknameText.setText(text);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                nickNameDialog.show();
                break;
            case R.id.dgfI:

                sendPoint(4);

                // The dialog starts on the current value. Its confirm choice sets "2" and its
                // cancel choice sets "1", so each way of closing it picks one of the two.
                GenderDialog sexDialog = new GenderDialog(getActivity());
                sexDialog.setGender(gender);
                sexDialog.setListener(new GenderDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        gender = "2";
                        genderText.setText(RemoteStringProvider.getInstance().getStringByIndex(374));
                    }

                    @Override
                    public void onCancel() {
                        gender = "1";
                        genderText.setText(RemoteStringProvider.getInstance().getStringByIndex(454));
                    }
                });
                sexDialog.show();

                break;
            case R.id.dHTo:
                phoneDialog = new TextInputDialog(mActivity);
                phoneDialog.setInitialText(phoneNum);
                phoneDialog.setListener(new TextInputDialog.Listener() {
                    @Override
                    public void onSubmit(String text) {
                        // Empty input is ignored. Both the view and phoneNum change, because
                        // phoneNum is what gets submitted.
                        if (!text.isEmpty()) {
                            phoneText.setText(text);
                            phoneNum = text;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                phoneDialog.show();
                break;
            case R.id.dhJj:

                sendPoint(3);

                // The picker opens on today's date rather than on the stored birthday.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int monthOfYear = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar months count from 0, so 1 is added, and single digits get a
                        // leading zero. Year Y with monthOfYear 2 and dayOfMonth 5 gives
                        // "Y-03-05".
                        birthday = "" + year + "-" + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : "0" + (monthOfYear + 1)) + "-" + (dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth);
                        birthdayText.setText(birthday);
                    }
                }, year, monthOfYear, dayOfMonth);
                dpd.show();

                break;
            case R.id.dbXS:

                sendPoint(5);

                // Opens the player page with the argument "4", then closes this activity.
                NavigationHelper.openPlayerPage(getActivity(), "4");

                getActivity().finish();

                break;
            case R.id.dBcY:

                sendPoint(6);

                n = new DeleteDialog(getActivity());
                n.setCallback(new DeleteDialog.ResultCallback() {
                    @Override
                    public void onResult(int type, Object data) {
                        // Any result from the dialog logs out, whatever its type and data, and
                        // then closes the activity.
                        UserSession.logout(true);
                        getActivity().finish();
                    }
                });
                n.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues the flow started in onClick: code 2 goes on to the camera and code 4 to the
        // gallery.
        switch (requestCode) {
            case 2:
                takePhoto();
                break;
            case 4:
                choosePhoto();
                break;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {
        // The fixed labels and button texts come from RemoteStringProvider by index, not from
        // resources.
        labelAvatar.setText(RemoteStringProvider.getInstance().getStringByIndex(596));
        exitButton.setText(RemoteStringProvider.getInstance().getStringByIndex(333));
        logoutButton.setText(RemoteStringProvider.getInstance().getStringByIndex(497));
        labelPhone.setText(RemoteStringProvider.getInstance().getStringByIndex(793));
        labelBirthday.setText(RemoteStringProvider.getInstance().getStringByIndex(305));
        labelAbout.setText(RemoteStringProvider.getInstance().getStringByIndex(227));
        labelHelp.setText(RemoteStringProvider.getInstance().getStringByIndex(553));
        labelVersion.setText(RemoteStringProvider.getInstance().getStringByIndex(409));
    }

    /**
     * The crop request's action, data type and extra keys all come from RemoteStringProvider. The
     * result returns under RC_PhotoZoom, where a Bitmap is read from its extras.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        intent.setDataAndType(uri, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "true");
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 100);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 100);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), true);
        startActivityForResult(intent, RC_PhotoZoom);
    }
}
