package a8.common.logging;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A <tt>PrintStream</tt> that sends each line written to it to a <tt>Logger</tt>.
 */
public class LoggedOutputStream
    extends
    PrintStream
{

    static LoggingOps.TraceWrapper traceWrapper = LoggingOps.TraceWrapper.fromStr("a8.common.logging.LoggedOutputStream(LoggedOutputStream.java:187)");

	protected static final String LINE_SEPERATOR;
	static
	{
		LINE_SEPERATOR = System.getProperty("line.separator");
	}

	
	/**
	 *  True if this stream has been closed.
	 */
	protected boolean closed_ = false;

	/**
	 * The buffer that contains characters being written.
	 */
	protected byte[] buffer_;

	/**
	 *  Contains the original buffer.  This we can swap 
	 *	the original buffer back in after resizing.
	 */
	protected final byte[] originalBuffer_;

	/**
	 *  The index of the current position in the buffer_ array.
	 */
	protected int bufferIndex_;

	/**
	 * The default initial buffer length.
	 */
	public static final int DEFAULT_BUFFER_LENGTH = 2048;

	/**
	 *  The <tt>Logger</tt> that text is written to.
	 */
	protected Logger logger_;

	/**
	 * The <tt>Level</tt> text is logged as.
	 */
	protected Level level_;
	
	/**
	 * Creates a new <tt>LoggedOutputStream</TT> that will write data
	 * to the specified <tt>Logger</tt>.
	 *
	 * @param level  the <tt>Level</tt> text will be logged as.
	 * @param l      the <tt>Logger</tt> to write text to.
	 * 
	 */
	public LoggedOutputStream(Level level, Logger l)
		throws
			IllegalArgumentException
	{

		// Output goes to the logger, not the underlying stream, so the parent PrintStream is given
		// a sink that discards everything.
		super(new NullOutputStream());
		
		if(l == null)
		{
			throw new IllegalArgumentException("log == null");
		}
		
		if(level == null)
		{
			throw new IllegalArgumentException("level == null");
		}

		level_ = level;
		logger_ = l;
		
		buffer_ = new byte[DEFAULT_BUFFER_LENGTH];
		originalBuffer_ = buffer_;
		bufferIndex_ = 0;

	}

	/**
	 * Flushes any pending text and marks the stream as closed.
	 */
	public void close()
	{
		flush();
		closed_ = true;
	}

	/**
	 * Method to write a single character to the stream.
	 * Zero bytes are ignored and a newline or carriage return flushes the buffered line.
	 *
	 * @param value	The character value to be written.
	 */
	public void write(int value)
	{

		// Writes after close throw, but flush and close themselves stay callable.
		if(closed_ == true)
		{
			throw new RuntimeException("The stream has been closed.");
		}

		// A zero byte is skipped and never reaches the log text.
		if(value == 0) return;

		if(bufferIndex_ >= buffer_.length)
		{
			// Growth doubles the array, e.g. 2048 to 4096, whenever the next byte would land past
			// the end.
			byte[] temp = new byte[buffer_.length * 2];
			System.arraycopy(buffer_, 0, temp, 0, buffer_.length);
			buffer_ = temp;
		}


		// Byte 10 or 13 ends a line, so neither "\n" nor "\r\n" stays in the logged text; the '\n'
		// after a '\r' finds an empty buffer and logs nothing.
		if((value == 10) || (value == 13))
		{
			flush();
		}
		else
		{
			buffer_[bufferIndex_] = (byte) value;
			bufferIndex_ = bufferIndex_ + 1;
		}

	}

	public void flush()
	{

		if(bufferIndex_ == 0)
		{
			return;
		}

		// a buffer holding only the line separator is dropped, not logged
		if(bufferIndex_ == LINE_SEPERATOR.length())
		{
			if((char) buffer_[0] == LINE_SEPERATOR.charAt(0))
			{
				if(
						(bufferIndex_ == 1)
						||
						(
							(bufferIndex_ == 2) &&
							((char) buffer_[1] == LINE_SEPERATOR.charAt(1))
						)
				)
				{
					reset();
					return;
				}
			}
		}

		// Bytes are decoded with the platform default charset, and a multi-byte character split
		// across writes is still whole here because flushing happens only at '\n', '\r' or an explicit
		// flush.
		byte[] b = new byte[bufferIndex_];
		System.arraycopy(buffer_, 0, b, 0, bufferIndex_);
		logger_.log(level_, new String(b), null, traceWrapper.trace());
		reset();
	}

	private void reset()
	{

		bufferIndex_ = 0;
		// Dropping back to the original 2048-byte array after a line so that one long line does
		// not keep a doubled buffer alive.
		buffer_ = originalBuffer_;

	}

	public void write(byte[] value, int offset, int nBytes)
	{

		for(int x = 0; x < nBytes; x++)
		{
			// Each byte goes through write(int), so closed checks, zero skipping and line
			// splitting apply to array writes as well.
			write(value[x + offset]);
		}

	}
	
	/**
	 * Discards everything written to it.
	 */
	static class NullOutputStream extends OutputStream
	{
		public void write(int i) throws IOException
		{
		}

	}
	
}
