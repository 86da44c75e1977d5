/*
 * Supplies a fixed table of 40 currencies parsed from an embedded JSON string and looks entries up
 * by id. getInstance builds a fresh CurrencyList on every call, parses the JSON with Gson and
 * moves the parsed list into it. getCurrency and getCurrencyName both go through getInstance, so
 * every lookup reparses the whole table. The static mCurrencyList is overwritten on each call
 * rather than reused.
 */
package cn.selvolix.tiger.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class CurrencyList implements Serializable {

	private static final long serialVersionUID = -576792694038162980L;
	/**
	 * Holds the most recently built instance. getInstance replaces it before reading it, so an
	 * earlier value is never returned.
	 */
	private static CurrencyList mCurrencyList; 
	/**
	 * Starts as an empty list, so getCurrencyList on a new instance returns an empty list rather
	 * than null unless setCurrencyList is given null.
	 */
	private ArrayList<Currency> currencyList = new ArrayList<Currency>();

	public static CurrencyList getInstance() {
		mCurrencyList = new CurrencyList();
		// The JSON keys match the private field names of Currency, which Gson fills by name, and
		// the ids run from 1 to 40 in order.
		String js = "{\"currencyList\":[{\"currencyId\":1,\"currencyName\":\"人民币\",\"code\":\"CHY\",\"symbol\":\"￥\"},{\"currencyId\":2,\"currencyName\":\"美元\",\"code\":\"USD\",\"symbol\":\"$\"},{\"currencyId\":3,\"currencyName\":\"港币\",\"code\":\"HKD\",\"symbol\":\"HK＄\"},{\"currencyId\":4,\"currencyName\":\"欧元\",\"code\":\"EUR\",\"symbol\":\"€\"},{\"currencyId\":5,\"currencyName\":\"日元\",\"code\":\"JPY\",\"symbol\":\"&yen\"},{\"currencyId\":6,\"currencyName\":\"英镑\",\"code\":\"GBP\",\"symbol\":\"￡\"},{\"currencyId\":7,\"currencyName\":\"加拿大元\",\"code\":\"CAD\",\"symbol\":\"cad\"},{\"currencyId\":8,\"currencyName\":\"瑞士法郎\",\"code\":\"CHF\",\"symbol\":\"chf\"},{\"currencyId\":9,\"currencyName\":\"澳大利亚元\",\"code\":\"AUD\",\"symbol\":\"aud\"},{\"currencyId\":10,\"currencyName\":\"新加坡元\",\"code\":\"SGD\",\"symbol\":\"sgd\"},{\"currencyId\":11,\"currencyName\":\"新台币\",\"code\":\"NTB\",\"symbol\":\"nt\"},{\"currencyId\":12,\"currencyName\":\"丹麦克朗\",\"code\":\"DKK\",\"symbol\":\"kr\"},{\"currencyId\":13,\"currencyName\":\"挪威克朗\",\"code\":\"NOK\",\"symbol\":\"kr\"},{\"currencyId\":14,\"currencyName\":\"瑞典克朗\",\"code\":\"SEK\",\"symbol\":\"kr\"},{\"currencyId\":15,\"currencyName\":\"澳门元\",\"code\":\"MOP\",\"symbol\":\"mop\"},{\"currencyId\":16,\"currencyName\":\"新西兰元\",\"code\":\"NZD\",\"symbol\":\"nzd\"},{\"currencyId\":17,\"currencyName\":\"韩元\",\"code\":\"KRW\",\"symbol\":\"₩\"},{\"currencyId\":18,\"currencyName\":\"马克\",\"code\":\"DEM\",\"symbol\":\"dem\"},{\"currencyId\":19,\"currencyName\":\"法国法郎\",\"code\":\"FAF\",\"symbol\":\"₣\"},{\"currencyId\":20,\"currencyName\":\"智利比索\",\"code\":\"CLP\",\"symbol\":\"clp\"},{\"currencyId\":21,\"currencyName\":\"迪拉姆\",\"code\":\"AED\",\"symbol\":\"AED\"},{\"currencyId\":22,\"currencyName\":\"马元\",\"code\":\"MYR\",\"symbol\":\"MYR\"},{\"currencyId\":23,\"currencyName\":\"泰铢\",\"code\":\"THP\",\"symbol\":\"฿\"},{\"currencyId\":24,\"currencyName\":\"科威特第纳尔\",\"code\":\"KWD\",\"symbol\":\"KWD\"},{\"currencyId\":25,\"currencyName\":\"埃斯库多\",\"code\":\"PTE**\",\"symbol\":\"PTE**\"},{\"currencyId\":26,\"currencyName\":\"索尔币\",\"code\":\"PES\",\"symbol\":\"PES\"},{\"currencyId\":27,\"currencyName\":\"比索\",\"code\":\"CUP\",\"symbol\":\"cup\"},{\"currencyId\":28,\"currencyName\":\"印尼盾\",\"code\":\"IDR\",\"symbol\":\"IDR\"},{\"currencyId\":29,\"currencyName\":\"墨西哥比索\",\"code\":\"MXP\",\"symbol\":\"Mex.＄\"},{\"currencyId\":30,\"currencyName\":\"卢布\",\"code\":\"RUB\",\"symbol\":\"руб\"},{\"currencyId\":31,\"currencyName\":\"越南盾\",\"code\":\"VND\",\"symbol\":\"₫\"},{\"currencyId\":32,\"currencyName\":\"印度卢比\",\"code\":\"INR\",\"symbol\":\"Rs.\"},{\"currencyId\":33,\"currencyName\":\"匈牙利福林\",\"code\":\"HUF\",\"symbol\":\"FT\"},{\"currencyId\":34,\"currencyName\":\"尼日利亚奈拉\",\"code\":\"NGN\",\"symbol\":\"₦\"},{\"currencyId\":35,\"currencyName\":\"巴林第纳尔\",\"code\":\"BHD\",\"symbol\":\"BHD\"},{\"currencyId\":36,\"currencyName\":\"罗马尼亚列伊\",\"code\":\"RON\",\"symbol\":\"L\"},{\"currencyId\":37,\"currencyName\":\"达卡\",\"code\":\"BD\",\"symbol\":\"BD\"},{\"currencyId\":38,\"currencyName\":\"埃及镑\",\"code\":\"EGP\",\"symbol\":\"LF\"},{\"currencyId\":39,\"currencyName\":\"苏丹镑\",\"code\":\"SDD\",\"symbol\":\"SDD\"},{\"currencyId\":40,\"currencyName\":\"捷克克朗\",\"code\":\"CSK\",\"symbol\":\"Cz\"}]}";
		// Gson builds a separate CurrencyList from the string, and only its list is kept and
		// placed into mCurrencyList.
		mCurrencyList.setCurrencyList(new Gson().fromJson(js, CurrencyList.class).getCurrencyList());
		return mCurrencyList;
	}

	public ArrayList<Currency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(ArrayList<Currency> currencyList) {
		this.currencyList = currencyList;
	}

	/**
	 * Returns null both when no currency has the id and when the matching entry's name is null.
	 */
	public static String getCurrencyName(Integer currencyId) {
		Currency mCurrency = getCurrency(currencyId);
		return (mCurrency != null) ? mCurrency.getCurrencyName() : null;	
	}

	/**
	 * Linear scan over the freshly parsed table where the first matching id wins. For example,
	 * getCurrency(2) returns the entry whose code is USD, while getCurrency(41) checks all 40
	 * entries and returns null.
	 */
	public static Currency getCurrency(Integer currencyId) {
		Iterator<Currency> iterator = getInstance().getCurrencyList().iterator();
		while (iterator.hasNext()) {
			Currency mCurrency = iterator.next();
			// intValue() unboxes the argument, so a null currencyId throws NullPointerException
			// here.
			if (currencyId.intValue() == mCurrency.getCurrencyId()) {
				return mCurrency;
			}
		}
		return null;
	}

	/**
	 * Gson fills code from the JSON like the other fields, but this class exposes no accessor for
	 * it.
	 */
	public class Currency implements Serializable{

		private static final long serialVersionUID = -2127118819341957509L;
		private int currencyId;
		private String currencyName;
		private String symbol;
		private String code;

		public int getCurrencyId() {
			return currencyId;
		}

		public void setCurrencyId(int currencyId) {
			this.currencyId = currencyId;
		}

		public String getSymbol() {
			return symbol;
		}

		public void setSymbol(String symbol) {
			this.symbol = symbol;
		}

		public String getCurrencyName() {
			return currencyName;
		}

		public void setCurrencyName(String currencyName) {
			this.currencyName = currencyName;
		}
		
	}
}
