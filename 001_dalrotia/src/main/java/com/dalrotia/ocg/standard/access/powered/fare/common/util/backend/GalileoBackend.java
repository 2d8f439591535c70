/*
 * Holds the connection settings for a Galileo host as mutable fields, each with a getter that
 * returns what its setter last stored. No setter checks or converts its input: port and timeout
 * are kept as strings, and null is accepted anywhere. Until a setter runs, most fields are null.
 * The exceptions are the timeout ("100"), the stateless flag (false) and the Java-client flag
 * (true). BackendTestUtil fills every field through these setters.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.backend;

import com.dalrotia.ocg.standard.access.powered.fare.common.util.MgdsBackend;

public class GalileoBackend implements MgdsBackend{
	
	/** HOST */
	protected String m_site_pass_1g_server                  = null;
	protected String m_site_pass_1g_server_port             = null;

	/** DETAILS */
	protected String m_site_pass_provider                   = null;
	protected String m_site_pass_user_id                    = null;
	protected String m_site_pass_group_id                   = null;
	protected String m_site_pass_provider_cfg               = null;
	protected String m_site_pass_provider_gid               = null;
	protected String m_site_office_id                       = null;
	protected String m_site_pass_gds                        = null;
	protected String m_site_pass_xx_trace                   = null;
	protected String m_site_pass_xx_trace_name              = null;
	/**
	 * The only string field with a non-null default; the name marks the value as seconds, but
	 * nothing here parses it.
	 */
	protected String m_site_pass_con_timeout_sec            = "100";
	/**
	 * The two password fields lack the m_ prefix used by the others; setSSitePassProviderPWD and
	 * setSitePassPWD write them.
	 */
	protected String site_pass_provider_pwd                 = null;
	protected String site_pass_pwd                          = null;
	/**
	 * Primitive booleans cannot be null, so these two flags always hold a value; they default to
	 * false and true.
	 */
	protected boolean site_pass_xx_stateless				= false;
	
	/** VERB */
	protected boolean site_pass_java_client                 = true;
		
	/**
	 * The doubled S in this accessor pair's name is kept as is; it reads and writes
	 * site_pass_provider_pwd.
	 */
	public String getSSitePassProviderPWD(){
		return(site_pass_provider_pwd);
	}
	public void setSSitePassProviderPWD(String param){
		site_pass_provider_pwd = param;
	}
	
	public String getSiteOfficeID() {
		return this.m_site_office_id;
	}

	public void setSiteOfficeID(String param) {
		this.m_site_office_id = param;
	}

	public String getSitePass1GServer() {
		return this.m_site_pass_1g_server;
	}

	public void setSitePass1GServer(String param) {
		this.m_site_pass_1g_server = param;
	}

	/**
	 * Returns the port as a string; a non-numeric value set earlier comes back unchanged.
	 */
	public String getSitePass1GServerPort() {
		return this.m_site_pass_1g_server_port;
	}

	public void setSitePass1GServerPort(String param) {
		this.m_site_pass_1g_server_port = param;
	}

	/**
	 * Returns "100" unless a setter replaced it; no parsing happens, so any string set here comes
	 * back as given.
	 */
	public String getSitePassConnectionTimeOut() {
		return this.m_site_pass_con_timeout_sec;
	}

	public void setSitePassConnectionTimeOut(String param) {
		this.m_site_pass_con_timeout_sec = param;
	}

	public String getSitePassGDS() {
		return this.m_site_pass_gds;
	}

	public void setSitePassGDS(String param) {
		this.m_site_pass_gds = param;
	}

	public String getSitePassGroupID() {
		return this.m_site_pass_group_id;
	}

	public void setSitePassGroupID(String param) {
		this.m_site_pass_group_id = param;
	}

	public String getSitePassPWD() {
		return this.site_pass_pwd;
	}

	public void setSitePassPWD(String param) {
		this.site_pass_pwd = param;
	}

	public String getSitePassProvider() {
		return this.m_site_pass_provider;
	}

	public void setSitePassProvider(String param) {
		this.m_site_pass_provider = param;
	}

	public String getSitePassProviderCFG() {
		return this.m_site_pass_provider_cfg;
	}

	public void setSitePassProviderCFG(String param) {
		this.m_site_pass_provider_cfg = param;
	}

	public String getSitePassProviderGID() {
		return this.m_site_pass_provider_gid;
	}

	public void setSitePassProviderGID(String param) {
		this.m_site_pass_provider_gid = param;
	}

	public String getSitePassUserID() {
		return this.m_site_pass_user_id;
	}

	public void setSitePassUserID(String param) {
		this.m_site_pass_user_id = param;
	}

	public String getSitePassXXTrace() {
		return this.m_site_pass_xx_trace;
	}

	public void setSitePassXXTrace(String param) {
		this.m_site_pass_xx_trace = param;
	}

	public String getSitePassXXTraceName() {
		return this.m_site_pass_xx_trace_name;
	}

	public void setSitePassXXTraceName(String param) {
		this.m_site_pass_xx_trace_name = param;
	}
	
	/**
	 * The boolean flags use is-getters and primitive types, unlike the Boolean wrappers in the
	 * mgds backends.
	 */
	public boolean isSitePassJavaClient(){
		return site_pass_java_client;
	}
	
	public void setSitePassJavaClient(boolean param){
		site_pass_java_client = param;
	}
	
	public boolean isSitePassXXStateless(){
		return site_pass_xx_stateless;
	}
	
	public void setSitePassXXStateless(boolean param){
		site_pass_xx_stateless = param;
	}

}
