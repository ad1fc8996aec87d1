package fwgeneral;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeAux {

	// getTime - the current time in ms
	public static long getTime() {

		return System.currentTimeMillis();
	}

	// getDate - {year, month 1-12, day}
	public static int[] getDate(long lTime) {

		int[] iDateAndTime = getDateAndTime(lTime);
		return new int[] {iDateAndTime[0], iDateAndTime[1], iDateAndTime[2]};
	}

	// getDateAndTime - {year, month 1-12, day, hour, minute, second}
	public static int[] getDateAndTime(long lTime) {

		// Uses the default time zone, so all fields are local time.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(lTime);
		// Calendar months run 0 to 11, hence the + 1; the hour runs 0 to 23.
		return new int[] {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
	}

	// formatDateAmerican - month/day/year
	public static String formatDateAmerican(long lTime) {

		// A new format on each call, since SimpleDateFormat is not thread-safe; Locale.US fixes
		// the output.
		return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(lTime));
	}

	// formatTimeAmPm - hour:minute AM or PM
	public static String formatTimeAmPm(long lTime) {

		// h runs 1 to 12: 13:05 gives 1:05 PM.
		return new SimpleDateFormat("h:mm a", Locale.US).format(new Date(lTime));
	}
}
