package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for feature {@link MappedChildrenIterator}
 * 
 * @see MappedChildrenIterator
 * 
 */
public class TestMappedChildrenIterator {

  /**
   * Ensure that the tested iterator works well and returns all "plain" children and not the meta
   * ones.
   */
  @Test
  public void testIteratorDirect() {
    // "." and ".type" are meta entries that the iterator must skip; "2" and "3" are the children.
    Map<String, Serializable> map = new HashMap<String, Serializable>();
    map.put(".", 0);
    map.put(".type", 1);
    map.put("2", 2);
    map.put("3", 3);

    // The count starts at 4 and drops once per returned entry, so 2 left means exactly the two
    // meta entries were skipped.
    int numberOfEntries = map.size();
    Iterator<Map.Entry<String, Serializable>> it = new MappedChildrenIterator(map);
    // test of the iterator: all returned entries are not "meta" ones
    while (it.hasNext()) {
      Map.Entry<String, Serializable> next = it.next();
      Assert.assertFalse(".".equals(next.getKey()));
      Assert.assertFalse(".type".equals(next.getKey()));
      numberOfEntries--;
    }
    Assert.assertEquals(2, numberOfEntries);
  }

  /**
   * Ensure that the tested iterator works well and returns all "plain" children and not the meta
   * ones.
   */
  @Test
  public void testIteratorInverse() {
    // The same entries are inserted in reverse order, because skipping must not depend on where
    // meta entries fall in the iteration.
    Map<String, Serializable> map = new HashMap<String, Serializable>();
    map.put("2", 2);
    map.put("3", 3);
    map.put(".type", 1);
    map.put(".", 0);

    int numberOfEntries = map.size();
    Iterator<Map.Entry<String, Serializable>> it = new MappedChildrenIterator(map);
    // test of the iterator: all returned entries are not "meta" ones
    while (it.hasNext()) {
      Map.Entry<String, Serializable> next = it.next();
      Assert.assertFalse(".".equals(next.getKey()));
      Assert.assertFalse(".type".equals(next.getKey()));
      numberOfEntries--;
    }
    Assert.assertEquals(2, numberOfEntries);
  }

  /**
   * Ensure that the tested iterator empty.
   */
  @Test
  public void testIteratorEmpty() {
    Map<String, Serializable> map = new HashMap<String, Serializable>();
    map.put(".type", 1);
    map.put(".", 0);

    Iterator<Map.Entry<String, Serializable>> it = new MappedChildrenIterator(map);
    // test of the iterator is empty
    Assert.assertFalse(it.hasNext());
    // hasNext must not alter the map, so both meta entries are still there.
    Assert.assertEquals(2, map.size());
  }

  /**
   * Tests the deletion of items using the iterator
   */
  @Test
  public void testIteratorRemove() {
    HashMap<String, Serializable> testMap = new HashMap<String, Serializable>();

    // the entries to be deleted
    testMap.put("2", 2);
    testMap.put("3", 3);
    testMap.put("4", 4);
    testMap.put("5", 5);
    testMap.put("6", 6);
    testMap.put("7", 7);
    testMap.put("8", 8);
    testMap.put("9", 9);

    testMap.put(".type", 1);
    testMap.put(".", 0);

    int numberOfEntries = testMap.size();
    // The map holds ten entries: eight children and two meta ones.
    Iterator<Map.Entry<String, Serializable>> it = new MappedChildrenIterator(testMap);
    while (it.hasNext()) {
      String key = it.next().getKey();
      // the remove operation is done
      it.remove();
      // check that the real map is correctly updated
      Assert.assertFalse(testMap.containsKey(key));
      numberOfEntries--;
      // Removal goes through to the backing map, so its size falls by one per step, from 10 down
      // to 2.
      Assert.assertEquals(numberOfEntries, testMap.size());
    }
    // Only the meta entries survive once every returned child has been removed.
    Assert.assertEquals(2, testMap.size());
    Assert.assertTrue(testMap.containsKey("."));
    Assert.assertTrue(testMap.containsKey(".type"));
  }

}
