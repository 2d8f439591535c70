/*
 * Declares a PNR element holding two separate price helper lists, PNR prices and final prices,
 * each with its own add and bulk remove, along with traveller types addressed by a string code.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

public interface IWebFarePNRElementHelper {

	/**
	 * The abstract modifiers throughout are implicit for interface methods and change nothing.
	 */
	public abstract Integer getElementID();

	public abstract IWebFarePNRPriceHelper[] getListPNRPriceHelper();

	public abstract void addPNRPriceHelper(
			IWebFarePNRPriceHelper pnrPriceHelper);

	public abstract IWebFarePNRPriceHelper[] getListFinalPriceHelper();

	public abstract void addFinalPriceHelper(
			IWebFarePNRPriceHelper finalPriceHelper);

	public abstract IWebFareTravellerTypeHelper getOrMakeTravellerTypeHelper(String code);

	public abstract IWebFareTravellerTypeHelper[] getListTravellerType();

	public abstract boolean hasTravellerTypeHelper(String code);

	public abstract void addTravellerTypeHelper(IWebFareTravellerTypeHelper travellerTypeHelper);

	public abstract void removePNRPriceHelpers();

	public abstract void removeFinalPriceHelpers();

}
