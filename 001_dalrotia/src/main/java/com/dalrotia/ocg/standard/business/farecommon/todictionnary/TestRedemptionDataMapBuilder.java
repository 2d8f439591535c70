/*
 * Tests how RedemptionDataMapBuilder turns a Redemption into a DataMap with TYPE, SUBTYPE,
 * TRIP_PRICE and ADDITIONAL_INFORMATION entries. A default builder context is created in setUp,
 * after the superclass setup, and released in tearDown. One test sets type and subtype codes
 * without names, plus an amount and miles information. It checks the codes, the price, the
 * presence of the additional information and that exactly four top-level keys appear. The other
 * test sets decoded descriptors for type and subtype and checks that both code and name are
 * copied.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesAdditionalInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestRedemptionDataMapBuilder extends ExtendedTestCase {

    private DataMapBuilderContext m_dmBuilderCtx;

    /**
     * {@inheritDoc}
     * 
     * @see ExtendedTestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception 
    {
	// The superclass setup runs first, so the context is created on top of whatever
	// ExtendedTestCase prepares.
	super.setUp();

	m_dmBuilderCtx = DataMapBuilderTestHelper.createDefaultDataMapBuilderContext();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ExtendedTestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception
    {
	super.tearDown();

	// Dropping the context after the superclass teardown leaves no state from this test for the
	// next one.
	m_dmBuilderCtx = null;
    }

    /**
     * Ctor to use the functionnalities of the Test API of java
     */
    public TestRedemptionDataMapBuilder(String testname)
    {
        super(testname);
    }

    /**
     * Tests the transformation of a redemption without any names associated.
     */
    public void testBuildWithoutName()
    {
        RedemptionDataMapBuilder dmBuilder = RedemptionDataMapBuilder.getInstance();
        Redemption redemption = new Redemption();
        
        // The type is given as a plain int through setRedemptionType, while the subtype goes
        // through a CodeDescriptor. Both are still expected as /TYPE/CODE and /SUBTYPE/CODE in the
        // output.
        int redemptionType = 1;
        int redemptionSubType = 5;
        
        redemption.setRedemptionSubTypeAttribute(new CodeDescriptor(redemptionSubType));
        redemption.setRedemptionType(redemptionType);

        MilesAdditionalInformation mai = new MilesAdditionalInformation();
        mai.setAllInclusiveEligibility(true);
        mai.setOpenConnectorStatus("OK");

        redemption.setAdditionalInformation(mai);

        
        int price = 10;
        Amount amount = new Amount();
        redemption.setAmount(amount);
        amount.setAmount(price);

        DataMap dMap = dmBuilder.build(redemption, m_dmBuilderCtx);
        
        assertEquals(new Integer(redemptionType), dMap.getInteger("/TYPE/CODE"));
        assertEquals(new Integer(redemptionSubType), dMap.getInteger("/SUBTYPE/CODE"));
        // The int price 10 is expected back as "10.0": 10 + ".0" gives "10.0", so the amount comes
        // out as a floating value.
        assertEquals(price + ".0", dMap.get("/TRIP_PRICE/AMOUNT").toString());
        assertTrue(dMap.getDataMap("ADDITIONAL_INFORMATION") != null);
        // The four expected keys are TYPE, SUBTYPE, TRIP_PRICE and ADDITIONAL_INFORMATION; any
        // extra top-level tag makes the count differ and fails the test.
        assertEquals("Unidentified tag is put in the output datamap" , 
        	4, dMap.keySet().size());
    }

    /**
     * Tests the transformation of a redemption with names associated.
     */
    public void testBuildWithName()
    {
    	RedemptionDataMapBuilder dmBuilder = RedemptionDataMapBuilder.getInstance();

    	Redemption redemption = new Redemption();

    	// Both descriptors are decoded with a label, so each carries a name as well as its code.
    	// No amount or additional information is set in this case.
    	CodeDescriptor redemptionTypeCD = new CodeDescriptor(2);
    	redemptionTypeCD.decode("RT12");
    	
    	CodeDescriptor redemptionSubTypeCD = new CodeDescriptor(4);
    	redemptionSubTypeCD.decode("RTS22");
    	
    	redemption.setRedemptionTypeAttribute(redemptionTypeCD);
    	redemption.setRedemptionSubTypeAttribute(redemptionSubTypeCD);

    	DataMap dMap = dmBuilder.build(redemption, m_dmBuilderCtx);
    	
    	// The descriptor code is compared with the map value's toString, so the check does not
    	// depend on the value's runtime type in the map.
    	assertEquals(redemptionTypeCD.getCode(), dMap.get("/TYPE/CODE").toString());
    	assertEquals(redemptionTypeCD.getName(), dMap.get("/TYPE/NAME").toString());
    	assertEquals(redemptionSubTypeCD.getCode(), dMap.get("/SUBTYPE/CODE").toString());
    	assertEquals(redemptionSubTypeCD.getName(), dMap.get("/SUBTYPE/NAME").toString());


    }

}
