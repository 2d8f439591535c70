/*
 * JUnit 4 tests that pin down the DataMap and DataList behaviour the jobs rely on: wrapping of
 * single values, accumulation with add, path lookup through lists and indexes, attributes on list
 * entries, date parsing and deep cloning. Each test builds its own maps, so the tests share no
 * state and may run in any order.
 */
package com.dalrotia.ocg.util.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Rules of DataMap and DataList that the jobs rest on.
 */
public class DataMapTest
{
    @Test
    public void getAsDataListWrapsSingleValueWithoutStoringIt()
    {
        DataMap dm = new DataMap();
        DataMap single = new DataMap();
        dm.put("LIST_SEGMENT", single);
        // A single DataMap under the key comes back wrapped in a one-element list, while the
        // stored value stays the bare map, as checked at 563; an absent key gives null, not an
        // empty list.
        DataList list = dm.getAsDataList("LIST_SEGMENT");
        assertEquals(1, list.size());
        assertSame(single, list.getDataMapAt(0));
        assertSame(single, dm.get("LIST_SEGMENT"));
        assertNull(dm.getAsDataList("NONE"));
    }

    @Test
    public void addKeepsValuesInList()
    {
        DataMap dm = new DataMap();
        // The first add already stores a one-element list, yet getString still reads "A" from it.
        dm.add("CODE", "A");
        assertEquals(1, dm.getDataList("CODE").getElementCount());
        assertEquals("A", dm.getString("CODE"));
        dm.add("CODE", "B");
        assertEquals(2, dm.getDataList("CODE").getElementCount());
        assertEquals("B", dm.getDataList("CODE").getStringAt(1));
    }

    @Test
    public void pathGoesThroughListsAndIndexes()
    {
        DataMap dm = new DataMap();
        DataList itineraries = new DataList();
        for (String code : new String[] {"AA", "BB"})
        {
            DataMap airline = new DataMap();
            airline.put("CODE", code);
            DataMap segment = new DataMap();
            segment.put("AIRLINE", airline);
            itineraries.add(segment);
        }
        dm.put("LIST_SEGMENT", itineraries);
        // A path without an index through a list takes the first element, so "AA" is read.
        assertEquals("AA", dm.getByXPath("/LIST_SEGMENT/AIRLINE/CODE"));
        // The leading slash is optional, and [1] selects the second segment, "BB".
        assertEquals("BB", dm.getStringByXPath("LIST_SEGMENT[1]/AIRLINE/CODE"));
        // With false the path collects every match, here one code per segment, giving two.
        assertEquals(2, ((DataList) dm.getByXPath("/LIST_SEGMENT/AIRLINE/CODE", false)).size());
        assertSame(itineraries, dm.getByXPath("LIST_SEGMENT"));
        assertEquals("AA", dm.getString("/LIST_SEGMENT/AIRLINE/CODE"));
        // A missing step gives null rather than an exception.
        assertNull(dm.getByXPath("/LIST_SEGMENT/NONE/CODE", false));
    }

    @Test
    public void attributesFollowTheirValue()
    {
        DataMap dm = new DataMap();
        dm.add("Status", "OK");
        // The attribute attaches to the value added just before it, and Boolean.TRUE is read back
        // as the string "true".
        dm.addAttribute("Status", "Type", Boolean.TRUE);
        dm.add("Status", "KO");
        dm.addAttribute("Status", "Type", "F");
        assertEquals("true", dm.getDataList("Status").getAttributesAt(0, "Type"));
        // Status[1]@Type reads the attribute of the second value, "F".
        assertEquals("F", dm.getStringByXPath("Status[1]@Type"));
    }

    @Test
    public void getDateParsesDigitsButStrictDateDoesNot()
    {
        DataMap dm = new DataMap();
        dm.put("B_DATE", "201203120830");
        // getDate reads the twelve digits as year, month, day, hour and minute; getStrictDate
        // accepts no string and throws ClassCastException.
        assertEquals(new GregorianCalendar(2012, Calendar.MARCH, 12, 8, 30).getTime(), dm.getDate("B_DATE"));
        try
        {
            dm.getStrictDate("B_DATE");
            fail();
        }
        catch (ClassCastException e)
        {
            // expected
        }
    }

    @Test
    public void cloneIsDeep()
    {
        DataMap dm = new DataMap();
        DataMap inner = dm.putSubDataMap("INNER");
        inner.put("A", "1");
        DataMap copy = (DataMap) dm.clone();
        // Changing the copy's inner map leaves the original's inner map untouched, which shows the
        // clone is deep.
        copy.getDataMap("INNER").put("A", "2");
        assertEquals("1", inner.getString("A"));
        // A clone also equals its source.
        assertEquals(dm, dm.clone());
    }
}
