/*
 * Connects a test to the pricing backend. setUp gathers connection settings from overridable
 * getters into a DataMap, asks VerbHandlerFactory for a handler of the named type, and stores it
 * in m_verbHandler; tearDown releases that handler. Subclasses change the target by overriding the
 * getters, and the values here are the defaults.
 */
package com.dalrotia.ocg.standard.access.powered.fare.informativepricing.util;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class APIv2TestCase extends ExtendedTestCase {
	/**
	 * The VerbHandler used for sending verbs to Amadeus.
	 */
	protected VerbHandler m_verbHandler;

	public APIv2TestCase(String testname) {
		super(testname);
	}

	/**
	 * Set up the configuration for the backend used for testing.
	 * 
	 * @return the data map holding configuration data
	 */
	protected DataMap createConfigurationDataMap() {
		DataMap configurationDataMap = VerbHandler.buildDataMap();
		// The retry count is fixed here and has no getter, so subclasses cannot change it.
		configurationDataMap.put("SITE_APIV2_NB_CNX_RETRIES","0");
		configurationDataMap.put("SITE_APIV2_SERVER_PWD", getPassord());
		configurationDataMap.put("SITE_NBCS_ACCESS",getNbcsAccess());
		configurationDataMap.put("SITE_APIV2_SERVER", getApiv2ServerName());
		configurationDataMap.put("SITE_NBCS_PRODUCT",getNbcsProduct());
		configurationDataMap.put("SITE_APIV2_POOL_ENABLED",getPoolEnabledFlag());
		configurationDataMap.put("SITE_APIV2_SERVER_USER_ID",getUserID());
		configurationDataMap.put("SITE_NBCS_SUBPRODUCT",getNbcsSubProduct());
		configurationDataMap.put("SITE_CORPORATE_ID",getCorporateID());
		configurationDataMap.put("SITE_APIV2_SERVER_PORT",getApiv2ServerPort());
		configurationDataMap.put("SITE_OFFICE_ID",getOfficeId());        

		return configurationDataMap;
	}

	protected String getNbcsAccess() {
		return "003";
	}

	protected String getNbcsSubProduct() {
		return "000";
	}

	protected String getNbcsProduct() {
		return "000";
	}

	@Override
	protected void setUp() throws Exception {
		// Settings are read at setUp time, so getter overrides and office ID changes made before
		// this point take effect.
		DataMap configurationDataMap = createConfigurationDataMap();

		// create the VerbHandler for sending and receiving
		m_verbHandler = VerbHandlerFactory.getHandler(configurationDataMap,
				"RioGrandeVerbHandler");
	}

	/**
	 * Default server and port. Each backend subclass below replaces both.
	 */
	protected String getApiv2ServerName() {
		return "apiv2.example";
	}

	protected String getApiv2ServerPort() {
		return "20002";
	}

	protected String getOfficeId() {
		return "MUCWW28AA";
	}

	protected String getCorporateID() {
		return "OCG-PT";
	}

    /**
     * @return the user ID for authentication in APIv2
     */
    protected String getUserID() {
        return "apiuser";
    }

    /**
     * @return the password for authentication in APIv2
     */
    protected String getPassord() {
        return "<PASSWORD>";
    }

	protected String getPoolEnabledFlag() {
		return "FALSE";
	}

	@Override
	protected void tearDown() throws Exception {
		// The null check makes a second tearDown do nothing, as it does one after a setUp that
		// never stored a handler. Nulling the field keeps a released handler from being used
		// again.
		if (m_verbHandler != null) {
			m_verbHandler.release();
			m_verbHandler = null;
		}
	}
}
