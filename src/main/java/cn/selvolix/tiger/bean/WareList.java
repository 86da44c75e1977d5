/*
 * A serializable wrapper around a list of warehouse records, with each record holding ids, a name,
 * timestamps, a deleted marker and a local isChosen selection flag that callers use for UI
 * selection state.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WareList implements Serializable {

    /**
     * A fixed serial id, so serialized forms stay compatible as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -7156142632191452593L;
    /**
     * Package-private and null until set, so an empty result has to be handled by the caller.
     */
    ArrayList<Ware> list;
    public ArrayList<Ware> getList() {
        return list;
    }

    public void setList(ArrayList<Ware> list) {
        this.list = list;
    }

    /**
     * Ware is a non-static inner class, so Java serialization also writes its hidden reference to
     * the enclosing WareList, which is why both classes are Serializable.
     */
    public class Ware implements Serializable{

        private static final long serialVersionUID = -345064892591599683L;
        private int writerId;
        private int warehouseId;
        private int bookId;
        private int tenantId;
        private String warehouseName;
        private String createTime;
        /**
         * Kept as a string flag rather than a boolean; its meaning depends on whatever values the
         * source sends.
         */
        private String deleted;
        private String remark;
        private int userId;

        /**
         * The only field that is not record data: it is a mutable selection marker exposed through
         * isChosen/setChosen.
         */
        private boolean isChosen;
        public boolean isChosen() {
            return isChosen;
        }

        public void setChosen(boolean isChosen) {
            this.isChosen = isChosen;
        }

        public String getRemark() {
            return remark;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setWarehouseId(int warehouseId) {
            this.warehouseId = warehouseId;
        }

        public int getWarehouseId() {
            return warehouseId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getBookId() {
            return bookId;
        }

        public void setWriterId(int writerId) {
            this.writerId = writerId;
        }

        public int getWriterId() {
            return writerId;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public String getDeleted() {
            return deleted;
        }
    }
}
