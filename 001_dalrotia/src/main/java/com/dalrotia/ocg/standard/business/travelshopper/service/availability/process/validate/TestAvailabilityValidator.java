/*
 * Checks that AvailabilityValidator.excludeLccTLAFromWebFares turns a set of airline code strings
 * into excluded-supplier entries on the availability preference held by a ProductPreference. setUp
 * builds a fresh ProductPreference wired to an empty GlobalTransportationAvailabilityPreference
 * before each test. Every test reads the result back through getAvailabilityPreference with a
 * cast, so it sees whichever preference object is attached at that moment. The cases cover zero,
 * one and two codes, plus one code that is already listed as an included supplier.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.HashSet;
import java.util.Set;

/**
 * @class TestAvailabilityValidator
 * Unit tests class for  {@link AvailabilityValidator} 
 */
public class TestAvailabilityValidator extends ExtendedTestCase {

    /**
     * Shared fixture rebuilt by setUp; tests pass it to the validator and inspect it afterwards.
     */
    private ProductPreference                       m_productPreference;
    /**
     * Only wired into m_productPreference; the included-supplier test attaches its own preference
     * instead, so this field is not what that test inspects.
     */
    private GlobalTransportationAvailabilityPreference m_availabilityPreference;
    
    /**
     * Runs before each test, so excluded suppliers added by one test never reach the next.
     */
    protected void setUp() throws Exception {
        
        super.setUp();
        
        m_availabilityPreference = new GlobalTransportationAvailabilityPreference();
        m_productPreference = new ProductPreference();
        // Attaching the preference here lets tests that set no preference of their own read
        // excluded suppliers back through m_productPreference.
        m_productPreference.setAvailabilityPreference(m_availabilityPreference);
    }

    /**
     * An empty set must leave the excluded-supplier list empty, so the expected count is 0.
     */
    public void testExcludeLccTLAFromWebFaresNoLccAirline() {
        
        final Set lccAirlinesToExclude = new HashSet();
                        
        AvailabilityValidator.excludeLccTLAFromWebFares(lccAirlinesToExclude, m_productPreference);
        
        // The cast is needed because the declared return type of getAvailabilityPreference is
        // wider; it holds because setUp attached a GlobalTransportationAvailabilityPreference.
        GlobalTransportationAvailabilityPreference availabilityPreference = (GlobalTransportationAvailabilityPreference)m_productPreference.getAvailabilityPreference();
        
        final int expectedNbExcludedSuppliers = 0;
        final int actualNbExcludedSuppliers = availabilityPreference.getExcludedSuppliersSize();
        
        assertEquals(expectedNbExcludedSuppliers, actualNbExcludedSuppliers);
    }
    
    public void testExcludeLccTLAFromWebFaresOneLccAirlines() {
        
        final Set lccAirlinesToExclude = new HashSet();
        lccAirlinesToExclude.add("U2");
                
        AvailabilityValidator.excludeLccTLAFromWebFares(lccAirlinesToExclude, m_productPreference);
        
        GlobalTransportationAvailabilityPreference availabilityPreference = (GlobalTransportationAvailabilityPreference)m_productPreference.getAvailabilityPreference();
        // Index 0 is in range only if the call added at least one entry; with a single input code
        // the test expects exactly that code there.
        CodeDescriptor codeDescriptor1 = availabilityPreference.getExcludedSupplierAt(0);
        String lccAirlineCode1 = codeDescriptor1.getCode();

        assertEquals("U2", lccAirlineCode1);
    }
   
    /**
     * Exclusion must still happen when the same code, U2, is already an included supplier; only
     * the first excluded entry is checked, not what becomes of the included one.
     */
    public void testExcludeLccTLAFromWebFaresOneLccAirlinesIncludedSupplier() {
        
        final Set lccAirlinesToExclude = new HashSet();
        lccAirlinesToExclude.add("U2");
        
        CodeDescriptor includedSuplierCodeDescriptor = new CodeDescriptor();
        includedSuplierCodeDescriptor.setCode("U2");
        includedSuplierCodeDescriptor.setName("EasyJet");
        
        GlobalTransportationAvailabilityPreference transportationAvailabilityPreference = new GlobalTransportationAvailabilityPreference();
        transportationAvailabilityPreference.addIncludedSupplier(includedSuplierCodeDescriptor);
        // Replaces the preference built in setUp, so the validator works on the one that already
        // holds the included supplier.
        m_productPreference.setAvailabilityPreference(transportationAvailabilityPreference);
        
        AvailabilityValidator.excludeLccTLAFromWebFares(lccAirlinesToExclude, m_productPreference);
        
        GlobalTransportationAvailabilityPreference availabilityPreference = (GlobalTransportationAvailabilityPreference)m_productPreference.getAvailabilityPreference();
        CodeDescriptor codeDescriptor1 = availabilityPreference.getExcludedSupplierAt(0);
        String lccAirlineCode1 = codeDescriptor1.getCode();
        
        assertEquals("U2", lccAirlineCode1);
    }
    
    public void testExcludeLccTLAFromWebFaresTwoLccAirlines() {
        
        final Set lccAirlinesToExclude = new HashSet();
        lccAirlinesToExclude.add("U2");
        lccAirlinesToExclude.add("FR");
        
        AvailabilityValidator.excludeLccTLAFromWebFares(lccAirlinesToExclude, m_productPreference);
        
        GlobalTransportationAvailabilityPreference availabilityPreference = (GlobalTransportationAvailabilityPreference)m_productPreference.getAvailabilityPreference();
            
        // The count is checked first so the reads at indexes 0 and 1 stay in range; the codes are
        // then gathered into a set because the input is a HashSet with no fixed iteration order,
        // so the entries may come out in either order.
        assertEquals(2, availabilityPreference.getExcludedSuppliersSize());
        final Set actualExcludedCodes = new HashSet();
        actualExcludedCodes.add(availabilityPreference.getExcludedSupplierAt(0).getCode());
        actualExcludedCodes.add(availabilityPreference.getExcludedSupplierAt(1).getCode());
        assertTrue(actualExcludedCodes.contains("FR"));
        assertTrue(actualExcludedCodes.contains("U2"));
    }   
    
    /**
     * Drops the fixture references once each test ends.
     */
    protected void tearDown() throws Exception {
        
        super.tearDown();
        m_availabilityPreference = null;
        m_productPreference = null;
    }
}
