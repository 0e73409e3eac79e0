/*
 * Checks that text written to a LoggedOutputStream reaches a Logger over a byte buffer as one WARN
 * entry per line. JUnit builds a fresh instance per test, so the buffer starts empty.
 */
package a8.common.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Tests <tt>LoggedOutputStream</tt> through a real <tt>Logger</tt>.
 */
public class LoggedOutputStreamTest
{

	/**
	 * What the <tt>Logger</tt> writes into.
	 */
	protected final ByteArrayOutputStream log_ = new ByteArrayOutputStream();

	/**
	 * This level must match the WARN that entries puts in each expected line.
	 */
	protected final LoggedOutputStream stream_ = new LoggedOutputStream(Level.WARN, new Logger(new PrintStream(log_)));

	/**
	 * @return the entries expected for these messages, one line each.
	 */
	protected static String entries(String... messages)
	{
		StringBuilder b = new StringBuilder();
		for(String m : messages)
		{
			// Each entry should carry the same call site and end with the line separator that
			// println appends.
			b.append("WARN a8.common.logging.LoggedOutputStream(LoggedOutputStream.java:187) ").append(m).append(System.lineSeparator());
		}
		return b.toString();
	}

	@Test
	public void printedTextReachesTheLoggerOneEntryALine() throws Exception
	{
		// Both CRLF and LF are expected to end a line.
		stream_.print("one\r\ntwo\r\n");
		stream_.println("three");
		stream_.write("four\nfive\n".getBytes());
		assertEquals(entries("one", "two", "three", "four", "five"), log_.toString());
	}

	@Test
	public void longLinesAreLoggedWholeWhileEmptyLinesAndZeroBytesAreNot()
	{
		String longLine = "x".repeat(5000);
		stream_.println(longLine);
		// The two empty lines give no entry, and the zero byte is dropped, leaving "ab".
		stream_.print("\n\na\0b\n");
		assertEquals(entries(longLine, "ab"), log_.toString());
	}

	@Test
	public void flushAndCloseLogThePendingLineAndWritesAfterCloseThrow()
	{
		stream_.print("partial");
		// An unfinished line stays unlogged until flush.
		assertEquals("", log_.toString());
		stream_.flush();
		stream_.print("rest");
		stream_.close();
		assertEquals(entries("partial", "rest"), log_.toString());
		assertThrows(RuntimeException.class, () -> stream_.write('x'));
	}

	@Test
	public void nullLevelOrLoggerIsRefused()
	{
		assertThrows(IllegalArgumentException.class, () -> new LoggedOutputStream(null, new Logger(System.out)));
		assertThrows(IllegalArgumentException.class, () -> new LoggedOutputStream(Level.WARN, null));
	}
}
