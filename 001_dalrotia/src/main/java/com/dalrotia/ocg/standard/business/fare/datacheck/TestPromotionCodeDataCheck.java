/*
 * Checks PromotionCodeDataCheck on requests with no promotion, an empty promotion, two valid
 * codes, and one overlong code among two. The tests are written in JUnit 3 style: a named
 * constructor and public methods whose names start with test. Each test builds its own check
 * instance and a MockSiteContext, then asserts the result of doCheck. The last test also inspects
 * the single error that is raised.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestPromotionCodeDataCheck extends ExtendedTestCase
{

    /**
     * Create the test case
     *
     * @param testName name of the test case
     */
    public TestPromotionCodeDataCheck( String testName )
    {
        // ExtendedTestCase receives the test name, which JUnit 3 uses to choose which test method
        // to run.
        super( testName );
    }

    /**
     * A request with no PROMOTION key at all must pass.
     */
    public void testDoCheckNoPromotionCode() throws Exception
    {
        PromotionCodeDataCheck dataCheck = new PromotionCodeDataCheck();
        assertTrue( dataCheck.doCheck( new DataMap(), new ErrorList(), new MockSiteContext( "XDEF", "GB" ), new DataMap() ) );
    }

    public void testDoCheckEmptyPromotionCode() throws Exception
    {
        PromotionCodeDataCheck dataCheck = new PromotionCodeDataCheck();
        DataMap dMap = new DataMap();
        // PROMOTION is present but holds an empty DataList, so there is no code to validate and
        // the check passes.
        dMap.put( "PROMOTION", new DataList() );
        assertTrue( dataCheck.doCheck( dMap, new ErrorList(), new MockSiteContext( "XDEF", "GB" ), new DataMap() ) );
    }

    public void testDoCheckValidPromotionCodes() throws Exception
    {
        PromotionCodeDataCheck dataCheck = new PromotionCodeDataCheck();
        DataMap dMap = new DataMap();
        // Here PROMOTION is a DataList of maps, each carrying one four-character CODE.
        DataList dList = new DataList();
        DataMap codeDataMap1 = new DataMap();
        codeDataMap1.put( "CODE", "KKXL" );
        DataMap codeDataMap2 = new DataMap();
        codeDataMap2.put( "CODE", "XXLF" );
        dList.add( codeDataMap1 );
        dList.add( codeDataMap2 );
        dMap.put( "PROMOTION", dList );
        assertTrue( dataCheck.doCheck( dMap, new ErrorList(), new MockSiteContext( "XDEF", "GB" ), new DataMap() ) );
    }

    public void testDoCheckInvalidPromotionCodes() throws Exception
    {
        PromotionCodeDataCheck dataCheck = new PromotionCodeDataCheck();
        DataMap dMap = new DataMap();
        DataMap codeDataMap1 = new DataMap();
        codeDataMap1.put( "CODE", "KKXL" );
        DataMap codeDataMap2 = new DataMap();
        // This 35-character code is the only entry expected to fail; KKXL is the same as a code
        // that passes in testDoCheckValidPromotionCodes.
        codeDataMap2.put( "CODE", "XXLFSDFDFASDFSAFSFSFSDFSADFSDFdfasd" );
        DataMap promoCodeDM = new DataMap();
        // Unlike the valid-codes test, PROMOTION is a DataMap with PROMOTION_CODE added twice
        // through add rather than put, so both codes sit under the same key.
        promoCodeDM.add( "PROMOTION_CODE", codeDataMap1 );
        promoCodeDM.add( "PROMOTION_CODE", codeDataMap2 );
        dMap.add( "PROMOTION", promoCodeDM );
        ErrorList errorList = new ErrorList();
        assertTrue( !dataCheck.doCheck( dMap, errorList, new MockSiteContext( "XDEF", "GB" ), new DataMap() ) );
        // Exactly one error is expected, so the valid KKXL entry must not add an error of its own.
        assertEquals( 1, errorList.getElementCount() );
        com.dalrotia.ocg.framework.error.Error validationError = (com.dalrotia.ocg.framework.error.Error) errorList.iterator().next();
        SubError subError = validationError.getSubError();
        assertNotNull( subError );
        // The sub-error number must equal FareMessages.INVALID_PROMOTION_CODE and its type must be
        // 0, so both values are fixed by this test.
        assertEquals( FareMessages.INVALID_PROMOTION_CODE.intValue(), subError.getNumber() );
        assertEquals( 0, subError.getType() );
    }

}
