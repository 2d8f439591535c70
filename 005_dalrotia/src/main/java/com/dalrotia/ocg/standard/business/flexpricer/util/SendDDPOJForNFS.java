package com.dalrotia.ocg.standard.business.flexpricer.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Date;

/** 
 * This class is used to get the current POJ date for the given city
 */
public class SendDDPOJForNFS {
	

	private  static final boolean s_useDataBase=true;


	private LocalToGMTDateService m_gmtDateService = null;
	
	
	/**
	 * The service must be non-null before either getter is called.
	 */
	public SendDDPOJForNFS(LocalToGMTDateService gmtService)
	{
		m_gmtDateService = gmtService;
	}
	
	/** 
	 * get POJ date for the given city
	 * @param cityCode the city code
	 * @return The current date in POJ
	 */
	public Date getCurrentPOJDateDB(String cityCode)
	{
		 return m_gmtDateService.getNowInCity(cityCode);
	}
	
	
	/** retrieves the Current POJ date for the given city
	 * @param cityCode the city code
	 * @param siteContext the site context
 	 * @return The current date in POJ
	 */
	public Date getCurrentPOJDate(String cityCode, SiteContext siteContext)
	{
		// This performs the same lookup as getCurrentPOJDateDB; siteContext is not read.
		return m_gmtDateService.getNowInCity(cityCode);
	}
}
