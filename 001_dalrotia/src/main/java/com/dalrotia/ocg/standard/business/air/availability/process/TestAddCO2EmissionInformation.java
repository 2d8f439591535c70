/*
 * Runs the CO2 mock over a response read from dlResponse.xml and checks the dictionary it returns
 * against the CO2_ID values written into that response. After the call the test walks the same
 * response again. It checks that every cabin carries an id and that R and E cabins of one segment
 * share an id. It also checks that the number of distinct route, cabin and id combinations equals
 * the dictionary size.
 */
package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestAddCO2EmissionInformation {
	SiteContext m_siteContext;

	AddCO2EmissionInformation m_addCO2Emission;

	DataMap m_dmRequest;

	DataMap m_dmGlobalPreference;

	int m_dictionary_size;

	@Before
	public void setUp() throws Exception {
		// The mock's constructor reads CO2_AIR_ACTIVATED from the request and global preference
		// maps passed to it, not from this site context.
		m_siteContext = new MockSiteContext("5DKF5DKF", "GB"); //$NON-NLS-1$
		((MockSiteContext) m_siteContext).putParameter("CO2_AIR_ACTIVATED",
				Boolean.TRUE); //$NON-NLS-1$
		m_dmGlobalPreference = ExtendedTestCase.readDataMapFromXmlPackageFile("dmGlobalPreference.xml", this //$NON-NLS-1$
				.getClass());

		m_dmRequest = ExtendedTestCase.readDataMapFromXmlPackageFile("dmRequest.xml", this.getClass());
		
		m_addCO2Emission = new MockAddCO2EmissionInformation(m_dmGlobalPreference, m_dmRequest, m_siteContext);

		//"R" and "E" cabins share one id, so this should be
		//taken into account when checking the dictionary size
		m_dictionary_size = 160;
	}

	@Test
	public void testGetCO2Dictionary() throws TransformationException, IOException {
		DataMap dmResponse = ExtendedTestCase.readDataMapFromXmlPackageFile("dlResponse.xml", this.getClass());
		DataList dlResponse = dmResponse.getAsDataList("ELEMENT");
		DataList dictionary = new DataList();

		


		// Unique combinations by CO2EmissionWithID.equals; contains is a linear scan, and because
		// R is folded into E, an R cabin that shares E's id counts once.
		ArrayList<CO2EmissionWithID> listCO2 = new ArrayList<CO2EmissionWithID>();
		HashMap<String, Integer> cabinsIds = new HashMap<String, Integer>();

		// If the flag is off the dictionary stays empty and the size check below fails.
		if (m_addCO2Emission.isCO2AirActivated()) {
			dictionary = m_addCO2Emission.getCO2Dictionary(dlResponse);
		}

		//test Dictionary size for testing duplicates
		Assert.assertEquals(dictionary.size(), m_dictionary_size);
		
		// The mock wrote CO2_ID into these same cabin maps, so this walk reads what
		// getCO2Dictionary assigned.
		Iterator itResponse = dlResponse.iterator();
		while (itResponse.hasNext()) {
			DataMap dmUpdatedResponse = (DataMap) itResponse.next();
			DataList dlAvail;

			dlAvail = dmUpdatedResponse.getAsDataList("LIST_AVAILABILITY");
			Iterator itA = dlAvail.iterator();
			while (itA.hasNext()) {
				DataMap dmAvail = (DataMap) itA.next();
				DataList dlFlights;
				dlFlights = dmAvail.getAsDataList("LIST_FLIGHT");
				Iterator itF = dlFlights.iterator();
				while (itF.hasNext()) {
					DataMap dmFlights = (DataMap) itF.next();
					DataList dlSegm = dmFlights.getAsDataList("LIST_SEGMENT");
					Iterator itSegments = dlSegm.iterator();
					while (itSegments.hasNext()) {
						DataMap dmSegment = (DataMap) itSegments.next();
						DataList dlCabins;
						dlCabins = dmSegment.getAsDataList("LIST_CABIN");
						String eLocationCode = dmSegment.getDataMap("E_LOCATION").getString("LOCATION_CODE");
						String bLocationCode = dmSegment.getDataMap("B_LOCATION").getString("LOCATION_CODE");

						DataMap dmCabin = null;

						for (int ic = 0; ic < dlCabins.size(); ic++) {
							dmCabin = dlCabins.getDataMapAt(ic);
							String cabin = dmCabin.getString("CABIN");
							Integer co2_id = dmCabin.getInteger("CO2_ID");

							Assert.assertTrue(dmCabin.isThere("CO2_ID")); //$NON-NLS-1$
							
							//store the info which is required by CO2EmissionWithID
							CO2EmissionWithID coemid = new CO2EmissionWithID(bLocationCode, eLocationCode, cabin, co2_id);
							
							//keep unique entries only
							if(!listCO2.contains(coemid)){listCO2.add(coemid);}

							// Keyed by cabin code only, so within one segment a later cabin with
							// the same code replaces the earlier id.
							cabinsIds.put(dmCabin.getString("CABIN"), dmCabin.getInteger("CO2_ID")); //$NON-NLS-1$
							
						}

						// The check applies only to segments that list both cabins.
						if (cabinsIds.containsKey("R") && cabinsIds.containsKey("E")) {
							Assert.assertEquals(cabinsIds.get("R"), cabinsIds.get("E"));
						}

						// Cleared per segment so ids from different routes are never compared.
						cabinsIds.clear();

					}

				}

			}

		}
		
		//testing equality of Dictionary size and the number of unique CO2_IDs
		Assert.assertEquals(dictionary.size(), listCO2.size());

	}
}
