/*
 * Splits text at a literal delimiter and joins parts back with one.
 */
package dalnetix.util;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class StringUtils {

  /**
   * Split s at each occurrence of the literal delimiter.
   */
  public static Vector split(String s, String delimiter) {
    Vector parts = new Vector();
    int start = 0;
    int end;
    while ((end = s.indexOf(delimiter, start)) >= 0) {
      parts.add(s.substring(start, end));
      start = end + delimiter.length();
    }
    // The text after the last delimiter is always added: split("a,,b", ",") gives a, "", b, and an
    // empty s gives one empty part.
    parts.add(s.substring(start));
    return parts;
  }

  public static String join(List parts, String delimiter) {
    StringBuffer s = new StringBuffer();
    for (Iterator iter = parts.iterator(); iter.hasNext();) {
      s.append(iter.next());
      // The delimiter goes only between parts, and an empty list gives "".
      if (iter.hasNext()) {
        s.append(delimiter);
      }
    }
    return s.toString();
  }
}
