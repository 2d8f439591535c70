/*
 * Exercises AmadeusFareNotes.buildOrRetrieveTravellerTypeInformationDataMap by passing a sequence
 * of fare-note display texts, one call per priced passenger text, into a shared DataList. Each
 * call's returned DataMap is checked, along with the list position it occupies. Every test builds
 * the object through initAmadeusFareNotes, whose anonymous subclass replaces getPaxTypeName with a
 * fixed lookup for ADT, CHD and INF, so expected NAME values do not depend on configuration. Call
 * order matters: every expected index assumes the earlier calls in the same test have already
 * filled the list. Some tests reuse an earlier helper's text as the expected INFORMATION, showing
 * that a later call returned the entry already stored.
 */
package com.dalrotia.ocg.standard.business.farenotes.data;

import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests methods of AmadeusFareNotes.java.
 *
 */
public class TestAmadeusFareNotes {
    
    private MockFareContext m_fareContext = new MockFareContext();

    /**
     * Tests buildOrRetrieveTravellerTypeInformationDataMap(DataList,String,String) for pax type using 1ADT query.
     */
    @Test
    public void testBuildForPROWEB1ADT() throws Exception {
        
        // Built through the helper so that CODE-to-NAME decoding comes from the fixed lookup in
        // the anonymous subclass rather than from the parent's getPaxTypeName.
        AmadeusFareNotes fareNotesClass = initAmadeusFareNotes();
        
        // The list starts empty and is passed to every call in this test; the method under test
        // adds entries to it, so index 0 must hold the result of this first call.
        DataList listTraveller = new DataList();
        // A null priced code is used with /PRO texts; the expected TRAVELLER_TYPE then holds null
        // for both CODE and NAME, since the lookup returns null for a null code.
        String pricedPaxTypeCode = null;
        String fareNotes = getFareNotesPROWEBADTP1();
        
        // Returns the DataMap for this traveller text, which the tests expect either to be newly
        // built and appended to listTraveller, or to be an entry already in the list.
        DataMap dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        // Expected shape: TRAVELLER_TYPE is a nested map of CODE and NAME, and INFORMATION is the
        // fare-note text as passed in.
        DataMap travellerCodeName = new DataMap();
        // The cast picks the put overload taking a String value; DataMap.put is used here with
        // both String and DataMap values, so a bare null would be an ambiguous call and would not
        // compile.
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        DataMap expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        // assertEquals relies on DataMap equality, which covers the nested TRAVELLER_TYPE map as
        // well as INFORMATION.
        Assert.assertEquals(expectedDM, dmOut);
        // The returned map must equal the element at index 0, showing that the first call appended
        // its result to the list.
        Assert.assertEquals(dmOut, listTraveller.get(0));
    }

    /**
     * Tests buildOrRetrieveTravellerTypeInformationDataMap(DataList,String,String) for pax type using 1ADT1CHD queries.
     */
    @Test
    public void testBuildForPROWEB1ADT1CHD() throws Exception {
        
        // Two calls into one list: an adult text with a null code, then a child text with code
        // CHD. Each is expected to get its own entry.
        AmadeusFareNotes fareNotesClass = initAmadeusFareNotes();
        
        DataList listTraveller = new DataList();
        String pricedPaxTypeCode = null;
        // The first text covers passenger P1 only, with a null code, exactly as in the
        // single-adult test.
        String fareNotes = getFareNotesPROWEBADTP1();
        
        DataMap dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        DataMap travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        DataMap expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(0));

