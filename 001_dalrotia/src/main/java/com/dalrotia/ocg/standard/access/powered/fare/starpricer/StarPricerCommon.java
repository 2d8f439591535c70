package com.dalrotia.ocg.standard.access.powered.fare.starpricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2TestCase;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.util.unittesting.ReadFile;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.DataMapToFormattedStringVisitor;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * Base for Star Pricer tests. It sends XML verbs through the verb handler of APIv2TestCase and
 * checks the PoweredLowestFareMPE_SearchReply recommendations in the reply DataMap.
 */
public class StarPricerCommon extends APIv2TestCase {

	/** Logger of the system */
	private static final Logger s_logger = LoggerFactory.getLogger(StarPricerCommon.class);
	
	/** Parser that transform every XML response into a datamap */
	private XML2DMParser m_xmlParser = new XmlToDataMapParser(false, false, false, false, true, false, false);
	
	public StarPricerCommon (String backendIdentifier, String officeID)
			throws Exception {
		super(backendIdentifier, officeID);
	}

	/** Returns the Datamap response resulting of a request given as XML
	 * @param verbInXml The string representing the xml verb
	 * @return the datamap
	 * @throws ApiException
	 */
	protected DataMap sendVerb(String verbInXml) throws ApiException {
		XMLToDataMapBackendCommand cmd;
		// Every verb in one test goes through the same m_verbHandler, and every reply is parsed by
		// the same m_xmlParser.
		cmd = new XMLToDataMapBackendCommand( m_verbHandler, verbInXml, m_xmlParser);
		cmd.execute();
		DataMap result = cmd.getDataMapResponse();
		
		if(s_logger.isInfoEnabled()) {
			s_logger.debug("result:");
			s_logger.debug(DataMapToFormattedStringVisitor.convertObjecttoFormattedString(result, "Output DataMap:\n", " "));
		}

		// Null is checked first. A failing assert throws, so isEmpty is never reached on a null
		// reply.
		assertTrue("Response can't be null", result != null);
		assertTrue("Response can't be empty", !result.isEmpty());

		return result;
	}
	
	/** Returns the Datamap response resulting of a request defined in an XML file
	 * @param fileName The name of the file that constains the XML verb
	 * @return the datamap
	 * @throws Exception
	 */
	protected DataMap sendVerbFromFile(String fileName) throws Exception {
		// getClass() gives the runtime subclass, so each test class finds its verb files in its
		// own package.
		return sendVerb(ReadFile.readTextContentFromFile(ExtendedTestCase.getPackageFileURL(getClass().getPackage(), fileName)));
	}
	
