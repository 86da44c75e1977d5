/*
 * Holds one page of Product entries in an ArrayList, in a class that extends BasePageData. Product
 * is a non-static inner class, so each instance is built as page.new Product() and keeps a hidden
 * reference to that ProductList, which Java serialization writes along with it. Each Product pairs
 * catalogue fields with several price and quantity figures and an isChosen flag. Every accessor
 * only stores or returns its field.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductList extends BasePageData implements Serializable {
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 2166517046952157938L;
    //商品列表
    ArrayList<Product> list;

    /**
     * Returns the ArrayList itself, or null if none was set. Callers that add or remove products
     * change this page's contents.
     */
    public ArrayList<Product> getList() {
        return list;
    }

    public void setList(ArrayList<Product> list) {
        this.list = list;
    }

    public class Product implements Serializable {
        /**
         * 序列化id
         */
        private static final long serialVersionUID = 2069579225029326458L;
        //商品备注
        private String remark;
        //账簿id
        private int bookId;
        //是否隐藏
        private String invisible;
        //商品组id
        private int productGroupId;
        //生产数量
        private double quantity;
        //商品成本单价
        private double costPrice;
        //商品的期初金额
        private double mCostPrice;
        //商品的规格
        private String spec;
        //商户id
        private int tenantId;
        //商品创建时间
        private String createTime;
        //商品编码
        private String productCode;
        //商品组名称
        private String groupName;
        //是否删除（Y：已删除；N：未删除）
        private String deleted;
        //商品索引
        private int productId;
        //单位
        private String unit;
        //名称
        private String productName;
        //进货单价
        private double purchasePrice;
        //生产数量
        private double mQuantity;
        //生产承包费数量
        private double mPurchasePrice;
        //零售单价
        private double mPrice;
        /**
         * No code here relates salePrice to mPrice or purchasePrice, so each must be set on its
         * own.
         */
        private double salePrice;
        /**
         * Being a primitive boolean, it starts false for every new Product until setChosen(true)
         * is called.
         */
        private boolean isChosen;

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public boolean isChosen() {
            return isChosen;
        }

        public void setChosen(boolean chosen) {
            isChosen = chosen;
        }

        /**
         * These accessors keep the lower-case m right after get or set (getmPrice, setmQuantity
         * and so on). Bean introspection maps getmPrice to the property mPrice, so renaming it to
         * getMPrice would change that property name to MPrice.
         */
        public double getmPrice() {
            return mPrice;
        }

        public void setmPrice(double mPrice) {
            this.mPrice = mPrice;
        }

        public double getmQuantity() {
            return mQuantity;
        }

        public void setmQuantity(double mQuantity) {
            this.mQuantity = mQuantity;
        }

        public double getmPurchasePrice() {
            return mPurchasePrice;
        }

        public void setmPurchasePrice(double mPurchasePrice) {
            this.mPurchasePrice = mPurchasePrice;
        }

        /**
         * mCostPrice and costPrice are separate fields, and neither getter falls back to the
         * other, so whichever one was never set reads 0.0.
         */
        public double getmCostPrice() {
            return mCostPrice;
        }

        public void setmCostPrice(double mCostPrice) {
            this.mCostPrice = mCostPrice;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getSpec() {
            return spec;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setInvisible(String invisible) {
            this.invisible = invisible;
        }

        public String getInvisible() {
            return invisible;
        }

        public void setProductGroupId(int productGroupId) {
            this.productGroupId = productGroupId;
        }

        public int getProductGroupId() {
            return productGroupId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getBookId() {
            return bookId;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        /**
         * quantity and mQuantity carry the same field comment but are separate values; setting one
         * leaves the other at 0.0.
         */
        public double getQuantity() {
            return quantity;
        }

        /**
         * Stored as a String, so test it with "Y".equals(getDeleted()). That form also gives
         * false, rather than an exception, when the value is null.
         */
        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public String getDeleted() {
            return deleted;
        }

        /**
         * An int that defaults to 0 when never set, so here 0 cannot be told apart from a missing
         * id.
         */
        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getProductId() {
            return productId;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductName() {
            return productName;
        }

        public void setPurchasePrice(double purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public double getPurchasePrice() {
            return purchasePrice;
        }

    }
}
