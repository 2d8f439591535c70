/*
 * Checks how ListTravellerInfoCheck handles custom PTC settings, using request files read from XML
 * in the test package. The static FareDatabaseHandler.validatePTC is replaced through PowerMock,
 * and every boolean site parameter is stubbed to true. A spy wraps a real check instance with
 * nothing stubbed on it, so its real doCheck runs. Results are read back from the shared
 * ErrorList.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.io.IOException;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner together with PrepareForTest on FareDatabaseHandler is what lets mockStatic
 * replace its static methods; without the annotation the static stubbing below would not take
 * effect.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(FareDatabaseHandler.class)
public class TestListTravellerInfoCheck extends ExtendedTestCase {
	SiteContext ctx;
	DataMap outputDataMap;
	DataMap dataMap;
	ErrorList errorList;
	private XML2DMParser xml2DataMap = null;

	@Override
	@Before
	public void setUp() throws TransformationException {
		ctx = Mockito.mock(SiteContext.class);
		errorList = new ErrorList();
		xml2DataMap = new XmlToDataMapParser(true, false, false, false, true, true, false);

	}

	/**
	 * Errors while reading or parsing are swallowed, and the empty DataMap is returned instead, so
	 * a missing or malformed file shows up as a wrong assertion result rather than an exception.
	 */
	private DataMap getDMRequestFromXml(String fileName) {
		DataMap mRequest = new DataMap();
		assertNotNull(fileName);
		assertTrue(fileName.length() > 0);
		try {
			mRequest = readDataMapFromXmlPackageFile(fileName);
		} catch (TransformationException e) {
		} catch (IOException e) {
		}
		return mRequest;
	}

	@Test
	public void testCheck3_customPTCSettingsError8033() throws Exception {
		// Every getBooleanParameter call returns true whatever key or default it is given, which
		// switches on any flag-driven behaviour in the check.
		Mockito.when(ctx.getBooleanParameter(Mockito.anyString(), Mockito.anyBoolean()))
				.thenReturn(Boolean.TRUE);
		DataMap listTracellerInfoCheckInputDM = 
		 		 getDMRequestFromXml("ListTravellerInfoCheck.xml");
		 
		 ListTravellerInfoCheck spy = PowerMockito.spy(new ListTravellerInfoCheck());
		 HashSet testHashSet = new HashSet();
		 // Static stubs match their arguments with equals, so validatePTC returns TRUE here only
		 // when it is called with ctx and an empty set; any other set gets the static mock's
		 // default answer.
		 PowerMockito.mockStatic( FareDatabaseHandler.class );
	        Mockito.when( FareDatabaseHandler.validatePTC(ctx, testHashSet)).thenReturn(Boolean.TRUE);

		 spy.doCheck(listTracellerInfoCheckInputDM, errorList, ctx, outputDataMap);
		 
		 // The test expects top-level error 4002 to carry sub-error 8033 after the check runs on
		 // ListTravellerInfoCheck.xml.
		 assertEquals( 8033, errorList.getError(4002).getSubError().getNumber() );
	}
	
	/*
     * Purpose : To test 2 Adult different pax type
     */

	@Test
    public void testCheck1_2ADTDifferentPaxCustomPTCSettings() throws Exception 
    {
		Mockito.when(ctx.getBooleanParameter(Mockito.anyString(), Mockito.anyBoolean()))
                .thenReturn(Boolean.TRUE);
		ListTravellerInfoCheck spy = PowerMockito.spy(new ListTravellerInfoCheck());
		HashSet testHashSet = new HashSet();

		// The set {DIS, EMI} is built so that the stub below matches when validatePTC is called
		// with exactly these two custom codes.
		DataList dl = new DataList();
		dl.add("DIS");
		dl.add("EMI");
		testHashSet.addAll(dl);
		
       PowerMockito.mockStatic( FareDatabaseHandler.class );
       Mockito.when(FareDatabaseHandler.validatePTC(ctx, testHashSet)).thenReturn(Boolean.TRUE);
        
       DataMap listTracellerInfoCheckInputDM = getDMRequestFromXml("ListTravellerInfoCheckDifferentPaxType.xml");
       
       spy.doCheck(listTracellerInfoCheckInputDM, errorList, ctx, outputDataMap);
       // Passes only if the file's two adult travellers with different pax types give no error at
       // all.
       assertEquals(0,errorList.getElementCount());
    }
}
