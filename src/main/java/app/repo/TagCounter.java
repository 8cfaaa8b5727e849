package app.repo;

/**
 * Keeps one total count and a separate stored value per tag id.
 */
public interface TagCounter {
   long getCount();

   long getTagCount(String tagId);

   void saveCount(String tagId);

   void setTagCount(String tagId, long count);

   // Adds one to the total count
   void increment();
}
