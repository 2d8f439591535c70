package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.Method;

/**
 * Checks the default traveller list built by the private method
 * getTravellerList() in the class PrepareAPIInput.
 */
public class TestPrepareAPIInput extends ExtendedTestCase {

    private PrepareAPIInput m_prepareAPIInput;

    public TestPrepareAPIInput(String arg0) {
        super(arg0);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        m_prepareAPIInput = new PrepareAPIInput(null);
    }

    /*
     * We pass the map with nothing stored in it
     * Then get the traveller list used for the flights part
     * We check for count values "1", "ADT" and "false" for
     * REF, TRAVELLER_TYPE and HAS_INFANT respecitvely
     */
    public void testGetTravellerListAfterSonarFix() throws Exception {
        m_prepareAPIInput.setInMap(new DataMap());
        // Reflection is used because the method is private. getDeclaredMethod looks only at
        // PrepareAPIInput itself, so renaming or moving the method fails at run time, not at
        // compile time.
        Method m = m_prepareAPIInput.getClass().getDeclaredMethod(
                "getTravellerList");

        // Without this, invoke throws IllegalAccessException on the private method.
        m.setAccessible(true);
        DataList travList = (DataList) m.invoke(m_prepareAPIInput);
        assertNotNull(travList);
        //check for count of types
        assertTrue(travList.getDataMapAt(0).isThere(
                "TRAVELLER_TYPE"));
        // Values are read back with getString, so the defaults must come out as the exact strings
        // "ADT", "false" and "1".
        assertEquals(travList.getDataMapAt(0).getString(
                "TRAVELLER_TYPE"),
                "ADT");
        //check for infant
        assertTrue(travList.getDataMapAt(0).isThere(
                "HAS_INFANT"));
        assertEquals(travList.getDataMapAt(0).getString(
                "HAS_INFANT"), "false");
        //check for ref
        assertTrue(travList.getDataMapAt(0).isThere(
                "REF"));
        assertEquals(travList.getDataMapAt(0).getString(
                "REF"), "1");
    }

    @Override
    public void tearDown() {
        m_prepareAPIInput = null;
    }

}
