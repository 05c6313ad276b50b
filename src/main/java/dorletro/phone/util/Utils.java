/*
 * Holds a single string check where null and "" both count as empty.
 */
package dorletro.phone.util;

/**
 * 各种校验的地方
 */
public class Utils {

	/**
	 * 判断一个字符串是否为空
	 */
	public static boolean stringIsEmpty(String string) {
		if (string == null || string.equals("")) {
			return true;// 为空
		}
		return false;// 不为空
	}

}