	/**
	 * Parse the result (DataMap) to check if the fare type is the one we ask for
	 * @param fareType The fare type we want
	 * @param result The result we parse
	 * @param corporateId The corporate id accepted instead of the fare type
	 * @return True if all the fares type correspond, false else
	 */
	public static boolean checkFareType(String fareType, DataMap result, String corporateId) {
		// No recommendation at all counts as a failure, not as a match.
		DataList recommendations = result.getAsDataList("/PoweredLowestFareMPE_SearchReply/recommendation/");
		
		if(recommendations.size() == 0)
			return false;
		
		if (recommendations instanceof DataList) {
			for (int i = 0; i < recommendations.size(); i++) {
				DataMap recommendation = recommendations.getDataMapAt(i);
				DataList fareDetails = recommendation.getAsDataList("/paxFareProduct/fareDetails/");
				for (int k = 0; k < fareDetails.size(); k++) {
					DataMap fareDetail = fareDetails.getDataMapAt(k);
					// A fare detail passes if either its fare type or its corporate id matches. A
					// single detail matching neither fails the whole result.
					if (!(fareDetail.getStringByXPath("/productInformation/fareProductDetail/fareType").equals(fareType))
					&& !(fareDetail.getStringByXPath("/productInformation/corporateId").equals(corporateId)))
						return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Parse the result (DataMap) to check if the fare type is the one we ask for
	 * @param fareType The fare type we want
	 * @param result The result we parse
	 * @return True if all the fares type correspond, false else
	 */
	public static boolean checkFareType(String fareType, DataMap result) {
		DataList recommendations = result.getAsDataList("/PoweredLowestFareMPE_SearchReply/recommendation/");
		
		if(recommendations.size() == 0)
			return false;
		
		if (recommendations instanceof DataList) {
			for (int i = 0; i < recommendations.size(); i++) {
				DataMap recommendation = recommendations.getDataMapAt(i);
				DataList fareDetails = recommendation.getAsDataList("/paxFareProduct/fareDetails/");
				for (int k = 0; k < fareDetails.size(); k++) {
					DataMap fareDetail = fareDetails.getDataMapAt(k);
					// Unlike the three-argument version, this one reads the fare type from each
					// groupOfFares entry and accepts no corporate id.
					DataList groupOfFares = fareDetail.getAsDataList("/groupOfFares/");
					for (int z = 0; z < groupOfFares.size(); z++) {
						DataMap groupOfFare = groupOfFares.getDataMapAt(z);
						if (!(groupOfFare.getStringByXPath("/productInformation/fareProductDetail/fareType").equals(fareType)))
							return false;
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Return the fare of the first recommendation computed for a call to Star Pricer 
	 * @param result The results containing the pricing information
	 * @return The fare amount
	 */
	public static float getLowestFare(DataMap result) {
		DataList recommendations = result.getAsDataList("/PoweredLowestFareMPE_SearchReply/recommendation/");
		if (recommendations instanceof DataList) {
			// Only the first recommendation is read. The value is fare plus taxes, for example
			// 180.50 + 19.50 = 200.0.
			DataMap recElement = recommendations.getDataMapAt(0);
			return (recElement.getFloat("/paxFareProduct/paxFareDetail/totalFareAmount") + recElement
					.getFloat("/paxFareProduct/paxFareDetail/totalTaxAmount"));
		}
		return 0;
	}
	
	/** Check that each price of each recommendation of the given result is <= than the given price to beat
	 * @param result The result to check
	 * @param priceToBeat The highest accepted price (fare plus taxes)
	 * @return True if no recommendation is above the price to beat, false else
	 */
	public static boolean checkPriceToBeat(DataMap result, float priceToBeat) {
		DataList recommendations = result.getAsDataList("/PoweredLowestFareMPE_SearchReply/recommendation/");
		if (recommendations instanceof DataList) {
			for (int i = 0; i < recommendations.size(); i++) {
				DataMap recommendation = recommendations.getDataMapAt(i);
				// The bound is inclusive. With priceToBeat 2200, a fare of 2000 plus 200 tax
				// passes, and 2200.01 in total fails.
				if(recommendation.getFloat("/paxFareProduct/paxFareDetail/totalFareAmount") + 
						recommendation.getFloat("/paxFareProduct/paxFareDetail/totalTaxAmount") > priceToBeat)
					return false;
			}
		}
		return true;
	}
	
	/** Check if the given response is an error one (we check only if errorMessage is defined)
	 * @param response The response to test
	 * @return True if the response is an error one, false else
	 */
	public static boolean isError(DataMap response) {
		return response.getDataMap("PoweredLowestFareMPE_SearchReply").isThere("errorMessage");
	}
	
	/** Check that every recommendation has only one associated segment
	 * @param result The result to check
	 * @return True if every recommendation has only one associated segment, flase else
	 */
	public static boolean checkDirectFlights(DataMap result) {
		DataList recommendations = result.getAsDataList("/PoweredLowestFareMPE_SearchReply/recommendation");
		for(int i = 0 ; i < recommendations.size(); i++) {
			DataMap recommendation = recommendations.getDataMapAt(i);
			DataList flightDetails = recommendation.getAsDataList("/paxFareProduct/fareDetails/groupOfFares/");
			// More than one groupOfFares entry means more than one segment, so the recommendation
			// is not direct. With no recommendations this returns true.
			if(flightDetails.size() > 1)
				return false;
		}
		return true;
	}
	
	/** Check that every segment is associated to the given cabin
	 * @param result The result to check
	 * @param cabin The cabin we want
	 * @return True if each segment is associated to the given cabin
	 */
	public static boolean checkCabin(DataMap result, String cabin) {
		boolean oneSegmentHasCabin = false;
		DataList recommendations = result.getAsDataList("/PoweredLowestFareMPE_SearchReply/recommendation/");
		for(int i = 0 ; i < recommendations.size(); i++) {
			DataMap recommendation = recommendations.getDataMapAt(i);
			DataList fareDetails = recommendation.getAsDataList("/paxFareProduct/fareDetails");
			for(int k = 0 ; k < fareDetails.size(); k++) {
				DataMap fareDetail = fareDetails.getDataMapAt(k);
				DataList groupOfFares = fareDetail.getAsDataList("/groupOfFares/");
				for(int n = 0 ; n < groupOfFares.size(); n++) {
					DataMap groupOfFare = groupOfFares.getDataMapAt(n);
					// The flag is reset for each groupOfFares entry. Every segment needs its own
					// productInformation with the cabin, and a match in an earlier segment does
					// not carry over.
					oneSegmentHasCabin = false;
					DataList productInformations = groupOfFare.getAsDataList("/productInformation/");
					for(int z = 0 ; z < productInformations.size(); z++) {
						DataMap productInformation = productInformations.getDataMapAt(z);
						// This is an exact, case-sensitive comparison of the cabin code.
						if(productInformation.getStringByXPath("/cabinProduct/cabin").compareTo(cabin) == 0) {
							oneSegmentHasCabin = true;
						}
					}
					if(!oneSegmentHasCabin)
						return false;
				}
			}
		}
		return true;
	}
	
	/** Check that every recommendation has no part with an excluded airlines
	 * @param result The result to verify
	 * @param airline The excluded airline
	 * @return True if the excluded airlines is not present, false else
	 */
	public static boolean checkExcludedAirlineNotPresent(DataMap result, String airline) {
		DataList recommendations = result.getAsDataList("/PoweredLowestFareMPE_SearchReply/recommendation");
		for(int i = 0; i < recommendations.size(); i++) {
			DataMap recommendation = recommendations.getDataMapAt(i);
			// Only the single company value read at this path is compared, and it must match
			// exactly.
			if( recommendation.getStringByXPath("/paxFareProduct/paxFareDetail/codeShareDetails/company").compareTo(airline) == 0)
				return false;
		}
		return true;
	}
}
