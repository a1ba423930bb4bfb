/*
 * Value type for one RDF statement, holding subject, predicate and object strings plus type codes;
 * equality and hashing use only the three strings.
 */
package dalnetix.search;

import java.util.List;
import java.util.Objects;

import dalnetix.util.StringUtils;

public class Statement {

  public String subject;
  public int subjectType;
  public String predicate;
  public String object;
  public int objectType;

  public Statement() {
  }

  public Statement(String statement) {
    // The first two space-separated tokens become the subject and predicate, and the rest are
    // rejoined with spaces as the object, so "a b c d" gives the object "c d"; fewer than two
    // tokens makes get throw.
    List l = StringUtils.split(statement, " ");
    subject = (String) l.get(0);
    predicate = (String) l.get(1);
    object = StringUtils.join(l.subList(2, l.size()), " ");
  }

  String part(int i) {
    switch (i) {
      case 0: return subject;
      case 1: return predicate;
      case 2: return object;
      default: return null;
    }
  }

  public String toString() {
    return "<" + subject + " " + predicate + " " + object + ">";
  }

  /**
   * Summing the three field hashes keeps equal statements hashing alike, since equals compares the
   * same three fields.
   */
  public int hashCode() {
    return Objects.hashCode(subject) + Objects.hashCode(predicate) + Objects.hashCode(object);
  }

  public boolean equals(Object o) {
    if (!(o instanceof Statement)) {
      return false;
    }
    Statement s = (Statement) o;
    if (subject == null) {
      if (s.subject != null) {
        return false;
      }
    }
    else {
      if (!subject.equals(s.subject)) {
        return false;
      }
    }
    if (predicate == null) {
      if (s.predicate != null) {
        return false;
      }
    }
    else {
      if (!predicate.equals(s.predicate)) {
        return false;
      }
    }
    if (object == null) {
      if (s.object != null) {
        return false;
      }
    }
    else {
      if (!object.equals(s.object)) {
        return false;
      }
    }
    return true;
  }
}
