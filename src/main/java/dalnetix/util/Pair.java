/*
 * Holds two untyped values in the public mutable fields first and last.
 */
package dalnetix.util;

public class Pair {
	public Object first;
	public Object last;
	
	public Pair(
		Object f,
		Object l) {
		first = f;
		last = l;
	}
}
