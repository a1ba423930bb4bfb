package dalnetix.search;

/**
 * This interface is used to notify listeners of simple events.  Implementing
 * classes should handle the "add" strategy so that changes can be 
 * communicated
 * as soon as a file is added.
 */
public interface EventNotification {
  void addAddListener(Add listener);
  void addUpdateListener(Update listener);
  void addSearchListener(Search listener);
  void addEventNotificationListener(EventNotification eventNotification);
  void addFetchListener(Fetch listener);
  void addSearchSetListener(SearchSet listener);
}
