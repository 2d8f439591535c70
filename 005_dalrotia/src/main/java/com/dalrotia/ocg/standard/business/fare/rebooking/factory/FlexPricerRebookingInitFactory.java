/*
 * Supplies one shared factory that gives the flex pricer rebooking flow its initialisers. Element
 * initialisation uses the rebooking-specific ElementFlexPricerRebookingInitImpl, while cabin
 * initialisation uses the common CabinInitImpl. Each call builds a new initialiser from the given
 * DataMap.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.factory;

import com.dalrotia.ocg.standard.business.fare.rebooking.init.ElementFlexPricerRebookingInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.factory.InitFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.CabinInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FlexPricerRebookingInitFactory implements InitFactoryInterface
{	
	private static FlexPricerRebookingInitFactory m_instance = new FlexPricerRebookingInitFactory();

	private FlexPricerRebookingInitFactory()
	{
	}

	public static FlexPricerRebookingInitFactory getInstanceOf()
	{
		return m_instance;
	}

	@Override
	@SuppressWarnings("unchecked")
	public InitInterface<Element> getElementInitImpl(DataMap p_input)
	{
		return new ElementFlexPricerRebookingInitImpl(p_input);
	}

	/**
	 * The cabin step uses the common initialiser with no rebooking-specific behaviour, unlike the
	 * element step above.
	 */
	@Override
	public InitInterface getCabinInitImpl(DataMap p_input)
	{
		return new CabinInitImpl(p_input);
	}

}
