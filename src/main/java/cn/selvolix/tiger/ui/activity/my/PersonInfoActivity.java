/*
 * Shows and edits the signed-in user's profile. onCreate fills the views from the LionUserInfo
 * singleton, and tapping name, job, company type, mobile or email opens an editor with request
 * code 1. An OK result triggers loadData, which fetches the profile from the server, copies it
 * into the UserInfo singleton, refreshes the views and caches it. Tapping the avatar offers
 * viewing it, a camera shot (1001) or a gallery pick (1002); both lead to a square crop (1003),
 * whose bitmap upLoad writes to a file and posts to the server, applying the answer through a
 * Handler.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.lion.bean.LionUserInfo;
import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.ProfileInfo;
import cn.selvolix.tiger.bean.TenantPlanCheckBean;
import cn.selvolix.tiger.bean.UserInfo;
import cn.selvolix.tiger.business.UpLoadManager;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息Activity
 */
public class PersonInfoActivity extends BaseActivity {
    /**
     * Views assigned and cleared by PersonInfoActivity$$ViewBinder; they are package-private so
     * that binder can reach them.
     */
    @Bind(R.id.text_view_id)
    TextView tvId;
    @Bind(R.id.text_view_email)
    TextView tvEmail;
    @Bind(R.id.text_view_email_valid)
    TextView tvEmailValide;
    @Bind(R.id.text_view_tel_valid)
    TextView tvMobileValide;
    @Bind(R.id.text_view_tel)
    TextView tvMobile;
    @Bind(R.id.text_view_name)
    TextView tvName;
    @Bind(R.id.text_view_type)
    TextView tvType;
    @Bind(R.id.text_view_num_user)
    TextView tvNumUser;
    @Bind(R.id.text_view_tenent_name)
    TextView tvComName;
    @Bind(R.id.text_view_area)
    TextView tvArea;
    @Bind(R.id.text_view_job)
    TextView tvJob;
    @Bind(R.id.text_view_company_type)
    TextView tvCompanyType;
    @Bind(R.id.text_view_vip_time)
    TextView tvTime;
    @Bind(R.id.image_view_avater)
    ImageView ivAvater;
    @Bind(R.id.layout_vip_time)
    RelativeLayout layoutVipTime;
    @Bind(R.id.layout_num_user)
    RelativeLayout layoutNumUser;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.text_view_num_book)
    TextView tvBookNum;
    /**
     * Last profile received by loadData; stays null until a load succeeds.
     */
    ProfileInfo.Profile info;
    /**
     * Target file for the camera shot, set just before the camera starts so the 1001 result can
     * find it.
     */
    File mCurrentPhotoFile;
    /**
     * Plan data passed in under Constants.INTENT_FLAG; null when the launching intent has no such
     * extra.
     */
    private TenantPlanCheckBean mPlanCheckBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which touches the bound views.
        setContent(R.layout.activity_person_info);
        mPlanCheckBean = (TenantPlanCheckBean) getIntent().getSerializableExtra(Constants.INTENT_FLAG);
        initView();
    }

    private void initView() {
        // Takes first values from LionUserInfo; loadData later overwrites email, name and mobile
        // with server data.
        LionUserInfo userInfo = LionUserInfo.getInstance();
        tvId.setText(""+userInfo.getUserId());
        // Contact and company name are only set when the user has a company; otherwise those views
        // keep their layout text.
        if(userInfo.getCompany()!=null){
            tvName.setText(userInfo.getCompany().getContact());
            tvComName.setText(userInfo.getCompany().getCompanyName());
        }
        tvEmail.setText(userInfo.getEmail());

        // Needs a mobile of at least 8 characters; positions 4 to 7 are masked, as in loadData.
        // replace() masks every occurrence of that four-character run.
        if(!TextUtils.isEmpty(userInfo.getMobile()))
            tvMobile.setText(userInfo.getMobile().replace(userInfo.getMobile().substring(4, 8), "****"));
        // Job and company type pass their current text to the editor under "job" and "type"; name,
        // mobile and email pass nothing.
        editOnClick(tvName, NameEditActivity.class, null);
        editOnClick(tvJob, JobEditActivity.class, "job");
        editOnClick(tvCompanyType, CompanyTypeEditActivity.class, "type");
        editOnClick(tvMobile, MobileEditActivity.class, null);
        editOnClick(tvEmail, EmailEditActivity.class, null);
        ivAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item indexes follow the array order: 0 views the avatar, 1 takes a photo, and
                // any other index picks from the gallery.
                DialogUtil.show(PersonInfoActivity.this, "头像", new String[]{"查看头像", "拍照", "从相册选择"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    startActivity(new Intent(PersonInfoActivity.this, PersonInfoHeadPortraitActivity.class));
                                } else if (which == 1) {
                                    // A fresh file from UpLoadManager, kept in the field because
                                    // the camera result arrives later in onActivityResult.
                                    mCurrentPhotoFile = UpLoadManager.getInstance().createPicPath();
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                                    // EXTRA_OUTPUT makes the camera write the full image to that
                                    // file, so the 1001 branch reads the file and not the result
                                    // intent.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                                    startActivityForResult(intent, 1001);
                                } else {
                                    // The pick result comes back as a content Uri in the intent's
                                    // data, read in the 1002 branch.
                                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1002);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Tapping view opens cls to edit that field, with the shown value under key when given; an OK
     * result (request code 1) reloads the profile.
     */
    private void editOnClick(final TextView view, final Class<?> cls, final String key) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonInfoActivity.this, cls);
                if (key != null) {
                    // The text is read at tap time, so after a reload the editor gets the
                    // refreshed value.
                    intent.putExtra(key, view.getText().toString());
                }
                // Every editor shares request code 1, so onActivityResult cannot tell which field
                // changed and reloads the whole profile.
                startActivityForResult(intent, 1);
            }
        });
    }


    /**
     * Runs only from onActivityResult after an editor returns OK; posts an empty parameter map to
     * the profile endpoint and does all view work in the success callback.
     */
    private void loadData() {
        ProgressDialogUtil.show(this, "查询个人信息");
        Map<String, String> postParams = new HashMap<String, String>();
        NetManager.getInstance().request(postParams, "/mobile/my/profile!get.do", 1, ProfileInfo.class,
                new ResponseListener<ProfileInfo>() {
                    @Override
                    public void success(BaseData<ProfileInfo> requestData) {
                        // Kept in info and also copied into the UserInfo singleton, which the rest
                        // of this callback reads back.
                        info = requestData.getT().getProfileInfo();
                        UserInfo userInfo = UserInfo.getInstance();
                        userInfo.setEmail(info.getEmail());
                        userInfo.setMobile(info.getMobile());
                        userInfo.setMobileValid(info.getMobileValid());
                        userInfo.setEmailValid(info.getEmailValid());
                        userInfo.setNickname(info.getNickname());
                        tvEmail.setText(userInfo.getEmail());
                        // Name now shows the nickname, not the company contact used by initView.
                        // In the masking below, mobile "13812345678" gives substring(4, 8) =
                        // "2345" and is shown as "1381****678".
                        tvName.setText(userInfo.getNickname());
                        // Only a mobile of at least 8 characters is shown; positions 4 to 7 are
                        // masked, plus any other occurrence of the same four characters.
                        if (userInfo.getMobile() != null && userInfo.getMobile().length() >= 8)
                            tvMobile.setText(userInfo.getMobile().replace(userInfo.getMobile().substring(4, 8), "****"));
//邮箱
                        if (userInfo.getEmailValid() != null && userInfo.getEmailValid().equals("1")) {
                            // Email valid flag "1" hides the badge, "2" shows the badge and hides
                            // the address, and any other value, null included, only sets the badge
                            // text to 未验证 without changing visibility.
                            tvEmailValide.setVisibility(View.GONE);
                        } else if (userInfo.getEmailValid() != null && userInfo.getEmailValid().equals("2")) {
                            tvEmailValide.setVisibility(View.VISIBLE);
                            tvEmail.setVisibility(View.GONE);
                        } else {
                            tvEmailValide.setText("未验证");
                        }
//手机号码
                        if (userInfo.getMobileValid() != null && userInfo.getMobileValid().equals("1")) {
                            // Same three-way rule for the mobile flag, its badge and the number
                            // view.
                            tvMobileValide.setVisibility(View.GONE);
                        } else if (userInfo.getMobileValid() != null && userInfo.getMobileValid().equals("2")) {
                            tvMobileValide.setVisibility(View.VISIBLE);
                            tvMobile.setVisibility(View.GONE);
                        } else {
                            tvMobileValide.setText("未验证");
                        }
//工作
                        tvJob.setText(TextUtils.isEmpty(info.getJob()) ? "" : info.getJob());
                        // For a VIP the period and user count are set only when startTime is
                        // non-empty, otherwise both keep their old text; a non-VIP is shown one
                        // user.
                        if (userInfo.getUserVip() > 0) {
                            String startTime = info.getStartTime();
                            String expireTime = info.getExpireTime();
                            Integer userNum = info.getUserNum();
                            if (!TextUtils.isEmpty(startTime)) {
                                // Both dates pass through DateUtil.fmtTextDate with pattern
                                // yyyy-MM-dd and are joined by 至.
                                tvTime.setText(DateUtil.fmtTextDate(startTime, "yyyy-MM-dd") + "至" + DateUtil.fmtTextDate(expireTime, "yyyy-MM-dd"));
                                tvNumUser.setText(userNum + "(含主用户)");
                            }
                        } else {
                            tvNumUser.setText(1 + "(含主用户)");
                        }
                        // Storage bar counts MB: a non-VIP gets a fixed 200MB cap; for a VIP,
                        // space above 100 is read as MB and 100 or less as GB, scaled by 1024.
                        // Example: space 5 and used 30 give "30MB/5GB" and a bar of 30 out of
                        // 5120; space 500 gives "30MB/500MB" with max 500.
                        int mMax, mProgress;
                        String str = "";
                        if (UserInfo.getInstance().getUserVip() == 0) {
                            str = "200MB";
                            mMax = 200;
                            mProgress = info.getUseSpace();
                        } else {
                            if ((info.getSpace() > 100)) {
                                str = info.getSpace() + "MB";
                                mMax = info.getSpace();
                                mProgress = info.getUseSpace();
                            } else {
                                str = info.getSpace() + "GB";
                                mMax = info.getSpace() * 1024;
                                mProgress = info.getUseSpace();
                            }
                        }
                        str = info.getUseSpace() + "MB/" + str;
                        tvBookNum.setText(str);
                        mProgressBar.setMax(mMax);
                        mProgressBar.setProgress(mProgress);
                        // Persists the updated UserInfo through CacheManager once the views are
                        // refreshed.
                        CacheManager.getInstance().saveUserInfo(userInfo);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled here; every other result goes straight to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Reloads, then marks this screen's own result OK so the screen that opened it
                    // learns the profile changed.
                    loadData();
                    setResult(RESULT_OK);
                    break;
                case 1001:  //拍照完成
                    // Crops only when the file chosen at camera launch exists.
                    if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists()) {
                        startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    }
                    break;
                case 1002:  //图库选择完成
                    // The intent and its Uri can each be null, so both are checked before
                    // cropping.
                    if (data != null) {
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            startPhotoZoom(mImageCaptureUri);
                        }
                    }
                    break;

                case 1003:      //完成剪切
                    if (data != null) {
                        // With return-data set in startPhotoZoom, the cropped bitmap travels in
                        // this intent's extras.
                        upLoad(data);
                    }
                    break;
                default:
                    // Request codes not listed above fall through to the superclass.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the system crop action for a 1:1 crop scaled to 200 by 200 pixels and returned inline
     * as the "data" extra, which upLoad reads when request code 1003 comes back.
     */
    void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1003);
    }

    /**
     * 将剪切好的图片上传到服务器
     *
     * @param data
     */
    void upLoad(Intent data) {
        // The dialog stays up until the Handler below receives the upload answer.
        ProgressDialogUtil.show(this, "正在上传头像");
        Bitmap bitmap = data.getExtras().getParcelable("data");
        //将剪切好的bitmap转为流传至后台
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 75 in memory, then copies it in 1024-byte chunks to a new
        // file from createPicPath, since uploadPic is given a file path.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        File cacheUserImg = UpLoadManager.getInstance().createPicPath();
        String avaterPath = cacheUserImg.getPath();
        try {
            FileOutputStream fos = new FileOutputStream(cacheUserImg);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            is.close();
            fos.close();
        } catch (FileNotFoundException e) {
            ToastUtil.toast("未找到文件！");
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtil.toast("未找到文件！");
            e.printStackTrace();
        }

        // Created on the thread running onActivityResult, so handleMessage runs there as well and
        // may touch views; msg.obj is read as a JsonObject.
        Handler imageHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JsonObject response = (JsonObject) msg.obj;
                ProgressDialogUtil.hide();
                // Success needs both arg1 200 and arg2 9999; then avatarUrl becomes the UserInfo
                // picture, is shown rounded and the result is set OK, while anything else shows a
                // failure toast.
                if (msg.arg1 == 200 && msg.arg2 == 9999) {
                    UserInfo.getInstance().setPic(response.get("avatarUrl").getAsString());
                    ImageUtil.getImageLoader(AppData.getContext()).displayImage(UserInfo.getInstance().getPic(), ivAvater, ImageUtil.roundOption);
                    setResult(RESULT_OK);
                } else {
                    ToastUtil.toast("图片上传失败！");
                }
            }
        };
        // Sends the file path to the avatar upload address; the answer comes back through
        // imageHandle.
        UpLoadManager.getInstance().uploadPic(2, "https://api.example/mobile/my/avatar!upload.do", avaterPath, imageHandle);
    }

}
