/*
 * Contract for exporting a metadata source's contents by path: as a list of statements, as a list
 * of entities, as a subject table, or as a frozen string form. Every call may fail on an
 * unsupported protocol or format, a bad URL, a missing file or an I/O error.
 */
package dalnetix.search;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Map;

/**
 * An interface to be extended by any class that wants to export informatoion
 * to less-smart clients.
 */
public interface Fetch
{
  List fetch(String path)
    throws UnsupportedProtocolException, UnsupportedFormatException, MalformedURLException, FileNotFoundException, IOException;

  List fetchEntities(String path)
    throws UnsupportedProtocolException, UnsupportedFormatException, MalformedURLException, FileNotFoundException, IOException;

  Map fetchSubjectTable(String path)
    throws UnsupportedProtocolException, UnsupportedFormatException, MalformedURLException, FileNotFoundException, IOException;

  String freezeNow(String path)
    throws UnsupportedProtocolException, UnsupportedFormatException, MalformedURLException, FileNotFoundException, IOException;

}
