/*
 * Checks two FareUtil helpers. fixCrypticFareCommandWithOptions must drop an empty R option from a
 * cryptic fare command and leave the rest as it is. getFullyProviderSupported must return the
 * fully-provider-supported flag of the request segment whose provider backend id matches the one
 * given. Commands are compared as whole strings, and a local helper builds the pricing request.
 */
package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test class for FareUtil class.
 */
public class TestFareUtil {

	
	@Before
	public void setUp() throws Exception {
	}
	
	/**
	 * Testing fixing cryptic fare command with slash, R and slash
	 */
	@Test
	public void testFixCrypticFareCommandWithOptionsSlashRSlash() {
		// An R option with no content, written /R or /R, and followed by another option, is
		// removed together with its slash: FXX/R/A2-TDFECO/S2 becomes FXX/A2-TDFECO/S2.
		String fareCommand = "FXX/R/A2-TDFECO/S2";
		String fixedFareCommand = "FXX/A2-TDFECO/S2";
		Assert.assertEquals(fixedFareCommand, FareUtil.fixCrypticFareCommandWithOptions(fareCommand));
		fareCommand = "FXX/R,/A2-TDFECO/S2";
		Assert.assertEquals(fixedFareCommand, FareUtil.fixCrypticFareCommandWithOptions(fareCommand));
		fareCommand = "FXX/R/S2";
		fixedFareCommand = "FXX/S2";	
		Assert.assertEquals(fixedFareCommand, FareUtil.fixCrypticFareCommandWithOptions(fareCommand));
		fareCommand = "FXX/R,/S2";
		Assert.assertEquals(fixedFareCommand, FareUtil.fixCrypticFareCommandWithOptions(fareCommand));
	}
	
	/**
	 * Testing fixing cryptic fare command with slash, R at the end of command
	 */
	@Test
	public void testFixCrypticFareCommandWithOptionsEnd() {
		// At the end of the command the bare option goes as well, so both FXX/R and FXX/R, leave
		// FXX.
		String fareCommand = "FXX/R";
		String fixedFareCommand = "FXX";
		Assert.assertEquals(fixedFareCommand, FareUtil.fixCrypticFareCommandWithOptions(fareCommand));
		fareCommand = "FXX/R,";
		Assert.assertEquals(fixedFareCommand, FareUtil.fixCrypticFareCommandWithOptions(fareCommand));
	}
	
	/**
	 * Testing correct cryptic fare command
	 */
	@Test
	public void testFixCrypticFareCommandWithOptionsCorrectCommands() {
		// Every command here has an R option with content, either after a comma or right after the
		// R, and must come back unchanged.
		String[] fareCommands = {"FXX/R,P,MUC.TXL", 
				"FXP/R,MUC.TXL",
				"FXX/R,UP,SYD.SYD/A2-OPTWEBU/A3-OPTWEBU/S2,3",
				"FXX/R,UP,FC-HRK,DBV.DBV/A5,6-VEU50/A7,8-V1MDE/S5,6,7,8",
				"FXP/P1/PAX/ZO-B30A*P/R,P,MAD.MAD/ET",
				"FXP/P2/R,P,MAD.MAD/ET//P3,4//P1/INF",
				"FXX/RMAM,P,FRA.FRA/P1/PAX/LI",
				"FXX/P1,2/PAX/RMAM,P,FRA.FRA//P3,4/RMAM-CH//P1,2/INF/RMAM-IN/LI",
				"FXX/RFIF,*PTC,NCE.NCE/P1/PAX//P1/RFIF-IN//P2/RFIF-ZZ//P3/RFIF-CH//P4/RFIF-CD",
				"FXX/RRRR,*PTC,NCE.NCE/P1/PAX//P1/RRRR-IN//P2/RRRR-ZZ//P3/RRRR-CH//P4/RRRR-CD",
				"FXA/KY/R,NP,*NR,LHR.LHR"};
		for (String fareCommand : fareCommands) {
			Assert.assertEquals(fareCommand, FareUtil.fixCrypticFareCommandWithOptions(fareCommand));
		}
	}
	
	@Test
	public void testGetFullyProviderSupported(){
		PricingRequest request = generatePricingRequest();
		// Backend id 0 must yield the first segment's flag and 1 the second's; the two flags
		// differ, so each assertion passes only when the matching segment is picked.
		Assert.assertEquals(Boolean.FALSE, FareUtil.getFullyProviderSupported(request, "0"));
		Assert.assertEquals(Boolean.TRUE, FareUtil.getFullyProviderSupported(request, "1"));
	}

	/**
	 * Generating test pricing request
	 * @return the pricing request
	 */
	private PricingRequest generatePricingRequest() {
		PricingRequest request = new PricingRequest();
		
		ServiceSegmentInfo segment0 = new ServiceSegmentInfo();
		ProviderContext providerContext0 = new ProviderContext();
		providerContext0.setBackendId("0");
		segment0.setProviderContext(providerContext0);
		segment0.setFullyProviderSupported(Boolean.FALSE);
		request.addSegment(segment0);
		
		ServiceSegmentInfo segment1 = new ServiceSegmentInfo();
		ProviderContext providerContext1 = new ProviderContext();
		providerContext1.setBackendId("1");
		segment1.setProviderContext(providerContext1);
		segment1.setFullyProviderSupported(Boolean.TRUE);
		request.addSegment(segment1);
		
		return request;
	}

}
