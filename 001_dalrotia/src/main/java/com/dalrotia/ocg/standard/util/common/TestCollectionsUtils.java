/*
 * Tests two null-tolerant helpers of CollectionsUtils. hasElementAtIndex must be true only when
 * the list is non-null, the index is below the size and the element at that index is non-null. A
 * null list, an empty list, an index at or past the size, or a null slot all give false instead of
 * an exception. getNumberOfElements must give 0 for a null list and the list size otherwise. Each
 * test builds its own ArrayList, so no state carries over between tests.
 */
package com.dalrotia.ocg.standard.util.common;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.List;

public class TestCollectionsUtils extends ExtendedTestCase {

    /**
     * Setup only delegates, so whatever ExtendedTestCase prepares still runs. Dropping the super
     * call would skip that preparation.
     */
    public void setUp() throws Exception {
        super.setUp();
    }

    /**
     * Teardown delegates for the same reason, so the parent's cleanup still runs after each test.
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * A null list must give false at every index and must not throw a NullPointerException, so the
     * helper has to check for null before it reads the size.
     */
    public void testhasElementAtIndexWithNullList() {
        assertFalse(CollectionsUtils.hasElementAtIndex(null, 0));
        assertFalse(CollectionsUtils.hasElementAtIndex(null, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(null, 2));
    }

    /**
     * With size 0, even index 0 is already at the size, so no index counts.
     */
    public void testhasElementAtIndexWithEmptyList() {
        List<Object> list = new ArrayList<Object>();
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 0));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));
    }

    /**
     * With one element, only index 0 is below the size. Indices 1 and 2 are past the end and give
     * false.
     */
    public void testhasElementAtIndexWithNonEmptyListSize1() {
        Object o1 = new Object();

        List<Object> list = new ArrayList<Object>();
        list.add(o1);

        assertTrue(CollectionsUtils.hasElementAtIndex(list, 0));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));
    }

    /**
     * A slot that exists but holds null counts as absent: index 0 is inside size 1 yet gives
     * false.
     */
    public void testhasElementAtIndexWithNonEmptyListSize1WithNulls() {
        List<Object> list = new ArrayList<Object>();
        list.add(null);

        assertFalse(CollectionsUtils.hasElementAtIndex(list, 0));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));
    }

    public void testhasElementAtIndexWithNonEmptyListSize2() {
        Object o1 = new Object();
        Object o2 = new Object();

        List<Object> list = new ArrayList<Object>();
        list.add(o1);
        list.add(o2);

        assertTrue(CollectionsUtils.hasElementAtIndex(list, 0));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));
    }

    /**
     * The layouts [o1, null], [null, o1] and [null, null] put null in each position. Only the
     * non-null slots answer true.
     */
    @SuppressWarnings({"unchecked"})
    public void testhasElementAtIndexWithNonEmptyListSize2WithNulls() {
        Object o1 = new Object();
        List list = null;

        list = new ArrayList();
        list.add(o1);
        list.add(null);

        assertTrue(CollectionsUtils.hasElementAtIndex(list, 0));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));

        // A leading null still lets index 1 answer true, so each index is judged on its own and
        // the check is not a scan that stops at the first null.
        list = new ArrayList();
        list.add(null);
        list.add(o1);

        assertFalse(CollectionsUtils.hasElementAtIndex(list, 0));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));

        list = new ArrayList();
        list.add(null);
        list.add(null);

        assertFalse(CollectionsUtils.hasElementAtIndex(list, 0));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));
    }

    /**
     * A fully filled list of three answers true at indices 0, 1 and 2.
     */
    public void testhasElementAtIndexWithNonEmptyListSize3() {
        Object o1 = new Object();
        Object o2 = new Object();
        Object o3 = new Object();

        List<Object> list = new ArrayList<Object>();
        list.add(o1);
        list.add(o2);
        list.add(o3);

        assertTrue(CollectionsUtils.hasElementAtIndex(list, 0));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 1));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 2));
    }

    /**
     * Six layouts of three elements, from all filled to all null, check that the answer at each
     * index follows only whether that single slot is null.
     */
    @SuppressWarnings({"unchecked"})
    public void testhasElementAtIndexWithNonEmptyListSize3WithNulls() {
        Object o1 = new Object();
        Object o2 = new Object();
        Object o3 = new Object();
        List list = null;

        list = new ArrayList();
        list.add(o1);
        list.add(o2);
        list.add(o3);

        assertTrue(CollectionsUtils.hasElementAtIndex(list, 0));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 1));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 2));

        list = new ArrayList();
        list.add(o1);
        list.add(o2);
        list.add(null);

        assertTrue(CollectionsUtils.hasElementAtIndex(list, 0));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));

        list = new ArrayList();
        list.add(o1);
        list.add(null);
        list.add(null);

        assertTrue(CollectionsUtils.hasElementAtIndex(list, 0));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));

        list = new ArrayList();
        list.add(null);
        list.add(null);
        list.add(null);

        assertFalse(CollectionsUtils.hasElementAtIndex(list, 0));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));

        // In [null, o2, null], only the middle index is true, with a null on each side of it.
        list = new ArrayList();
        list.add(null);
        list.add(o2);
        list.add(null);

        assertFalse(CollectionsUtils.hasElementAtIndex(list, 0));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 1));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 2));

        list = new ArrayList();
        list.add(null);
        list.add(o2);
        list.add(o3);

        assertFalse(CollectionsUtils.hasElementAtIndex(list, 0));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 1));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 2));
    }

    /**
     * On a size-3 list, indices 3, 4 and 50 must all give false and must not throw
     * IndexOutOfBoundsException, no matter how far past the end they are.
     */
    @SuppressWarnings({"unchecked"})
    public void testhasElementAtIndexOutOfBoundsIndex() {
        Object o1 = new Object();
        Object o2 = new Object();
        Object o3 = new Object();
        List list = null;

        list = new ArrayList();
        list.add(o1);
        list.add(o2);
        list.add(o3);

        assertTrue(CollectionsUtils.hasElementAtIndex(list, 0));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 1));
        assertTrue(CollectionsUtils.hasElementAtIndex(list, 2));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 3));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 4));
        assertFalse(CollectionsUtils.hasElementAtIndex(list, 50));
    }

    /**
     * A null list counts as having 0 elements and must not throw.
     */
    public void testGetNumberOfElementsWithNullList() {
        assertEquals(CollectionsUtils.getNumberOfElements(null), 0);
    }

    /**
     * An empty list also gives 0, the same as null.
     */
    public void testGetNumberOfElementsWithEmptyList() {
        assertEquals(CollectionsUtils.getNumberOfElements(new ArrayList<Object>()), 0);
    }

    /**
     * For a non-null list the count is its size. The next tests repeat this for sizes 2 and 3.
     */
    public void testGetNumberOfElementsWithNonEmptyListSize1() {
        Object o1 = new Object();
        List<Object> list = new ArrayList<Object>();
        list.add(o1);
        assertEquals(CollectionsUtils.getNumberOfElements(list), 1);
    }

    public void testGetNumberOfElementsWithNonEmptyListSize2() {
        Object o1 = new Object();
        Object o2 = new Object();
        List<Object> list = new ArrayList<Object>();
        list.add(o1);
        list.add(o2);
        assertEquals(CollectionsUtils.getNumberOfElements(list), 2);
    }

    public void testGetNumberOfElementsWithNonEmptyListSize3() {
        Object o1 = new Object();
        Object o2 = new Object();
        Object o3 = new Object();
        List<Object> list = new ArrayList<Object>();
        list.add(o1);
        list.add(o2);
        list.add(o3);
        assertEquals(CollectionsUtils.getNumberOfElements(list), 3);
    }

}
