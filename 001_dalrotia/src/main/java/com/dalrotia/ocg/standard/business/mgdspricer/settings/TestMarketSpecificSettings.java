/*
 * Checks how MarketSpecificSettings chooses a ShoppingAlgorithm from departure country,
 * destination country, point of sale and a direct-flight flag. setUp loads five market rules into
 * the site context's NO_SL_XP_MARKET_RULES store procedure and sets PRO as the backup algorithm,
 * then builds the business context from that site context. Each test makes a new settings object
 * over that context. Results are compared with ==, so each algorithm is expected to be the same
 * constant instance.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.settings;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsShopperException;
import com.dalrotia.ocg.standard.business.mgdspricer.Parameters;
import com.dalrotia.ocg.standard.business.mgdspricer.TestAbstractProcessMgdsPricer;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerContextBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

public class TestMarketSpecificSettings  extends TestAbstractProcessMgdsPricer implements Parameters {

	/**
	 * Built once per test in setUp from the rule data below; it stays null until then, so every
	 * test depends on setUp having run.
	 */
	private MgdsPricerBusinessContext m_businessContext = null;

	protected void setUp() throws Exception {
		super.setUp();

		// FORMAT: String DEPA, String DESA, String posC, String DIR_FLI (*,D,C), String Algo 
		String[][] rulesData = {  {"AU", "AU", "SYD", "D", "FDO"}, 
        {"AU", "AU", "SYD", "C", "FDP"},
        {"AU", "NZ", "SYD", "*", "FDP"},
        {"NZ", "AU", "AUK", "*", "FDO"},
        {"AU", "FR", "AU", "*", "PRO"}
    };

		// The rules and the backup parameter are put before the context builder is created, so the
		// business context built below comes from a site context that already holds them.
		m_siteContext.putDoubleStoreProcFromArray("NO_SL_XP_MARKET_RULES", rulesData);

		m_siteContext.putParameter("SITE_XP_BACKUP_ALGORITHM", "PRO");

		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());

		m_businessContext = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();

	}

	/**
	 * The same country pair is told apart by the direction column: AU to AU from SYD with the
	 * direct flag true meets the D row and expects FDO, and with false it meets the C row and
	 * expects FDP.
	 */
	public void testMacth1() throws MgdsShopperException {
		
		MarketSpecificSettings settings;
		settings = new MarketSpecificSettings(m_businessContext);

		CodeDescriptor australiaCD = new CodeDescriptor(); //$NON-NLS-1$
		australiaCD.setCode("AU"); //$NON-NLS-1$
		Location departureLocation = new Location();
		departureLocation.setCountry(australiaCD);

		Location destinationLocation = new Location();
		destinationLocation.setCountry(australiaCD);

		String pos = "SYD";
		
		ShoppingAlgorithm directAlgo = settings.getShoppingAlgorithm(departureLocation, destinationLocation, pos, true);
		assertTrue("Direct flight algorithm is wrong", directAlgo == ShoppingAlgorithm.ALGORITHM_FDO);
		
		ShoppingAlgorithm connectingAlgo = settings.getShoppingAlgorithm(departureLocation, destinationLocation, pos, false);
		assertTrue("Connecting flight algorithm is wrong", connectingAlgo == ShoppingAlgorithm.ALGORITHM_FDP);
	}
	
	/**
	 * AU to NZ from SYD meets only the row with * in the direction column, so both the direct and
	 * the connecting call expect FDP.
	 */
	public void testMacth2() throws MgdsShopperException {

		MarketSpecificSettings settings;
		settings = new MarketSpecificSettings(m_businessContext);

		CodeDescriptor australiaCD = new CodeDescriptor(); //$NON-NLS-1$
		australiaCD.setCode("AU"); //$NON-NLS-1$
		Location departureLocation = new Location();
		departureLocation.setCountry(australiaCD);

		CodeDescriptor newZealand = new CodeDescriptor(); //$NON-NLS-1$
		newZealand.setCode("NZ"); //$NON-NLS-1$
		Location destinationLocation = new Location();
		destinationLocation.setCountry(newZealand);

		String pos = "SYD";
		
		ShoppingAlgorithm directAlgo = settings.getShoppingAlgorithm(departureLocation, destinationLocation, pos, true);
		assertTrue("Direct flight algorithm is wrong", directAlgo == ShoppingAlgorithm.ALGORITHM_FDP);
		
		ShoppingAlgorithm connectingAlgo = settings.getShoppingAlgorithm(departureLocation, destinationLocation, pos, false);
		assertTrue("Connecting flight algorithm is wrong", connectingAlgo == ShoppingAlgorithm.ALGORITHM_FDP);
	}
	

	/**
	 * Goes from FR to FR with SYD as point of sale, and no rule row has FR as its departure
	 * country; each call sits in its own try block, where any exception raised must be an
	 * MgdsShopperException.
	 */
	public void testNoMatch() {

		MarketSpecificSettings settings;
		settings = new MarketSpecificSettings(m_businessContext);

		CodeDescriptor franceCD = new CodeDescriptor(); //$NON-NLS-1$
		franceCD.setCode("FR"); //$NON-NLS-1$

		Location departureLocation = new Location();
		departureLocation.setCountry(franceCD);
		Location destinationLocation = new Location();
		destinationLocation.setCountry(franceCD);

		String pos = "SYD";
		try {
			settings.getShoppingAlgorithm(departureLocation, destinationLocation, pos, true);
		} catch (Exception e) {
			assertTrue(e instanceof MgdsShopperException);
		}
		try {
			settings.getShoppingAlgorithm(departureLocation, destinationLocation, pos, false);
		} catch (Exception e) {
			assertTrue(e instanceof MgdsShopperException);
		}
	}
}
