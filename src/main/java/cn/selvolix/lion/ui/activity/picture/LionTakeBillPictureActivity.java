/*
 * Screen that lists local bill photos from `LionConstants.SCALEFILEPATHS` in a three-column grid
 * and uploads up to five chosen photos together with a bill category. `MyAsyncTask` lists the
 * files off the main thread and hands the result to the adapter. A camera result scales the new
 * photo and then reloads the list. A delete result from request 111 removes the file and its
 * entries from the lists. Each upload reports back through `mImageHandle`, which deletes the
 * uploaded local file, reloads, and sets `RESULT_OK` once every file in the batch has succeeded.
 * `isShow`, `mChooseList` and the upload menu title together track selection mode, and
 * `backNormalV2` resets all three.
 */
package cn.selvolix.lion.ui.activity.picture;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.lion.bean.LionBillPicBean;
import cn.selvolix.lion.business.LionUpLoadManager;
import cn.selvolix.lion.common.support.LionConstants;
import cn.selvolix.lion.common.util.LionFileUtil;
import cn.selvolix.lion.common.util.LionImageUtil;
import cn.selvolix.lion.ui.adapter.LionTakeBillPicAdapter;
import cn.selvolix.lion.widget.MarginDecoration;
import cn.selvolix.tiger.common.util.DialogUtil;
import cn.selvolix.tiger.common.util.FileUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;

import com.rys.rongnuo.R;

import java.io.File;
import java.util.ArrayList;

