/*
 * Implements an on-screen calculator keypad as a fragment that collects typed digits in a text
 * buffer and evaluates chained binary operations left to right. Each key's tag decides its role:
 * String tags are digits or the dot, Operator tags run the pending operation, and the other keys
 * are recognised by id. Display text and results go out only through onCalculateListener, so that
 * listener must be set before keys are pressed. In edit mode the OK key reads "保存" and reports to
 * onEditCalculateListener. show and hide toggle the fragment with animations.
 */
package cn.selvolix.tiger.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.selvolix.tiger.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class Calculator extends Fragment {

	private final String TAG = "Caculator";
	/**
	 * The left operand: null until the first operator press, and after each evaluation it holds
	 * the result so that operations chain.
	 */
	private Double firstOperatNum = null;
	
	/**
	 * Read from the arguments in onCreate; it must be set before onCreateView, because initKey
	 * reads it.
	 */
	Boolean editMode = false;

	private FragmentManager mFragmentManager;

	private onCalculateListener callback;
	private onEditCalculateListener tcallback;
	private onCalculatorShowListener showListener;

	private View layout;

	public View getLayout() {
		return layout;
	}

	public void setLayout(View layout) {
		this.layout = layout;
	}

	/**
	 * The current operand as typed text. It may be "", "-" or end in ".", which is why
	 * numberOnDisPlay can return null.
	 */
	private StringBuffer numberBuffer = new StringBuffer();

	/**
	 * The operator waiting for a right operand. NONE acts as "=" and evaluates to the right
	 * operand alone.
	 */
	private Operator mOperator = Operator.NONE;

	private enum Operator {
		/**
		 * Only MINUS's sign is read, in appendMinus.
		 */
		NONE("="), PLUS("+"), MINUS("-"), MUTIPLE("×"), DIVISION("/");
		private String sign;

		private Operator(String sign) {
			this.sign = sign;
		}
	}

	public StringBuffer getNumberBuffer() {
		return numberBuffer;
	}

	public void setNumberBuffer(StringBuffer numberBuffer) {
		this.numberBuffer = numberBuffer;
	}

	public FragmentManager getmFragmentManager() {
		return mFragmentManager;
	}

	public void setmFragmentManager(FragmentManager mFragmentManager) {
		this.mFragmentManager = mFragmentManager;
	}

	public static Calculator newInstance(boolean editMode) {  
		Calculator fragment = new Calculator();  
		Bundle args = new Bundle();  
		// Kept in the arguments bundle so the flag is restored when the fragment is recreated.
		args.putBoolean("editMode", editMode);  
	    fragment.setArguments(args);
	    return fragment;  
	}  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments()!=null){
			editMode=getArguments().getBoolean("editMode",false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// layout must be assigned before initKeyBoard, because initKey looks up every key inside
		// it.
		layout = inflater.inflate(R.layout.layout_caculator, null);
		initKeyBoard();
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without a callback, only a stack trace is printed and nothing is thrown.
		if (callback != null) {
			callback.initial();
		} else {
			try {
				throw new Exception(getActivity()
						+ ":Caculator is useless,because interface onDispay() was not implemeted!");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initKeyBoard() {
		initKey(R.id.num0, "0");
		initKey(R.id.num1, "1");
		initKey(R.id.num2, "2");
		initKey(R.id.num3, "3");
		initKey(R.id.num4, "4");
		initKey(R.id.num5, "5");
		initKey(R.id.num6, "6");
		initKey(R.id.num7, "7");
		initKey(R.id.num8, "8");
		initKey(R.id.num9, "9");
		initKey(R.id.dot, ".");
		initKey(R.id.plus, Operator.PLUS);
		initKey(R.id.minus, Operator.MINUS);
		initKey(R.id.multi, Operator.MUTIPLE);
		initKey(R.id.division, Operator.DIVISION);
		initKey(R.id.equal, Operator.NONE);
		// These four keys carry null tags and are handled by id in the listener. The tag of
		// okOrEqual is later toggled by changeKey.
		initKey(R.id.okOrEqual, null);
		initKey(R.id.clearAll, null);
		initKey(R.id.clear, null);
		initKey(R.id.close,null);
	}

	/**
	 * The checks run one after another, not as else-if. After a non-NONE operator, okOrEqual gets
	 * the NONE tag and acts as "=", so a tap on "OK" both hides the keypad and evaluates; for
	 * example, 2, +, 3, OK hides the keypad and reports 5. After "=", its tag reverts to null.
	 */
	private View.OnClickListener l = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Object key = v.getTag();
			if (key != null && key instanceof String) {
				inputCharactor((String) key);
			}
			if(v.getId()==R.id.okOrEqual){
				if(((Button)v).getText().equals("OK")){
					hide();
				}else if(((Button)v).getText().equals("保存")){
					if(tcallback != null){
						tcallback.onEdit();
						hide();
					}
				}
			}
			if (key != null && key instanceof Operator) {
				inputOperator((Operator) key);
				if (!key.equals(Operator.NONE)) {
					changeKey(R.id.okOrEqual, Operator.NONE);
				} else {
					changeKey(R.id.okOrEqual, null);
				}
			}
			if (v.getId() == R.id.clear) {
				clear();
			}
			if (v.getId() == R.id.clearAll) {
				allClear();
				}
			if (v.getId() == R.id.close) {
				if (editMode&&tcallback!=null)
					tcallback.onClose();
				hide();
				}
			}
	};

	private void initKey(int id, Object object) {
		View v = layout.findViewById(id);
		if(editMode&&id==R.id.okOrEqual) ((Button)v).setText("保存"); 
		v.setOnClickListener(l);
		v.setTag(object);
	}

	private void changeKey(int id, Object object) {
		View v = layout.findViewById(id);
		v.setTag(object);
		// Resets the label each time, because the tag change is paired with the mode's label.
		if(editMode)
			((Button)v).setText("保存"); 
		else
		((Button)v).setText("OK");
	}

	public void setOnCalculatorShowListener(
			onCalculatorShowListener showListener) {
		this.showListener = showListener;
	}

	/**
	 * @param l
	 *            接受onDisPlay接口信息
	 */
	public void setOnCalculateListener(onCalculateListener l) {
		callback = l;
	}

	/**
	 * @param l
	 *            接受关闭键盘接口信息
	 */
	
	public void setOnEditModeCalculateListener(onEditCalculateListener l){
		tcallback=l;
	}
	public void show() {
		if (getActivity() != null) {
			if(mFragmentManager==null) mFragmentManager = getActivity().getSupportFragmentManager();
			// commitAllowingStateLoss lets the transaction commit even after the activity has
			// saved its state, without throwing.
			mFragmentManager.beginTransaction().setCustomAnimations(R.anim.show_cal, R.anim.hide_cal).show(this).commitAllowingStateLoss();
			if (showListener != null) {
				showListener.onCalculatorShow(true);
			}
		}
	}
	
	public void hide() {
		if(mFragmentManager==null) mFragmentManager = getActivity().getSupportFragmentManager(); 
		mFragmentManager.beginTransaction().setCustomAnimations(R.anim.show_cal, R.anim.hide_cal).hide(this).commitAllowingStateLoss();
		if (showListener != null) {
			showListener.onCalculatorShow(false);
		}
	}

	/**
	 * @描述 删除最后一位
	 * */
	private void clear() {
		// Acts as backspace: if "-" is left, -0 is shown; if nothing is left, 0 is shown and
		// allClear resets the operand and operator. For example, "12" becomes "1" and shows 1.
		if (numberBuffer != null && numberBuffer.length() > 0) {
			numberBuffer.deleteCharAt(numberBuffer.length() - 1);
			if (numberBuffer.toString().equals("-")) {
				display(-0D);
			} else {
				display(numberBuffer.length() == 0 ? 0D : Double
						.valueOf(numberBuffer.toString()));
			}
		}
		if (numberBuffer.toString().equals("")) {
			allClear();
		}
	}

	public void allClear() {
		// Does not touch numberBuffer, and it needs callback to be non-null.
		callback.initial();
		firstOperatNum = null;
		mOperator = Operator.NONE;
	}

	/**
	 * @判断是否输入过小数点
	 * **/
	private boolean isDotInput() {
		return numberBuffer.indexOf(".") != -1;
	}

	/**
	 * @计算
	 * **/
	private Double doCaculate(Operator oprate, Double firstOperatNum,
			Double lastOperatNum) {
		Double result = null;
		// Returns null when either operand is null; make calls this only when both are present.
		if (firstOperatNum != null && lastOperatNum != null) {
			result = 0D;
			switch (oprate) {
			case PLUS:
				result = firstOperatNum + lastOperatNum;
				break;
			case MINUS:
				result = firstOperatNum - lastOperatNum;
				break;
			case MUTIPLE:
				result = firstOperatNum * lastOperatNum;
				break;
			case DIVISION:
				result = firstOperatNum / lastOperatNum;
				break;
			case NONE:
				result = lastOperatNum;
				break;
			}
		}
		return result;
	}

	/**
	 * @描述 运算方法
	 */
	private void make(Operator newOperation) {
		// The previous operator is saved because the pending operation is the one chosen earlier.
		// With no parseable input, only the operator is swapped. For example, 2 + 3 × 4 = shows 5
		// at × and 20 at =; typing 7 and then + gives NONE(20,7)=7, which starts a new chain.
		Operator oOperate1 = mOperator;
		mOperator = newOperation;
		if (numberOnDisPlay() == null)
			return;
		// firstOperatNum填写的是第一个操作数
		if (firstOperatNum == null) {
			firstOperatNum = numberOnDisPlay();
			numberBuffer = new StringBuffer("");
		}
		// 经过两次输入之后的计算
		else {
			Double result = doCaculate(oOperate1, firstOperatNum,
					numberOnDisPlay());
			// Division by zero yields Infinity, and 0/0 yields NaN; either one resets everything
			// instead of being shown.
			if (result.isInfinite() || result.isNaN()) {
				allClear();
				return;
			}
			callback.onResult(roundHalfUp(result), format(result));
			firstOperatNum = result;
			numberBuffer = new StringBuffer("");
		}
	}

	/**
	 * @显示的数字
	 */
	private Double numberOnDisPlay() {
		Double number = null;
		try {
			// "", "-" and other unparseable text give null, while "1." parses as 1.0.
			number = Double.valueOf(numberBuffer.toString());
		} catch (Exception e) {
		}
		return number;
	}

	/**
	 * @描述 添加数字
	 * **/
	private void appendNum(String num) {
		// A zero is ignored when nothing parseable has been typed, so no leading zero is entered
		// and "-" stays as it is.
		if (num.equals("0")) {
			if (numberOnDisPlay() == null) {
				return;
			}
		}
		Double preNumber = Double.valueOf(numberBuffer.toString() + num);
		int length = (preNumber < 0) ? 11 : 10;
		
		// The digit is kept only when the value stays within ±99,999,999,999, fewer than 2
		// decimals are already typed, and the buffer has at most 10 characters (11 with a sign).
		// For example, "3.14" rejects a further 5, but the display is still redrawn.
		if (preNumber <= 99999999999D && preNumber >= -99999999999D
				&& getDotNum(numberBuffer) < 2
					&& numberBuffer.length() <= length) {
			numberBuffer.append(num);
		}

		display(Double.valueOf(numberBuffer.toString()));
	}

	/**
	 * @描述 添加小数点
	 */
	private void appendDot() {
		if (isDotInput()) {
			return;
		}

		// With nothing parseable the dot becomes "0.", so "" turns into "0." and "-" into "-0.".
		// Unlike display(), the value passed on is not rounded.
		Double preNumber = Double.valueOf(numberOnDisPlay() == null ? "0"
				: numberBuffer.toString());
		int length = (preNumber < 0) ? 11 : 10;
		if (numberBuffer.toString().length() < length) {
			numberBuffer.append(numberOnDisPlay() == null ? "0." : ".");
		}
		Double numberShow = Double.valueOf(numberBuffer.toString());
		callback.onDisplay(format(numberShow), numberShow);
	}

	/**
	 * @描述 添加减号
	 */
	private void appendMinus() {
		// Minus starts a negative number only at the very start; otherwise it is subtraction.
		if (TextUtils.isEmpty(numberBuffer.toString())
				&& mOperator == Operator.NONE && firstOperatNum == null) {
			numberBuffer.append(Operator.MINUS.sign);
			callback.onDisplay("-", 0D);
		} else {
			make(Operator.MINUS);
		}
	}

	private void display(Double number) {
		callback.onDisplay(format(number), roundHalfUp(number));
	}

	/**
	 * @按已输入的小数位数格式化
	 */
	public String format(Double number) {
		DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
		df.setGroupingSize(3);
		df.setRoundingMode(RoundingMode.HALF_EVEN);
		String value = "";
		// The decimals shown follow how many digits the buffer has after its dot, and a trailing
		// dot is kept, so "12." shows "12.". For example, "1234.5" shows "1,234.5". In make, the
		// right operand is still in the buffer, so a result takes on its decimal count.
		if (numberBuffer.indexOf(".") > 0) {
			if (numberBuffer.length() - numberBuffer.indexOf(".") == 2) {
				df.applyPattern("###,###,###,##0.0");
				value = df.format(number);
			} else if (numberBuffer.length() - numberBuffer.indexOf(".") == 3) {
				df.applyPattern("###,###,###,##0.00");
				value = df.format(number);
			} else if (numberBuffer.length() - numberBuffer.indexOf(".") == 4) {
				df.applyPattern("###,###,###,##0.000");
				value = df.format(number);
			} else if (numberBuffer.length() - numberBuffer.indexOf(".") == 1) {
				value = df.format(number) + ".";
			} else {
				value = df.format(number);
			}

		} else {
			value = df.format(number);
		}
		return value;

	}
	
	
	public Double roundHalfUp(Double dval){
		// new BigDecimal takes the exact binary value, and HALF_DOWN is applied at two places, so
		// the exact tie 0.125 gives 0.12.
		BigDecimal bd = new BigDecimal(dval);
		Double rdval = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
		return rdval;
	}

	/**
	 * @获取小数点位数
	 * **/
	private int getDotNum(StringBuffer number) {
		String sb = number.toString();
		int index = sb.indexOf(".");
		// For example, "12.3" gives 1, and "12." gives 0.
		return index == -1 ? 0 : number.length() - index - 1;
	}

	/**
	 * @处理输入了操作符的情况
	 */
	private void inputOperator(Operator key) {
		// MINUS is routed separately because it can also start a negative number.
		if (key == Operator.MINUS) {
			appendMinus();
		} else {
			make(key);
		}
	}

	/**
	 * @处理数字或者点
	 * **/
	private void inputCharactor(String key) {
		if (key.equals(".")) {
			appendDot();
		} else {
			appendNum(key);
		}
	}

	/**
	 * onDisplay is called during entry, onResult when a chained operation is evaluated, and
	 * initial on reset and on first attach.
	 */
	public interface onCalculateListener {
		public void onDisplay(String showString, Double showNumber);
		public void onResult(Double result , String formateResult);
		public void initial();
	}
	public interface onEditCalculateListener {
		public void onEdit();
		public void onClose();
		}
	
	public interface onCalculatorShowListener {
		public void onCalculatorShow(boolean show);
	}
	
	public void initNumberBuffer(){
		// Discards only the typed digits; the left operand and pending operator stay.
		numberBuffer = new StringBuffer();
	}
}
