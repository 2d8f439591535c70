package com.dalrotia.ocg.standard.business.internal;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * InternalSpi: resolves passenger type codes.
 */
public interface IApiPassengerTypeResolver {

	/**
	 * @param ptc a passenger type code
	 * @return the specific passenger type code
	 */
	String getSpecificPaxTypeCode(String ptc);

	/**
	 * @param ptc a passenger type code
	 * @param siteContext the site context
	 * @return whether the code is an infant's
	 */
	boolean isInfant(String ptc, SiteContext siteContext);

	/**
	 * @param ptc a passenger type code
	 * @param siteContext the site context
	 * @return whether the code is an infant's without seat
	 */
	boolean isInfantWithoutSeat(String ptc, SiteContext siteContext);

	/**
	 * @param ptc a passenger type code
	 * @param siteContext the site context
	 * @return whether the code is an infant's with seat
	 */
	boolean isInfantWithSeat(String ptc, SiteContext siteContext);

	/**
	 * @param ptc a passenger type code
	 * @param siteContext the site context
	 * @return whether the code is an adult's or a senior's
	 */
	boolean isAdultOrSenior(String ptc, SiteContext siteContext);

	/**
	 * @param ptc a passenger type code
	 * @return the passenger type with NN when it holds a number
	 */
	String getPaxTypeWithNNifNumber(String ptc);
}
