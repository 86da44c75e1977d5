/*
 * Extends BasePageData with a list of notes, each holding its creation time, content and note id
 * as strings.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NotesListBean extends BasePageData {

    public ArrayList<NotesBean> list;

    /**
     * A non-static inner class, so every NotesBean needs an enclosing NotesListBean instance in
     * order to be created.
     */
    public class NotesBean implements Serializable {
        public String createTime;
        public String content;
        public String noteId;
    }
}
