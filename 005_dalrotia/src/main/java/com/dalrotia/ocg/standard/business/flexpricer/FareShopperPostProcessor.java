package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.io.Serializable;

/**
 * FareShopperPostProcessor.java<br>
 * Allow sub-class to change some decisions done by  FareShopperFullProcessor<br>
 * 
 */
public interface FareShopperPostProcessor extends Serializable
{
	/**
	 * <ul>
	 *  <li> called always</li>
	 *  <li> if returns true : the FareShopper is returned to caller when error occurred</li>
	 * </ul>
	 * @param fs
	 * @param context
	 * @return boolean
	 */
	boolean filter(FareShopper fs, FlexPricerContext context) ;

	/**
	 * Allow to override the fareShopper node as a whole. <br>
	 *
	 * @param fs
	 * @param context
	 * @throws FareBaseException 
	 */
	void postProcessFareShopper(FareShopper fs,  FlexPricerContext context) throws FareBaseException;



	
	// called when an error occurred, e.g. to release resources such as transactions
	void postProcessOnError(FareShopper fs,  FlexPricerContext context) throws FareBaseException;

}
