/*
 * Serializable wrapper around a list of group entries; each entry stores isCanDelete as an int and
 * customerGroupId as a String.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

public class GroupListBean implements Serializable{
	
	public List<ListEntity> list;
	public static class ListEntity implements Serializable {
		public String groupName;
		public int writerId;
		public int isCanDelete ;
		public int bookId;
		public String customerGroupId;
		public String remark;
		public String createTime;
	}
}
