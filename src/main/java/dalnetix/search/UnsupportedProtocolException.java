package dalnetix.search;

/**
 * The class of exceptions thrown when a program tries to access a file
 * at an <code>URL</code> that uses an unsupported protocol.
 */
public class UnsupportedProtocolException
    extends Exception {

}
