/*
 * Builds a GalileoBackend whose every setting comes from fixed constants kept in a private nested
 * interface. buildBackendFCasal creates a new object on each call and passes each constant to its
 * matching setter, so callers can change the result without affecting later calls. The private
 * constructor means the class is only used through its static method.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.backend;

public final class BackendTestUtil {
	
	private BackendTestUtil(){
	}
	
	/**
	 * Calls one setter per constant in BACKEND_FCASAL, so a constant added to the interface has no
	 * effect until a setter call is added here.
	 */
	public static GalileoBackend buildBackendFCasal(){
		GalileoBackend backend=new GalileoBackend();
		
		backend.setSitePass1GServer(BACKEND_FCASAL.SITE_PASS_1G_SERVER);
		backend.setSitePass1GServerPort(BACKEND_FCASAL.SITE_PASS_1G_SERVER_PORT);
		backend.setSitePassProvider(BACKEND_FCASAL.SITE_PASS_PROVIDER);
		backend.setSitePassUserID(BACKEND_FCASAL.SITE_PASS_USER_ID);
		backend.setSitePassGroupID(BACKEND_FCASAL.SITE_PASS_GROUP_ID);
		backend.setSitePassProviderCFG(BACKEND_FCASAL.SITE_PASS_PROVIDER_CFG);
		backend.setSitePassProviderGID(BACKEND_FCASAL.SITE_PASS_PROVIDER_GID);
		backend.setSiteOfficeID(BACKEND_FCASAL.SITE_OFFICE_ID);
		backend.setSitePassGDS(BACKEND_FCASAL.SITE_PASS_GDS);
		backend.setSitePassXXTrace(BACKEND_FCASAL.SITE_PASS_XX_TRACE);
		backend.setSitePassXXTraceName(BACKEND_FCASAL.SITE_PASS_XX_TRACE_NAME);
		// The timeout is passed as the string "100", the same value GalileoBackend already holds
		// by default.
		backend.setSitePassConnectionTimeOut(BACKEND_FCASAL.SITE_PASS_CON_TIMEOUT_SEC);
		// Note the doubled S in this setter's name; it fills the provider password field, which is
		// separate from the one set by setSitePassPWD.
		backend.setSSitePassProviderPWD(BACKEND_FCASAL.SSITE_PASS_PROVIDER_PWD);
		backend.setSitePassPWD(BACKEND_FCASAL.SITE_PASS_PWD);
		backend.setSitePassXXStateless(BACKEND_FCASAL.SITE_PASS_XX_STATELESS);
		backend.setSitePassJavaClient(BACKEND_FCASAL.SITE_PASS_JAVA_CLIENT);
		
		return backend;
	}
	
	/**
	 * Fields declared in an interface are implicitly public, static and final, so these values are
	 * compile-time constants; they match the Galileo constants in MgdsBackend_Galileo.
	 */
	private interface BACKEND_FCASAL{
					
						/** HOST */
						static final String SITE_PASS_1G_SERVER                 = "galileo-host.example";
						static final String SITE_PASS_1G_SERVER_PORT            = "8800";

						/** DETAILS */
						static final String SITE_PASS_PROVIDER                  = "Galileo";
						static final String SITE_PASS_USER_ID                   = "gdsUser";
						static final String SITE_PASS_GROUP_ID                  = "1A";
						static final String SITE_PASS_PROVIDER_CFG              = "Galileo";
						static final String SITE_PASS_PROVIDER_GID              = "71ZG";
						static final String SITE_OFFICE_ID                      = "71ZG";
						static final String SITE_PASS_GDS                       = "1G";
						static final String SITE_PASS_XX_TRACE                  = "Yes";
						static final String SITE_PASS_XX_TRACE_NAME             = "XATLXATL";
						static final String SITE_PASS_CON_TIMEOUT_SEC           = "100";
						static final String SSITE_PASS_PROVIDER_PWD             = "<PASSWORD>";
						static final String SITE_PASS_PWD                       = "<PASSWORD>";
						static final boolean SITE_PASS_XX_STATELESS             = false;
						
						/** VERB */
						public static final boolean SITE_PASS_JAVA_CLIENT       = true;		
			}
}
