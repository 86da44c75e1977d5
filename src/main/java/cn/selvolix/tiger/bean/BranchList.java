/*
 * Serializable department list. Each Branch carries server data plus a local isChosen flag for
 * selection screens. The userId field doubles as a permission marker, zero meaning none.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 部门列表
 */
public class BranchList implements Serializable {

    private static final long serialVersionUID = -2994412962519838147L;

    /**
     * Null when the reply has no list.
     */
    private ArrayList<Branch> list;

    public ArrayList<Branch> getList() {
        return list;
    }

    public void setList(ArrayList<Branch> list) {
        this.list = list;
    }

    public static class Branch implements Serializable {

        private static final long serialVersionUID = 4367357101367474532L;
        //部门id
        private int branchId;
        //部门名称
        private String branchName;
        //备注
        private String remark;
        //权限设置: 0 无权限, 其他 有权限
        private int userId;
        //是否选中（自定义，非接口返回）
        private boolean isChosen = false;

        public int getBranchId() {
            return branchId;
        }

        public void setBranchId(int branchId) {
            this.branchId = branchId;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public boolean isChosen() {
            return isChosen;
        }

        public void setChosen(boolean chosen) {
            isChosen = chosen;
        }
    }
}
