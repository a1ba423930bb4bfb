/*
 * Reads an N-Triples file named by a file: URL and returns the statements parsed by NTripleParser;
 * other protocols or file extensions are rejected with the matching exception.
 */
package dalnetix.search;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import dalnetix.ntriple.NTripleParser;
import dalnetix.util.StringUtils;

/**
 * A class providing file import for NTriple documents.
 */
public class NTripleFetch {

  public List fetch(String path)
    throws UnsupportedProtocolException, UnsupportedFormatException, MalformedURLException, FileNotFoundException {
    URL url = new URL(path);
    String protocol = url.getProtocol();
    if (!protocol.equals("file")) {
      throw new UnsupportedProtocolException();
    }
    File file = new File(url.getPath());
    String filename = file.getName();
    Vector nameParts = StringUtils.split(filename, ".");
    // should have at least 2 parts -- a name and an extension
    if (nameParts.size() < 2) {
      throw new UnsupportedFormatException();
    }
    // The last dot-separated part is the extension and must be nt, so file:/data/set.nt splits
    // into set and nt and is accepted, while a name with no dot is rejected above.
    String type = (String) nameParts.elementAt(nameParts.size() - 1);
    if (!type.equals("nt")) {
      throw new UnsupportedFormatException();
    }
    FileInputStream fi = new FileInputStream(file);
    return (NTripleParser.parse(new BufferedReader(new InputStreamReader(fi))));
  }

}
