package fwgeneral;

import java.util.Arrays;

public class Sorters {

	// sortArray - sorts the array in place
	public static void sortArray(String[] strArray) {

		// Natural String order, case-sensitive: upper case sorts before lower case.
		Arrays.sort(strArray);
	}
}
