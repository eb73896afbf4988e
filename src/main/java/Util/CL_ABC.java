package Util;

/**
 * @purpose Letters of the licence code.
 */
public class CL_ABC {

	/**
	 * @purpose Turns each digit into a letter, 0 into A ... 9 into J, and keeps the other characters.
	 */
	public static String convert(String _sText) {
		StringBuilder sb = new StringBuilder();
		for (char c : _sText.toCharArray()) {
			sb.append((c >= '0' && c <= '9') ? (char) ('A' + (c - '0')) : c);
		}
		return sb.toString();
	}
}
