/*
 * Holds authority data as public fields: a result code and message, authority entries two levels
 * deep, and lists of subjects, warehouses and branches whose element types come from other beans.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户所拥有的项目和账套权限
 *
 */
public class UserAuthorityBean implements Serializable {

    public String returnCode;
    public String returnMsg;
    public List<AuthorityListEntity> authorityList;
    /**
     * SubjectList.Subject is an inner class, so building elements for these lists needs a
     * SubjectList instance.
     */
    public List<SubjectList.Subject> categoryList;
    public List<SubjectList.Subject> accountList;
    public List<WareList.Ware> warehouseList;
    public List<BranchList.Branch> branchList;

    public static class AuthorityListEntity implements Serializable{

        public String appType;
        public int authorityId;
        public String authorityName;
        public String authorityType;
        public String blockType;
        public Object pid;
        public int rank;
        public Object remark;
        public int sort;
        public int userId;
        public String vip;
        /**
         * SublistEntity has no sublist of its own, so the hierarchy stops at two levels; its pid
         * is an int, whereas the parent's pid is an Object.
         */
        public List<SublistEntity> sublist;

        public static class SublistEntity implements Serializable {
            public String appType;
            public int authorityId;
            public String authorityName;
            public String authorityType;
            public String blockType;
            public int pid;
            public int rank;
            public Object remark;
            public int sort;
            public int userId;
            public String vip;
        }
    }
}
