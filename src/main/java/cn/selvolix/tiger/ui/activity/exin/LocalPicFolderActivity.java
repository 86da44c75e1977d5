package cn.selvolix.tiger.ui.activity.exin;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.FolderItem;
import cn.selvolix.tiger.bean.ImageItem;
import cn.selvolix.tiger.bean.ImageListContent;
import cn.selvolix.tiger.business.UpLoadManager;
import cn.selvolix.tiger.common.support.Constants;
import cn.selvolix.tiger.common.util.ImageUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.ui.adapter.LocalPicFolderAdapter;
import cn.selvolix.tiger.ui.adapter.SelectLocalPicAdapter;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 从相册选择图片：先列出图片文件夹，点开文件夹后勾选图片。
 * The picks go straight into ImageListContent.SELECTED_IMAGES (request 2006 of the tally screens).
 * With a "journalId" (or "podoId") the picks are uploaded and attached to that saved entry here
 * (request 2002 of the edit screens); "webPicSize" is the number of pictures it already has.
 */
public class LocalPicFolderActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.grid_pic)
    GridView mGridView;

    private ArrayList<FolderItem> folderList = new ArrayList<>();
    private int journalId;
    private int podoId;
    private int webPicSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_local_pic_folder);
        setTitle("选择相册");
        journalId = getIntent().getIntExtra("journalId", 0);
        podoId = getIntent().getIntExtra("podoId", 0);
        webPicSize = getIntent().getIntExtra("webPicSize", 0);
        if (isAttach()) {
            // Only this screen's picks are attached, so an old selection must not go along.
            ImageListContent.clear(false);
        }
        loadFolders();
        mListView.setAdapter(new LocalPicFolderAdapter(folderList));
    }

    private boolean isAttach() {
        return journalId != 0 || podoId != 0;
    }

    /**
     * Groups the device's images by their folder, newest first; the newest image is the cover.
     */
    private void loadFolders() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor == null) {
            return;
        }
        Map<String, FolderItem> folders = new LinkedHashMap<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path == null) {
                continue;
            }
            File parent = new File(path).getParentFile();
            String key = parent == null ? "" : parent.getAbsolutePath();
            FolderItem folder = folders.get(key);
            if (folder == null) {
                folder = new FolderItem();
                folder.name = parent == null ? "" : parent.getName();
                folder.coverImagePath = path;
                folders.put(key, folder);
            }
            folder.images.add(new ImageItem(path));
        }
        cursor.close();
        folderList.addAll(folders.values());
    }

    @OnItemClick(R.id.listView)
    void openFolder(int position) {
        FolderItem folder = folderList.get(position);
        setTitle(folder.name);
        SelectLocalPicAdapter adapter = new SelectLocalPicAdapter(folder.images, webPicSize);
        adapter.setOnItemClickCallBack(new SelectLocalPicAdapter.ItemClickCallBack() {
            @Override
            public void setOnItemCallBack(ImageItem object) {
                if (ImageListContent.bReachMaxNumber) {
                    ToastUtil.toast("最多只能选择" + Constants.mMaxImageNumber + "张图片");
                }
            }
        });
        mGridView.setAdapter(adapter);
        mListView.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // From a folder's pictures back to the folder list; the picks are kept.
        if (mGridView.getVisibility() == View.VISIBLE) {
            mGridView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            setTitle("选择相册");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_yes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_yes) {
            if (ImageListContent.SELECTED_IMAGES.size() == 0) {
                ToastUtil.toast("请选择图片");
            } else if (isAttach()) {
                attach();
            } else {
                setResult(RESULT_OK);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uploads the picks one by one, then attaches the uploaded names, joined by commas, to the
     * saved entry.
     */
    private void attach() {
        ProgressDialogUtil.show(this, "图片上传中...");
        final ArrayList<String> paths = new ArrayList<>(ImageListContent.SELECTED_IMAGES);
        new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... params) {
                StringBuilder pics = new StringBuilder();
                for (String path : paths) {
                    Message msg = UpLoadManager.getInstance().uploadPic(1,
                            "https://app.example/mobile/global/pic!upload.do", ImageUtil.scalePhoto(path));
                    if (msg.arg1 != 200 || msg.arg2 != 9999) {
                        return null;
                    }
                    if (pics.length() > 0) {
                        pics.append(",");
                    }
                    pics.append(((JsonObject) msg.obj).get("pic").getAsString());
                }
                return pics.toString();
            }

            @Override
            protected void onPostExecute(String pics) {
                ProgressDialogUtil.hide();
                if (pics == null) {
                    ToastUtil.toast("图片上传失败！");
                } else {
                    updatePic(pics);
                }
            }
        }.execute();
    }

    private void updatePic(String pics) {
        ProgressDialogUtil.show(this, "正在编辑图片");
        Map<String, String> postParams = new HashMap<>();
        String url;
        String modle;
        if (journalId != 0) {
            postParams.put("journalId", journalId + "");
            url = "/mobile/global/journal!updatePic.do";
            modle = "Entry,Voucher";
        } else {
            postParams.put("podoId", podoId + "");
            url = "/mobile/scm/podo!updateAttach.do";
            modle = "Entry,Voucher";
        }
        postParams.put("pic", pics);
        NetManager.getInstance().requestOperate(postParams, url, 2, modle, String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> requestData) {
                        ToastUtil.toast(requestData.getReturnMsg());
                        ImageListContent.clear(false);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
