/*
 * Paged list of Journal entries with a Total object and a separate String totals. The two totals
 * are set independently, and neither is derived from the list here.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemList extends BasePageData implements Serializable {

	private static final long serialVersionUID = -9155336645205918093L;
	ArrayList<Journal> list;
	Total total;
	String totals;
	
	public String getTotals() {
		return totals;
	}

	public void setTotals(String totals) {
		this.totals = totals;
	}

	public Total getTotal() {
		return total;
	}

	public void setTotal(Total total) {
		this.total = total;
	}

	public ArrayList<Journal> getList() {
		return list;
	}

	public void setList(ArrayList<Journal> list) {
		this.list = list;
	}

	 
}
