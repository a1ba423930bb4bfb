/*
 * Reads N-Triples lines into a list of triples. Subject and object each become a (type, value)
 * pair; the predicate becomes its bare value.
 */
package dalnetix.ntriple;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Vector;

import dalnetix.util.StringUtils;

/**
 * Reads NTriple lines as NTripleWriter writes them, giving triples of
 * the form ((t1 a1) d (t2 a2)) that NTripleWriter.format takes.
 */
public class NTripleParser {

  public static List parse(BufferedReader in) {
    List triples = new Vector();
    try {
      String line;
      while ((line = in.readLine()) != null) {
        line = line.trim();
        // Blank lines and lines starting with # are skipped.
        if (line.length() == 0 || line.startsWith("#")) {
          continue;
        }
        // The line splits on single spaces and only the first three parts are used, so a space
        // inside a quoted term must arrive encoded.
        List parts = StringUtils.split(line, " ");
        List triple = new Vector();
        triple.add(parse((String) parts.get(0)));
        triple.add(((List) parse((String) parts.get(1))).get(1));
        triple.add(parse((String) parts.get(2)));
        triples.add(triple);
      }
      in.close();
    }
    catch (IOException e) {
      // On a read error, the triples parsed so far are still returned.
      e.printStackTrace();
    }
    return triples;
  }

  static List parse(String term) {
    List pair = new Vector();
    if (term.startsWith("\"")) {
      pair.add(Triple.STRING);
      // The quotes are stripped and the text URL-decoded, so "Two+words" gives Two words.
      pair.add(URLDecoder.decode(term.substring(1, term.length() - 1)));
    } else if (term.startsWith("<")) {
      pair.add(Triple.RESOURCE);
      pair.add(term.substring(1, term.length() - 1));
    } else {
      pair.add(Triple.NODE);
      // Any other term counts as a blank node and loses its first two characters: "_:n1" gives
      // "n1".
      pair.add(term.substring(2));
    }
    return pair;
  }
}
