package dalnetix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import dalnetix.ntriple.NTripleWriter;
import dalnetix.ntriple.Triple;
import dalnetix.util.StringUtils;

/**
 * Metadata databases kept as N-Triples files, one per db, in the
 * metadata directory.  Schemas ship with the code under /schema.
 */
public class MetadataDatabase {

  File dir;

  public MetadataDatabase(File dir) {
    this.dir = dir;
  }

  public Schema loadSchema(String db)
    throws IOException {
    InputStream in = getClass().getResourceAsStream("/schema/" + db + ".properties");
    if (in == null) {
      throw new FileNotFoundException("No schema for db " + db);
    }
    Properties p = new Properties();
    p.load(in);
    in.close();
    Schema schema = new Schema();
    schema.names = (String[]) StringUtils.split(p.getProperty("names"), ",").toArray(new String[0]);
    schema.primary = p.getProperty("primary");
    return schema;
  }

  /**
   * @return The file: URL of the db's N-Triples file.
   */
  public String loadMetadata(String db) {
    return "file:" + new File(dir, db + ".nt").getAbsolutePath();
  }

  /**
   * Append one triple per criteria entry: subject path, predicate the
   * entry's key, object its value.
   */
  public synchronized void addEntry(String model, String path, Hashtable criteria)
    throws IOException {
    File file = new File(new URL(model).getPath());
    file.getParentFile().mkdirs();
    List triples = new Vector();
    for (Enumeration e = criteria.keys(); e.hasMoreElements();) {
      String predicate = (String) e.nextElement();
      List triple = new Vector();
      triple.add(term(Triple.RESOURCE, path));
      triple.add(predicate);
      triple.add(term(Triple.LITERAL, (String) criteria.get(predicate)));
      triples.add(triple);
    }
    PrintWriter out = new PrintWriter(new FileWriter(file, true));
    NTripleWriter.add(out, triples);
    out.close();
  }

  static List term(Integer type, String value) {
    List term = new Vector();
    term.add(type);
    term.add(value);
    return term;
  }
}
