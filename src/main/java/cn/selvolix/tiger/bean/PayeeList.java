/*
 * Holds a list of Payee records and supports both Java serialization and Android Parcel transfer.
 * writeToParcel writes the list with writeTypedList, and the Parcel constructor rebuilds it with
 * createTypedArrayList(Payee.CREATOR), which runs Payee's own writeToParcel and Parcel constructor
 * for each item. Payee writes its nine fields in a fixed order and reads them back in the same
 * order, so those two methods must change together. Payee exposes payeeName, payeeType and payeeId
 * through Party-named accessors.
 */
package cn.selvolix.tiger.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class PayeeList extends BasePageData implements Serializable,Parcelable {

    private static final long serialVersionUID = 1123154156695462649L;

    private ArrayList<Payee> list;

    /**
     * Only the list is read here, matching writeToParcel, which writes only the list; nothing
     * inherited from BasePageData crosses the Parcel.
     */
    protected PayeeList(Parcel in) {
        // If a null list was written, writeTypedList records a length of -1 and
        // createTypedArrayList returns null, so null arrives as null rather than as an empty list.
        list = in.createTypedArrayList(Payee.CREATOR);
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild a Parcelable; newArray
     * supplies correctly typed arrays for it.
     */
    public static final Creator<PayeeList> CREATOR = new Creator<PayeeList>() {
        @Override
        public PayeeList createFromParcel(Parcel in) {
            return new PayeeList(in);
        }

        @Override
        public PayeeList[] newArray(int size) {
            return new PayeeList[size];
        }
    };

    public ArrayList<Payee> getList() {
        return list;
    }

    public void setList(ArrayList<Payee> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parceled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list length and then each Payee through Payee.writeToParcel.
        dest.writeTypedList(list);
    }

    /**
     * As a static nested class, Payee can be parceled and serialized on its own, without a
     * PayeeList.
     */
    public static class Payee implements Serializable,Parcelable{

        private static final long serialVersionUID = 1330524271449040156L;
        private String payeeName;
        private String payeeType;
        private String remark;
        private String invisible;
        private String deleted;
        private int payeeId;
        private String email;
        private String mobile;

        /**
         * Reads five strings, an int, two strings and then a byte, exactly mirroring
         * writeToParcel. Reading in any other order would put values into the wrong fields or
         * misread their types.
         */
        protected Payee(Parcel in) {
            payeeName = in.readString();
            payeeType = in.readString();
            remark = in.readString();
            invisible = in.readString();
            deleted = in.readString();
            payeeId = in.readInt();
            email = in.readString();
            mobile = in.readString();
            // The boolean travels as a byte. Any nonzero byte reads as true, and writeToParcel
            // only ever sends 1 or 0.
            isChosen = in.readByte() != 0;
        }

        public static final Creator<Payee> CREATOR = new Creator<Payee>() {
            @Override
            public Payee createFromParcel(Parcel in) {
                return new Payee(in);
            }

            @Override
            public Payee[] newArray(int size) {
                return new Payee[size];
            }
        };

        /**
         * Although declared after the constructor, this initializer runs before the constructor
         * body, so the value read from the Parcel at the end of the constructor replaces the false
         * default.
         */
        private boolean isChosen = false;

        public boolean isChosen() {
            return isChosen;
        }

        public void setChosen(boolean chosen) {
            isChosen = chosen;
        }

        /**
         * The accessors use "party" names while the fields use "payee", so bean introspection
         * reports partyName, partyType and partyId, whereas anything that maps by field name sees
         * payeeName, payeeType and payeeId.
         */
        public void setPartyName(String partyName){
            this.payeeName = partyName;
        }
        public String getPartyName(){
            return this.payeeName;
        }
        public void setPartyType(String partyType){
            this.payeeType = partyType;
        }
        public String getPartyType(){
            return this.payeeType;
        }
        public void setRemark(String remark){
            this.remark = remark;
        }
        public String getRemark(){
            return this.remark;
        }
        public void setInvisible(String invisible){
            this.invisible = invisible;
        }
        public String getInvisible(){
            return this.invisible;
        }
        public void setDeleted(String deleted){
            this.deleted = deleted;
        }
        public String getDeleted(){
            return this.deleted;
        }
        public void setPartyId(int partyId){
            this.payeeId = partyId;
        }
        public int getPartyId(){
            return this.payeeId;
        }
        public void setEmail(String email){
            this.email = email;
        }
        public String getEmail(){
            return this.email;
        }
        public void setMobile(String mobile){
            this.mobile = mobile;
        }
        public String getMobile(){
            return this.mobile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor. For example, a chosen payee ends
            // its record with the byte 1 and an unchosen one with 0.
            dest.writeString(payeeName);
            dest.writeString(payeeType);
            dest.writeString(remark);
            dest.writeString(invisible);
            dest.writeString(deleted);
            dest.writeInt(payeeId);
            dest.writeString(email);
            dest.writeString(mobile);
            dest.writeByte((byte) (isChosen ? 1 : 0));
        }
    }

}