        // The second call names the child code; the lookup decodes CHD to "Child (2-11)", which
        // must appear as NAME.
        pricedPaxTypeCode = "CHD";
        fareNotes = getFareNotesPROWEBCHP2();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "CHD");
        travellerCodeName.put("NAME", "Child (2-11)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        // A different traveller type goes into the next slot, index 1, behind the adult entry.
        Assert.assertEquals(dmOut, listTraveller.get(1));
    }

    /**
     * Tests buildOrRetrieveTravellerTypeInformationDataMap(DataList,String,String) for pax type using 2ADT1CHD queries.
     */
    @Test
    public void testBuildForPROWEB2ADT1CHD() throws Exception {
        
        // Three calls: two adult texts sharing range P1-2 with a null code, then one child with
        // CHD. Three separate entries are expected.
        AmadeusFareNotes fareNotesClass = initAmadeusFareNotes();
        
        DataList listTraveller = new DataList();
        String pricedPaxTypeCode = null;
        // Two adults share one range, P1-2, but arrive as two texts whose leading numbers are 1
        // and 2.
        String fareNotes = getFareNotesPROWEBADT1P1P2();
        
        DataMap dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        DataMap travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        DataMap expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(0));

        // The code is null again for the second adult text.
        pricedPaxTypeCode = null;
        fareNotes = getFareNotesPROWEBADT2P1P2();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        // With a null code, the second adult text is expected as its own entry at index 1,
        // carrying its own INFORMATION. It is not merged into the first entry even though the
        // range P1-2 matches.
        Assert.assertEquals(dmOut, listTraveller.get(1));

        // The child comes third, so it is expected at index 2.
        pricedPaxTypeCode = "CHD";
        fareNotes = getFareNotesPROWEBCHP3();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "CHD");
        travellerCodeName.put("NAME", "Child (2-11)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(2));
    }

    /**
     * Tests buildOrRetrieveTravellerTypeInformationDataMap(DataList,String,String) for pax type using 2ADT2CHD queries.
     */
    @Test
    public void testBuildForPROWEB2ADT2CHD() throws Exception {
        
        // Four calls: two null-code adult texts, then two CHD texts sharing range P3-4. Only three
        // entries are expected, because the second child call returns the stored child entry.
        AmadeusFareNotes fareNotesClass = initAmadeusFareNotes();
        
        DataList listTraveller = new DataList();
        String pricedPaxTypeCode = null;
        String fareNotes = getFareNotesPROWEBADT1P1P2();
        
        DataMap dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        DataMap travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        DataMap expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(0));

        pricedPaxTypeCode = null;
        fareNotes = getFareNotesPROWEBADT2P1P2();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(1));

        pricedPaxTypeCode = "CHD";
        // First child text, range P3-4 with leading number 3; expected as a new entry at index 2.
        fareNotes = getFareNotesPROWEBCH1P3P4();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "CHD");
        travellerCodeName.put("NAME", "Child (2-11)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(2));

        // The second child text shares range P3-4 but has leading number 4, and this time a code
        // is given.
        pricedPaxTypeCode = "CHD";
        fareNotes = getFareNotesPROWEBCH2P3P4();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "CHD");
        travellerCodeName.put("NAME", "Child (2-11)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        // INFORMATION is expected to be the first child's text, not the one just passed, so the
        // call returns the entry already stored at index 2 instead of building a new one.
        expectedDM.put("INFORMATION", getFareNotesPROWEBCH1P3P4());
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(2));
        // The list must not grow past three (two adult entries plus one child entry), confirming
        // that the second child call added nothing.
        Assert.assertFalse(listTraveller.size() > 3);
    }

    /**
     * Tests buildOrRetrieveTravellerTypeInformationDataMap(DataList,String,String) for pax type using 3ADT2CHD queries.
     */
    @Test
    public void testBuildForPROWEB3ADT2CHD() throws Exception {
        
        // Five calls: three null-code adults over P1-3, then two CHD children over P4-5. Four
        // entries are expected.
        AmadeusFareNotes fareNotesClass = initAmadeusFareNotes();
        
        DataList listTraveller = new DataList();
        String pricedPaxTypeCode = null;
        // Three adults share range P1-3. Each arrives with a null code and, as in the two-adult
        // tests, each is expected to get its own slot at indexes 0, 1 and 2.
        String fareNotes = getFareNotesPROWEBADT1P1P3();
        
        DataMap dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        DataMap travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        DataMap expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(0));

        pricedPaxTypeCode = null;
        fareNotes = getFareNotesPROWEBADT2P1P3();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(1));

        pricedPaxTypeCode = null;
        fareNotes = getFareNotesPROWEBADT3P1P3();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        // The third adult lands at index 2.
        Assert.assertEquals(dmOut, listTraveller.get(2));

        pricedPaxTypeCode = "CHD";
        // Children are now P4-5; the first child takes index 3, after the three adult entries.
        fareNotes = getFareNotesPROWEBCH1P4P5();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "CHD");
        travellerCodeName.put("NAME", "Child (2-11)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(3));

        pricedPaxTypeCode = "CHD";
        fareNotes = getFareNotesPROWEBCH2P4P5();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "CHD");
        travellerCodeName.put("NAME", "Child (2-11)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        // The second child call returns the first child's entry, so INFORMATION stays the text
        // from getFareNotesPROWEBCH1P4P5.
        expectedDM.put("INFORMATION", getFareNotesPROWEBCH1P4P5());
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(3));
        // At most four entries: three adults and one child.
        Assert.assertFalse(listTraveller.size() > 4);
    }

    /**
     * Tests buildOrRetrieveTravellerTypeInformationDataMap(DataList,String,String) for pax type using
     * 3ADT2CHD1INF queries.
     */
    @Test
    public void testBuildForPROWEB3ADT2CHD1INF() throws Exception {
        
        // Six calls: the same five as the 3ADT2CHD test, followed by one INF call. Five entries
        // are expected.
        AmadeusFareNotes fareNotesClass = initAmadeusFareNotes();
        
        DataList listTraveller = new DataList();
        String pricedPaxTypeCode = null;
        String fareNotes = getFareNotesPROWEBADT1P1P3();
        
        DataMap dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        DataMap travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        DataMap expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(0));

        pricedPaxTypeCode = null;
        fareNotes = getFareNotesPROWEBADT2P1P3();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(1));

        pricedPaxTypeCode = null;
        fareNotes = getFareNotesPROWEBADT3P1P3();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", (String)null);
        travellerCodeName.put("NAME", (String)null);
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(2));

        pricedPaxTypeCode = "CHD";
        fareNotes = getFareNotesPROWEBCH1P4P5();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "CHD");
        travellerCodeName.put("NAME", "Child (2-11)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(3));

        pricedPaxTypeCode = "CHD";
        fareNotes = getFareNotesPROWEBCH2P4P5();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "CHD");
        travellerCodeName.put("NAME", "Child (2-11)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", getFareNotesPROWEBCH1P4P5());
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(3));

        // INF decodes to "Infant (0-1)"; as a new traveller type, it is appended after the four
        // earlier entries.
        pricedPaxTypeCode = "INF";
        // The infant text's header range is P3, yet it is still expected as its own entry rather
        // than joining the third adult's entry.
        fareNotes = getFareNotesPROWEBINFP6ForADTP3();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "INF");
        travellerCodeName.put("NAME", "Infant (0-1)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        // The infant occupies index 4, after three adult entries and one child entry.
        Assert.assertEquals(dmOut, listTraveller.get(4));
        // Five entries in total: three adults, one child and one infant.
        Assert.assertFalse(listTraveller.size() > 5);
    }
    
    /**
     * Tests buildOrRetrieveTravellerTypeInformationDataMap(DataList,String,String) for pax type using
     * 3ADT2CHD1INF but without /PRO query.
     */
    @Test
    public void testBuildFor3ADT2CHDINF() throws Exception {
        
        // The same passenger mix as the previous test, but with texts lacking /PRO and an explicit
        // code on every call, including ADT. The six calls are expected to yield three entries,
        // one per code.
        AmadeusFareNotes fareNotesClass = initAmadeusFareNotes();
        
        DataList listTraveller = new DataList();
        // With an explicit ADT code the expectations change: repeated calls with the same code
        // collapse into one entry.
        String pricedPaxTypeCode = "ADT";
        String fareNotes = getFareNotesADT1P1P3();
        
        DataMap dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        DataMap travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "ADT");
        travellerCodeName.put("NAME", "Adult");
        DataMap expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(0));

        pricedPaxTypeCode = "ADT";
        fareNotes = getFareNotesADT2P1P3();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "ADT");
        travellerCodeName.put("NAME", "Adult");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        // Expected INFORMATION is the first adult's text, so the second adult call returns the
        // stored entry at index 0.
        expectedDM.put("INFORMATION", getFareNotesADT1P1P3());
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(0));
        // Still one entry after two adult calls.
        Assert.assertFalse(listTraveller.size() > 1);

        pricedPaxTypeCode = "ADT";
        fareNotes = getFareNotesADT3P1P3();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "ADT");
        travellerCodeName.put("NAME", "Adult");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        // A third ADT call again returns the first adult's entry and text.
        expectedDM.put("INFORMATION", getFareNotesADT1P1P3());
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(0));
        // Still a single adult entry. In the /PRO tests, by contrast, three null-code adult calls
        // produced three entries.
        Assert.assertFalse(listTraveller.size() > 1);

        pricedPaxTypeCode = "CHD";
        // The first child becomes index 1, right after the one adult entry.
        fareNotes = getFareNotesCH1P4P5();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "CHD");
        travellerCodeName.put("NAME", "Child (2-11)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(1));

        pricedPaxTypeCode = "CHD";
        fareNotes = getFareNotesCH2P4P5();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "CHD");
        travellerCodeName.put("NAME", "Child (2-11)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        // The second CHD call returns the first child's entry, so INFORMATION is the text from
        // getFareNotesCH1P4P5.
        expectedDM.put("INFORMATION", getFareNotesCH1P4P5());
        Assert.assertEquals(expectedDM, dmOut);
        Assert.assertEquals(dmOut, listTraveller.get(1));
        // Two entries so far: one per distinct code.
        Assert.assertFalse(listTraveller.size() > 2);

        pricedPaxTypeCode = "INF";
        fareNotes = getFareNotesINFP6ForADTP3();
        
        dmOut = fareNotesClass.buildOrRetrieveTravellerTypeInformationDataMap(
        																listTraveller, pricedPaxTypeCode, fareNotes);

        travellerCodeName = new DataMap();
        travellerCodeName.put("CODE", "INF");
        travellerCodeName.put("NAME", "Infant (0-1)");
        expectedDM = new DataMap();
        expectedDM.put("TRAVELLER_TYPE", travellerCodeName);
        expectedDM.put("INFORMATION", fareNotes);
        Assert.assertEquals(expectedDM, dmOut);
        // INF is the third distinct code, so it goes to index 2; six calls leave at most three
        // entries.
        Assert.assertEquals(dmOut, listTraveller.get(2));
        Assert.assertFalse(listTraveller.size() > 3);
    }
    
    // util methods
    
    private AmadeusFareNotes initAmadeusFareNotes() {
        // Anonymous subclass of AmadeusFareNotes built on the per-test context. Only
        // getPaxTypeName is replaced; every other method is inherited unchanged.
        return new AmadeusFareNotes(m_fareContext) {
            // Has no access modifier, so it is visible only within this package. AmadeusFareNotes
            // is used without an import, so it lives in the same package as this test.
            String getPaxTypeName(String pricedPaxTypeCode) {
                // Stays null for a null code, or for any code other than the three matched below.
                // Null is also the NAME value the expected maps hold in the null-code cases.
                String decodedName = null;
                // The guard comes first because calling equalsIgnoreCase on a null code would
                // throw NullPointerException.
                if (pricedPaxTypeCode != null) {
                    // in unit test, rather than simulate the config, this decode is hardcoded
                    if (pricedPaxTypeCode.equalsIgnoreCase("ADT")) {
                        // The match ignores case, so "adt" or "Adt" would also decode to "Adult".
                        decodedName = "Adult";
                    }
                    else if (pricedPaxTypeCode.equalsIgnoreCase("CHD")) {
                        // Must match the NAME string asserted for CHD in every test exactly, or
                        // the map comparisons fail.
                        decodedName = "Child (2-11)";
                    }
                    else if (pricedPaxTypeCode.equalsIgnoreCase("INF")) {
                        // Only the last two tests reach this branch, through their INF calls.
                        decodedName = "Infant (0-1)";
                    }
                }
                // Single exit point: returns the decoded name, or null when nothing matched.
                return decodedName;
            }
        };
    }
    
    // multiple query buffers to test when presence of /PRO in incoming query string
    
    private String getFareNotesPROWEBADTP1() {
        // Each helper returns a display text that begins with a newline and holds two blocks, one
        // per fare component, separated by a blank line. Every block repeats the same header line,
        // here with leading number 1 and passenger P1, so both blocks agree on header fields.
        return ("\n 1 - PSGR P1 PRO   /WEB                            RULES DISPLAY\n" +
            "FARE COMPONENT  1    ADT BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 1 - PSGR P1 PRO   /WEB                            RULES DISPLAY\n" +
            "FARE COMPONENT  2    ADT LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Child text for passenger P2, leading number 2. Unlike the adult /PRO header, the marker here
     * is written "/PRO" and follows the CH label.
     */
    private String getFareNotesPROWEBCHP2() {
        return ("\n 2 - PSGR P2 CH    /PRO   /WEB                     RULES DISPLAY\n" +
            "FARE COMPONENT  1    CNN BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 2 - PSGR P2 CH    /PRO   /WEB                     RULES DISPLAY\n" +
            "FARE COMPONENT  2    CNN LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Leading number 1 with range P1-2: the first of two adult texts that share one range.
     */
    private String getFareNotesPROWEBADT1P1P2() {
        return ("\n 1 - PSGR P1-2 PRO   /WEB                          RULES DISPLAY\n" +
            "FARE COMPONENT  1    ADT BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 1 - PSGR P1-2 PRO   /WEB                          RULES DISPLAY\n" +
            "FARE COMPONENT  2    ADT LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Identical to the previous helper except for the leading number 2 in both header lines.
     */
    private String getFareNotesPROWEBADT2P1P2() {
        return ("\n 2 - PSGR P1-2 PRO   /WEB                          RULES DISPLAY\n" +
            "FARE COMPONENT  1    ADT BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 2 - PSGR P1-2 PRO   /WEB                          RULES DISPLAY\n" +
            "FARE COMPONENT  2    ADT LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * A single child at P3 with leading number 3; used by the 2ADT1CHD test.
     */
    private String getFareNotesPROWEBCHP3() {
        return ("\n 3 - PSGR P3 CH    /PRO   /WEB                     RULES DISPLAY\n" +
            "FARE COMPONENT  1    CNN BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 3 - PSGR P3 CH    /PRO   /WEB                     RULES DISPLAY\n" +
            "FARE COMPONENT  2    CNN LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * The first of two child texts for range P3-4, leading number 3. It is also reused as the
     * expected INFORMATION after the second child call.
     */
    private String getFareNotesPROWEBCH1P3P4() {
        return ("\n 3 - PSGR P3-4 CH    /PRO   /WEB                   RULES DISPLAY\n" +
            "FARE COMPONENT  1    CNN BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 3 - PSGR P3-4 CH    /PRO   /WEB                   RULES DISPLAY\n" +
            "FARE COMPONENT  2    CNN LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * The same as the previous helper except for leading number 4; no test expects this text to
     * end up stored.
     */
    private String getFareNotesPROWEBCH2P3P4() {
        return ("\n 4 - PSGR P3-4 CH    /PRO   /WEB                   RULES DISPLAY\n" +
            "FARE COMPONENT  1    CNN BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 4 - PSGR P3-4 CH    /PRO   /WEB                   RULES DISPLAY\n" +
            "FARE COMPONENT  2    CNN LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Adults over range P1-3, leading number 1; the first of three texts that differ only in that
     * number.
     */
    private String getFareNotesPROWEBADT1P1P3() {
        return ("\n 1 - PSGR P1-3 PRO   /WEB                          RULES DISPLAY\n" +
            "FARE COMPONENT  1    ADT BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 1 - PSGR P1-3 PRO   /WEB                          RULES DISPLAY\n" +
            "FARE COMPONENT  2    ADT LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Leading number 2 for range P1-3; otherwise the same as the previous helper.
     */
    private String getFareNotesPROWEBADT2P1P3() {
        return ("\n 2 - PSGR P1-3 PRO   /WEB                          RULES DISPLAY\n" +
            "FARE COMPONENT  1    ADT BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 2 - PSGR P1-3 PRO   /WEB                          RULES DISPLAY\n" +
            "FARE COMPONENT  2    ADT LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Leading number 3 for range P1-3; otherwise the same as the two helpers above.
     */
    private String getFareNotesPROWEBADT3P1P3() {
        return ("\n 3 - PSGR P1-3 PRO   /WEB                          RULES DISPLAY\n" +
            "FARE COMPONENT  1    ADT BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 3 - PSGR P1-3 PRO   /WEB                          RULES DISPLAY\n" +
            "FARE COMPONENT  2    ADT LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * First child for range P4-5, leading number 4. It is reused as the expected INFORMATION after
     * the second child call.
     */
    private String getFareNotesPROWEBCH1P4P5() {
        return ("\n 4 - PSGR P4-5 CH    /PRO   /WEB                   RULES DISPLAY\n" +
            "FARE COMPONENT  1    CNN BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 4 - PSGR P4-5 CH    /PRO   /WEB                   RULES DISPLAY\n" +
            "FARE COMPONENT  2    CNN LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Leading number 5 for range P4-5; otherwise the same as the previous helper.
     */
    private String getFareNotesPROWEBCH2P4P5() {
        return ("\n 5 - PSGR P4-5 CH    /PRO   /WEB                   RULES DISPLAY\n" +
            "FARE COMPONENT  1    CNN BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 5 - PSGR P4-5 CH    /PRO   /WEB                   RULES DISPLAY\n" +
            "FARE COMPONENT  2    CNN LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Infant text with leading number 6 and range P3. Unlike most helpers, its two fare components
     * carry different details, so the INFORMATION comparison checks both blocks in full.
     */
    private String getFareNotesPROWEBINFP6ForADTP3() {
        return ("\n 6 - PSGR P3 IN    /PRO   /WEB                     RULES DISPLAY\n" +
            "FARE COMPONENT  1    INF BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: INF-INFANT NOT OCCUPYI FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 6 - PSGR P3 IN    /PRO   /WEB                     RULES DISPLAY\n" +
            "FARE COMPONENT  2    INF LAXCHI AA  VA07ERD1  PU 2 S\n" +
            "FCL: VA07ERD1  TRF:  11 RULE: 61D1 BK:  V\n" +
            "PTC: INF-INFANT NOT OCCUPYI FTC: SIP-ONEWAY INSTANT PURCHASE\n" +
            "PE.PENALTIES\n");
    }

    // multiple query buffers to test when absence of /PRO in query string

    private String getFareNotesADT1P1P3() {
        // Same layout as the /PRO helpers, but the header holds the ADT code and has no /PRO or
        // /WEB markers. These texts are always used with an explicit pricedPaxTypeCode.
        return ("\n 1 - PSGR P1-3 ADT                                 RULES DISPLAY\n" +
            "FARE COMPONENT  1    ADT BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 1 - PSGR P1-3 ADT                                 RULES DISPLAY\n" +
            "FARE COMPONENT  2    ADT LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Second adult text for range P1-3, leading number 2; expected to return the first adult's
     * entry rather than add one.
     */
    private String getFareNotesADT2P1P3() {
        return ("\n 2 - PSGR P1-3 ADT                                 RULES DISPLAY\n" +
            "FARE COMPONENT  1    ADT BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 2 - PSGR P1-3 ADT                                 RULES DISPLAY\n" +
            "FARE COMPONENT  2    ADT LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Third adult text, leading number 3; also expected to return the first adult's entry.
     */
    private String getFareNotesADT3P1P3() {
        return ("\n 3 - PSGR P1-3 ADT                                 RULES DISPLAY\n" +
            "FARE COMPONENT  1    ADT BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 3 - PSGR P1-3 ADT                                 RULES DISPLAY\n" +
            "FARE COMPONENT  2    ADT LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: ADT-ADULT              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * First child, range P4-5, leading number 4, without /PRO. This is the INFORMATION kept for
     * the child entry.
     */
    private String getFareNotesCH1P4P5() {
        return ("\n 4 - PSGR P4-5 CH                                  RULES DISPLAY\n" +
            "FARE COMPONENT  1    CNN BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 4 - PSGR P4-5 CH                                  RULES DISPLAY\n" +
            "FARE COMPONENT  2    CNN LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Leading number 5, same range. The test expects this call to return the entry built from the
     * previous helper's text.
     */
    private String getFareNotesCH2P4P5() {
        return ("\n 5 - PSGR P4-5 CH                                  RULES DISPLAY\n" +
            "FARE COMPONENT  1    CNN BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 5 - PSGR P4-5 CH                                  RULES DISPLAY\n" +
            "FARE COMPONENT  2    CNN LAXBRU AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: CNN-CHILD              FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n");
    }

    /**
     * Infant text without /PRO markers, leading number 6 and range P3. As in the /PRO infant text,
     * its second fare component differs from the first.
     */
    private String getFareNotesINFP6ForADTP3() {
        return ("\n 6 - PSGR P3 IN                                    RULES DISPLAY\n" +
            "FARE COMPONENT  1    INF BRULAX AA  VKAPT5    PU 1 S\n" +
            "FCL: VKAPT5    TRF:   1 RULE: E040 BK:  V\n" +
            "PTC: INF-INFANT NOT OCCUPYI FTC: XPN-INSTANT PURCHASE NONREF\n" +
            "PE.PENALTIES\n" +
            "\n" +
            " 6 - PSGR P3 IN                                    RULES DISPLAY\n" +
            "FARE COMPONENT  2    INF LAXCHI AA  VA07ERD1  PU 2 S\n" +
            "FCL: VA07ERD1  TRF:  11 RULE: 61D1 BK:  V\n" +
            "PTC: INF-INFANT NOT OCCUPYI FTC: SIP-ONEWAY INSTANT PURCHASE\n" +
            "PE.PENALTIES\n");
    }
}
