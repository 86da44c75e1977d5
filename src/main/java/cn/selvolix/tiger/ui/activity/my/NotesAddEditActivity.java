/*
 * Adds a new note or edits an existing one, depending on whether the intent carries a note under
 * TYPE. onCreate picks the title, initial text, date and endpoint url. intoConfirm then posts the
 * content plus either noteId (edit) or createTime (add) to that url. On success it returns
 * RESULT_OK and closes. mItemNotes and url are set once in onCreate and read later by intoConfirm.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.bean.BaseData;
import cn.selvolix.tiger.bean.NotesListBean;
import cn.selvolix.tiger.common.util.DateUtil;
import cn.selvolix.tiger.common.util.ProgressDialogUtil;
import cn.selvolix.tiger.common.util.ToastUtil;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.web.NetManager;
import cn.selvolix.tiger.web.ResponseListener;

import java.util.HashMap;

/**
 * @Description：记事本新增、编辑页面
 */
public class NotesAddEditActivity extends BaseActivity {
    /**
     * Intent extra key under which a caller passes the note to edit; when it is absent, the page
     * adds a new note.
     */
    public final static String TYPE = "type";
    @Bind(R.id.tv_date)
    TextView tvDate;//时间
    @Bind(R.id.et_text)
    EditText etText;//编辑内容
    @Bind(R.id.bt_confirm)
    Button btConfirm;//保存

    private NotesListBean.NotesBean mItemNotes;//Activity跳转意图携带的数据
    String url;//提交数据到服务器的接口
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_notes_add);
        mItemNotes = (NotesListBean.NotesBean) getIntent().getSerializableExtra(TYPE);
        if (mItemNotes != null) {//intent中包含数据说明是编辑界面
            setTitle("我的记事");
            btConfirm.setText("保存修改");
            etText.setText(mItemNotes.content);//设置内容
            etText.setSelection(etText.getText().length());//设置光标在末尾
            // Keeps the first 16 characters of createTime, for example cutting the seconds from a
            // "yyyy-MM-dd HH:mm:ss" value. A shorter string throws
            // StringIndexOutOfBoundsException.
            tvDate.setText(mItemNotes.createTime.substring(0, 16));
            url = "/mobile/setting/note!doEdit.do";//记事修改接口
        } else {//否则为新增界面
            setTitle("新增记事");
            tvDate.setText(DateUtil.getTodayHHmm());//设置当前时间
            url = "/mobile/setting/note!doAdd.do";//记事添加接口
        }
    }
    /**
     * 取消按钮，直接关闭当前Activity
     */
    @OnClick(R.id.bt_cancel)
    void intoCancel() {
        finish();
    }
    /**
     * 保存按钮，提交数据到接口，完成新增或编辑操作
     */
    @OnClick(R.id.bt_confirm)
    void intoConfirm() {
        // Blocks only a zero-length text; whitespace-only content passes, since TextUtils.isEmpty
        // checks length alone.
        if (TextUtils.isEmpty(etText.getText().toString())) {
            ToastUtil.toast("内容不能为空！");
            return;
        }
        ProgressDialogUtil.show(this, "保存中...");
        HashMap<String, String> postParams = new HashMap<>();
        // Edits are identified by noteId, while a new note sends the date shown in tvDate as its
        // createTime; both cases send the content below.
        if (mItemNotes != null) {//传入的意图中携带数据，说明是提交编辑接口
            postParams.put("noteId", mItemNotes.noteId);
        } else {
            postParams.put("createTime", tvDate.getText().toString());//最新时间
        }
        postParams.put("content", etText.getText().toString());//最新内容
        NetManager.getInstance().request(postParams, url, 2, String.class,
                new ResponseListener<String>() {
                    @Override
                    public void success(BaseData<String> baseData) {
                        // RESULT_OK tells the calling screen that the save succeeded.
                        setResult(RESULT_OK);//返回成功
                        finish();//关闭当前Activity
                    }
                });
    }
}
