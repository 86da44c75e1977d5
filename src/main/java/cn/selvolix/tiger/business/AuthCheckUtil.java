/*
 * Decides whether the current user may use a feature identified by a permission code, reading the
 * shared UserInfo singleton. Master accounts pass every check. Otherwise, a user with no book, or
 * with no resources list, fails. A user with a book passes only when one of the listed resources
 * has a resc value equal to the code.
 */
package cn.selvolix.tiger.business;

import cn.selvolix.tiger.bean.BookInfo;
import cn.selvolix.tiger.bean.UserInfo;

import java.util.ArrayList;

/**
 * 
 * 描述：权限检查
 * 
 */
public class AuthCheckUtil {

	/**
	 * 权限检查
	 */
	public static boolean authCheck(String authCode) {

		boolean isHasPermission = true;

		// authCheck only forwards the result of isHasPermission; the initial true is always
		// overwritten.
		isHasPermission = isHasPermission(authCode);

		// 权限检查
		if (isHasPermission) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 
	 * 描述：检查用户是否有权限
	 * 
	 * @param authCode
	 * @return
	 */
	private static boolean isHasPermission(String authCode) {
		boolean isHasPermission = true;

		boolean isMaster;
		UserInfo userInfo = UserInfo.getInstance();
		BookInfo book = userInfo.getBook();

		if (userInfo == null) {
			isHasPermission = true;
			return isHasPermission;

		}
		// Master status is text equality with "1", so any other value, or null, counts as not
		// master.
		isMaster = (("1").equals(userInfo.getIsMaster()) ? true : false);

		// 如果是主账号，所有权限均可开
		if (isMaster) {
			isHasPermission = true;
			return isHasPermission;
		}

		// 如果没有账套，所有权限均不可开
		if (book == null) {
			isHasPermission = false;
			return isHasPermission;

		}

		// 含有账套，只有有权限的可以开
		ArrayList<UserInfo.Resources> myResourcesList = userInfo.getMyResourcesList();

		// A null list means no permissions; an empty list reaches the final false after zero loop
		// passes.
		if (myResourcesList == null) {
			isHasPermission = false;
			return isHasPermission;
		}

		// The scan stops at the first null entry and returns false, even if a later entry would
		// match.
		for (int i = 0; i < myResourcesList.size(); i++) {
			UserInfo.Resources resources = myResourcesList.get(i);
			if (resources == null) {
				isHasPermission = false;
				break;
			}

			// authCode is the receiver, so a null code throws here once the list has at least one
			// non-null entry. Example: with resources ["A01","B02"], code "B02" matches on the
			// second pass and returns true, while "C03" falls through to false.
			if (authCode.equals(resources.getResc())) {
				isHasPermission = true;
				return isHasPermission;
			} else {
				isHasPermission = false;
			}

		}

		isHasPermission = false;
		return isHasPermission;
	}

}
