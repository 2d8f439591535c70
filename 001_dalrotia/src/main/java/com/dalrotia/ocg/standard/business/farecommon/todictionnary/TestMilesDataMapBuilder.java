package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * test the class MilesDataMapBuilder
 *
 *
 */
public class TestMilesDataMapBuilder extends ExtendedTestCase {
    
    /**
     * Float amounts are compared within this margin, because values such as 189.9F are not exact.
     */
    private static final double TOLERANCE = 0.0001;
    /**
     * Used to build nested paths such as /ADDITIONAL_MILES_COST_INFO/TAX.
     */
    private static final String SLASH = "/";
    
    /**
     * Test the MILES_COST element creation with all values
     */
    public void testBuild_CompleteCase() {
        
        // construction of the miles with all values
        int milesCost = 1000;
        int taxInclusive = 1500;
        int discountTaxExclusive = 200;
        int discountTaxInclusive = 210;

        Miles miles = MilesHelper.create(milesCost, new Integer(taxInclusive), new Integer(discountTaxExclusive), new Integer(discountTaxInclusive));

        // execution of build
        MilesDataMapBuilder mapBuilder = MilesDataMapBuilder.getInstance();
        DataMap result = mapBuilder.build(miles, null);

        // milesCost to be tested
        assertEquals("MILES_COSTdoes not contain miles cost", milesCost, result.getInteger("MILES_COST").intValue());
        assertEquals("Tags.TAG_TAX_INCLUSIVE does not contain the taxes inclusive miles", new Integer(taxInclusive), result.getInteger(SLASH + "ADDITIONAL_MILES_COST_INFO" + SLASH + "TAX_INCLUSIVE"));
        // TAX is derived, not passed in: 1500 tax inclusive minus 1000 miles cost gives 500.
        assertEquals("Tags.TAG_TAX does not contain the taxes in miles", new Integer(taxInclusive - milesCost), result.getInteger(SLASH + "ADDITIONAL_MILES_COST_INFO" + SLASH + "TAX"));


        // Exactly four entries are expected in the complete case, so adding a key to the builder's
        // output breaks this test.
        DataMap dMap = result.getDataMap("ADDITIONAL_MILES_COST_INFO");

        // check that none unknow tag is detected
        assertEquals("An unknown tag inADDITIONAL_MILES_COST_INFOis detected: ", 4, dMap.size());

    }
    
    /**
     * Test the MILES_COST element creation without additional info, no discount
     */
    public void testBuild_NoAdditionalMilesCostCase() {

        // construction of the miles with only the miles cost
        int milesCost = 1000;
        // With only the miles cost set, no ADDITIONAL_MILES_COST_INFO map may be created.
        Miles miles = MilesHelper.create(milesCost);

        // execution of build
        MilesDataMapBuilder mapBuilder = MilesDataMapBuilder.getInstance();
        DataMap result = mapBuilder.build(miles, null);

        // At miles level, there shall be only one entry contain in result milesCost
        assertEquals("The miles cost is not correctly defined", milesCost, result.getInteger("MILES_COST").intValue());
        assertNull("The additional miles cost info is created", result.getDataMap("ADDITIONAL_MILES_COST_INFO"));

    }
    
     /**
     * Test the MILES_COST element creation with some attributes null
     */
    public void testBuild_SomeNull() {
        // Each case nulls one input and checks that the matching key is absent. The map is
        // dereferenced directly, so it must still exist while other values are set.
        int milesCost = 1000;
        Integer taxInclusive = new Integer(1500);
        Integer discount = new Integer(200);

        // even if discount tag inclusive ins not null, the due amount shall be null
        Integer discountTaxInclusive = new Integer(210);
 
        // with tax inclusive to null
        Miles miles = MilesHelper.create(milesCost, null, discount, discountTaxInclusive);
        MilesDataMapBuilder mapBuilder = MilesDataMapBuilder.getInstance();
        DataMap dMap = mapBuilder.build(miles, null).getDataMap("ADDITIONAL_MILES_COST_INFO");
        // The map's own text is the failure message, so the full map shows up on failure.
        assertNull(dMap.toString(), dMap.getInteger("TAX_INCLUSIVE"));
        
        // with discount exclusive to null
        miles = MilesHelper.create(milesCost, taxInclusive, null, discountTaxInclusive);
        dMap = mapBuilder.build(miles, null).getDataMap("ADDITIONAL_MILES_COST_INFO");
        assertNull("Null promotion discount for tax exclusive is not handled correctly", dMap.get("PROMOTION_DISCOUNT"));
        
        // with tax inclusive tag to null
        miles = MilesHelper.create(milesCost, taxInclusive, discount, null);
        dMap = mapBuilder.build(miles, null).getDataMap("ADDITIONAL_MILES_COST_INFO");
        assertNull("Null promotion discount is not handled correctly", dMap.getInteger("TAX_INCLUSIVE_PROMOTION_DISCOUNT"));
        
        // with tax inclusive and discount inclusive to null
        miles = MilesHelper.create(milesCost, null, discount, null);
        mapBuilder = MilesDataMapBuilder.getInstance();
        dMap = mapBuilder.build(miles, null).getDataMap("ADDITIONAL_MILES_COST_INFO");
        assertNull("Null tax inclusive is not handled correctly", dMap.getInteger("TAX_INCLUSIVE"));
        assertNull("Null tax inclusive promotion discount is not handled correctly", dMap.getInteger("TAX_INCLUSIVE_PROMOTION_DISCOUNT"));
       
    }

