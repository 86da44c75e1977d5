package cn.selvolix.tiger.ui.activity.base;

import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.selvolix.tiger.R;
import cn.selvolix.tiger.widget.Calculator;

/**
 * 带计算器的记账页面：计算器放在 container_calculator，结果写入 tvMoney
 */
public class BaseCalculatorActivity extends BaseActivity {

    public Calculator calculator;

    @Bind(R.id.tv_money)
    public TextView tvMoney;

    @Bind(R.id.layout_money)
    public RelativeLayout layoutMoney;

    /**
     * 添加计算器并弹出
     */
    public void addCalculator() {
        addCalculatorNotShow();
        // Shown after the add transaction has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                calculator.show();
            }
        }, 10);
    }

    /**
     * 添加计算器，先隐藏
     */
    public void addCalculatorNotShow() {
        calculator = new Calculator();
        calculator.setmFragmentManager(getSupportFragmentManager());
        calculator.setOnCalculateListener(new Calculator.onCalculateListener() {
            @Override
            public void initial() {
                tvMoney.setText("0");
                if (calculator != null) {
                    calculator.initNumberBuffer();
                }
            }

            @Override
            public void onDisplay(String display, Double result) {
                tvMoney.setText(display);
            }

            @Override
            public void onResult(Double result, String display) {
                tvMoney.setText(display);
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_calculator, calculator).hide(calculator).commitAllowingStateLoss();
    }
}
