/*
 * Small standalone conversions: copying a String array into an ArrayList, spacing an 11-character
 * phone number as 3-4-4, and printing whole-valued doubles without a fractional part.
 */
package cn.selvolix.tiger.common.util;

import java.util.ArrayList;

/**
 * 用于数据处理工具类
 *
 */
public class DataHandlingUtils {
	
	/**
	 * 将字符串数组转成ArrayList
	 * @param StringArray
	 * @return
	 */
	public static ArrayList<String> arrToArrList(String[] StringArray){
		ArrayList<String> arrayList = new ArrayList<String>();
		for (int i = 0; i < StringArray.length; i++) {
			arrayList.add(StringArray[i]);
		}
		return arrayList;
	}
	
	public static String mobileUtils(String mobile) {
		// "13812345678" becomes "138 1234 5678". Null, or any other length, is returned unchanged.
		if (mobile != null && mobile.length() == 11) {
			return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
		}
		return mobile;
	}
	
	/**
	 * 数字处理，小数点为0时，转成整数
	 * 
	 * @param number
	 * @return
	 */
	public static String doubleTrans(double number) {
		// A whole value such as 5.0 prints as "5", while 5.25 keeps its fraction as "5.25".
		if (Math.round(number) - number == 0) {
			return String.valueOf((long) number);
		}
		
		return String.valueOf(number);
	}
	
}
