package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition;

import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;

/**
 * Facade to create PurchaseConditionProcess
 */
public abstract class PurchaseConditionProcessor
{
	/**
	 * Process purchase condition request.
	 * @param processContext ProcessContext instance
	 * @param input PurchaseConditionInput instance
	 * @return PurchaseConditionOutput instance
	 */
	public static PurchaseConditionOutput processPurchaseConditions(ProcessContext processContext, PurchaseConditionInput input)
	{
		// A fresh process for each request, because the process keeps its collector in an instance
		// field.
		PurchaseConditionProcess processor = new PurchaseConditionProcess();

		return processor.process(processContext, input);
	}
}
