/*
 * A data holder for account details: contact fields, the current BookInfo, whether the user is a
 * master account and a "lion" user, space limits, and a list of UserInfo.Resources entries. The
 * flags are plain ints, and all access goes through getters and setters with no checks.
 */
package cn.selvolix.tiger.bean;

import java.util.ArrayList;

public class ZXInfo {

	private String scale;
	private String email;
	private String mobile;

	private BookInfo book;
	/**
	 * An int flag, while AuthCheckUtil compares UserInfo's isMaster against the string "1", so the
	 * two types do not share a representation.
	 */
	private int isMaster;
	private int isLionUser;
	private int maxTallySpace ;
	/**
	 * Holds the same element type that AuthCheckUtil matches against permission codes through
	 * UserInfo.
	 */
	private ArrayList<UserInfo.Resources> myResourcesList;

	/**
	 * An int marker, with its meaning set by whoever calls setSpaceExceed; no logic here reads it.
	 */
	private int spaceExceed;
	public int getSpaceExceed() {
		return spaceExceed;
	}

	public void setSpaceExceed(int spaceExceed) {
		this.spaceExceed = spaceExceed;
	}

	public int getMaxTallySpace() {
		return maxTallySpace;
	}

	public void setMaxTallySpace(int maxTallySpace) {
		this.maxTallySpace = maxTallySpace;
	}

	public int getIsLionUser() {
		return isLionUser;
	}

	public void setIsLionUser(int isLionUser) {
		this.isLionUser = isLionUser;
	}

	public int getIsMaster() {
		return isMaster;
	}

	public void setIsMaster(int isMaster) {
		this.isMaster = isMaster;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public BookInfo getBook() {
		return book;
	}

	public void setBook(BookInfo book) {
		this.book = book;
	}

	public ArrayList<UserInfo.Resources> getMyResourcesList() {
		return myResourcesList;
	}

	public void setMyResourcesList(ArrayList<UserInfo.Resources> myResourcesList) {
		this.myResourcesList = myResourcesList;
	}

}
