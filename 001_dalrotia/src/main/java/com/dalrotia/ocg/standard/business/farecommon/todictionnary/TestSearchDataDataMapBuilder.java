/*
 * Tests SearchDataDataMapBuilder on a SearchData with a date, the same Cancun location at both
 * ends, and one traveller information. That traveller information holds one preference, which
 * holds one air preference with one frequent-flyer account. The builder context is a Mockito mock
 * whose only stubbed call is getCurrencyFormat, which returns a "0.00" pattern; any other call on
 * it gets Mockito's default answers. The test checks that the traveller preference list has one
 * entry and that the company account id can be reached by XPath through the nested lists.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchData;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerAirPreference;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerFrequentFlyer;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerPreference;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestSearchDataDataMapBuilder 
{

 	SearchDataDataMapBuilder dmBuilder;
 	
 	/**
 	 * JUnit creates a new test instance for each test method, so each test gets its own mock with
 	 * its own stubbing.
 	 */
 	private final DataMapBuilderContext mockContext = Mockito.mock(DataMapBuilderContext.class);
 	
 	
 	/** SearchData account id */
 	private static final String COMPANY_ACCOUNT_ID_VALUE = "123456";
 	
 	@Before
    public void setUp() throws Exception 
 	{
 	   dmBuilder = SearchDataDataMapBuilder.getInstanceOf();
 	   
 	   // The builder gets its currency format from the context, so this stub returns a real
 	   // CurrencyFormat instead of the mock's default null.
 	   Mockito.when(mockContext.getCurrencyFormat())
 		    .thenReturn(new CurrencyFormat("0.00"));
    }

    @Test   
    public void testBuild() 
    {
        SearchData searchData = new SearchData();

        // The current time is used because the test asserts nothing about the date, only that a
        // begin date is present.
        searchData.setBDate(new Date());
        searchData.setBLocation(createLocation());
        searchData.setELocation(createLocation());
        searchData.addTravellerInformation(createTravellerInformation());
        
        DataMap dMap = dmBuilder.build(searchData, mockContext);
        
        Assert.assertNotNull(dMap);
        
        // The traveller information is added with addTravellerInformation but read back under
        // LIST_TRAVELLER_PREFERENCE; one added entry gives a size of 1.
        DataList listTravellerInformation = dMap.getAsDataList("LIST_TRAVELLER_PREFERENCE");
        
        Assert.assertEquals(1, listTravellerInformation.size());
       
        // The path has no list indexes, so it resolves through one traveller entry, one preference
        // and one frequent flyer, which is exactly what the helper methods below build.
        Object id = dMap.getByXPath("LIST_TRAVELLER_PREFERENCE/LIST_PREFERENCES/AIR_PREFERENCES/LIST_FREQUENT_FLYER/COMPANY_ACCOUNT_ID");
        
        Assert.assertNotNull(id);
        
        Assert.assertEquals(COMPANY_ACCOUNT_ID_VALUE, id.toString());
    }

	private Location createLocation() 
	{
		// Every code and decoded name is filled, so no field of the location is left null for the
		// builder.
		Location loc = new Location();
        
			loc.setLocation("CUN");
			loc.setLocationDecoded("Cancun");
			loc.setCity("CUN");
			loc.setCityDecoded("Cancun");
			loc.setCountry("MX");
			loc.setCountryDecoded("Mexico");

        return loc;
	}

	
	private SearchDataTravellerInformation createTravellerInformation()
	{
		SearchDataTravellerInformation info = new SearchDataTravellerInformation();
		
        info.setTravellerId(1);
        info.setType("TRAVELLER_INFORMATION");
        info.addPreference(createTravellerPreference());
        
        return info;
	}

	private SearchDataTravellerPreference createTravellerPreference() 
	{
		SearchDataTravellerPreference pref = new SearchDataTravellerPreference();
			pref.setDeletedElement(false);
			pref.setAirPreference(createAirPreference());
			
		return pref;
	}

	private SearchDataTravellerAirPreference createAirPreference() 
	{
		SearchDataTravellerAirPreference air = new SearchDataTravellerAirPreference();
			air.addFrequentFlyer(createFrequentFlyer());
		
		return air;
	}

	private SearchDataTravellerFrequentFlyer createFrequentFlyer() 
	{
		SearchDataTravellerFrequentFlyer ff = new SearchDataTravellerFrequentFlyer();
			ff.setCompanyAccountId(COMPANY_ACCOUNT_ID_VALUE);
		return ff;
	}
	
}
