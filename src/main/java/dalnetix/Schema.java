package dalnetix;

/**
 * The field names of a metadata database; primary names the field
 * whose value is the subject of the entry.
 */
public class Schema {
  public String[] names;
  public String primary;
}