    /**
     * Test the MILES_COST element creation; pay with cash case
     */
    public void testBuild_ConvertedCashCase() {

        // Pay-with-cash case: only MILES_AND_CASH_COST is checked, first without a lower bound and
        // then with every option set.
        Miles miles = new Miles();
        MilesOption convertedCash = new MilesOption();
        convertedCash.setQuantity(10000);
        miles.setConvertedCashMiles(convertedCash);
        miles.setNonConvertedCashAmount(189.9F);
        miles.setNonConvertedTaxesAmount(89.9F);

        MilesDataMapBuilder mapBuilder = MilesDataMapBuilder.getInstance();
        DataMap result = mapBuilder.build(miles, null);
        DataMap milesElement = result.getDataMap("MILES_AND_CASH_COST");

        assertEquals("The converted cash miles is not correctly converted" + result, convertedCash.getQuantity(),
                milesElement.getInteger("CONVERTED_CASH_MILES").intValue());

        assertTrue("The non converted amount is not correctly stored",
                Math.abs(miles.getNonConvertedCashAmount() - milesElement.getFloat(SLASH + "NON_CONVERTED_AMOUNT"
                + SLASH + "AMOUNT").floatValue()) < TOLERANCE);

        assertTrue("The non converted taxes is not correctly stored ",
                Math.abs(miles.getNonConvertedTaxesAmount() - milesElement.getFloat(SLASH + "NON_CONVERTED_AMOUNT"
                + SLASH + "TAX").floatValue()) < TOLERANCE);

        // no MINIMUM_MILES_COST tag
        assertFalse("Lower miles cost is created although it is not set", milesElement.isThere("MINIMUM_MILES_COST"));


        // test case when all tags are defined
        MilesOption lowerBoundMiles = new MilesOption();
        // The same Miles object is extended and rebuilt to check the fully populated form.
        lowerBoundMiles.setQuantity(5000);
        miles.setLowerBoundMiles(lowerBoundMiles);
        
        // Here 9000 + 1000 = 10000, which equals the converted cash quantity. Both sum checks
        // below rely on this.
        MilesOption convertedCashMilesBaseFareAmount = new MilesOption(9000);
        miles.setConvertedCashMilesBaseFareAmount(convertedCashMilesBaseFareAmount);

        MilesOption convertedCashMilesTaxesAmount = new MilesOption(1000);
        miles.setConvertedCashMilesTaxesAmount(convertedCashMilesTaxesAmount);
        
        
        result = mapBuilder.build(miles, null);
        milesElement = result.getDataMap("MILES_AND_CASH_COST");
        assertEquals("Lower miles cost is not set correctly", lowerBoundMiles.getQuantity(),
                milesElement.getInteger("MINIMUM_MILES_COST").intValue());
        
        milesElement = result.getDataMap("MILES_AND_CASH_COST");
        // BASE_FARE plus FARE_ADDITION under CONVERTED_AMOUNT, and AMOUNT_WITHOUT_TAX plus TAX
        // under RESULTING_MILES, must each add up exactly to CONVERTED_CASH_MILES.
        DataMap deprecatedConvertedAmount = milesElement.getDataMap("CONVERTED_AMOUNT");
        assertTrue("The converted miles of base fare is not correctly stored", 
                Math.abs(milesElement.getInteger("CONVERTED_CASH_MILES").intValue() 
                - deprecatedConvertedAmount.getInteger("BASE_FARE").intValue()
                - deprecatedConvertedAmount.getInteger("FARE_ADDITION").intValue()) == 0);

        // the resulting miles shall add up to the converted cash miles
        DataMap convertedAmount = milesElement.getDataMap("RESULTING_MILES");
        assertTrue("The converted miles of base fare is not correctly stored", 
                Math.abs(milesElement.getInteger("CONVERTED_CASH_MILES").intValue() 
                - convertedAmount.getInteger("AMOUNT_WITHOUT_TAX").intValue()
                - convertedAmount.getInteger("TAX").intValue()) == 0);

    }
    
    /**
     * Test the MILES_COST element creation for empty content
     */
    public void testBuild_EmptyDataMap() {
        // case of all null fields
        Miles miles = new Miles();

        // A Miles object with nothing set must yield a completely empty map.
        MilesDataMapBuilder mapBuilder = MilesDataMapBuilder.getInstance();
        DataMap dMap = mapBuilder.build(miles, null);
        assertTrue("Empty miles does not result to empty datamap", dMap.isEmpty());
        
    }
    

}
