/*
 * Converts any object to its string form and URL-encodes that string.
 */
package dalnetix.util;

import java.net.URLEncoder;

public class MyURLEncoder {
	public String encode(Object o) {
		return URLEncoder.encode(o.toString());
	}
}
