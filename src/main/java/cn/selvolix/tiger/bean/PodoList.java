/*
 * Describes one page of Podo records: a list of Podo entries and a Total carrying one summed
 * amount, in a class that extends BasePageData. Each Podo carries header fields and its own list
 * of PodoItem lines. Total, Podo and PodoItem are non-static inner classes, so each instance is
 * tied to an enclosing one: a Podo is made with page.new Podo() and a PodoItem with podo.new
 * PodoItem(). Every accessor only stores or returns a field, and no totals or counts are computed
 * here.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

public class PodoList extends BasePageData implements Serializable {

    /**
     * 序列化id
     */
    private static final long serialVersionUID = 444744799977519419L;
    //凭证列表
    private List<Podo> list;
    //合计信息
    private Total total;

    public List<Podo> getList() {
        return list;
    }

    public void setList(List<Podo> list) {
        this.list = list;
    }

    /**
     * Returns null when no Total has been set. Nothing here compares total.getAmount() with the
     * sum of the list's amounts, so the two can differ.
     */
    public Total getTotal() {
        return total;
    }

    public void setTotal(Total total) {
        this.total = total;
    }

    /**
     * Declares no serialVersionUID, so Java derives one from the class shape. Adding or renaming a
     * field changes it and makes older serialized forms unreadable.
     */
    public class Total implements Serializable {
        /**
         * This is a binary double: summing values such as 0.1 and 0.2 gives 0.30000000000000004,
         * so round to the currency's decimal places before showing or comparing it.
         */
        private double amount;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

    }

    /**
     * Because this is an inner class, Java serialization of a single Podo also writes its hidden
     * reference to the enclosing PodoList, so the whole page is written with it. The same holds
     * for a PodoItem and its Podo.
     */
    public class Podo implements Serializable {

        /**
         * 序列化id
         */
        private static final long serialVersionUID = 1968227260667988405L;
        //文件附件数量
        private int fileNum;
        //图附件数量
        private int picNum;
        //供应商
        private String vendorName;
        //金额
        private double amount;
        //物料仓库名称
        private String mateWarehouseName;
        //备注
        private String remark;
        //生产承包
        private int podoType;
        //商品数量
        private int podoItemNum;
        //收支对象名称
        private String payeeName;
        //仓库名称
        private String warehouseName;
        //日期
        private String tradeTime;
        //商品列表
        private List<PodoItem> podoItemList;
        //分录号
        private String podoNo;
        //分录id
        private int podoId;

        public int getFileNum() {
            return fileNum;
        }

        public void setFileNum(int fileNum) {
            this.fileNum = fileNum;
        }

        public int getPicNum() {
            return picNum;
        }

        public void setPicNum(int picNum) {
            this.picNum = picNum;
        }

        public String getVendorName() {
            return vendorName;
        }

        public void setVendorName(String vendorName) {
            this.vendorName = vendorName;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getMateWarehouseName() {
            return mateWarehouseName;
        }

        public void setMateWarehouseName(String mateWarehouseName) {
            this.mateWarehouseName = mateWarehouseName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * This is an int here, while PodoItem.podoType is a String, so comparing a Podo's type
         * with its items' types needs a conversion such as String.valueOf(getPodoType()).
         */
        public int getPodoType() {
            return podoType;
        }

        public void setPodoType(int podoType) {
            this.podoType = podoType;
        }

        /**
         * This count is set on its own and is not derived from podoItemList. A Podo with three
         * items in its list still reports 0 here if the count was never set.
         */
        public int getPodoItemNum() {
            return podoItemNum;
        }

        public void setPodoItemNum(int podoItemNum) {
            this.podoItemNum = podoItemNum;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public String getPayeeName() {
            return this.payeeName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getWarehouseName() {
            return this.warehouseName;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        /**
         * Kept as the raw string it was given, with no parsing or format check. Sorting by it is
         * textual and only matches date order if every value uses the same zero-padded layout.
         */
        public String getTradeTime() {
            return tradeTime;
        }

        public void setPodoItemList(List<PodoItem> podoItemList) {
            this.podoItemList = podoItemList;
        }

        /**
         * Returns the stored list itself, or null if it was never set. Changes made through the
         * returned list show up in this Podo.
         */
        public List<PodoItem> getPodoItemList() {
            return this.podoItemList;
        }

        public void setPodoNo(String podoNo) {
            this.podoNo = podoNo;
        }

        public String getPodoNo() {
            return podoNo;
        }

        /**
         * Nothing links this id to the podoId of the items in podoItemList. Each PodoItem carries
         * its own copy, which must be set separately.
         */
        public void setPodoId(int podoId) {
            this.podoId = podoId;
        }

        public int getPodoId() {
            return podoId;
        }

        /**
         * Each line holds its own price, quantity, amount, cost and costPrice, and none is
         * computed from the others here. For example, a price of 2.5 and a quantity of 4 give an
         * amount of 10 only if the caller sets it that way.
         */
        public class PodoItem implements Serializable {

            /**
             * 序列化id
             */
            private static final long serialVersionUID = -8793842934277302793L;
            //商品的规格
            private String spec;
            //商户id
            private int tenantId;
            //商品创建时间
            private String createTime;
            //商品成本价
            private double costPrice;
            //商品编码
            private String productCode;
            //摘要
            private String remark;
            //日期
            private String tradeTime;
            //账簿id
            private int bookId;
            //仓库id
            private int warehouseId;
            //成本
            private double cost;
            //商品
            private int productId;
            //金额
            private double amount;
            //状态标识(1为有效，0位删除)
            private int sign;
            //单位
            private String unit;
            //生产承包
            private String podoType;
            //单价
            private double price;
            //出入库
            private String ioType;
            //凭证商品的id标识
            private int podoItemId;
            //数量
            private double quantity;
            //凭证的id
            private int podoId;
            /**
             * productName and productId are stored separately, and nothing here keeps them
             * matching.
             */
            private String productName;
            //录入人id
            private int writerId;

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getSpec() {
                return spec;
            }

            public void setTenantId(int tenantId) {
                this.tenantId = tenantId;
            }

            public int getTenantId() {
                return tenantId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTime() {
                return createTime;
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

            public void setTradeTime(String tradeTime) {
                this.tradeTime = tradeTime;
            }

            public String getTradeTime() {
                return tradeTime;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public int getBookId() {
                return bookId;
            }

            public void setWarehouseId(int warehouseId) {
                this.warehouseId = warehouseId;
            }

            public int getWarehouseId() {
                return warehouseId;
            }

            public void setCost(double cost) {
                this.cost = cost;
            }

            public double getCost() {
                return cost;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getProductId() {
                return productId;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getAmount() {
                return amount;
            }

            public void setSign(int sign) {
                this.sign = sign;
            }

            /**
             * Stored as a bare int, and nothing limits it to 1 or 0. An item built without calling
             * setSign reads as 0, which is the deleted value in the field's comment.
             */
            public int getSign() {
                return sign;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnit() {
                return unit;
            }

            /**
             * This is a String here, though Podo.podoType is an int; see Podo.getPodoType.
             */
            public void setPodoType(String podoType) {
                this.podoType = podoType;
            }

            public String getPodoType() {
                return podoType;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getPrice() {
                return price;
            }

            public void setIoType(String ioType) {
                this.ioType = ioType;
            }

            public String getIoType() {
                return ioType;
            }

            public void setPodoItemId(int podoItemId) {
                this.podoItemId = podoItemId;
            }

            public int getPodoItemId() {
                return podoItemId;
            }

            /**
             * Being a double, fractional quantities such as 1.5 units are allowed. Nothing rejects
             * zero or negative values.
             */
            public void setQuantity(double quantity) {
                this.quantity = quantity;
            }

            public double getQuantity() {
                return quantity;
            }

            public void setPodoId(int podoId) {
                this.podoId = podoId;
            }

            public int getPodoId() {
                return podoId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductName() {
                return productName;
            }

            public void setWriterId(int writerId) {
                this.writerId = writerId;
            }

            public int getWriterId() {
                return writerId;
            }

        }


    }
}
