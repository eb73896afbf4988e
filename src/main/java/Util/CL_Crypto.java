package Util;

/**
 * @purpose Reversible encoding of the licence data kept in the preferences,
 * in LICENCE.XML and in CONFIGURATIONS.XML.
 */
public class CL_Crypto {

	/**
	 * @purpose Encodes a text with a key: each character, shifted by the key
	 * times its position, as four hexadecimal digits.
	 */
	public static String cr(String _sText, int _iKey) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _sText.length(); i++) {
			sb.append(String.format("%04X", (_sText.charAt(i) + _iKey * (i + 1)) & 0xFFFF));
		}
		return sb.toString();
	}

	/**
	 * @purpose Decodes a text encoded by cr with the same key.
	 */
	public static String decr(String _sText, int _iKey) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 4 <= _sText.length(); i += 4) {
			sb.append((char) ((Integer.parseInt(_sText.substring(i, i + 4), 16) - _iKey * (i / 4 + 1)) & 0xFFFF));
		}
		return sb.toString();
	}

	/**
	 * @purpose Decodes the users of CONFIGURATIONS.XML, kept in the same encoding.
	 */
	public static String decr2(String _sText, int _iKey) {
		return decr(_sText, _iKey);
	}
}
