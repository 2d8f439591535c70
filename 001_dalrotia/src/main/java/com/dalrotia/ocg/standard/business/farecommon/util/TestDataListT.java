/*
 * Checks that DataListT appends a value only when the Guard passed with it accepts that value, so
 * rejected values take no index, and that get() returns just the accepted elements.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * Unit tests for class {@link DataListT}.
 */
public class TestDataListT 
{
    @Test
    public void testAdd()
    {
        DataListT xs = new DataListT();
        // The empty string fails NON_EMPTY_STRING and is skipped, leaving four entries: Bla1 at 0,
        // Bla2 at 1, the K1 map at 2 and the K2 map at 3.
        xs.addString(Guard.NON_NULL, "Bla1")
          .addString(Guard.NON_EMPTY_STRING, "")
          .addString(Guard.NON_EMPTY_STRING, "Bla2")
          .addDataMap(Guard.NON_EMPTY_DATAMAP, new DataMapT().put("K1", "V1").get())
          .addDataMapT(Guard.NON_EMPTY_DATAMAP_T, new DataMapT().put("K2", "V2")); 
        
        Assert.assertEquals("Bla1", xs.getAt(0));
        Assert.assertEquals("Bla2", xs.getAt(1));
        DataMap dm = new DataMap();
        dm.put("K1", "V1");
        Assert.assertEquals(dm, xs.getAt(2));

        Assert.assertEquals(4, xs.length());
    }

    @Test
    public void testGet()
    {
        DataListT xs = new DataListT();
        xs.addString(Guard.NON_NULL, "Bla1")
          .addString(Guard.NON_EMPTY_STRING, "");
        
        Assert.assertEquals(1, xs.get().size());
        Assert.assertFalse(xs.isEmpty());
        Assert.assertFalse(xs.get().isEmpty());
    }
}
