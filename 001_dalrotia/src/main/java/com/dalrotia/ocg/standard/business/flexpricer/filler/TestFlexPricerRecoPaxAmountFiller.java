/*
 * Tests that FlexPricerRecoPaxAmountFiller builds a BFA additional amount for pax fare product 0
 * of recommendation 0. setUp gives the filler a starting amount of 60.0 with 20.0, loads a reply
 * from an XML package file, and replaces that product's pax fare detail with one BFA monetary
 * detail of 11.11. The test then checks that the built BFA holds 11.11 without tax, 20.0 tax and
 * 31.11 in total.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxFareDetail;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

/**
 * This will implement a test case to check the additional amount information that is present inside the pax product level
 */
public class TestFlexPricerRecoPaxAmountFiller extends ExtendedTestCase
{
	/**
	 * Filler under test, set to recommendation 0 and pax fare product 0; these indices must match
	 * the product whose detail setUp replaces.
	 */
	private FlexPricerRecoPaxAmountFiller	m_flexPricerRecoPaxAmountFiller;
	private MockFareDrivenResponse			m_poweredFlexPricerCalendarResponse;

	@Override
	@Before
	protected void setUp() throws Exception
	{
		super.setUp();
		final int recommendationNumber = 0;
		final int paxFareProductNumber = 0;

		m_flexPricerRecoPaxAmountFiller =  new FlexPricerRecoPaxAmountFiller( recommendationNumber, paxFareProductNumber );

		// The 20.0 passed here reappears as the BFA tax in the test, and 20.0 plus the injected
		// 11.11 gives the expected 31.11 total.
		final Amount amount = new Amount( Double.valueOf( 60.0 ).doubleValue(), Double.valueOf( 20.0 ).doubleValue(),false);
		m_flexPricerRecoPaxAmountFiller.setAmount( amount );
    
      final DataMap dataMapFromFile = readDataMapFromXmlPackageFile( "FlexPricerPanelCommonResponse_withBFA.xml" );
    
      DataMap flexPricerResponseDM =  dataMapFromFile.getDataMap("Fare_FlexPricerCalendarReply");
      final MockFunctionalResponse flexPricerResponse = new MockFunctionalResponse(flexPricerResponseDM);


        // Builds one BFA monetary detail of 11.11 in code, so the expected values do not depend on
        // what the file holds for this product.
        MonetaryInformation.MoneyInformation mi = new MonetaryInformation.MoneyInformation();
        mi.setAmount("11.11");
        mi.setAmountType("BFA");
        MonetaryInformation.MoneyInformation[] miArray = new MonetaryInformation.MoneyInformation[1];
        miArray[0]=mi;
        MonetaryInformation moneyDetail = new MonetaryInformation();
        moneyDetail.setMonetaryDetail(miArray);
        // The count is set to 1 to match the single array element.
        moneyDetail.setNumberOfMonetaryDetails(1);
        PaxFareDetail paxFareDetail = new PaxFareDetail();
        paxFareDetail.setMonetaryDetails(moneyDetail);
        // Overwrites the pax fare detail of the first pax fare product of the first recommendation
        // with the detail built above.
        flexPricerResponse.getRecommendation(0).paxFareProduct[0].setPaxFareDetail(paxFareDetail);
          
      m_poweredFlexPricerCalendarResponse = new MockFareDrivenResponse(PanelFillerHelper.createReplyStatusDM(), "PoweredCalendar_SearchReply");
      m_poweredFlexPricerCalendarResponse.setResponse(flexPricerResponse);      
    		
	}


	/**
	 * Test the correct package of the FP amount information into the FL entity
	 */
	@Test
	public void testBuildAdditionalAmount_Pax() throws TransformationException, IOException, FunctionalException
	{
		// Only the reply is supplied; the other three arguments are null.
		final Amount amount = m_flexPricerRecoPaxAmountFiller.buildAdditionalAmount(null, m_poweredFlexPricerCalendarResponse, null, null);

      AdditionalAmount additionalAmount = amount.getAdditionalAmountByType("BFA");

      // BigDecimal equality includes scale, so the total must be 31.11 with two decimals and the
      // tax 20.0 with one.
      assertEquals(additionalAmount.getAmount(), new BigDecimal( "31.11" ));
      assertEquals(additionalAmount.getAmountWithoutTax(), new BigDecimal( "11.11" ));
      assertEquals(additionalAmount.getTax(), new BigDecimal( "20.0" ));
	}


}
