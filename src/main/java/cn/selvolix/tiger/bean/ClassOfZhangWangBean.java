/*
 * Paged result whose list groups ad tip entries under an adTipcombId. Each AdTipListEntity repeats
 * its group's adTipcombId. The nested classes are static, so they hold no reference to an outer
 * instance.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

public class ClassOfZhangWangBean extends BasePageData {

	private static final long serialVersionUID = 740955460112725530L;
	public List<ListEntity> list;

	public static class ListEntity implements Serializable {

		private static final long serialVersionUID = 7494454813380046297L;
		public int adTipcombId;
		public List<AdTipListEntity> adTipList;

		public static class AdTipListEntity implements Serializable {

			private static final long serialVersionUID = -8449489359701596873L;
			public String openUrl;
			public String status;
			public String content;
			public int sort;
			public String pushTime;
			public String bannerPicUrl;
			public int adTipcombId;
			public String createTime;
			/**
			 * Typed Object, so the value keeps whatever runtime type it was given, and callers
			 * must check or cast before use.
			 */
			public Object remark;
			public String description;
			public int adTipId;
			public String title;
		}
	}
}
