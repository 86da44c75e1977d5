/*
 * Serializable company list, each entry with an id, name, province and city as strings.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 公司列表
 */
public class CompanyListBean implements Serializable {

    private static final long serialVersionUID = 2672349018467235216L;

    /**
     * Named companyList rather than list as in the other list beans, and null when unset.
     */
    private ArrayList<CompanyInfo> companyList;

    public ArrayList<CompanyInfo> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(ArrayList<CompanyInfo> companyList) {
        this.companyList = companyList;
    }

    /**
     * Static and serializable alone, so entries can be passed around without the wrapper.
     */
    public static class CompanyInfo implements Serializable {

        private static final long serialVersionUID = -7915484302318770525L;
        /**
         * Text id, matching BookInfo's companyId type.
         */
        private String companyId;
        private String companyName;
        private String province;
        private String city;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
