/*
 * Holds one page of recognised bills: the paging fields come from BasePageData and list holds this
 * page's bills. Every class here is Serializable, so a whole page or a single Bill can be put into
 * an Intent or Bundle.
 */
package cn.selvolix.lion.bean;

import cn.selvolix.tiger.bean.BasePageData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 票据列表
 */
public class LionBillList extends BasePageData implements Serializable {

    private static final long serialVersionUID = 3279204571864025093L;

    /**
     * Null until setList runs or the parsed reply carries a list, so iterate only after a null
     * check.
     */
    private ArrayList<Bill> list;

    public ArrayList<Bill> getList() {
        return list;
    }

    public void setList(ArrayList<Bill> list) {
        this.list = list;
    }

    /**
     * Static nested, so a Bill serializes on its own without any LionBillList around it.
     */
    public static class Bill implements Serializable {

        private static final long serialVersionUID = -7432170851098412620L;
        /** 票据名称 **/
        private String attrName;
        /**
         * Plain double, so sums of several bills can show binary rounding; format it to the wanted
         * decimals before display.
         */
        private double amount;
        /** 识别时间 **/
        private String ocrTime;
        /** 缩略图路径 **/
        private String imgThumbPath;
        /** 原图路径 **/
        private String imgPath;

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getOcrTime() {
            return ocrTime;
        }

        public void setOcrTime(String ocrTime) {
            this.ocrTime = ocrTime;
        }

        public String getImgThumbPath() {
            return imgThumbPath;
        }

        public void setImgThumbPath(String imgThumbPath) {
            this.imgThumbPath = imgThumbPath;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }
}
