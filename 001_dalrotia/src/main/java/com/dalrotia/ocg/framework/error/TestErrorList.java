/*
 * Tests how ErrorList treats repeated errors and removal by id and type.
 */
package com.dalrotia.ocg.framework.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TestErrorList
{
    @Test
    public void equalErrorIsDiscardedOnlyWithDiscardDups()
    {
        ErrorList list = new ErrorList();
        list.add(100, "TAG");
        list.add(100, "TAG");
        assertEquals(1, list.getElementCount());
        // Two equal adds kept one entry; adding the same error with false keeps the copy, so the
        // count is 2.
        list.add(new Error(100, Error.ERROR, "TAG"), false);
        assertEquals(2, list.getElementCount());
    }

    @Test
    public void removeByIdAndTypeKeepsOtherTypes()
    {
        ErrorList list = new ErrorList();
        list.add(7, Error.WARNING, "A");
        list.add(7, Error.ERROR, "B");
        // "w" removes only the warning 7 on A; the error 7 on B stays.
        list.remove(7, "w");
        assertFalse(list.isThere(7, Error.WARNING));
        assertTrue(list.isThere(7));
        assertEquals(1, list.getSpecificTypeErrorCount(Error.ERROR));
    }
}
