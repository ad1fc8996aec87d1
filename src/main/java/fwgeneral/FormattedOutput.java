package fwgeneral;

import java.util.Locale;

public class FormattedOutput {

	// encode - the value with iDecimals decimals
	public static String encode(double dValue, int iDecimals) {

		// Locale.US keeps a dot as the decimal mark: (3.14159, 2) gives 3.14.
		return String.format(Locale.US, "%." + iDecimals + "f", dValue);
	}

	// encode
	public static String encode(int iValue) {

		return String.valueOf(iValue);
	}

	// insertCommas - puts a comma between each group of three digits
	public static String insertCommas(String strNumber) {

		int iFirstDigit = strNumber.startsWith("-") ? 1 : 0;
		StringBuilder strBuilder = new StringBuilder(strNumber);
		// Works from the right and stops before the first digit: "-1234567" gives "-1,234,567".
		// Expects an integer string.
		for (int i = strNumber.length() - 3; i > iFirstDigit; i -= 3) {
			strBuilder.insert(i, ',');
		}
		return strBuilder.toString();
	}

	// encodeWithCommas - with commas, justified left ("L") or right in iWidth characters
	public static String encodeWithCommas(int iValue, String strJustify, int iWidth) {

		// Any strJustify other than "L" right-justifies. The width counts the commas too.
		String strFormat = strJustify.equals("L") ? "%-" + iWidth + "s" : "%" + iWidth + "s";
		return String.format(strFormat, insertCommas(encode(iValue)));
	}
}
