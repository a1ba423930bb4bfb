package dalnetix.search;

import java.util.AbstractSequentialList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

/**
 *
 * This is a wrapper class that takes a Set and makes a List from
 * it by using an iterator.  This enables client classes to treat
 * the Set like a list and access the statements by index.  Although
 * each call to set or return requires iterating through ALL the
 * statements up to the given index.
 *
 */
public class SetList
    extends AbstractSequentialList {

  Set set;

  public SetList(Set set) {
    this.set = set;
  }

  public int size() {
    return set.size();
  }

  public ListIterator listIterator(int index) {
    Iterator iter = set.iterator();
    fastForward(iter, index);
    return new SetListIterator(set, iter, index);
  }

  /**
   * Move the iterator to the index'th position.
   */
  protected static void fastForward(Iterator iter, int index) {
    for (int x = 0; x < index; x++) {
      iter.next();
    }
  }

  private class SetListIterator
      implements ListIterator {
    Set set;
    Iterator iterator;
    int index;

    public SetListIterator(Set set, Iterator iterator, int index) {
      this.set = set;
      this.iterator = iterator;
      this.index = index;
    }

    public void add(Object o) {
      set.add(o);
    }

    public boolean hasNext() {
      return (iterator.hasNext());
    }

    public boolean hasPrevious() {
      return false;
    }

    public Object next() {
      index++;
      return iterator.next();
    }

    public Object previous() {
      return null;
    }

    public int nextIndex() {
      return index;
    }

    public int previousIndex() {
      return index - 1;
    }

    public void remove() {
      iterator.remove();
    }

    public void set(Object o) {
      iterator.remove();
      add(o);
    }
  }
}
