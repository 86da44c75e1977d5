/*
 * Turns amounts, rates and percentages into display strings with DecimalFormat or NumberFormat,
 * and adds string helpers for trimming, splitting and detecting Chinese characters. Amount helpers
 * prefix a currency symbol looked up through CurrencyList. When no currency id is given, they take
 * it from the current book in UserInfo. fmtNum picks the number of decimals from the user's scale
 * setting. Null or empty text inputs are treated as zero before parsing.
 */
package cn.selvolix.tiger.common.util;

import cn.selvolix.tiger.bean.CurrencyList;
import cn.selvolix.tiger.bean.UserInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FmtUtil {

	/**
	 * 根据币别来格式化输入格式 #.##
	 * 
	 * @param text
	 * @param symbol
	 * @return
	 */
	public static String fmtNumber(String text, String symbol) {
		// Uses up to two decimals with trailing zeros dropped, so "3.456" with "¥" gives "¥3.46"
		// and "3.0" gives "¥3".
		return fmtNumber(text, symbol, defaultFormat);
	}

	/**
	 * The pattern allows at most two fraction digits and prints no trailing zeros.
	 */
	private static final String defaultFormat = "#.##";

	/**
	 * 四舍五入
	 * 
	 * @param text
	 * @param symbol
	 * @param format
	 * @return
	 */
	public static String fmtNumber(String text, String symbol, String format) {

		// Null or empty text becomes zero, so the result is the symbol followed by "0". Text that
		// is not numeric throws NumberFormatException from Double.valueOf, which sits outside the
		// try block.
		if (null == text || "".equals(text))
			text = "0.0";

		if (null == symbol) {
			symbol = "";
		}

		DecimalFormat df = new DecimalFormat(format);
		// HALF_UP rounds 1.125 to 1.13, where DecimalFormat's default HALF_EVEN would give 1.12.
		df.setRoundingMode(RoundingMode.HALF_UP);
		double d = Double.valueOf(text);

		String s = null;
		try {
			s = symbol + df.format(d);
		} catch (Exception e) {
		}
		return s;

	}

	/**
	 * 汇率保留4位小数
	 * 
	 * @param d
	 * @return
	 */
	public static String fmtRateNumber(Double d) {
		String value = null;
		try {
			// Keeps up to four decimals with HALF_UP, so 0.12345678 gives "0.1235".
			DecimalFormat df = new DecimalFormat("#.####");
			df.setRoundingMode(RoundingMode.HALF_UP);
			value = df.format(d);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 保留三位小数
	 * 
	 * @param d
	 * @return
	 */
	public static String fmtCostNumber(Double d) {
		String value = null;
		try {
			// Keeps up to three decimals with trailing zeros dropped, so 2.5 prints as "2.5".
			DecimalFormat df = new DecimalFormat("#.###");
			df.setRoundingMode(RoundingMode.HALF_UP);
			value = df.format(d);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String fmtNumber(Double d) {
		String value = null;
		try {
			DecimalFormat df = new DecimalFormat("#.##");
			df.setRoundingMode(RoundingMode.HALF_UP);
			value = df.format(d);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;

	}

	public static String fmtNumber(Float d) {
		String value = null;
		try {
			DecimalFormat df = new DecimalFormat("#.##");
			df.setRoundingMode(RoundingMode.HALF_UP);
			value = df.format(d);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;

	}

	public static String fmtFiveNumber(Double d) {
		String value = null;
		try {
			// Keeps up to five decimals with HALF_UP.
			DecimalFormat df = new DecimalFormat("#.#####");
			df.setRoundingMode(RoundingMode.HALF_UP);

			value = df.format(d);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;

	}

	public static String fmtFourNumber(Double d) {
		String value = null;
		try {
			DecimalFormat df = new DecimalFormat("#.####");
			df.setRoundingMode(RoundingMode.HALF_UP);
			value = df.format(d);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 根据币别来格式化输入
	 * 
	 * @param text
	 * @param symbol
	 * @param format
	 * @return
	 */
	public static String fmtNumber(Number text, String symbol, String format) {
		// No rounding mode is set here, so DecimalFormat's default HALF_EVEN applies: 1.125 with
		// "#.##" gives "1.12".
		DecimalFormat df = new DecimalFormat(format);
		String s = null;
		try {
			s = symbol + df.format(text);
		} catch (Exception e) {

		}
		return s;
	}

	/**
	 * 按给定格式格式化数字文本
	 * 
	 * @param text
	 * @param format
	 * @return
	 */
	public static String fmtRateNumber(String text, String format) {
		String s;
		// Empty or null text is parsed as zero.
		if (null == text || "".equals(text)) {
			s = "0.0";
		} else {
			s = text;
		}

		// This overload also keeps the default HALF_EVEN rounding.
		DecimalFormat df = new DecimalFormat(format);
		double d = Double.valueOf(s);
		String s2 = null;
		try {
			s2 = df.format(d);
		} catch (Exception e) {

		}
		return s2;

	}

	/**
	 * 按给定格式格式化数字
	 * 
	 * @param text
	 * @param format
	 * @return
	 */
	public static String fmtRateNumber(Number text, String format) {

		DecimalFormat df = new DecimalFormat(format);
		String s = null;
		try {
			s = df.format(text);
		} catch (Exception e) {

		}
		return s;
	}

	/**
	 * 百分比格式转换
	 * 
	 * @param numerator
	 *            分子
	 * @param denominator
	 *            分母
	 * @return
	 */
	public static String fmtNumber(Double numerator, Double denominator) {
		String result = "";

		// A zero denominator returns "0%" directly. Otherwise 1 over 3 gives 33.333…, printed as
		// "33.33%" with the default locale's separators.
		if (denominator == 0) {
			result = "0%";
		} else {
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(2);
			result = numberFormat.format(numerator / denominator * 100);
			result += "%";
		}

		return result;
	}

	/**
	 * 根据分隔符 ，或，转换成数组,去掉前后空格
	 */
	public static String[] getStringArray(String text,String parsemeter) {
		String[] textArray = null;
		if (text != null) {
			// Full-width commas are first turned into ASCII commas, and the text is then split on
			// the regex parsemeter. For example, "a， b" with "," gives ["a", "b"]. Null text
			// returns null.
			textArray = text.replace("，", ",").split(parsemeter);
			for (int i = 0; i < textArray.length; i++) {
				textArray[i] = textArray[i].trim();
			}
		}

		return textArray;
	}

	/**
	 * 去掉字符串左空格
	 * 
	 * @param s
	 *            原字符串
	 * @return 字符串
	 */
	public static String leftTrim(String s) {
		// Null or blank input returns null, and input with no surrounding whitespace comes back
		// unchanged.
		if (null == s || s.trim().length() == 0) {
			s = null;

		} else if (s.trim().length() == s.length()) {
			// 没有空格

		} else if (s.startsWith(" ")) {
			// Cuts at the first occurrence of the first non-space character, so "  ab " becomes
			// "ab ".
			s = s.substring(s.indexOf(s.trim().substring(0, 1)));
		}
		return s;
	}

	/**
	 * 去掉字符串右空格
	 * 
	 * @param s
	 *            原字符串
	 * @return 字符串
	 */
	public static String rightTrim(String s) {

		if (null == s || s.trim().length() == 0) {
			s = null;

		} else if (s.trim().length() == s.length()) {
			// 没有空格

		} else if (!s.startsWith(" ")) {
			s = s.trim();
		} else {
			// For " ab  ": the first character is found at index 1 and the trimmed length is 2, so
			// substring(0, 3) gives " ab". The leading space is kept.
			s = s.substring(0, s.indexOf(s.trim().substring(0, 1))
					+ s.trim().length());
		}
		return s;
	}

	public static String fmtForAmount(Double text) {
		if (null == text || "null".equals(text)) {
			text = 0.0;
		}
		// Currency id 1 is formatted to two decimals with no symbol. Any other id gets that
		// currency's symbol prefixed.
		if (1 != UserInfo.getInstance().getBook().getCurrencyId()) {
			return FmtUtil.fmtNumber(text + "",
					getSymbol(UserInfo.getInstance().getBook().getCurrencyId()));
		} else {
			return FmtUtil.fmtNumber(text);
		}
	}

	public static String fmtAmount(String text, Integer currencyId) {

		if (null == text || "null".equals(text)) {
			text = "0.0";
		}
		// A null currency id returns the text unformatted. Otherwise it is formatted with the
		// symbol, which is empty for an unknown id.
		if (null != currencyId && !"".equals(currencyId)) {
			return FmtUtil.fmtNumber(text.toString(), getSymbol(currencyId));
		} else
			return text.toString();

	}

	public static String fmtAmount(String text) {

		if (null == text || "null".equals(text)) {
			text = "0.0";
		}

		return FmtUtil.fmtNumber(text + "",
				getSymbol(UserInfo.getInstance().getBook().getCurrencyId()));

	}

	public static String getSymbol(Integer currencyId) {

		// An id unknown to CurrencyList maps to an empty symbol.
		return CurrencyList.getCurrency(currencyId) == null ? ""
				: CurrencyList.getCurrency(currencyId).getSymbol();
	}

	public static boolean isChineseChar(String str) {
		boolean temp = false;
		// Matches any character from U+4E00 to U+9FA5. A single such character anywhere in the
		// string makes the result true.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			temp = true;

		}
		return temp;
	}

	/**
	 * 使科学计数法的数字正常显示
	 * @param amount
	 * @return
	 */
	public static String fmtAmount(Double amount){

		// Going through the Double's string form removes exponent notation, so 1.0E7 prints as
		// "10000000".
		return new BigDecimal(amount.toString()).toPlainString();
	}

	/**
	 * 通用格式化保留小数点后几位
	 *
	 * @param amount 要格式化的数字
	 * @return 格式化后保留小数点后几位的数
	 */
	public static String fmtNum(Double amount) {
		String result;
		//处理小数点后位数
		String scale = UserInfo.getInstance().getScale();

		// Scale "3", "4" or "5" selects three, four or five decimals. Any other value returns the
		// Double's own string form.
		switch (scale) {

			case "3":
				result = fmtCostNumber(amount);
				break;
			case "4":
				result = fmtFourNumber(amount);
				break;
			case "5":
				result = fmtFiveNumber(amount);
				break;
			default:
				result = "" + amount;
				break;
		}

		return result;
	}

	//获取小数点后的位数
	public static int getDotNum(String num){
		String numStr = num.toString();
		// index is the position just after the dot, or 0 when there is none. For "12.345" it is 3,
		// and the method returns 6 − 3 = 3.
		int index = numStr.indexOf(".") + 1;
		// 存在小数点位数处理
		if (0 != index) {
			return numStr.length() - index;
		}else{
			return  0;
		}
	}

	//在负号后加空格
	public static String formatNagative(String amount){
		String formatAmount;
		// Every minus sign gets a space after it, so "-12.5" becomes "- 12.5".
		if (amount.contains("-")) {
			formatAmount= amount.replace("-", "- ");
		}else{
			formatAmount = amount;
		}
		return formatAmount;
	}

}
