import a8.common.logging.Level;
import a8.common.logging.LoggedOutputStream;
import a8.common.logging.Logger;

/**
 * Prints a few lines through a <tt>LoggedOutputStream</tt> to a <tt>Logger</tt> on standard output.
 */
public class LoggedOutputStreamExample
{
	public static void main(String[] args)
	{
		LoggedOutputStream stream = new LoggedOutputStream(Level.INFO, new Logger(System.out));
		stream.println("Hello from a LoggedOutputStream.");
		stream.print("A print holding\nseveral lines\n");
		stream.print("A partial line, logged by flush()");
		stream.flush();
		stream.close();
	}
}
