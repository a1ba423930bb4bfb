package dalnetix.ntriple;

import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import dalnetix.util.StringUtils;

/**
 * This class is a utility class that write triples in
 * NTriple format.
 */
public class NTripleWriter {

  /**
   * Return the value formatted according to the type constant.
   * @param type The type (LITERAL, RESOURCE, NODE) of the actual object.
   * @param actual The actual value.
   */

  public static String format(Integer type, String actual) {
    if (type.equals(Triple.STRING)) {
      actual = URLEncoder.encode(actual);
      return "\"" + actual + "\"";
    } else if (type.equals(Triple.RESOURCE)) {
      return "<" + actual + ">";
    } else {
      return "_:" + actual;
    }
  }

  /*
   * s should be a list with three members, the first and last of which
   * are lists of the form [Integer, String] (where Integer is Literal,
   * Resource, or Node and String is the actual value.)
   */
  public static String format(List s) {
    return format(s, true);
  }

  public static String format(List s, boolean includePeriod) {
    // s will be of the form ((t1 a1) d (t2 a2))
    // where t1 is the type of the first part, a1 is the actual name
    // d is the actual predicate, and so on.
    List v = new Vector();
    List pair = (List) s.get(0);
    v.add(format((Integer) pair.get(0), (String) pair.get(1)));
    String predicate = (String) s.get(1);
    v.add(format(Triple.RESOURCE, predicate));
    pair = (List) s.get(2);
    v.add(format((Integer) pair.get(0), (String) pair.get(1)));
    if (includePeriod) {
      v.add(".");
    }
    return StringUtils.join(v, " ");
  }

  public static void add(PrintWriter out, List triples) {
    try {
      Iterator iter = triples.iterator();
      while (iter.hasNext()) {
        String statement = format((List) iter.next());
        out.println(statement);
      }
      out.flush();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
