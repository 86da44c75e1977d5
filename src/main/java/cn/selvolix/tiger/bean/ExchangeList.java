/*
 * Paged list of exchange records, each linking a currencyId and exchangeId to a rate and an update
 * time kept as a String. The list stays null until setList is called.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeList extends BasePageData implements Serializable {

	private static final long serialVersionUID = 6711383897529030708L;
	ArrayList<Exchange> list;

	public ArrayList<Exchange> getList() {
		return list;
	}

	public void setList(ArrayList<Exchange> list) {
		this.list = list;
	}

	/**
	 * Non-static inner class, so serializing an Exchange also writes its enclosing ExchangeList.
	 * Its fields are package-private and normally accessed through the accessors.
	 */
	public class Exchange implements Serializable {

		private static final long serialVersionUID = 7940556328045256501L;
		int currencyId;
		int exchangeId;
		String updateTime;
		double rate;

		public double getRate() {
			return rate;
		}

		public void setRate(double rate) {
			this.rate = rate;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		public int getCurrencyId() {
			return currencyId;
		}

		public void setCurrencyId(int currencyId) {
			this.currencyId = currencyId;
		}

		public int getExchangeId() {
			return exchangeId;
		}

		public void setExchangeId(int exchangeId) {
			this.exchangeId = exchangeId;
		}

	}
}
