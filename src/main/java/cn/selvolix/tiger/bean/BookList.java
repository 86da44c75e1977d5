/*
 * Serializable wrapper around the account books list; null when never set.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账套列表
 */
public class BookList implements Serializable {

    private static final long serialVersionUID = 8026493307524860871L;

    private ArrayList<BookInfo> list;

    public ArrayList<BookInfo> getList() {
        return list;
    }

    public void setList(ArrayList<BookInfo> list) {
        this.list = list;
    }
}
