/*
 * Paging base: loadFinish compares the page just loaded with totalPage.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

/**
 * 分页数据的公共部分
 * totalPage is the page count the server sends with each page; it stays 0 when absent, so a
 * reply without it counts as the last page.
 */
public class BasePageData implements Serializable {

    private static final long serialVersionUID = -1797485240366315409L;

    /** 总页数 **/
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * 是否已加载完全部数据
     * @param curPage 刚加载的页码(从1开始)
     */
    public boolean loadFinish(int curPage) {
        // With totalPage 3, page 2 gives false and page 3 gives true; with totalPage 0, page 1
        // already counts as finished.
        return curPage >= totalPage;
    }
}
