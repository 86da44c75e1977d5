/*
 * Paged result carrying a list of discovery entries, each with display text, links, a creation
 * time, and view and reply counts.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

public class DiscoveryListBean extends BasePageData {

	public List<ListEntity> lessonList;

	public static class ListEntity implements Serializable {

		public String pic;
		public String title;
		public String topicId;
		public String createTime;
		public String nickname;
		public int replyNum;
		public String openUrl;
		public int viewNum;
	}
}
