/*
 * Lets the user tap a sequence of the nine grid dots and either checks it against a pattern or
 * records a new one. The intent action chooses the mode. onClick appends each newly tapped dot's
 * number to mDrawing, the cancel button clears it, and the confirm button hands it to
 * finishDrawing, which either compares it or runs the two-step set-up. mPattern is the pattern to
 * match in compare mode and the first drawing in create mode.
 */
package cn.selvolix.tiger.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.selvolix.tiger.AppData;
import cn.selvolix.tiger.R;
import cn.selvolix.tiger.ui.activity.base.BaseActivity;
import cn.selvolix.tiger.widget.lockpattern.util.AlpSettings;

import java.util.Arrays;

/**
 * 手势密码：依次点九宫格的点画出图案。比对模式下与已存图案相同时返回 RESULT_OK；
 * 设置模式下画两次相同的图案后保存并返回 RESULT_OK
 */
public class LockPatternActivity extends BaseActivity implements View.OnClickListener {
    private static final String ACTION_COMPARE_PATTERN = "compare_pattern";
    private static final String ACTION_CREATE_PATTERN = "create_pattern";
    private static final String EXTRA_PATTERN = "pattern";
    /**
     * 比对时可返回取消（安全设置里关闭手势密码时）；不带此项的比对是应用锁，返回键退出应用
     */
    public static final String EXTRA_CANCELABLE = "cancelable";
    /**
     * Applies only when setting a pattern; compare mode checks no length.
     */
    private static final int MIN_DOTS = 4;
    /**
     * Index i in this array stands for the digit i+1 in a drawing, so R.id.num1 is "1" and
     * R.id.num9 is "9".
     */
    private static final int[] DOT_IDS = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5,
            R.id.num6, R.id.num7, R.id.num8, R.id.num9};

    private TextView mTvTips;
    /**
     * Digits of the dots tapped so far, in tap order, for example "1254".
     */
    private StringBuilder mDrawing = new StringBuilder();
    private char[] mPattern;//比对用的图案；设置模式下为第一次画的图案
    /**
     * Set once in onCreate from the intent action; any action other than compare means create
     * mode.
     */
    private boolean mIsCompare;

    /**
     * 比对图案，pattern 为 null 时与已存的手势密码比对
     */
    public static Intent newIntentToComparePattern(Context context, char[] pattern) {
        // The action string, not an extra, carries the mode; a null pattern goes in as a null
        // extra, so onCreate falls back to the saved pattern.
        Intent intent = new Intent(ACTION_COMPARE_PATTERN, null, context, LockPatternActivity.class);
        intent.putExtra(EXTRA_PATTERN, pattern);
        return intent;
    }

    public static Intent newIntentToCreatePattern(Context context) {
        return new Intent(ACTION_CREATE_PATTERN, null, context, LockPatternActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_lock_pattern);
        mIsCompare = ACTION_COMPARE_PATTERN.equals(getIntent().getAction());
        setTitle(mIsCompare ? "手势解锁" : "设置手势密码");
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mTvTips.setText(mIsCompare ? "请绘制解锁图案" : "请绘制解锁图案，至少连接" + MIN_DOTS + "个点");
        if (mIsCompare) {
            mPattern = getIntent().getCharArrayExtra(EXTRA_PATTERN);
            if (mPattern == null) {
                mPattern = AlpSettings.Security.getPattern(this);
            }
            // Without EXTRA_CANCELABLE the up arrow is hidden, so the lock cannot be left from the
            // action bar.
            if (getSupportActionBar() != null && !getIntent().getBooleanExtra(EXTRA_CANCELABLE, false)) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
        for (int id : DOT_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_cancel) {
            clearDrawing();
        } else if (id == R.id.bt_confirm) {
            finishDrawing();
        } else {
            for (int i = 0; i < DOT_IDS.length; i++) {
                // 每个点只能连一次
                if (DOT_IDS[i] == id && mDrawing.indexOf(String.valueOf(i + 1)) < 0) {
                    // Example: tapping num1, num5, num1, num9 gives "159"; the second num1 is
                    // ignored because "1" is already in the drawing.
                    mDrawing.append(i + 1);
                    v.setSelected(true);
                }
            }
        }
    }

    private void finishDrawing() {
        // The drawing is copied before clearDrawing empties the builder and unselects the dots, so
        // every outcome leaves a blank grid for the next try.
        char[] drawn = mDrawing.toString().toCharArray();
        clearDrawing();
        if (mIsCompare) {
            // Compares digit by digit; a null mPattern never equals a drawn array, not even an
            // empty one.
            if (Arrays.equals(drawn, mPattern)) {
                setResult(RESULT_OK);
                finish();
            } else {
                mTvTips.setText("图案错误，请重新绘制");
            }
        } else if (drawn.length < MIN_DOTS) {
            mTvTips.setText("至少连接" + MIN_DOTS + "个点，请重新绘制");
        } else if (mPattern == null) {
            mPattern = drawn;
            mTvTips.setText("请再次绘制图案以确认");
        } else if (Arrays.equals(drawn, mPattern)) {
            // The pattern is saved only after two equal drawings of at least MIN_DOTS dots.
            AlpSettings.Security.setPattern(this, drawn);
            setResult(RESULT_OK);
            finish();
        } else {
            // A mismatch drops the first drawing, so the user starts again from the first step.
            mPattern = null;
            mTvTips.setText("两次绘制的图案不一致，请重新绘制");
        }
    }

    private void clearDrawing() {
        mDrawing.setLength(0);
        for (int id : DOT_IDS) {
            findViewById(id).setSelected(false);
        }
    }

    /**
     * 应用锁不能返回到被锁的页面，返回键退出应用
     */
    @Override
    public void onBackPressed() {
        if (mIsCompare && !getIntent().getBooleanExtra(EXTRA_CANCELABLE, false)) {
            setResult(RESULT_CANCELED);
            AppData.getInstance().exit();
        } else {
            // Create mode and cancelable compares close normally, with the default cancelled
            // result.
            super.onBackPressed();
        }
    }
}
