/*
 * Unit tests for buildCardType. Each test builds a resident-discount request from a card number,
 * then calls buildCardType with passenger category "TR" and a new empty DataMap. It checks the
 * returned flag and what was written into the map.
 */
package com.dalrotia.ocg.standard.access.powered.fare.farediscount;

import com.dalrotia.ocg.standard.business.fare.discount.request.ResidentFareDiscountRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.ResidentDiscountCredentials;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;

public class TestFareDiscountCommandImpl extends ExtendedTestCase
{
    /**
     * JUnit builds a new test instance for each test method, so this command object and the two
     * fields below are not shared between tests.
     */
    FareDiscountCommandImpl              m_fareDiscountImpl = new FareDiscountCommandImpl();
    ResidentDiscountCredentials m_residentDiscountCredentials = null;
    ResidentFareDiscountRequestImpl      m_fareDiscountRequest = null;
    public TestFareDiscountCommandImpl()
    {
    }
    /**
     * Must run before buildCardType, because it creates m_fareDiscountRequest. Area code and
     * category "ADT" are fixed, and the third request argument is null.
     */
    public void initialSpanishResidentCardNumber(String cardNumber)
    {
	m_residentDiscountCredentials = new ResidentDiscountCredentials();
	m_residentDiscountCredentials.setIDCardNum(cardNumber);
	m_residentDiscountCredentials.setAreaCode("070159");
	m_fareDiscountRequest = new ResidentFareDiscountRequestImpl(m_residentDiscountCredentials, "ADT", null);
    }

    @Test
	public void testBuildCardTypeInvalidCase()
    {
 	// The card number starts with a digit. The test expects a false result and nothing written
 	// into the map.
 	this.initialSpanishResidentCardNumber("1084477G");
 	String paxCategoryStr = "TR";
 	DataMap residentDisc = new DataMap();
 	boolean idCardTypeUsed = false;
 	idCardTypeUsed = m_fareDiscountImpl.buildCardType(m_fareDiscountRequest, paxCategoryStr, residentDisc);
 	assertEquals(idCardTypeUsed, false);
 	assertTrue(residentDisc.isEmpty());
    }

    @Test
	public void testBuildCardTypeValidCase()
    {
 	// The card number starts with the letter Y. The test expects a true result and that letter
 	// stored under idCardType.
 	this.initialSpanishResidentCardNumber("Y1084477G");
 	String paxCategoryStr = "TR";
 	DataMap residentDisc = new DataMap();
 	boolean idCardTypeUsed = false;
 	idCardTypeUsed = m_fareDiscountImpl.buildCardType(m_fareDiscountRequest, paxCategoryStr, residentDisc);
 	assertEquals(idCardTypeUsed, true);
 	assertFalse(residentDisc.isEmpty());
 	assertEquals("Y", residentDisc.get("idCardType"));
    }

}
