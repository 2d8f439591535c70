package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Applies a fare discount.
 */
public interface FareDiscountCommand extends Command {
	
	/**
	 * Runs the discount through the given verb handler; any failure reaches the caller as
	 * CommandException.
	 */
	FareDiscountResponse execute(final FareDiscountRequest request, VerbHandler verbHandler) throws CommandException;
	
	/**
	 * Foreign residents use "TR" as pax category but "T" as ID card type; the two values are not
	 * interchangeable.
	 */
	public static final String PAX_CATEGORY_FOREIGN_RESIDENT =  "TR";
	public static final String ID_CARD_TYPE_FOREIGN_RESIDENT = "T";
	public static final String SPANISH_RESIDENT_DISCOUNT= "SPANISH_RESIDENT";
	public static final String FAMILIA_NUMEROSA_DISCOUNT = "FAMILIA_NUMEROSA";
	/**
	 * Both discounts share the category value "MR", so testing against either constant matches the
	 * same passengers.
	 */
	public static final String SPANISH_RESIDENT_PAX_CATEGORY_MR = "MR";
	public static final String FAMILIA_NUMEROSA_PAX_CATEGORY_MR = "MR";
	
	/**
     * Verify that the Fare Discount Request has all mandatory fields.
     *
     * @param request
     * @throws FunctionalException if a mandatory tag is missing.
     */
	void checkAllMandatoryTags(Request request) throws FunctionalException;
}
