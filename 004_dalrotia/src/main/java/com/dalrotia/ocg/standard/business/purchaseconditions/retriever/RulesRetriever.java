package com.dalrotia.ocg.standard.business.purchaseconditions.retriever;

import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * RulesRetriever interface. Reponsible of retrieving and decoding the
 * pricing purchases.<br>
 *
 */
public interface RulesRetriever
{
	/**
	 * This method is called by the main Purchase Conditions Manager class. It
	 * can be used by the implementation class to impact the parameters of the
	 * decoder before use.<br>
	 * A classical implementation of this method consists in an double iteration
	 * on the collected transaction to itemize needs before CringlePTC analysis.<br>
	 *
	 * @param pAction
	 *          the action Datamap
	 * @throws Exception
	 */
	void initialize(DataMap pAction) throws Exception;

	/**
	 * This method is called each time a CringlPTC is detected in the PNR.<br>
	 * This method is responsible to retrieve a cringle PTC (conditions) pricing
	 * cache, if no pricing cache exists (or is not valid) the system will then
	 * detect the need of a new pricing cache and will proceed step by step
	 * (applying the parameters of the site).
	 *
	 * @return the retrieved conditions
	 * @throws Exception
	 */
	DataMap retrieveConditions() throws Exception;

	/**
	 * This method is called each time a CringlePTC (conditions) is detected.<br>
	 * This method is responsible to decode the cringle PTC content and apply the
	 * PNR conditions.<br>
	 */
	void decode();

	/**
	 * This method is called when the conditions must be update internaly into the
	 * rulesretriever implementation and so according to the decoder program.<br>
	 *
	 * @param pRulesHandler
	 *          the rules handler
	 * @throws Exception
	 */
	void update(PricingContextInitializer pRulesHandler) throws Exception;
}
