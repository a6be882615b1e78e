/*
 * Collects feedback text and picked images, uploads each image under a freshly generated unique
 * key, and sends the text, the comma-joined keys and a network-state string through WerewolfApi
 * once every upload has reported success. A submit click shows the loading dialog and starts
 * uploadImages. submitFeedback then runs from the last successful upload callback, or runs
 * directly when no images are picked. The activity is its own ApiCallback, so onSuccess or
 * onFailure closes the dialog, and onActivityResult feeds picked image paths into the grid
 * adapter.
 */
package com.elsarex.werewolf.ui.activities;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.adapter.FeedBackAdapter;
import com.elsarex.werewolf.ui.dialog.CommonLoadingDialog;
import com.elsarex.werewolf.ui.widget.GridSpacingDecoration;
import com.elsarex.werewolf.util.AppUtils;
import com.elsarex.werewolf.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements ApiCallback {

    @BindView(R.id.etFeedback)
    EditText etFeedback;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.recyclerPic)
    RecyclerView recyclerPic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCount)
    TextView tvCount;
    private FeedBackAdapter adapter;
    /**
     * Image paths shown in the grid; replaced by picker results, then re-read from the adapter
     * just before uploading.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Keys returned by successful uploads; submission fires when its size equals
     * selectedImages.size().
     */
    private ArrayList<String> uploadedKeys = new ArrayList<>();
    private CommonLoadingDialog loadingDialog;
    /**
     * Comma-joined upload keys sent with the feedback; reset at the start of each upload round.
     */
    private String imageKeysText = "";
    /**
     * Value of the launching intent's network_state extra, sent unchanged; stays empty when that
     * extra is absent.
     */
    private String networkState = "";

    // 上传所选图片，全部上传完成后提交反馈
    private void uploadImages() {
        // Read from the adapter so the upload matches exactly what the grid currently shows.
        selectedImages = adapter.getImagePaths();
        // Both are cleared so that a retry after a failed upload starts without keys from the
        // previous round.
        imageKeysText = "";
        uploadedKeys.clear();
        if (selectedImages.size() > 0) {
            UploadManager uploadManager = new UploadManager();
            for (String path : selectedImages) {
                File imagePath = new  File(path);
                // 设置图片名字
                String key = AppUtils.generateUniqueId();
                String token = "QINIU_UPLOAD_TOKEN_PLACEHOLDER";
                // Uploads run asynchronously and may finish in any order; each success adds the
                // key taken from the response JSON.
                uploadManager.put(imagePath, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            try {
                                uploadedKeys.add(res.getString("key"));
                            } catch (JSONException err) {
                                err.printStackTrace();
                            }
                            // Counts successes instead of tracking which image finished: with 3
                            // images, the third successful callback brings the size to 3 and
                            // triggers the one submit.
                            if (uploadedKeys.size() == selectedImages.size()) {
                                submitFeedback();
                            }
                        } else {
                            // A failed upload only hides the dialog and shows a toast; the user
                            // must press submit again, which restarts every upload.
                            loadingDialog.dismiss();
                            ToastUtils.showShort(context, "图片上传失败,请重新上传");
                        }
                    }
                }, null);
            }
        } else {
            // With no images selected, feedback goes out at once with an empty key string.
            submitFeedback();
        }
    }

    private void submitFeedback() {
        if (uploadedKeys.size() > 0) {
            for (String uploadKey : uploadedKeys) {
                // Each key is followed by a comma, so keys a and b become "a,b," with a trailing
                // comma.
                imageKeysText = imageKeysText + uploadKey + ",";
            }
        }
        // The text may be empty here when images were given, because the submit check asks only
        // for one of the two.
        String feedbackText = TextUtils.isEmpty(etFeedback.getText().toString()) ? "" : etFeedback.getText().toString();
        // The result comes back through this activity's onSuccess or onFailure.
        WerewolfApi.sendFeedback(this, feedbackText, imageKeysText, networkState);

    }

    @Override
    public void onSuccess(String tag, String result) {
        loadingDialog.dismiss();
        ToastUtils.showShort(context, "反馈成功");
        // Success hides the dialog and closes the screen.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onFailure() {
        // Failure only hides the dialog; the text and images stay so the user can submit again.
        loadingDialog.dismiss();
    }


    @Override
    protected void initViews() {
        if (getIntent().hasExtra("network_state")) {
            networkState = getIntent().getStringExtra("network_state");
        }
        tvTitle.setText("意见反馈");
        // The adapter starts with the same list instance as selectedImages, which is empty at this
        // point.
        adapter = new FeedBackAdapter(this, selectedImages);
        recyclerPic.setLayoutManager(new GridLayoutManager(context, 4));
        // Spacing decoration set up for the same four-column grid.
        recyclerPic.addItemDecoration(new GridSpacingDecoration(4, 10, false));
        recyclerPic.setAdapter(adapter);
        loadingDialog = new CommonLoadingDialog(context, "上传中");
    }

    @Override
    protected void cleanup() {
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // Submit needs text or at least one image; when both are missing it only shows a
                // toast and no upload starts.
                if (TextUtils.isEmpty(etFeedback.getText().toString()) && adapter.getImagePaths().size() == 0) {
                    ToastUtils.showShort(context, "请输入内容或者上传图片");
                } else {
                    // The dialog appears before uploads start and is hidden by a failed upload,
                    // onSuccess or onFailure.
                    loadingDialog.show();
                    uploadImages();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult (int requestCode,int resultCode,Intent data) {
        if (resultCode == RESULT_OK) {
            switch(requestCode) {
                // Request code 1 returns the picked paths under select_result; the label then
                // shows the count over 4, for example 2/4 for two images.
                case 1:
                    selectedImages = data.getStringArrayListExtra("select_result");
                    tvCount.setText("提供相关图片"+selectedImages.size()+"/4");
                    adapter.setImagePaths(selectedImages);
                    break;
                default:
                    break;

            }
        }
    }
}
