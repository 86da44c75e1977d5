/*
 * Holds a page of stock rows plus one summary: StockList extends BasePageData and keeps a list of
 * Stock entries and a Total object. All values are stored through getters and setters, with no
 * logic. Stock and Total are non-static inner classes, so each instance keeps a reference to an
 * enclosing StockList.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 存货列表
 */
public class StockList extends BasePageData implements Serializable {
    private static final long serialVersionUID = -5625709830712650389L;
    private ArrayList<Stock> list;
    /**
     * Nothing in this class computes totalCost from the entries in list; the Total holds only what
     * setTotalCost stored. The field stays null until setTotal is called.
     */
    private Total total;

    public ArrayList<Stock> getList() {
        return list;
    }

    public void setList(ArrayList<Stock> list) {
        this.list = list;
    }

    public Total getTotal() {
        return total;
    }

    public void setTotal(Total total) {
        this.total = total;
    }

    /**
     * Each numeric field holds only what its own setter stored: no setter derives cost from
     * quantity and costPrice, or quantity from quantityIn and quantityOut.
     */
    public class Stock implements Serializable {
        private static final long serialVersionUID = -7510349809864178094L;
        /**
         * Doubles default to 0.0, so an unset cost or quantity reads as zero rather than as
         * missing.
         */
        private double cost;
        private double costPrice;
        private String productCode;
        private String productGroupName;
        private int productId;
        private String productName;
        private double quantity;
        private double quantityIn;
        private double quantityOut;
        private String spec;
        private String unit;

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public void setSpec(String spec) {
            this.spec = spec;

        }

        public String getSpec() {
            return spec;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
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

        public void setQuantity(double quantity) {

            this.quantity = quantity;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setProductGroupName(String productGroupName) {

            this.productGroupName = productGroupName;
        }

        public String getProductGroupName() {
            return productGroupName;
        }

        public void setProductName(String productName) {

            this.productName = productName;
        }

        public String getProductName() {
            return productName;
        }

        public void setQuantityIn(double quantityIn) {

            this.quantityIn = quantityIn;
        }

        public double getQuantityIn() {
            return quantityIn;
        }

        public void setQuantityOut(double quantityOut) {

            this.quantityOut = quantityOut;
        }

        public double getQuantityOut() {
            return quantityOut;
        }

        public void setProductId(int productId) {

            this.productId = productId;
        }

        public int getProductId() {
            return productId;
        }

    }

    /**
     * Like Stock, a Total is constructed through an enclosing StockList instance and carries that
     * reference when serialized.
     */
    public class Total implements Serializable {
        private static final long serialVersionUID = -3901056294050126491L;
        private double totalCost;

        public double getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(double totalCost) {
            this.totalCost = totalCost;
        }


    }
}
