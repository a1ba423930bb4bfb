/*
 * Declares one method that returns a string reply to a ping.
 */
package dalnetix.util;

public interface Ping
{
	String ping();
}
