package fwgeneral;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FwGeneralTest {

	// path - the path with the system's separator
	static String path(String strPath) {
		// Expected paths are written with '/' and converted here, so the same asserts hold with
		// either separator.
		return strPath.replace('/', File.separatorChar);
	}

	@Nested
	class FileUtilityTest {

		@TempDir
		Path pathTemp;

		// joins paths whatever separators the parts bring, without doubling one; a directory ends with one
		@Test
		void constructsPathsWithSingleSeparators() {
			// "/a/b//" and "/c/" give "/a/b/c/": the doubled separator and the one the parts share
			// each become a single separator.
			assertEquals(path("/a/b/c/"), FileUtility.constructDirectory("/a/b//", "/c/"));
			assertEquals(path("/a/b/f.txt"), FileUtility.constructFilePath("/a/b/", "/f.txt"));
			// With three parts, the last is the extension and the dot is added: "/a/b", "f", "txt"
			// give "/a/b/f.txt".
			assertEquals(path("/a/b/f.txt"), FileUtility.constructFilePath("/a/b", "f", "txt"));
		}

		// splits a file path into its folder and its name without the extension
		@Test
		void splitsFilePathIntoDirectoryAndName() {
			// Only the last dot starts the extension, so "f.v2.txt" keeps "f.v2".
			assertEquals("f.v2", FileUtility.getFileName(path("/a/b/f.v2.txt")));
			assertEquals(path("/a/b/"), FileUtility.getFileDirectory(path("/a/b/f.txt")));
		}

		// copyFile replaces the target and keeps the source's last-modified time
		@Test
		void copyReplacesAndKeepsLastModified() throws Exception {
			Path pathFrom = Files.writeString(pathTemp.resolve("from.txt"), "new");
			Path pathTo = Files.writeString(pathTemp.resolve("to.txt"), "old content");
			// A fixed whole-second value, so rounding of stored file times can't make the compare
			// fail.
			long lTime = 1600000000000L;
			FileUtility.setLastModified(pathFrom.toString(), lTime);
			FileUtility.copyFile(pathFrom.toString(), pathTo.toString());
			assertEquals("new", Files.readString(pathTo));
			assertEquals(lTime, FileUtility.lastModified(pathTo.toString()));
		}

		// a missing folder lists as empty; a folder lists its sub-folders and is deleted with its contents
		@Test
		void listsAndDeletesFolders() throws Exception {
			String strMissing = pathTemp.resolve("missing").toString();
			// A missing folder gives an empty array, not null.
			assertEquals(0, FileUtility.getList(strMissing, null).length);
			assertEquals(0, FileUtility.getListOfDirectories(strMissing).length);
			Path pathDir = pathTemp.resolve("dir");
			Files.createDirectories(pathDir.resolve("sub/deeper"));
			Files.writeString(pathDir.resolve("sub/f.txt"), "x");
			Files.writeString(pathDir.resolve("g.txt"), "y");
			// Only direct sub-folders are listed: "deeper" inside "sub" and the file g.txt are
			// left out.
			assertArrayEquals(new String[] {"sub"}, FileUtility.getListOfDirectories(pathDir.toString()));
			// The folder holds a file and nested folders, so the delete has to go down through
			// them.
			assertTrue(FileUtility.deleteDirectory(pathDir.toString()));
			assertFalse(Files.exists(pathDir));
		}
	}

	@Nested
	class FileAsciiWriteTest {

		// writing a file creates its missing folders
		@Test
		void createsMissingFolders(@TempDir Path pathTemp) throws Exception {
			Path pathFile = pathTemp.resolve("a/b/f.txt");
			// Neither a nor b exists yet in the temporary folder.
			FileAsciiWrite fileWrite = new FileAsciiWrite(pathFile.toString());
			fileWrite.write("line\n");
			fileWrite.close();
			assertEquals("line\n", Files.readString(pathFile));
		}
	}

	@Nested
	class FormattedOutputTest {

		// decimals, commas between groups of three (after a minus too) and left justification in a width
		@Test
		void encodesNumbers() {
			// The value is rounded to the given decimals: 3.14159 with 3 gives 3.142, not 3.141.
			assertEquals("3.142", FormattedOutput.encode(3.14159, 3));
			assertEquals("1,234,567", FormattedOutput.insertCommas("1234567"));
			// The minus is not counted as a digit, so "-123" gets no comma and "-123456" gets one.
			assertEquals("-123,456", FormattedOutput.insertCommas("-123456"));
			assertEquals("-123", FormattedOutput.insertCommas("-123"));
			// "L" pads on the right to the width: "12,345" is 6 characters, plus 2 spaces makes 8.
			assertEquals("12,345  ", FormattedOutput.encodeWithCommas(12345, "L", 8));
		}
	}

	@Nested
	class DateTimeAuxTest {

		// the month counts 1-12, the date is American and the time has AM/PM
		@Test
		void givesDateAndTimeAsPeopleReadThem() {
			// GregorianCalendar counts months from 0, so 0 is January; getDateAndTime gives it as
			// 1.
			long lTime = new GregorianCalendar(2024, 0, 5, 15, 7, 9).getTimeInMillis();
			assertArrayEquals(new int[] {2024, 1, 5, 15, 7, 9}, DateTimeAux.getDateAndTime(lTime));
			assertEquals("01/05/2024", DateTimeAux.formatDateAmerican(lTime));
			// 15:07 becomes 3 PM, with no leading zero on the hour; the minutes keep theirs.
			assertEquals("3:07 PM", DateTimeAux.formatTimeAmPm(lTime));
		}
	}

	@Nested
	class SplitTest {

		// repeated, leading and trailing delimiters give no empty tokens
		@Test
		void dropsEmptyTokens() {
			assertArrayEquals(new String[] {"a", "b"}, Split.toString("/a//b/", "/"));
		}
	}

	@Nested
	class SimClassTest {

		// a Start while a threaded run goes on starts no second run beside it, and Stop waits for the run
		@Test
		void runsOneRepetitionAtATime() throws Exception {
			AtomicInteger iRunning = new AtomicInteger();
			AtomicInteger iMostRunning = new AtomicInteger();
			SimClass sim = new SimClass(new SimInterface() {
				public void initializeSim() {
				}

				public void runRep() {
					// Records the most repetitions that were ever running at the same time.
					iMostRunning.accumulateAndGet(iRunning.incrementAndGet(), Math::max);
					// Each repetition lasts about a millisecond, so repetitions from two runs
					// going side by side would overlap.
					LockSupport.parkNanos(1000000);
					iRunning.decrementAndGet();
				}
			});
			// Three Starts in a row, with both flag values; at most one repetition may be running
			// at any time.
			sim.startSim(false);
			sim.startSim(false);
			sim.startSim(true);
			// Gives the run time for many repetitions before Stop.
			Thread.sleep(50);
			sim.stopSim();
			// Nothing is running after stopSim, which shows that Stop waited for the current
			// repetition to end.
			assertEquals(0, iRunning.get());
			assertEquals(1, iMostRunning.get());
		}
	}
}
