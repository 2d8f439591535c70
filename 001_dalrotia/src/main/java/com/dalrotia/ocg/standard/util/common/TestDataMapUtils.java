/*
 * Tests the DataMapUtils helpers on the DataList and DataMap containers. The DataList helpers
 * treat null like an empty list: isEmpty and isNotEmpty give opposite answers, and
 * getNumberOfElements gives 0 for null. The DataMap helpers change a map in place.
 * initEmptyDataMapIfNeeded and initEmptyDataListIfNeeded add an empty container under a key only
 * when no entry is there. addFromToIfIsThere copies a value to another key only if the source
 * holds it. addIfNotNull stores a value and replaces any earlier one. Every test builds fresh maps
 * through the two builder methods.
 */
package com.dalrotia.ocg.standard.util.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

public class TestDataMapUtils extends TestCase {

	/**
	 * These are fixed test keys and values. The builders fill maps only with other dummy keys, so
	 * a lookup of these keys finds nothing until a test puts them in.
	 */
	private final String SOURCE_KEY_FOR_TEST = "theSourceKeyUsedForTest";
	private final String SOURCE_VALUE_FOR_TEST = "remarkableSourceValueForTest";
	private final String DESTINATON_KEY_FOR_TEST = "theDestinationKeyUsedForTest";
	private final String DESTINATON_VALUE_FOR_TEST = "remarkableDestinationValueForTest";
    
	// with DataList
	
	public void testIsEmpty() {
	    // Both null and a new DataList count as empty. A list holding two integers does not.
	    assertTrue(DataMapUtils.isEmpty(null));
	    assertTrue(DataMapUtils.isEmpty(new DataList()));
	    
	    final DataList notEmptyDl = new DataList();
	    notEmptyDl.add(Integer.valueOf(1));
	    notEmptyDl.add(Integer.valueOf(2));
	    assertFalse(DataMapUtils.isEmpty(notEmptyDl));
	}

	public void testIsNotEmpty() {
	    // isNotEmpty must give the opposite of isEmpty for the same three inputs: null, empty and
	    // two elements.
	    assertFalse(DataMapUtils.isNotEmpty(null));
	    assertFalse(DataMapUtils.isNotEmpty(new DataList()));
	    
	    final DataList notEmptyDl = new DataList();
	    notEmptyDl.add(Integer.valueOf(1));
	    notEmptyDl.add(Integer.valueOf(2));
        assertTrue(DataMapUtils.isNotEmpty(notEmptyDl));
	}

	public void testGetNumberOfElements_EmptyList() {
		// A null list and an empty list both count as 0 elements.
		assertEquals(0, DataMapUtils.getNumberOfElements(null));
		assertEquals(0, DataMapUtils.getNumberOfElements(new DataList()));  
	}
	
	public void testGetNumberOfElements_NonEmptyListSize1() {
		final String s1 = "s1";

		final DataList dl = new DataList();
	    dl.add(s1);
	    
	    assertEquals(1, DataMapUtils.getNumberOfElements(dl));
	}
	
	public void testGetNumberOfElements_NonEmptyListSize3() {
		final DataList dl = new DataList();
	    dl.add("elem1");
	    dl.add("elem2");	    
	    dl.add("elem3");

	    assertEquals(3, DataMapUtils.getNumberOfElements(dl));
	}
	
	// with DataMap
	
	public void testInitEmptyDataMapIfNeeded_NullInputDataMap() {
		// A null map must raise NullPointerException. The AssertionFailedError is thrown only if
		// the call returns normally, and the NullPointerException handler does not catch it, so
		// the test then fails.
		try {
	        DataMapUtils.initEmptyDataMapIfNeeded(SOURCE_KEY_FOR_TEST, null);
        	throw new AssertionFailedError("A NullPointerException should have been raised");
		} catch (NullPointerException npe) {
	        // nop
		}
	}
	
