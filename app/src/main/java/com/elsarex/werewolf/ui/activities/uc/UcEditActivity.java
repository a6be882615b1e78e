/*
 * Lets the user edit nickname, gender and avatar. initViews wires the click handlers and asks
 * WerewolfApi for the current profile. onSuccess tells API replies apart by URL: it fills the form
 * for "home/getuserinfo", and for "updateuserinfo" it saves to AppPreferences and closes. Saving
 * starts from the submit button, the back button or the back key. If a picked image exists, it is
 * first uploaded through the Qiniu UploadManager and submitProfile runs from the upload callback;
 * otherwise submitProfile runs directly. selectedImages, uploadedKeys, avatarKey and gender carry
 * state between the picker, upload and submit steps.
 */
package com.elsarex.werewolf.ui.activities.uc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.imagerloader.GlideImageLoader;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.AppUtils;
import com.elsarex.werewolf.util.ToastUtils;
import com.elsarex.werewolf.model.User;
import com.elsarex.werewolf.ui.dialog.CommonLoadingDialog;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class UcEditActivity extends BaseActivity implements View.OnClickListener, ApiCallback {
    /**
     * Gender code sent to the server and stored after a successful update: 1 for 男, 2 for 女, 3
     * when the label matches neither; set in submitProfile.
     */
    private int gender;
    /**
     * Local file paths returned by the image picker; a non-empty list makes saving go through
     * uploadImage first.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    private CommonLoadingDialog loadingDialog;
    /**
     * Storage keys returned by successful uploads; its size is compared with selectedImages to
     * decide when to submit.
     */
    private final ArrayList<String> uploadedKeys = new ArrayList<>();
    /**
     * Avatar key sent with the update; stays empty unless an upload succeeded, and is written to
     * preferences only when non-empty.
     */
    private String avatarKey = "";
    /**
     * Set once the profile reply has filled the form; until then leaving the screen saves nothing,
     * so the empty form is never submitted.
     */
    private boolean profileLoaded;
    /**
     * Raw map from boxed view id to View, created lazily by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Labels in picker order: index 0 (男) maps to code 1 and index 1 (女) to code 2 in
     * submitProfile.
     */
    private final String[] genderOptions = {"男", "女"};

    /**
     * Opens the gender picker: a single-choice list of genderOptions with nothing preselected. The
     * picked label is written into tvGender, and submitProfile maps that label back to a code.
     */
    private final void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // -1 leaves no item checked when the dialog opens; whichButton is the tapped index into
        // genderOptions.
        builder.setSingleChoiceItems(this.genderOptions, -1, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface di, int whichButton) {
                ((TextView) findCachedView(R.id.tvGender)).setText(genderOptions[whichButton]);
                di.dismiss();
            }
        });
        builder.show();
    }

    private final void uploadImage() {
        if(this.loadingDialog != null) {
            this.loadingDialog.show();
        }

        // Clearing first keeps keys from an earlier attempt from counting toward the submit check
        // in the callback.
        this.uploadedKeys.clear();
        UploadManager uploadManager = new UploadManager();
        // A fresh key is generated per upload, but the key stored afterwards is the one the server
        // returns in the response.
        String key = AppUtils.generateUniqueId();
        // Only the first selected path is uploaded.
        File head = new File(this.selectedImages == null ? null : this.selectedImages.get(0));
        // The upload runs asynchronously, and complete receives its result.
        uploadManager.put(head, key, "YOUR_QINIU_UPLOAD_TOKEN", new UpCompletionHandler() {
            @Override
            public final void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        uploadedKeys.add(response.getString("key"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Submits the profile once every selected image is uploaded.
                    if (uploadedKeys.size() == selectedImages.size()){
                        submitProfile();
                    }
                } else {
                    // On failure the dialog is hidden and nothing is submitted, so the user can
                    // try again.
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showShort(context, "图片上传失败,请重新上传");
                }
            }
        }, null);
    }

    private final void submitProfile() {
        // With several keys the loop leaves the last one in avatarKey; with none, avatarKey keeps
        // its previous value.
        if (this.uploadedKeys.size() > 0) {
            for (String key : this.uploadedKeys) {
                this.avatarKey = key;
            }
        }

        String username = "";
        // An empty name field sends an empty string.
        if (!TextUtils.isEmpty(((EditText) this.findCachedView(R.id.tvName)).getText().toString())) {
            username = ((EditText) findCachedView(R.id.tvName)).getText().toString();
        }

        // Example: tvGender showing 女 gives 2; a label that was never set leaves 3.
        this.gender = 3;
        if (((TextView) findCachedView(R.id.tvGender)).getText().equals(("男"))) {
            this.gender = 1;
        } else if (((TextView) findCachedView(R.id.tvGender)).getText().equals(("女"))) {
            this.gender = 2;
        }

        // The reply arrives in onSuccess with url "updateuserinfo", or in onFailure.
        WerewolfApi.updateUserInfo(this, username, this.avatarKey, this.gender);
    }

    @Override
    public void onSuccess(String response, String url) {
        // Replies are told apart by the url string passed back with the response.
        if ("home/getuserinfo".equals(url)) {
            final User user = JSON.parseObject(response, User.class);

            ((ImageView) findCachedView(R.id.imgHead)).post(new Runnable() {
                @Override
                public final void run() {
                    GlideUtils.loadHeadImage(context, user.getAvatar(), (ImageView) findCachedView(R.id.imgHead));
                    ((EditText) findCachedView(R.id.tvName)).setText(user.getNickname());
                    ((EditText) findCachedView(R.id.tvName)).setSelection(((EditText) findCachedView(R.id.tvName)).getText().length());
                    ((TextView) findCachedView(R.id.tvPhone)).setText(user.getMobile());
                    // From here on, leaving the screen saves the form.
                    profileLoaded = true;
                    // Sex codes other than 1 or 2 leave the gender label as it was.
                    if (user.getSex() == 1) {
                        ((TextView) findCachedView(R.id.tvGender)).setText("男");
                    } else if (user.getSex() == 2) {
                        ((TextView) findCachedView(R.id.tvGender)).setText("女");
                    }
                }
            });
        } else if ("updateuserinfo".equals(url)) {
            // The stored name is read from the field, not from the reply, so it matches what was
            // sent.
            AppPreferences.getInstance().setUserName(((EditText) this.findCachedView(R.id.tvName)).getText().toString());
            if (!TextUtils.isEmpty(this.avatarKey)) {
                AppPreferences.getInstance().setUserAvatar(this.avatarKey);
            }
            AppPreferences.getInstance().setGender(this.gender);
            this.finish();
        } else {
            // Any other URL only hides the loading dialog.
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure() {
        // Hides the dialog so the form can be used again; nothing is saved locally.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uc_edit;
    }

    @Override
    protected void initViews() {
        ((TextView) findCachedView(R.id.tvTitle)).setText("修改资料");
        ((ImageView) findCachedView(R.id.btnBack)).setOnClickListener(this);
        ((RelativeLayout) findCachedView(R.id.rlHeadImg)).setOnClickListener(this);
        ((Button) findCachedView(R.id.btnSubmit)).setOnClickListener(this);
        ((RelativeLayout) findCachedView(R.id.rlGender)).setOnClickListener(this);
        ((RelativeLayout) findCachedView(R.id.rlPhone)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.tvPhone)).setText(AppPreferences.getInstance().getPhone());

        int userId = AppPreferences.getInstance().getUserId();
        // The reply fills the form in onSuccess.
        WerewolfApi.loadUserInfo(this, userId);

        // Created after the request is sent; uploadImage and the reply handlers check it for null
        // before use.
        this.loadingDialog = new CommonLoadingDialog(this.context, "上传中");
    }

    @Override
    protected void cleanup() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks keep the previous selection.
        if (resultCode == Activity.RESULT_OK) {
            switch(requestCode) {
                case 1: {
                    // Both request codes are handled alike: the picked paths replace
                    // selectedImages, and the first one is previewed in imgHead. The picker opened
                    // in onClick uses code 2.
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");

                    this.selectedImages = stringArrayListExtra;
                    GlideUtils.loadHeadImage(context, this.selectedImages.get(0), (ImageView) findCachedView(R.id.imgHead));
                    break;
                }
                case 2: {
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");

                    this.selectedImages = stringArrayListExtra;
                    GlideUtils.loadHeadImage(context, this.selectedImages.get(0), (ImageView) findCachedView(R.id.imgHead));
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The id is boxed so that a null view gives a null id, which matches no branch.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.btnBack) {
            if (!this.profileLoaded) {
                // Nothing loaded yet, so leave without saving.
            } else if (this.selectedImages != null && this.selectedImages.size() > 0) {
                this.uploadImage();
            } else {
                this.submitProfile();
            }
            // finish runs right after saving starts, without waiting for the upload or update
            // reply.
            finish();
        } else if (id != null && id == R.id.rlHeadImg) {
            // The picker allows one image, with cropping and camera, and reports back to
            // onActivityResult with request code 2.
            ImageConfig picker = (new ImageConfig.Builder(new GlideImageLoader())).steepToolBarColor(ContextCompat.getColor(context, R.color.black)).titleBgColor(ContextCompat.getColor(context, R.color.black)).titleSubmitTextColor(ContextCompat.getColor(context, R.color.white)).titleTextColor(ContextCompat.getColor(context, R.color.white)).singleSelect().crop().showCamera().requestCode(2).build();
            ImageSelector.open(this, picker);
        } else if (id != null && id == R.id.btnSubmit) {
            if (this.selectedImages != null && this.selectedImages.size() > 0) {
                this.uploadImage();
            } else {
                this.submitProfile();
            }
        } else if (id != null && id == R.id.rlGender) {
            this.showGenderDialog();
        } else if (id != null && id == R.id.rlPhone) {
            startActivity(new Intent(this, UcBindPhoneActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the first back press is handled here, not auto-repeats. Other keys, repeats and
        // null events go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event == null || event.getRepeatCount() != 0) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            if (!this.profileLoaded) {
                // Nothing loaded yet, so leave without saving.
            } else if (this.selectedImages != null && this.selectedImages.size() > 0) {
                // Same save path as the back button in onClick.
                this.uploadImage();
            } else {
                this.submitProfile();
            }
            finish();
            // Returning true stops the default key handling.
            handled = true;
        }
        return handled;
    }

    /**
     * Looks up a view once through findViewById and then serves it from viewCache. A null lookup
     * is stored as null, and get cannot tell it from a missing entry, so it is looked up again
     * next time.
     */
    public View findCachedView(int id) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if(view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
