package a8.common.logging;

import java.io.PrintStream;

/**
 * Writes each entry as one line to a <tt>PrintStream</tt>.
 */
public class Logger
{

	/**
	 * The stream entries are written to.
	 */
	protected PrintStream out_;

	/**
	 * Creates a new <tt>Logger</tt> that writes to the specified stream.
	 *
	 * @param out  the <tt>PrintStream</tt> entries are written to.
	 */
	public Logger(PrintStream out)
	{
		out_ = out;
	}

	/**
	 * Writes one entry: the level, the call site and the message separated by spaces,
	 * followed by the stack trace of the throwable when one is given.
	 *
	 * @param level      the <tt>Level</tt> of the entry.
	 * @param message    the text of the entry.
	 * @param throwable  a <tt>Throwable</tt> to print after the entry, or null.
	 * @param trace      the call site of the entry.
	 */
	public void log(Level level, String message, Throwable throwable, StackTraceElement trace)
	{
		out_.println(level + " " + trace + " " + message);
		if(throwable != null)
		{
			throwable.printStackTrace(out_);
		}
	}
}