	/**
	 * The key already holds a String, not a DataMap. The helper must raise ClassCastException and
	 * leave the String in place rather than replace it.
	 */
	public void testInitEmptyDataMapIfNeeded_ClassCastException() {
        final DataMap sourceDM = buildSourceDataMapWithDummyValues(); 
		// build a case where an entry exist for the SOURCE_KEY_FOR_TEST but
		// this value is not a DataMap
        sourceDM.put(SOURCE_KEY_FOR_TEST, SOURCE_VALUE_FOR_TEST);
        assertTrue(sourceDM.isThere(SOURCE_KEY_FOR_TEST));
        
        try {
        	DataMapUtils.initEmptyDataMapIfNeeded(SOURCE_KEY_FOR_TEST, sourceDM);
        	throw new AssertionFailedError("A ClassCastException should have been raised");
        } catch (ClassCastException exc) {
	        // nop
        }
        
        assertTrue(sourceDM.isThere(SOURCE_KEY_FOR_TEST));
        assertEquals(SOURCE_VALUE_FOR_TEST, sourceDM.get(SOURCE_KEY_FOR_TEST));
	}
	
	/**
	 * The key is missing from the map, so the helper must add a new, empty DataMap under it.
	 */
	public void testInitEmptyDataMapIfNeeded_InitializationNeeded() {
		final DataMap sourceDM = buildSourceDataMapWithDummyValues();
		
		DataMapUtils.initEmptyDataMapIfNeeded(DESTINATON_KEY_FOR_TEST, sourceDM);
		assertTrue(sourceDM.isThere(DESTINATON_KEY_FOR_TEST));
		
		assertNotNull(sourceDM.getDataMap(DESTINATON_KEY_FOR_TEST));
		assertTrue(sourceDM.getDataMap(DESTINATON_KEY_FOR_TEST).isEmpty());
	}
	
	/**
	 * The key already holds an empty DataMap, so the helper must keep that same map.
	 */
	public void testInitEmptyDataMapIfNeeded_InitializationNotNeeded() {
		final DataMap sourceDM = buildSourceDataMapWithDummyValues();
		
		// build a case where an entry exist for the SOURCE_KEY_FOR_TEST 
		// with an empty DataMap inside
		
		final DataMap existingDMInside = new DataMap();
        sourceDM.put(SOURCE_KEY_FOR_TEST, existingDMInside);
        
        assertTrue(sourceDM.isThere(SOURCE_KEY_FOR_TEST));
		
		DataMapUtils.initEmptyDataMapIfNeeded(SOURCE_KEY_FOR_TEST, sourceDM);
		assertTrue(sourceDM.isThere(SOURCE_KEY_FOR_TEST));
		// The == check compares identity. Checking for an empty map would also pass if the helper
		// had swapped in a new empty map, so only identity proves the original was kept.
		assertTrue(existingDMInside == sourceDM.getDataMap(SOURCE_KEY_FOR_TEST));
		assertTrue(sourceDM.getDataMap(SOURCE_KEY_FOR_TEST).isEmpty());
    }
	
	/**
	 * When the source map is empty, the destination must gain no entry under the destination key.
	 */
	public void testAddFromToIfIsThereDataMap_EmptySourceDataMap() {
        final DataMap sourceDM = new DataMap();
        final DataMap destDM = buildDestinationDataMapWithDummyValues();
        
        assertFalse(destDM.containsKey(DESTINATON_KEY_FOR_TEST));
        assertFalse(destDM.isThere(DESTINATON_KEY_FOR_TEST));
        
        DataMapUtils.addFromToIfIsThere(sourceDM, SOURCE_KEY_FOR_TEST, destDM, DESTINATON_KEY_FOR_TEST);
            
        // nothing should have changed
        assertFalse(destDM.containsKey(DESTINATON_KEY_FOR_TEST));
		assertFalse(destDM.isThere(DESTINATON_KEY_FOR_TEST));
	}

	/**
	 * The source holds only dummy keys, so the lookup misses and the destination is left as it
	 * was.
	 */
	public void testAddFromToIfIsThereDataMap_TagNotPresent() {
	    final DataMap sourceDM = buildSourceDataMapWithDummyValues();
	    final DataMap destDM = buildDestinationDataMapWithDummyValues();
	    
	    assertFalse(destDM.containsKey(DESTINATON_KEY_FOR_TEST));
	    assertFalse(destDM.isThere(DESTINATON_KEY_FOR_TEST));
	    
		DataMapUtils.addFromToIfIsThere(sourceDM, SOURCE_KEY_FOR_TEST, destDM, DESTINATON_KEY_FOR_TEST);
	        
	    // nothing should have changed
	    assertFalse(destDM.containsKey(DESTINATON_KEY_FOR_TEST));
		assertFalse(destDM.isThere(DESTINATON_KEY_FOR_TEST));
	}
	
