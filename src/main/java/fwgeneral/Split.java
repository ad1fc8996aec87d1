package fwgeneral;

import java.util.StringTokenizer;

public class Split {

	// toString - the tokens of str between the delimiters, empty ones dropped
	public static String[] toString(String str, String strDelimiter) {

		// Each character of strDelimiter is a delimiter of its own: ("a,,b", ",") gives {a, b}.
		StringTokenizer tokenizer = new StringTokenizer(str, strDelimiter);
		String[] strTokens = new String[tokenizer.countTokens()];
		for (int i = 0; i < strTokens.length; i++) {
			strTokens[i] = tokenizer.nextToken();
		}
		return strTokens;
	}
}
