/*
 * Tests the static lookups in TicketForBackendRePriceHelper against a mocked ticket whose data are
 * real reply objects. setUp builds one fare-data entry tagged with qualifier "B" that holds an
 * amount and a currency, and one other-pricing-info entry with a single attribute that maps a key
 * to a description. Each test passes the ticket plus a qualifier or key and compares the result
 * with the value that was put in.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CodedAttribute;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CodedAttributeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsType209991C;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationType145416S;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestTicketForBackendRePriceHelper {
	/**
	 * The same qualifier both tags the entry and is passed to each lookup, so the lookups must
	 * match on it.
	 */
	private final String baseFareDataQualifier = "B";
	private final Float baseFareAmount = new Float(235.5f);
	private final String baseFareCurrencyCode = "EUR";

	//Attribute key & value in other pricing info:
	private final String key = "KEY";
	private final String value = "VALUE";

	private RepricePNRReply.FareList m_ticket;

	@Before
	public void setUp() {
		//Mocks:
		m_ticket = Mockito.mock(RepricePNRReply.FareList.class);

		//Usual objects:
		MonetaryInformationDetailsType209991C baseFareDetails = new MonetaryInformationDetailsType209991C();
		// Real reply objects instead of mocks, so the helper walks genuine lists; only the
		// ticket's top-level getters are stubbed.
		MonetaryInformationType145416S fareDataInfo = new MonetaryInformationType145416S();
		List<MonetaryInformationDetailsType209991C> fareInfoList = new ArrayList<MonetaryInformationDetailsType209991C>();

		CodedAttribute otherPricingInfo = new CodedAttribute();
		CodedAttributeInformation attributeDetail = new CodedAttributeInformation();

		//Assign attribute and description in other pricing info's attribute:
		fareInfoList.add(baseFareDetails);
		fareDataInfo.setFareDataSupInformations(fareInfoList);

		attributeDetail.setAttribute(key);
		attributeDetail.setAttributeDescription(value);

		otherPricingInfo.addAttributeDetail(attributeDetail);

		//Assign qualifier, etc. in the base fare:
		baseFareDetails.setFareDataQualifier(baseFareDataQualifier);
		baseFareDetails.setFareAmount(baseFareAmount);
		baseFareDetails.setFareCurrency(baseFareCurrencyCode);

		//Define expected mock behavior:
		Mockito.when(m_ticket.getFareDataInformation()).thenReturn(fareDataInfo);
		// The count and index 0 are stubbed together so that a loop bounded by
		// sizeOtherPricingInfos reaches exactly the one stubbed entry.
		Mockito.when(m_ticket.sizeOtherPricingInfos()).thenReturn(1);
		Mockito.when(m_ticket.getOtherPricingInfo(0)).thenReturn(otherPricingInfo);
	}

	@Test
	public void testGetFareAmount() {
		// 235.5 is exact in float, so BigDecimal.valueOf gives 235.5 with scale 1;
		// BigDecimal.equals compares scale as well as value, so the helper's result must match
		// that scale too.
		Assert.assertEquals(BigDecimal.valueOf(baseFareAmount.floatValue()), TicketForBackendRePriceHelper.getFareAmount(m_ticket, baseFareDataQualifier));
	}

	@Test
	public void testGetFareAmountInt() {
		// Compares integer parts only: 235.5 truncates to 235 on both sides, so scale does not
		// matter here.
		Assert.assertEquals(BigDecimal.valueOf(baseFareAmount.floatValue()).intValue(), TicketForBackendRePriceHelper.getFareAmountInt(m_ticket, baseFareDataQualifier).intValue());
	}

	@Test
	public void testGetFareCurrency() {
		Assert.assertEquals(baseFareCurrencyCode, TicketForBackendRePriceHelper.getFareCurrency(m_ticket, baseFareDataQualifier));
	}

	@Test
	public void testGetAttributeValue() {
		// Expects the attribute description "VALUE" looked up by the attribute code "KEY".
		Assert.assertEquals(value, TicketForBackendRePriceHelper.getAttributeValue(m_ticket, key));
	}
}