	/**
	 * The SOURCE_KEY_FOR_TEST is looked up but not found, and a DESTINATION_KEY_FOR_TEST is already in the destination
	 * (it should stay in the destination)
	 */
	public void testAddFromToIfIsThereDataMap_TagNotPresentNoOverwriteOfDest() {
	    // A value already under the destination key must survive when the source key is missing,
	    // so a miss never clears or overwrites the destination.
	    final DataMap sourceDM = buildSourceDataMapWithDummyValues();
	    final DataMap destDM = buildDestinationDataMapWithDummyValues();
	    
	    destDM.put(DESTINATON_KEY_FOR_TEST, DESTINATON_VALUE_FOR_TEST);
	    assertEquals(DESTINATON_VALUE_FOR_TEST, destDM.get(DESTINATON_KEY_FOR_TEST));
	    
	    DataMapUtils.addFromToIfIsThere(sourceDM, SOURCE_KEY_FOR_TEST, destDM, DESTINATON_KEY_FOR_TEST);
	        
	    // nothing should have changed
		assertEquals(DESTINATON_VALUE_FOR_TEST, destDM.get(DESTINATON_KEY_FOR_TEST));
	}
	
    /**
     * The source key holds DESTINATON_VALUE_FOR_TEST, so the check shows that the value moves
     * across keys: it is read under one key and stored under a different one.
     */
    public void testAddFromToIfIsThereDataMap_TagPresentInSourceNotPresentInDestination() {
        final DataMap sourceDM = buildSourceDataMapWithDummyValues();
        sourceDM.put(SOURCE_KEY_FOR_TEST, DESTINATON_VALUE_FOR_TEST);
        final DataMap destDM = buildDestinationDataMapWithDummyValues();
        
        assertEquals(DESTINATON_VALUE_FOR_TEST, sourceDM.get(SOURCE_KEY_FOR_TEST));

        assertFalse(destDM.containsKey(DESTINATON_KEY_FOR_TEST));
        assertFalse(destDM.isThere(DESTINATON_KEY_FOR_TEST));
	    
        DataMapUtils.addFromToIfIsThere(sourceDM, SOURCE_KEY_FOR_TEST, destDM, DESTINATON_KEY_FOR_TEST);
    
        // the value should have been copied into the destination
		assertEquals(DESTINATON_VALUE_FOR_TEST, destDM.get(DESTINATON_KEY_FOR_TEST));
    }
	
    /**
     * When both maps hold their keys, the source value wins and replaces the destination value.
     */
    public void testAddFromToIfIsThereDataMap_TagPresentInSourceAndDestination() {
        final DataMap sourceDM = buildSourceDataMapWithDummyValues();
        sourceDM.put(SOURCE_KEY_FOR_TEST, SOURCE_VALUE_FOR_TEST);
        final DataMap destDM = buildDestinationDataMapWithDummyValues();
        destDM.put(DESTINATON_KEY_FOR_TEST, DESTINATON_VALUE_FOR_TEST);
        
        assertEquals(SOURCE_VALUE_FOR_TEST, sourceDM.get(SOURCE_KEY_FOR_TEST));

        assertEquals(DESTINATON_VALUE_FOR_TEST, destDM.get(DESTINATON_KEY_FOR_TEST));
	    
        DataMapUtils.addFromToIfIsThere(sourceDM, SOURCE_KEY_FOR_TEST, destDM, DESTINATON_KEY_FOR_TEST);
    
        // the value previously in the destination should have been overwriten
		assertEquals(SOURCE_VALUE_FOR_TEST, destDM.get(DESTINATON_KEY_FOR_TEST));
    }
    
    
    /**
     * addIfNotNull with a non-null value stores it under a key that was absent.
     */
    public void testAddIfNotNull_TagNotPresentInDestination() {
        DataMap destDM = buildSourceDataMapWithDummyValues();
        assertNull(destDM.get(SOURCE_KEY_FOR_TEST));
        
        DataMapUtils.addIfNotNull(SOURCE_KEY_FOR_TEST, SOURCE_VALUE_FOR_TEST, destDM);
        
        assertEquals(SOURCE_VALUE_FOR_TEST, destDM.get(SOURCE_KEY_FOR_TEST));
    }
	
