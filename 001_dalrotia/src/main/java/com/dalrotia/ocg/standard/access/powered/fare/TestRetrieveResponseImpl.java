package com.dalrotia.ocg.standard.access.powered.fare;

import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

/** Unit testing for the class RetrieveResponseImpl. */
public class TestRetrieveResponseImpl extends ExtendedTestCase {

    /** The object we're testing. */
    private RetrieveResponse m_retrieveResponse;

    /**
     * Creates a testing case with a given name.
     * 
     * @param name
     *            The test case name.
     */
    public TestRetrieveResponseImpl(final String name) {
        super(name);
    }

    /** {@inheritDoc} */
    @Override
    protected void setUp() throws Exception {
        // JUnit runs setUp before every test method, so each test starts from a response built
        // from amadeusAPIRetrieveResponse.xml.
        super.setUp();
        // Load the Api result to mock
        DataMap dmApiResult = readDataMapFromXmlPackageFile("amadeusAPIRetrieveResponse.xml");
        // Create the object to test
        m_retrieveResponse = new RetrieveResponseImpl(dmApiResult);
    }

    /**
     * Check that the number of non infant is correct.
     */
    public void testNumberOfNonInfant() {
        int nbNonInfant = m_retrieveResponse.getNumberOfNonInfant();
        // The reply file holds 4 non-infant travellers and 2 infants; these counts must change
        // with the file.
        assertTrue("The expected number of non infant is 4: get=" + nbNonInfant, nbNonInfant == 4);
    }

    /**
     * Check that the number of infant is correct.
     */
    public void testNumberOfInfant() {
        int nbInfant = m_retrieveResponse.getNumberOfInfant();
        assertTrue("The expected number of infant is 2: get=" + nbInfant, nbInfant == 2);
    }

    /**
     * Check that the passenger type is correct for each traveler.
     */
    public void testGetPassengerType() {
        // Preset
        String[] expectedPaxType = { "ADT", "ADT", "CHD", "CHD" };
        int nbNonInfant = m_retrieveResponse.getNumberOfNonInfant();
        // Without this guard a response with no travellers would pass, because the loop below
        // would check nothing.
        assertTrue("We got 0 non infant", nbNonInfant != 0);
        // expectedPaxType has 4 entries, so more than 4 non-infants ends in
        // ArrayIndexOutOfBoundsException rather than an assertion message.
        for (int i = 0; i < nbNonInfant; i++) {
            String paxType = m_retrieveResponse.getNonInfantType(i);
            assertTrue("The expected traveller type is '" + expectedPaxType[i] + "' but we got '" + paxType + "'",
                    expectedPaxType[i].equals(paxType));
        }
    }

    /**
     * Test among different infant, not matching any traveler thanks name check.
     */
    public void testGetNonInfantTypeSameLastName() {
        // Save the context
        RetrieveResponse sav = m_retrieveResponse;
        // Get a response from a specific API result
        assertTrue("Load of custom response failed", changeResponse("amadeusAPIReply_INFANT_sameLastName.xml"));
        // Same preset
        String[] expectedPaxType = { "ADT", "ADT", "CHD", "CHD" };
        // The same four types as the standard file are expected, so how infants are placed does
        // not change the non-infant types.
        int nbNonInfant = m_retrieveResponse.getNumberOfNonInfant();
        assertTrue("We got 0 non infant", nbNonInfant != 0);
        for (int i = 0; i < nbNonInfant; i++) {
            String paxType = m_retrieveResponse.getNonInfantType(i);
            assertTrue("The expected traveller type is '" + expectedPaxType[i] + "' but we got '" + paxType + "'",
                    expectedPaxType[i].equals(paxType));
        }
        // Restore
        m_retrieveResponse = sav;
    }

    /**
     * Test among different infant, not matching any traveler thanks name check.
     */
    public void testGetNonInfantTypeDifferentLastName() {
        // Save the context
        RetrieveResponse sav = m_retrieveResponse;
        // Get a response from a specific API result
        assertTrue("Load of custom response failed", changeResponse("amadeusAPIReply_INFANT_differentLastName.xml"));
        // Same preset
        String[] expectedPaxType = { "ADT", "ADT", "CHD", "CHD" };
        // The infants' last names differ here, yet the non-infant types expected are the same as
        // in the other files.
        int nbNonInfant = m_retrieveResponse.getNumberOfNonInfant();
        assertTrue("We got 0 non infant", nbNonInfant != 0);
        for (int i = 0; i < nbNonInfant; i++) {
            String paxType = m_retrieveResponse.getNonInfantType(i);
            assertTrue("The expected traveller type is '" + expectedPaxType[i] + "' but we got '" + paxType + "'",
                    expectedPaxType[i].equals(paxType));
        }
        // Restore
        m_retrieveResponse = sav;
    }

    /**
     * Change the parsed API result.
     * 
     * @param filename
     *            The XML file of the new API result.
     * @return Whether the new response could be loaded or not.
     */
    private boolean changeResponse(final String filename) {
        try {
            // Any exception from reading or parsing returns false, so the caller only reports that
            // the load failed, without the cause.
            DataMap dmApiResult = readDataMapFromXmlPackageFile(filename);
            m_retrieveResponse = new RetrieveResponseImpl(dmApiResult);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Test the getPnrCreationDate method.
     */
    public void testGetPnrCreationDate() {
        // Save the context
        RetrieveResponse sav = m_retrieveResponse;
        // Get a response from a specific API result
        assertTrue("Load of custom response failed", changeResponse("amadeusAPIReply_CreationDate.xml"));
        try {
            // Get the creation date
            Date pnrCreationDate = m_retrieveResponse.getPnrCreationDate();
            assertNotNull(pnrCreationDate);
            // Convert to calendar
            Calendar creationDate = Calendar.getInstance();
            // Calendar.getInstance uses the JVM default time zone, so the year, month and day read
            // below are in that zone.
            creationDate.setTime(pnrCreationDate);
            // Compare
            assertEquals(2010, creationDate.get(Calendar.YEAR));
            // Calendar months start at zero, so NOVEMBER is 10.
            assertEquals(Calendar.NOVEMBER, creationDate.get(Calendar.MONTH));
            assertEquals(1, creationDate.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            // Any exception from reading the date turns into a test failure carrying its message.
            fail("An exception has been raised:" + e.getMessage() + "\n\r");
            e.printStackTrace();
        }
        // Restore
        m_retrieveResponse = sav;
    }
}