public class LionTakeBillPictureActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipe)
    public SwipeRefreshLayout swipe;

    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    private LionTakeBillPicAdapter mAdapter;

    /**
     * Each list load replaces this field on the main thread once it finishes.
     */
    private ArrayList<LionBillPicBean> mArrayList = new ArrayList<>();
    /**
     * Holds the photos currently checked, ordered by when each was last checked. `upLoadPic`
     * limits its size to between one and five.
     */
    private ArrayList<LionBillPicBean> mChooseList;
    /**
     * Selection-mode flag. While it is true, items show their checkboxes and the next tap on the
     * upload menu item starts the upload.
     */
    boolean isShow;

    /**
     * Kept from `onCreateOptionsMenu`. Every `menu.findItem` call here depends on the menu having
     * been created first.
     */
    Menu menu;
    /**
     * `amount` counts successful upload replies in the current batch, and `mSize` is the batch
     * size taken when the upload starts.
     */
    int amount = 0;
    private int mSize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.lion_fragment_take_bill);
        setTitle(R.string.upload_bill);
        // The adapter is created and attached before `loadData(0)` starts, because the task's
        // `onPostExecute` hands its list straight to `mAdapter`.
        mAdapter = new LionTakeBillPicAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        swipe.setOnRefreshListener(this);
        recyclerView.setAdapter(mAdapter);
        loadData(0);
        mChooseList = new ArrayList<>();
        // An item that is checked again is removed and re-added, so it moves to the end of the
        // list instead of appearing twice. Unchecking removes it.
        mAdapter.setOnclickCallBack(new LionTakeBillPicAdapter.OnCheckBoxLinstener() {
            @Override
            public void setOnCheckBoxListener(LionBillPicBean item, boolean isChecked) {
                if (isChecked) {
                    if (mChooseList.contains(item)) {
                        mChooseList.remove(item);
                        mChooseList.add(item);
                    } else {
                        mChooseList.add(item);
                    }
                } else {
                    mChooseList.remove(item);
                }
            }
        });
        // Restoring `mCurrentPicFile` lets a camera result that arrives after the activity was
        // recreated still find the photo's path. The lists restored here replace the ones created
        // above.
        if (savedInstanceState != null) {
            mAdapter.mCurrentPicFile = (File) savedInstanceState.getSerializable("mCurrentPicFile");
            mArrayList = (ArrayList<LionBillPicBean>) savedInstanceState.getSerializable("mArrayList");
            mChooseList = (ArrayList<LionBillPicBean>) savedInstanceState.getSerializable("mChooseList");
        }
    }

    /**
     * Type 0 is a visible load that shows the progress dialog and the refresh spinner. Types 1 and
     * 2 reload silently. Only type 0 hides the dialog when the task finishes, so a type 2 reload
     * during an upload leaves the upload's dialog for `mImageHandle` to hide.
     */
    protected void loadData(int type) {
        if (type == 0) {
            ProgressDialogUtil.show(this, "数据加载中...");
            swipe.setRefreshing(true);
        }
        new MyAsyncTask(type).execute(LionConstants.SCALEFILEPATHS);
    }


    /**
     * Scales the captured photo on a background thread. Back on the main thread, it hides the
     * dialog, reloads the list without a spinner, and deletes the directory at
     * `LionUpLoadManager`'s `getMkdirsPath`.
     */
    public void dealCameraPic(String path) {
        ProgressDialogUtil.show(this, "数据处理中...");
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                return LionImageUtil.scalePhoto(params[0]);
            }

            @Override
            protected void onPostExecute(String result) {
                ProgressDialogUtil.hide();
                loadData(1);
                LionFileUtil.delFile(new File(LionUpLoadManager.getInstance().getMkdirsPath()));
                super.onPostExecute(result);
            }
        }.execute(path);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pic, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The upload item works in two taps. The first tap enters selection mode: the item is
     * relabelled "确认" and `tvTitle` is shown as a cancel control. The second tap leaves the mode
     * and calls `upLoadPic`. An empty photo list stops here and consumes the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.pic_upload) {
            if (mArrayList.size() == 0) {
                ToastUtil.toast("没有图片选择");
                return true;
            }
            if (isShow) {
                isShow = false;
                upLoadPic();
            } else {
                menu.findItem(R.id.pic_upload).setTitle("确认");
                setTitle("");
                if (tvTitle != null) {
                    tvTitle.setVisibility(View.VISIBLE);
                    // Cancel restores the upload label and the screen title, hides itself, clears
                    // the selection and reloads, which leaves selection mode.
                    tvTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menu.findItem(R.id.pic_upload).setTitle(R.string.upload);
                            setTitle(R.string.upload_bill);
                            tvTitle.setVisibility(View.GONE);
                            mChooseList.clear();
                            isShow = false;
                            loadData(1);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // `isShow` must be set before `setChekBoxSelect`, because that method copies its
                // value into each item.
                isShow = true;
                setChekBoxSelect();
                mAdapter.notifyDataSetChanged();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Category codes sent with each upload. Their numeric order differs from the dialog's order:
     * dialog index 2 maps to "4" and index 3 maps to "2".
     */
    public static final String BILL_CATE_PAYMENT = "0";
    public static final String BILL_CATE_SALE = "1";
    public static final String BILL_CATE_BANKBACK = "4";
    public static final String BILL_CATE_PAY = "2";

    /**
     * The caller has just set `isShow` to false, so the two rejection branches set it back to keep
     * the user in selection mode. For example, with 6 photos checked the user gets a toast and can
     * uncheck one and tap again.
     */
    private void upLoadPic() {
        if (mChooseList.size() > 5) {
            isShow = true;
            ToastUtil.toast("图片不能大于5张");
        } else if (mChooseList.size() == 0) {
            isShow = true;
            ToastUtil.toast("没有选择图片");
        } else {
            DialogUtil.show(this, "选择票据类别", new String[]{"支出发票", "销售发票", "银行单据", "工资单"}, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Starting from the payment code means that any index not covered by the
                    // switch still sends a valid code.
                    String billCate = BILL_CATE_PAYMENT;
                    switch (which) {
                        case 0:
                            billCate = BILL_CATE_PAYMENT;
                            break;
                        case 1:
                            billCate = BILL_CATE_SALE;
                            break;
                        case 2:
                            billCate = BILL_CATE_BANKBACK;
                            break;
                        case 3:
                            billCate = BILL_CATE_PAY;
                            break;
                    }
                    menu.findItem(R.id.pic_upload).setTitle(R.string.upload);
                    picUploadToServices(billCate);
                }
            });
        }
    }

    /**
     * `amount` is reset and `mSize` is fixed before the loop. Each selected photo gets its own
     * `uploadPic` call, and all replies arrive as messages on `mImageHandle`.
     */
    private void picUploadToServices(String billCate) {
        ProgressDialogUtil.show(this, "图片上传中...");
        amount = 0;
        mSize = mChooseList.size();
        for (int i = 0; i < mChooseList.size(); i++) {
            LionUpLoadManager.getInstance().uploadPic(1, "http://upload.example/global/upload!pic.do", mChooseList.get(i).getPath(), billCate,mImageHandle);
        }
    }

    /**
     * Copies the current mode into every listed item so the adapter knows whether to draw
     * checkboxes. The caller then notifies the adapter.
     */
    public void setChekBoxSelect() {
        for (int i = 0; i < mArrayList.size(); i++) {
            mArrayList.get(i).setShow(isShow);
        }
    }

    /**
     * A pull-to-refresh reloads with the spinner and also leaves selection mode.
     */
    @Override
    public void onRefresh() {
        loadData(0);
        backNormalV2();
    }

    /**
     * Created without a looper argument, so it handles messages on the thread that built the
     * activity. A reply counts as a success only when `arg1` is 200 and `arg2` is 9999; `obj` is
     * an `Object[]` whose element 1 is the local file path. With three uploads, the third success
     * brings `amount` to 3, which equals `mSize`, so the handler shows a toast, hides the dialog
     * and sets `RESULT_OK`.
     */
    Handler mImageHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object[] obj = (Object[]) msg.obj;
            if (msg.arg1 == 200 && msg.arg2 == 9999) {
                dealLocalPic((String) obj[1]);
                amount++;
                if (amount == mSize) {
                    ToastUtil.toast("上传成功");
                    ProgressDialogUtil.hide();
                    setResult(RESULT_OK);
                    backNormal();
                }
            } else {
                ToastUtil.toast("图片上传失败！");
                ProgressDialogUtil.hide();
            }
        }

    };

    /**
     * The selection is pruned and the list reloaded only when `File.delete` returns true. That
     * reload uses type 2, so it does not touch the progress dialog.
     */
    private void dealLocalPic(String filePath) {
        File localFile = new File(filePath);
        boolean exists = localFile.delete();
        if (exists) {
            for (int i = 0; i < mChooseList.size(); i++) {
                if (filePath.equals(mChooseList.get(i).getPath())) {
                    mChooseList.remove(mChooseList.get(i));
                }
            }
            loadData(2);
        }
    }

    /**
     * `putSerializable` writes the lists whole, so their items must be serializable for the state
     * bundle to be saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("mCurrentPicFile", mAdapter.mCurrentPicFile);
        outState.putSerializable("mArrayList", mArrayList);
        outState.putSerializable("mChooseList", mChooseList);
        super.onSaveInstanceState(outState);
    }

    /**
     * Request 2001 is a camera capture. The photo's path comes from the adapter's
     * `mCurrentPicFile`, not from the returned intent. If the grid is in selection mode, the
     * capture also leaves that mode. Request 111 returns a `filePath` to delete; its entries are
     * removed from both lists only if the file deletion succeeds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001) {
                dealCameraPic(mAdapter.mCurrentPicFile.getPath());
                if (mArrayList.size() != 0 && mArrayList.get(0).isShow()) {
                    backNormalV2();
                }
            } else if (requestCode == 111) {
                String filePath = data.getStringExtra("filePath");
                File localFile = new File(filePath);
                boolean deleteSuccess = localFile.delete();
                if (deleteSuccess) {
                    ToastUtil.toast("删除成功");
                    for (int i = 0; i < mArrayList.size(); i++) {
                        if (filePath.equals(mArrayList.get(i).getPath())) {
                            mArrayList.remove(mArrayList.get(i));
                        }
                    }
                    for (int i = 0; i < mChooseList.size(); i++) {
                        if (filePath.equals(mChooseList.get(i).getPath())) {
                            mChooseList.remove(mChooseList.get(i));
                        }
                    }
                    // Once no photos remain there is nothing left to select, so selection mode is
                    // reset.
                    if (mArrayList.size() == 0) {
                        backNormalV2();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Performs a full reset of selection mode: menu label, title, cancel control, selection list
     * and flag. It needs `menu` to exist.
     */
    private void backNormalV2() {
        menu.findItem(R.id.pic_upload).setTitle(R.string.upload);
        setTitle(R.string.upload_bill);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.GONE);
        }
        mChooseList.clear();
        isShow = false;
    }

    /**
     * Restores only the title and hides the cancel control. The selection list, the flag and the
     * menu label are left as they are.
     */
    private void backNormal() {
        setTitle("");
        setTitle(R.string.upload_bill);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * `type` is carried from `loadData` so that `onPostExecute` knows whether a progress dialog
     * needs hiding.
     */
    private class MyAsyncTask extends AsyncTask<String, Integer, ArrayList> {

        int type;

        public MyAsyncTask(int type) {
            this.type = type;
        }

        @Override
        protected ArrayList doInBackground(String... params) {
            // Runs on the worker thread and only returns the list; the field is set afterwards.
            return FileUtil.getlistFiles(params[0]);
        }

        @Override
        protected void onPostExecute(ArrayList arrayList) {
            if (type == 0) {
                ProgressDialogUtil.hide();
            }
            // The refresh spinner is stopped for every load type. `mArrayList` and the adapter
            // receive the same list object.
            swipe.setRefreshing(false);
            mArrayList = arrayList;
            mAdapter.setDataRes(arrayList, LionTakeBillPictureActivity.this);
            super.onPostExecute(arrayList);
        }
    }
}
