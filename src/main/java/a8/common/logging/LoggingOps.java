package a8.common.logging;

/**
 * Holds the helpers used for logging.
 */
public class LoggingOps
{

	/**
	 * A fixed call site, read from the text that <tt>StackTraceElement.toString()</tt> writes.
	 */
	public static class TraceWrapper
	{

		/**
		 * The call site this wrapper stands for.
		 */
		protected final StackTraceElement trace_;

		protected TraceWrapper(StackTraceElement trace)
		{
			trace_ = trace;
		}

		/**
		 * Reads a call site written as <tt>name.name(File.java:line)</tt>.
		 *
		 * @param str  the call site text.
		 * @return a <tt>TraceWrapper</tt> for that call site.
		 */
		public static TraceWrapper fromStr(String str)
		{
			int open = str.indexOf('(');
			int colon = str.lastIndexOf(':');
			String name = str.substring(0, open);
			int dot = name.lastIndexOf('.');
			return new TraceWrapper(new StackTraceElement(
				name.substring(0, dot),
				name.substring(dot + 1),
				str.substring(open + 1, colon),
				Integer.parseInt(str.substring(colon + 1, str.length() - 1))));
		}

		/**
		 * @return the call site as a <tt>StackTraceElement</tt>.
		 */
		public StackTraceElement trace()
		{
			return trace_;
		}
	}
}
