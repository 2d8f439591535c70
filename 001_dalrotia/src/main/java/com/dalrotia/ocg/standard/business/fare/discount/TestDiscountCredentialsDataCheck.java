/*
 * Unit tests for the discount credential checks (identity card, Spanish resident certificate, date
 * of birth, large family certificate and area code), each calling doCheck with a credential map, a
 * fresh ErrorList and a MockSiteContext. setUp rebuilds every fixture map before each test. It
 * also fills the mock context with a zip code table under NO_SL_ZIP_CODES_SPAIN and sets
 * SITE_DISPLAY_RES_DISC_WAR to false. Failing checks are expected to return false and, in most
 * tests, to leave error 4002 in the list. The date-of-birth tests can also pass an itinerary whose
 * first segment carries a B_DATE departure date.
 */
package com.dalrotia.ocg.standard.business.fare.discount;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.AreaCodeCheck;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.DateOfBirthCheck;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.IdentityCardNumberCheck;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.LargeFamilyCertificateNumberCheck;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.SpanishCertificateNumberCheck;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestDiscountCredentialsDataCheck extends ExtendedTestCase
{
	/**
	 * Fixture maps are public and tests overwrite their keys with put; setUp recreating them keeps
	 * one test's change from reaching the next.
	 */
	public DataMap m_Credentials1;
	public DataMap m_Credentials2;
	public DataMap m_Credentials3;
	public DataMap m_CredentialsWrongZip;
	public DataMap m_WrongDateOfBirth1;
	public DataMap m_WrongDateOfBirth2;
	public DataMap m_WrongDateOfBirth3;
	public DataMap m_RightDateOfBirth1;
	public DataMap m_LargeFamilyCertificate;
	
	/**
	 * Mock context filled in setUp with stored procedure rows and a site parameter, then passed to
	 * every doCheck call.
	 */
	public MockSiteContext m_SiteContext;
	
	/**
	 * @param arg0 name of the test
	 */
	public TestDiscountCredentialsDataCheck(String arg0)
	{
		super(arg0);
	}

	/*
	 * @see TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception
	{
		super.setUp();
		
		// Initializes dummy data
		
		m_Credentials1 = new DataMap();
		
		// Carries both ID_CARD_NUM and SPANISH_RESIDENT_CERT_NUM; the certificate tests overwrite
		// the latter before checking.
		m_Credentials1.add("DISCOUNT_NAME", "SPANISH_RESIDENT");
		m_Credentials1.add("DISCOUNT_CODE", "BP");
		m_Credentials1.add("TRAVELLER_ID", "1");
		m_Credentials1.add("PAX_CATEGORY", "AM");
		m_Credentials1.add("TRAVELLER_TYPE", "ADT");
		m_Credentials1.add("AREA_CODE", "070027");
		m_Credentials1.add("ID_CARD_NUM", "51700300A");		
		m_Credentials1.add("SPANISH_RESIDENT_CERT_NUM", "12345678A");		
		
		// Has an ID card number but no certificate number, and is used by the identity card tests.
		m_Credentials2 = new DataMap();
		m_Credentials2.add("DISCOUNT_NAME", "SPANISH_RESIDENT");
		m_Credentials2.add("DISCOUNT_CODE", "BP");
		m_Credentials2.add("TRAVELLER_ID", "1");
		m_Credentials2.add("PAX_CATEGORY", "DN");
		m_Credentials2.add("TRAVELLER_TYPE", "ADT");
		m_Credentials2.add("AREA_CODE", "070027");
		m_Credentials2.add("ID_CARD_NUM", "51700300A");
		
		// A CHD traveller with a DATE_OF_BIRTH that the itinerary-based date-of-birth tests
		// replace.
		m_Credentials3 = new DataMap();
		
		m_Credentials3.add("DISCOUNT_NAME", "SPANISH_RESIDENT");
		m_Credentials3.add("DISCOUNT_CODE", "BP");
		m_Credentials3.add("TRAVELLER_ID", "1");
		m_Credentials3.add("PAX_CATEGORY", "MR");
		m_Credentials3.add("TRAVELLER_TYPE", "CHD");
		m_Credentials3.add("AREA_CODE", "070027");
		m_Credentials3.add("SPANISH_RESIDENT_CERT_NUM", "123456789");		
		m_Credentials3.add("DATE_OF_BIRTH", "14032000");		
				
		// The three wrong dates have day 32, a 1990 birth year, and a letter in the month
		// position, in that order.
		m_WrongDateOfBirth1 = new DataMap();
		
		m_WrongDateOfBirth1.add("PAX_CATEGORY", "MR");
		m_WrongDateOfBirth1.add("DISCOUNT_NAME", "FAMILIA_NUMEROSA");
		m_WrongDateOfBirth1.add("DATE_OF_BIRTH", "32122005");		
				
		m_WrongDateOfBirth2 = new DataMap();
		
		m_WrongDateOfBirth2.add("PAX_CATEGORY", "MR");
		m_WrongDateOfBirth2.add("DISCOUNT_NAME", "FAMILIA_NUMEROSA");
		m_WrongDateOfBirth2.add("DATE_OF_BIRTH", "01021990");		
		
		m_WrongDateOfBirth3 = new DataMap();
		
		m_WrongDateOfBirth3.add("PAX_CATEGORY", "MR");
		m_WrongDateOfBirth3.add("DISCOUNT_NAME", "FAMILIA_NUMEROSA");
		m_WrongDateOfBirth3.add("DATE_OF_BIRTH", "010A1990");		
						
		m_RightDateOfBirth1 = new DataMap();
		
		m_RightDateOfBirth1.add("PAX_CATEGORY", "MR");
		m_RightDateOfBirth1.add("DISCOUNT_NAME", "FAMILIA_NUMEROSA");
		m_RightDateOfBirth1.add("DATE_OF_BIRTH", "23052005");
		
		m_LargeFamilyCertificate = new DataMap();
		
		m_LargeFamilyCertificate.add("LARGE_FAMILY_CERT_NUM", "12345678A");		
				
		
		// AREA_CODE "11111" matches no code in the zip table set up below, which drives the KO
		// area code test.
		m_CredentialsWrongZip = new DataMap();
		
		m_CredentialsWrongZip.add("DISCOUNT_NAME", "SPANISH_RESIDENT");
		m_CredentialsWrongZip.add("DISCOUNT_CODE", "BP");
		m_CredentialsWrongZip.add("TRAVELLER_ID", "1");
		m_CredentialsWrongZip.add("PAX_CATEGORY", "DN");
		m_CredentialsWrongZip.add("TRAVELLER_TYPE", "ADT");
		m_CredentialsWrongZip.add("AREA_CODE", "11111");
		m_CredentialsWrongZip.add("ID_CARD_NUM", "51700300A");
		
		
        m_SiteContext = new MockSiteContext();	
        
        // Each row has four columns; testAreaCodeCheckZipCodeOK replaces this table with a
        // three-column row holding "070027".
        String stringResult[][] = {{"JCU", "ES", "510013", "Ceuta"}, {"MLN", "ES", "520018", "Melilla"} , {"IB", "ES", "70027", "Alaior"}};
        
        m_SiteContext.putDoubleStoreProcFromArray("NO_SL_ZIP_CODES_SPAIN", stringResult);
        m_SiteContext.putParameter("SITE_DISPLAY_RES_DISC_WAR", false);		
	}

	/*
	 * @see TestCase#tearDown()
	 */
	@Override
	protected void tearDown() throws Exception
	{
		super.tearDown();
		// Only the first three credential maps are cleared here; the others are simply replaced by
		// the next setUp.
		m_Credentials1 = null;
		m_Credentials2 = null;
		m_Credentials3 = null;
	}
	
	public void testIdCardDataCheckOK() throws Exception {
		
		IdentityCardNumberCheck idCheck = new IdentityCardNumberCheck(true);
		
		ErrorList errorList = new ErrorList();
		
		m_Credentials2.put("ID_CARD_NUM", "51700300A");
				
		boolean result = idCheck.doCheck(m_Credentials2, errorList, m_SiteContext, null);
			
		assertTrue(result);
	}
	
	public void testIdCardDataCheckWrong() throws Exception {
		
		IdentityCardNumberCheck idCheck = new IdentityCardNumberCheck(true);
		
		ErrorList errorList = new ErrorList();	
		
		// Wrong control word
		
		m_Credentials2.put("ID_CARD_NUM", "51700301A");
		
		boolean result = idCheck.doCheck(m_Credentials2, errorList, m_SiteContext, null);
			
		assertTrue(!result);
		
		assertTrue(errorList.isThere(4002));
	}
	
	public void testCertNumberDataCheckOK() throws Exception {
		
		SpanishCertificateNumberCheck idCheck = new SpanishCertificateNumberCheck(true);
		
		ErrorList errorList = new ErrorList();
		
		// Nine digits with no letter is expected to pass, while the eight-digits-plus-letter value
		// from setUp fails in the next test.
		m_Credentials1.put("SPANISH_RESIDENT_CERT_NUM", "123456789");
				
		boolean result = idCheck.doCheck(m_Credentials1, errorList, m_SiteContext, null);
			
		assertTrue(result);
	}
	
	public void testCertNumberDataCheckWrong() throws Exception {
		
		SpanishCertificateNumberCheck idCheck = new SpanishCertificateNumberCheck(true);
		
		ErrorList errorList = new ErrorList();
		
		// Only 8 digits
		
		m_Credentials1.put("SPANISH_RESIDENT_CERT_NUM", "12345678A");
				
		boolean result = idCheck.doCheck(m_Credentials1, errorList, m_SiteContext, null);
			
		assertTrue(!result);
		
		assertTrue(errorList.isThere(4002));
	}	
	
	public void testDateOfBirthCheckOK() throws Exception {
		
        // build a date using SimpleDateFormat
		
        DateFormat dateFormat = SimpleDateFormat.getDateInstance();
        
        ((SimpleDateFormat) dateFormat).applyPattern("ddMMyyyy");      
                        

        Date depDate = dateFormat.parse(new String("18072007"));		
        
		
		// Nesting is itinerary list, then bound map under ELEMENT, then LIST_SEGMENT list, then
		// segment map holding B_DATE.
		DataList itineraryList = new DataList();
		
		DataMap firstBoundMap = new DataMap();
		
		itineraryList.add(firstBoundMap);
		
		DataMap elementMap = new DataMap();
		
		firstBoundMap.put("ELEMENT", elementMap);
		
		DataList segmentList = new DataList();
		
		elementMap.put("LIST_SEGMENT", segmentList);
		
		DataMap segmentMap = new DataMap();
		
		segmentList.add(segmentMap);
		
		segmentMap.put("B_DATE", depDate);					
		
		DateOfBirthCheck dateOfBirthCheck = new DateOfBirthCheck(true, itineraryList);
		
		ErrorList errorList = new ErrorList();
		
		// Born 18 July 2000, the child is exactly 7 on the 18 July 2007 departure, and the check
		// must accept that.
		m_Credentials3.put("DATE_OF_BIRTH", "18072000");
				
		boolean result = dateOfBirthCheck.doCheck(m_Credentials3, errorList, m_SiteContext, null);
			
		assertTrue(result);
	}	
	
	public void testDateOfBirthCheckWrong() throws Exception 
	{
		// Date of birth 17 yrs old with a 07/18/2007 outbound flight date
		
        DateFormat dateFormat = SimpleDateFormat.getDateInstance();
        
        ((SimpleDateFormat) dateFormat).applyPattern("ddMMyyyy");      

        Date depDate = dateFormat.parse(new String("18072007"));
		
		
		DataList itineraryList = new DataList();
		
		DataMap firstBoundMap = new DataMap();
		
		itineraryList.add(firstBoundMap);
		
		DataMap elementMap = new DataMap();
		
		firstBoundMap.put("ELEMENT", elementMap);
		
		DataList segmentList = new DataList();
		
		elementMap.put("LIST_SEGMENT", segmentList);
		
		DataMap segmentMap = new DataMap();
		
		segmentList.add(segmentMap);
		
		segmentMap.put("B_DATE", depDate);					
		
		DateOfBirthCheck dateOfBirthCheck = new DateOfBirthCheck(true, itineraryList);
		
		ErrorList errorList = new ErrorList();
		
		// Changing only the birth year from 2000 to 1990 turns the passing case above into a
		// rejection with error 4002.
		m_Credentials3.put("DATE_OF_BIRTH", "18071990");
				
		boolean result = dateOfBirthCheck.doCheck(m_Credentials3, errorList, m_SiteContext, null);
			
		assertTrue(!result);
		
		assertTrue(errorList.isThere(4002));
	}		
	
	public void testLargeFamilyCertNumberDataCheckWrong() throws Exception {
		
		
		// The certificate value "12345678A" is the same one the Spanish resident certificate check
		// rejects.
		LargeFamilyCertificateNumberCheck certificateCheck = new LargeFamilyCertificateNumberCheck(true);
		
		ErrorList errorList = new ErrorList();
				
		boolean result = certificateCheck.doCheck(m_LargeFamilyCertificate, errorList, m_SiteContext, null);
			
		assertTrue(!result);
		
		assertTrue(errorList.isThere(4002));
	}		
	
	public void testDateOfBirthCheck() throws Exception {
		
		// Built without an itinerary, unlike the two date-of-birth tests above.
		DateOfBirthCheck dateOfBirthCheck = new DateOfBirthCheck(true);
		
		ErrorList errorList = new ErrorList();
		
		boolean result2 = dateOfBirthCheck.doCheck(m_WrongDateOfBirth2, errorList, m_SiteContext, null);
		
		boolean result3 = dateOfBirthCheck.doCheck(m_WrongDateOfBirth3, errorList, m_SiteContext, null);
		
		// Asserted after both wrong dates, so this holds if either of them recorded 4002.
		assertTrue(errorList.isThere(4002));
		
		boolean result4 = dateOfBirthCheck.doCheck(m_RightDateOfBirth1, errorList, m_SiteContext, null);
		
		// Passes only when the 1990 date and the malformed date fail and 23052005 passes; result4
		// is read from its return value, so errors already in the list do not enter this
		// assertion.
		boolean result = !result2 && !result3 && result4;
			
		assertTrue(result);
	}	
	
	public void testAreaCodeCheckZipCodeOK() throws Exception {
		
        // Adds an extended-territory row mapping BP to BP, matching DISCOUNT_CODE "BP" in
        // m_Credentials1.
        m_SiteContext.putDoubleStoreProcFromArray("NO_SL_EXTENDED_TERRITORY_DISCOUNT_SPAIN", new String[][] {{"BP", "BP"}});
        
        // Replaces the setUp zip table with one three-column row whose code equals
        // m_Credentials1's AREA_CODE "070027".
        String stringResult[][] = {{"BP", "", "070027"}};
        
        m_SiteContext.putDoubleStoreProcFromArray("NO_SL_ZIP_CODES_SPAIN", stringResult);
        		
		ErrorList errorList = new ErrorList();	
		
		AreaCodeCheck areaCodeCheck = new AreaCodeCheck(true);
		
		boolean result = areaCodeCheck.doCheck(m_Credentials1, errorList, m_SiteContext, null);
		
		assertTrue(result);
	}	
	
	public void testAreaCodeCheckZipCodeKO() throws Exception {		
		
		ErrorList errorList = new ErrorList();	
		
		AreaCodeCheck areaCodeCheck = new AreaCodeCheck(true);
		
		// Runs against the setUp zip table, where "11111" appears in no row, and registers no
		// extended-territory table.
		boolean result = areaCodeCheck.doCheck(m_CredentialsWrongZip, errorList, m_SiteContext, null);
		
		assertTrue(!result);
	}


}