    /**
     * A non-null value replaces the value already stored under the key.
     */
    public void testAddIfNotNull_TagPresentInDestination() {
        DataMap destDM = buildSourceDataMapWithDummyValues();
        destDM.put(DESTINATON_KEY_FOR_TEST, DESTINATON_VALUE_FOR_TEST);
        assertEquals(DESTINATON_VALUE_FOR_TEST, destDM.get(DESTINATON_KEY_FOR_TEST));
        
        DataMapUtils.addIfNotNull(DESTINATON_KEY_FOR_TEST, SOURCE_VALUE_FOR_TEST, destDM);
        
        assertEquals(SOURCE_VALUE_FOR_TEST, destDM.get(DESTINATON_KEY_FOR_TEST));
    }
	
    /**
     * A missing key must gain an empty DataList, with containsKey true and size 0.
     */
    public void test_initEmptyDataListIfNeeded_TagNotPresentInDestination() {
        DataMap destDM = buildSourceDataMapWithDummyValues();
        assertNull(destDM.get(SOURCE_KEY_FOR_TEST));
        
        DataMapUtils.initEmptyDataListIfNeeded(SOURCE_KEY_FOR_TEST, destDM);
        
        assertTrue(destDM.containsKey(SOURCE_KEY_FOR_TEST));
        assertNotNull(destDM.getDataList(SOURCE_KEY_FOR_TEST));
        assertEquals(0, destDM.getDataList(SOURCE_KEY_FOR_TEST).size());
    }
	    
    /**
     * A key that already holds the list a, b, c must keep the same size and order after the call,
     * so the helper neither clears nor rebuilds an existing list.
     */
    public void test_initEmptyDataListIfNeeded_TagAlreadyPresentInDestination() {
        final DataMap destDM = buildSourceDataMapWithDummyValues();
        final DataList dummyDL = new DataList();
        dummyDL.add("a");
        dummyDL.add("b");
        dummyDL.add("c");
        destDM.put(SOURCE_KEY_FOR_TEST, dummyDL);
        assertTrue(destDM.containsKey(SOURCE_KEY_FOR_TEST));
        assertNotNull(destDM.getDataList(SOURCE_KEY_FOR_TEST));
        assertEquals(3, destDM.getDataList(SOURCE_KEY_FOR_TEST).size());
	    assertEquals("a", destDM.getDataList(SOURCE_KEY_FOR_TEST).get(0));
	    assertEquals("b", destDM.getDataList(SOURCE_KEY_FOR_TEST).get(1));
	    assertEquals("c", destDM.getDataList(SOURCE_KEY_FOR_TEST).get(2));
        
        DataMapUtils.initEmptyDataListIfNeeded(SOURCE_KEY_FOR_TEST, destDM);
        
        assertTrue(destDM.containsKey(SOURCE_KEY_FOR_TEST));
        assertNotNull(destDM.getDataList(SOURCE_KEY_FOR_TEST));
        assertEquals(3, destDM.getDataList(SOURCE_KEY_FOR_TEST).size());
	    assertEquals("a", destDM.getDataList(SOURCE_KEY_FOR_TEST).get(0));
	    assertEquals("b", destDM.getDataList(SOURCE_KEY_FOR_TEST).get(1));
	    assertEquals("c", destDM.getDataList(SOURCE_KEY_FOR_TEST).get(2));
    }
    /**
     * Build a dummy datamap to be used as a source
     */
    protected DataMap buildSourceDataMapWithDummyValues() {
        // Three dummy entries make each helper run against a map that is not empty. Their keys
        // never match the test keys.
        final DataMap sourceDM = new DataMap();
        sourceDM.put("dummySourceKey1", "dummySourceValue1");
        sourceDM.put("dummySourceKey2", "dummySourceValue2");
        sourceDM.put("dummySourceKey3", "dummySourceValue3");
        
        return sourceDM;
    }
    
    /**
     * Build a dummy datamap to be used as a destination
     */
    protected DataMap buildDestinationDataMapWithDummyValues() {
        // This builds the destination the same way, with its own dummy keys.
        final DataMap sourceDM = new DataMap();
        sourceDM.put("dummyDestKey1", "dummyDestValue1");
        sourceDM.put("dummyDestKey2", "dummyDestValue2");
        sourceDM.put("dummyDestKey3", "dummyDestValue3");
        
        return sourceDM;
    }
}
