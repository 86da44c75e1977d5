/*
 * Holds one page of Project entries in an ArrayList, in a class that extends BasePageData. Project
 * is a non-static inner class, so each instance is built as page.new Project() and carries a
 * hidden link to that list, which Java serialization writes along with the project. Its accessors
 * only store and return fields.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectList extends BasePageData implements Serializable {
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 2829976176120290049L;
    //项目列表
    private ArrayList<Project> list;

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public ArrayList<Project> getList() {
        return list;
    }

    public void setList(ArrayList<Project> list) {
        this.list = list;
    }

    public class Project implements Serializable {

        /**
         * 序列化id
         */
        private static final long serialVersionUID = -4006023498456183104L;
        //是否选中（自定义，非接口返回）
        private boolean isChosen = false;
        //项目id
        private int projectId;
        //创建时间
        private String createTime;
        //项目名
        private String projectName;
        //商户id
        private int tenantId;
        //账簿id
        private int bookId;
        //是否删除 （Y：已删除；N：未删除）
        private String deleted;
        //是否隐藏 （Y：隐藏；N：没有隐藏）
        private String invisible;
        //备注
        private String remark;
        //版本号
        private int ver;

        public boolean isChosen() {
            return isChosen;
        }

        /**
         * isChosen is the only field with an explicit initializer. The false it sets matches the
         * primitive default, so a new Project starts unselected either way.
         */
        public void setChosen(boolean chosen) {
            isChosen = chosen;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        /**
         * Defaults to 0 when never set.
         */
        public int getProjectId() {
            return this.projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectName() {
            return this.projectName;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public int getTenantId() {
            return this.tenantId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getBookId() {
            return this.bookId;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        /**
         * deleted and invisible are strings, so test them as "Y".equals(getDeleted()), which also
         * yields false for null.
         */
        public String getDeleted() {
            return this.deleted;
        }

        public void setInvisible(String invisible) {
            this.invisible = invisible;
        }

        public String getInvisible() {
            return this.invisible;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return this.remark;
        }

        public void setVer(int ver) {
            this.ver = ver;
        }

        /**
         * Stored as given; nothing here increments or compares it.
         */
        public int getVer() {
            return this.ver;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return this.createTime;
        }

    }

}
