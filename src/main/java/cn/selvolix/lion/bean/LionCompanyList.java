/*
 * Wraps a list of LionUserInfo.Company entries; the list stays null until setList is called.
 */
package cn.selvolix.lion.bean;

import java.util.ArrayList;

public class LionCompanyList {

    private ArrayList<LionUserInfo.Company> list;

    public ArrayList<LionUserInfo.Company> getList() {
        return list;
    }

    public void setList(ArrayList<LionUserInfo.Company> list) {
        this.list = list;
    }


}
