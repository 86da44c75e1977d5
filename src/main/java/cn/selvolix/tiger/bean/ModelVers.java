/*
 * Wraps a single ModelVer, which holds one int for each of twelve named models, each behind a
 * getter and setter. Nothing here compares, increments or validates these ints. The outer class
 * only stores and returns the ModelVer reference.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

public class ModelVers implements Serializable{
	private static final long serialVersionUID = 894338509269837846L;
	/**
	 * Despite the plural name, this field holds a single ModelVer, and its accessors expose it as
	 * the property "modelVers".
	 */
	private ModelVer modelVers;
	public ModelVer getModelVers() {
		return modelVers;
	}
	public void setModelVers(ModelVer modelVers) {
		this.modelVers = modelVers;
	}

	/**
	 * ModelVer is an inner, not static, class. Each instance holds a hidden reference to an
	 * enclosing ModelVers, so it must be created as outer.new ModelVer(), and serializing it also
	 * serializes that enclosing object.
	 */
	public class ModelVer implements Serializable {

		/**
		 * Field names start with a capital letter, so the setters can assign them without "this.":
		 * the lowercase parameters never shadow the fields.
		 */
		private int Book;
		private int Branch;
		private int Currency;
		private int Entry;
		private int Exchange;
		private int Party;
		private int PartyGroup;
		private int Project;
		private int ProvinceCity;
		private int Subject;
		private int SubjectType;
		private int Voucher;
		public int getBook() {
			return Book;
		}
		public void setBook(int book) {
			Book = book;
		}
		public int getBranch() {
			return Branch;
		}
		public void setBranch(int branch) {
			Branch = branch;
		}
		public int getVoucher() {
			return Voucher;
		}
		public void setVoucher(int voucher) {
			Voucher = voucher;
		}
		public int getEntry() {
			return Entry;
		}
		public void setEntry(int entry) {
			Entry = entry;
		}
		public int getExchange() {
			return Exchange;
		}
		public void setExchange(int exchange) {
			Exchange = exchange;
		}
		public int getParty() {
			return Party;
		}
		public void setParty(int party) {
			Party = party;
		}
		public int getPartyGroup() {
			return PartyGroup;
		}
		public void setPartyGroup(int partyGroup) {
			PartyGroup = partyGroup;
		}
		public int getProject() {
			return Project;
		}
		public void setProject(int project) {
			Project = project;
		}
		public int getSubject() {
			return Subject;
		}
		public void setSubject(int subject) {
			Subject = subject;
		}
		public int getCurrency() {
			return Currency;
		}
		public void setCurrency(int currency) {
			Currency = currency;
		}
		public int getSubjectType() {
			return SubjectType;
		}
		public void setSubjectType(int subjectType) {
			SubjectType = subjectType;
		}
		public int getProvinceCity() {
			return ProvinceCity;
		}
		public void setProvinceCity(int provinceCity) {
			ProvinceCity = provinceCity;
		}
	}
}
