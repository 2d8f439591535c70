package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.rmi.RemoteException;

import org.junit.Test;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

/*****************************************************************************************************************************************
 * <p>
 * 
 * ListTravellerCheck test
 * </p>
 * <p>
 * 
 */
public class TestListTravellerCheck extends ExtendedTestCase {
	private StringBuffer sb = null;
	private XML2DMParser xml2DataMap = null;				// String to DataMap
	private ListTravellerCheck listTravellerCheck = null;

	private SiteContext m_siteContext;
	private ErrorList errorList = null;
	private DataMap outputDataMap = null;

	@Override
	public void setUp() throws TransformationException {
		// Only SITE_MAX_PTCS_NUMBER is stubbed, in each test. Other calls on this mock return
		// Mockito defaults.
		m_siteContext = PowerMockito.mock(SiteContext.class);
		errorList = new ErrorList();

		outputDataMap = new DataMap();

		xml2DataMap = new XmlToDataMapParser(true, false, false, false, true, true, false);
		listTravellerCheck = new ListTravellerCheck();
	}
	
	/****************************************************************************************************************************************
	 * <p>
	 * 
	 * DataMap doCheck( DataMap input,ErrorList errorList,SiteContext siteContext,DataMap output )
	 * 
	 * </p>
	 * <p>
	 * Test the case when there are too many travellers. -> the check fails
	 * @throws RemoteException 
	 * @throws KeyNotFoundException 
	 * @throws ClassCastException 
	 * @throws TransformationException 
	 * 
	 */
	@Test
	public void testDoCheckErrorTooManyTravellers() throws KeyNotFoundException, RemoteException, TransformationException, ClassCastException
	{
		// With a limit of 6, ten travellers must make doCheck return false. Their codes cycle
		// through all seven PTC values.
		Mockito.when(m_siteContext.getIntegerParameter("SITE_MAX_PTCS_NUMBER")).thenReturn(6);
		
		DataMap request = buildDataMapRequest_3elements("O", 10);
		boolean result = listTravellerCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		assertTrue("datacheck should succeed", !result);
	}
	
	/****************************************************************************************************************************************
	 * <p>
	 * 
	 * DataMap doCheck( DataMap input,ErrorList errorList,SiteContext siteContext,DataMap output )
	 * 
	 * </p>
	 * <p>
	 * Test the case when there are too many travaler types. -> the check fails
	 * 
	 * 
	 */
	@Test
	public void testDoCheckErrorTooManyTravellerTypes() throws TransformationException, ClassCastException, KeyNotFoundException, RemoteException
	{
		Mockito.when(m_siteContext.getIntegerParameter("SITE_MAX_PTCS_NUMBER")).thenReturn(6);
		
		// Eight travellers give seven distinct codes, which is above 6 both in count and in types.
		DataMap request = buildDataMapRequest_3elements("O", 8);
		boolean result = listTravellerCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		assertTrue("datacheck should succeed", !result);

	}

	/****************************************************************************************************************************************
	 * <p>
	 * 
	 * DataMap doCheck( DataMap input,ErrorList errorList,SiteContext siteContext,DataMap output )
	 * 
	 * </p>
	 * <p>
	 * Test the case with default parameter to be used
	 * 
	 * 
	 */
	@Test
	public void testDoCheckDefaultPtcMaxNumber() throws TransformationException, ClassCastException, KeyNotFoundException, RemoteException {
		// Two travellers with two codes stay within a limit of 6.
		Mockito.when(m_siteContext.getIntegerParameter("SITE_MAX_PTCS_NUMBER")).thenReturn(6);
		
		DataMap request = buildDataMapRequest_3elements("O", 2);
		boolean result = listTravellerCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		assertTrue("datacheck should succeed", result);
	}
	
	/****************************************************************************************************************************************
	 * <p>
	 * 
	 * DataMap doCheck( DataMap input,ErrorList errorList,SiteContext siteContext,DataMap output )
	 * 
	 * </p>
	 * <p>
	 * Test the case when the max ptcs number parameter is increased
	 * @throws RemoteException 
	 * @throws KeyNotFoundException 
	 * @throws ClassCastException 
	 * @throws TransformationException 
	 * 
	 */
	@Test
	public void testDoCheckIncreasedPtcMaxNumber() throws TransformationException, ClassCastException, KeyNotFoundException, RemoteException {
		// With a limit of 99, the same eight travellers that fail at 6 must pass.
		Mockito.when(m_siteContext.getIntegerParameter("SITE_MAX_PTCS_NUMBER")).thenReturn(99);

		DataMap request = buildDataMapRequest_3elements("O", 8);
		boolean result = listTravellerCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		assertTrue("datacheck should succeed", result);
	}
	
	/****************************************************************************************************************************************
	 * <p>
	 * 
	 * Return a request with the given number of travellers, their ptcs taken in turn from the list below
	 * 
	 * </p>
	 * <p>
	 * ptc ref is : PTC0, PTC1, PTC2, PTC3, PTC4, PTC5, PTC6
	 * @throws ClassCastException 
	 * @throws TransformationException 
	 * 
	 */
	private DataMap buildDataMapRequest_3elements(String pricingType, int travellersNumber) throws TransformationException, ClassCastException {
		
		DataMap ret = new DataMap();
		
		// i%7 keeps the index in range. For example, 10 travellers get PTC0 to PTC6, then PTC0 to
		// PTC2.
		String[] ptcs = { "PTC0", "PTC1", "PTC2", "PTC3", "PTC4", "PTC5", "PTC6"};
		
		sb = new StringBuffer();
		sb.append("<RESPONSE>");
		
		// One LIST_TRAVELLER entry per traveller
		for ( int i = 0 ; i < travellersNumber ; i++ ) {
			sb.append("  <LIST_TRAVELLER>");
			sb.append("    <TRAVELLER_TYPE>");
			sb.append("      <CODE>"+ptcs[i%7]+"</CODE>");
			sb.append("    </TRAVELLER_TYPE>");
			sb.append("    <TITLE>MR</TITLE>");
			sb.append("    <LAST_NAME>Phil</LAST_NAME>");
			sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
			sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
			sb.append("    <AWARD_ACCOUNT>");
			sb.append("    </AWARD_ACCOUNT>");
			sb.append("    <HAS_INFANT>false</HAS_INFANT>");
			sb.append("  </LIST_TRAVELLER>");
		}
		
		sb.append("</RESPONSE>");
		
		// The entries are wrapped in a RESPONSE root, and the map under that root is returned as
		// the request.
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}
	
}
