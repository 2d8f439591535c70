package com.dalrotia.ocg.standard.business.purchaseconditions.process;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.purchaseconditions.retriever.RulesRetriever;
import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * This is our strategy interface to create pricing context to make pricing
 * cache.
 *
 */
public interface PurchaseConditionsPricingContextStrategy
{
	/**
	 * This method do some treatments required to create a pricing context.
	 *
	 * @return an initialized class
	 * @throws Exception
	 */
	PricingContextInitializer preparePricingContextCreation() throws Exception;

	/**
	 * This method main purpose is to create a pricing context.<br>
	 *
	 * @return pricing context creation successful or not
	 * @throws BaseException
	 * @throws CommandException
	 */
	boolean createPricingContext() throws BaseException, CommandException;

	/**
	 * This method retrieve the pricing context to retrieve the conditions
	 * information and then update the RulesRetriever if a pricing context has
	 * been created.<br>
	 *
	 * @param pRulesRetriever
	 */
	void updateRulesRetriever(RulesRetriever pRulesRetriever) throws BaseException;

	/**
	 * This method main purpose is to close the pricing context.<br>
	 */
	void closeConfiguration();

	/**
	 * This method retrieves the errors generated during pricing creation<br>
	 *
	 * @return the error list
	 */
	ErrorList getErrors();
}
