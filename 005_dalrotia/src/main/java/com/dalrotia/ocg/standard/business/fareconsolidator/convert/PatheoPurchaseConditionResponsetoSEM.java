package com.dalrotia.ocg.standard.business.fareconsolidator.convert;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInputElement;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ConditionCategory;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.InfoTravellerType;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ItineraryPC;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.MiscData;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.PaymentOptions;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ShippingOption;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperPCResponse;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoNote;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPaymentOption;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoPenalty;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoShippingOption;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoWarning;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
 * Class to map the Patheo Purchase Conditions response object to SEM Purchase 
 * Conditions response object.
 */
public class PatheoPurchaseConditionResponsetoSEM 
{
	//Patheo Purchase Condition codes
	HashMap paymentOptionsCodes = new HashMap();
	/**
	 * Holds the same keys as paymentOptionsCodes but with the names written into the response.
	 * That map holds the names as Patheo sends them for reverse lookup; the two differ only for CC
	 * ("CreditCard" vs "Credit Card").
	 */
	HashMap paymentOptionsRealCodes = new HashMap();
	
	HashMap categoryCodes = new HashMap();
	HashMap subCategoryCodes = new HashMap();
	
	public static final String PATHEO_WARNING = "Warning";
	public static final String PATHEO_NOTE = "Note";
	public static final String PATHEO_ERROR = "Error";
	
	public static final String PAYMENT_CODE_CHECK = "CAC";
	public static final String PAYMENT_CODE_CARD = "CC";
	public static final String PAYMENT_CODE_HOLD = "EXT";
	
	public static final String CATEGORY_CODE_PENALTY = "PE";
	
	
	public static final String SUBCATEGORY_CODE_CANCEL_BEFORE = "CAB";
	public static final String SUBCATEGORY_CODE_CANCEL_AFTER = "CAA";
	public static final String SUBCATEGORY_CODE_CHANGE_BEFORE = "CHB";
	public static final String SUBCATEGORY_CODE_CHANGE_AFTER = "CHA";
	
	public static final String PATHEO_CURRENCY_CODE = "USD";
	public static final String PATHEO_CURRENCY_NAME = "Dollar";
	
	/**
	 * Runs on every convert call. put replaces existing keys, so repeated calls leave the tables
	 * with the same content.
	 */
	private void buildCodeTables()
	{
		
		paymentOptionsCodes.put("CAC","Check");
		paymentOptionsCodes.put("CC","CreditCard");
		paymentOptionsCodes.put("EXT","Hold");
		
		paymentOptionsRealCodes.put("CAC","Check");
		paymentOptionsRealCodes.put("CC","Credit Card");
		paymentOptionsRealCodes.put("EXT","Hold");
	
		categoryCodes.put("PE","Penalty");
		
		
		
		subCategoryCodes.put("CAB", "Cancel Before Departure");
		subCategoryCodes.put("CAA", "Cancel After Departure");
		subCategoryCodes.put("CHB", "Change Before Departure");
		subCategoryCodes.put("CHA", "Change After Departure");
	}
	
	/**
	 * The call order sets the order of the MiscData entries: warnings, then errors, then notes.
	 * Each step does nothing when its list is null. A new, empty PurchaseConditionInputElement is
	 * always set as the id.
	 */
	public ItineraryPC convert(ConsolidatorShopperPCResponse in)
	{
		//build the code tables
		buildCodeTables();
		
		ItineraryPC itineraryPC = new ItineraryPC();
		
		//convert the Penalties
		convertPatheoPenalties(in, itineraryPC);
		
		//convert shipping options
		convertPatheoShippingOptions(in, itineraryPC);
		
		//convert Payment Options
		convertPatheoPaymentOptions(in, itineraryPC);
		
		//convert Warnings
		convertPatheoWarnings(in, itineraryPC);
		
		//convert Errors
		convertPatheoErrors(in, itineraryPC);
		
		//convert Notes
		convertPatheoNotes(in, itineraryPC);

		//add the PurchaseConditionId
		itineraryPC.setPurchaseConditionId(new PurchaseConditionInputElement());
		
		return itineraryPC;
	}


	public void convertPatheoPenalties(ConsolidatorShopperPCResponse in, ItineraryPC itineraryPC)
	{
		// A null list and an empty list both add no condition category.
		List patheoPenalties = in.getPatheoPenalties();
		
		//check that this method should be run
		if(patheoPenalties == null) return;
		
		//create the traveller codes that we will use
		CodeDescriptor adult = new CodeDescriptor();
			adult.setCode("ADT");
		CodeDescriptor infant = new CodeDescriptor();
			infant.setCode("INF");
		CodeDescriptor child = new CodeDescriptor();
			child.setCode("CHD");
		
		
		//convert all the ConditionCategory objects
		Iterator it = patheoPenalties.iterator();
		while(it.hasNext())
		{
			ConditionCategory response = new ConditionCategory();

			PatheoPenalty penalty = (PatheoPenalty)it.next();
			
			//determine the Category and subcategory of the PatheoPenalty
			CodeDescriptor type = new CodeDescriptor();
			type.setCode(CATEGORY_CODE_PENALTY);
			
			CodeDescriptor subType = new CodeDescriptor();
			String patheoSubType = penalty.getType();
			// Reverse lookup from the name Patheo sends, e.g. "Cancel Before Departure" gives CAB.
			// An unknown name gives the code "", but the raw name is still kept as the subcategory
			// name.
			String patheoSubTypeCode = getSubTypeKey(patheoSubType);
			
			subType.setCode(patheoSubTypeCode);
			subType.setName(patheoSubType);
			
			response.setCategory(type);
			response.setSubCategory(subType);
			
			//now create one TravellerInfoType for each traveller type
			for(int i=0;i<3;i++)
			{
				// Each penalty always yields three entries, in the order adult, infant, child, all
				// priced in USD. Since i only runs from 0 to 2, exactly one branch below matches.
				PriceAmount priceAmount = new PriceAmount();
				
				CodeDescriptor currency = new CodeDescriptor();
				currency.setCode(PATHEO_CURRENCY_CODE);
				
				priceAmount.setCurrency(currency);
				
				InfoTravellerType data = new InfoTravellerType();
				
				if(i==0)
				{
					priceAmount.setBaseAmount(new Float(penalty.getAdult()));
					data.setTravellerType(adult);
					data.setPrice(priceAmount);
				}
				else if(i==1)
				{
					priceAmount.setBaseAmount(new Float(penalty.getInfant()));
					data.setTravellerType(infant);
					data.setPrice(priceAmount);
				}
				else if(i==2)
				{
					priceAmount.setBaseAmount(new Float(penalty.getChild()));
					data.setTravellerType(child);
					data.setPrice(priceAmount);
				}
				
				response.addTravellerInfo(data);
				
			}
				
			itineraryPC.addConditionCategory(response);
		}
	}
	
	public void convertPatheoShippingOptions(ConsolidatorShopperPCResponse in, ItineraryPC itineraryPC)
	{
	
		List patheoShippingOptions = in.getPatheoShippingOptions();
		
		//check that we should run this method
		if(patheoShippingOptions == null) return;
		
		
		//do the conversion for all the PatheoShippingOptions
		//add them to the itineraryPC
		Iterator it = patheoShippingOptions.iterator();
		
		while(it.hasNext())
		{
			ShippingOption response = new ShippingOption();
			
			PatheoShippingOption patheoShippingOption = (PatheoShippingOption)it.next();
			
			//create the price amount
			PriceAmount priceAmount = new PriceAmount();
			//create the code descriptor
			CodeDescriptor currency = new CodeDescriptor();
			currency.setCode(PATHEO_CURRENCY_CODE);
			
			priceAmount.setBaseAmount(new Float(patheoShippingOption.getCharge()));
			priceAmount.setCurrency(currency);
			
			response.setShippingProvider(patheoShippingOption.getBy());
			response.setDescription(patheoShippingOption.getDescription());
			response.setOptionId(patheoShippingOption.getOptionNumber());
			response.setCharge(priceAmount);
			
			itineraryPC.addShippingOption(response);
		}
	}
	
	public void convertPatheoPaymentOptions(ConsolidatorShopperPCResponse in, ItineraryPC itineraryPC)
	{
		
		List patheoPaymentOptions = in.getPatheoPaymentOptions();
		// This is created before the null check but attached only for a non-null list. An empty
		// list still attaches an empty PaymentOptions.
		PaymentOptions paymentOptions = new PaymentOptions();
		
		//check that we should run this method
		if(patheoPaymentOptions == null) return;
		
		
		//do the conversion for all the PatheoPaymentOptions
		//add them to the itineraryPC
		Iterator it = patheoPaymentOptions.iterator();
		
		while(it.hasNext())
		{
			PatheoPaymentOption patheoPaymentOption = (PatheoPaymentOption)it.next();
			
			String paymentOptionCode = getPaymentOptionKey(patheoPaymentOption.getType());
			// For example, "CreditCard" gives the code CC and the name "Credit Card". An unknown
			// type gives the code "", which has no entry, so the name is null.
			String paymentOptionName = (String)paymentOptionsRealCodes.get(paymentOptionCode);
		
			//create the payment type
			CodeDescriptor paymentType = new CodeDescriptor();
			paymentType.setCode(paymentOptionCode);
			paymentType.setName(paymentOptionName);
			
			//add the payment type into paymentOptions
			paymentOptions.addPaymentType(paymentType);
		}
		
		//add the paymentOptions object (which is a composite of a Collection) into itineraryPC
		itineraryPC.setPaymentOptions(paymentOptions);
	}
	
	public void convertPatheoNotes(ConsolidatorShopperPCResponse in, ItineraryPC itineraryPC)
	{

		List patheoNotes = in.getPatheoNotes();
		
		//check that we should run this method
		if(patheoNotes == null) return;
		
		
		//do the conversion for all the PatheoNotes
		//add them to the itineraryPC
		Iterator it = patheoNotes.iterator();
		
		while(it.hasNext())
		{
			PatheoNote patheoNote = (PatheoNote)it.next();
			MiscData response = new MiscData();
			
			//create the MiscData data using the three parameters.
			//type = NOTE
			//subtype = (note subtype, like Baggage)
			//information = (note's value)
			String dataType = PATHEO_NOTE;
			String dataSubType = patheoNote.getType();
			
			response.setType(dataType);
			response.setSubtype(dataSubType);
			response.setInformation(patheoNote.getValue());
			
			itineraryPC.addMiscData(response);
		}
		
	}

	public void convertPatheoWarnings(ConsolidatorShopperPCResponse in, ItineraryPC itineraryPC)
	{
		List patheoWarnings = in.getPatheoWarnings();
		
		//check that we should run this method
		if(patheoWarnings == null) return;
		
		
		//do the conversion for all the PatheoWarnings
		//add them to the itineraryPC
		Iterator it = patheoWarnings.iterator();
		
		while(it.hasNext())
		{
			PatheoWarning patheoWarning = (PatheoWarning)it.next();
			MiscData response = new MiscData();
			
			//create the MiscData data using the three parameters.
			//type = WARNING
			//subtype = (warning subtype, like Fare)
			//information = (warning's value)
			String dataType = PATHEO_WARNING;
			String dataSubType = patheoWarning.getType();
			
			response.setType(dataType);
			response.setSubtype(dataSubType);
			response.setInformation(patheoWarning.getValue());
			
			itineraryPC.addMiscData(response);
		}
	}
	
	public void convertPatheoErrors(ConsolidatorShopperPCResponse in, ItineraryPC itineraryPC)
	{
		List patheoErrors = in.getPatheoErrors();
		
		//check that we should run this method
		if(patheoErrors == null) return;
		
		
		//do the conversion for all the PatheoErrors
		//add them to the itineraryPC
		Iterator it = patheoErrors.iterator();
		
		while(it.hasNext())
		{
			PatheoError patheoError = (PatheoError)it.next();
			MiscData response = new MiscData();
			
			//create the MiscData data using the three parameters.
			//type = ERROR
			//subtype = empty
			//information = (error's value)
			String dataType = PATHEO_ERROR;
			// Errors have no subtype. An empty string is set here rather than null.
			String dataSubType = "";
			
			response.setType(dataType);
			response.setSubtype(dataSubType);
			response.setInformation(patheoError.getValue());
			
			itineraryPC.addMiscData(response);
		}
	}
	
	/**
	 * Maps a display name back to its code by scanning the keys, e.g. "Change After Departure"
	 * gives CHA. All values are distinct, so at most one key matches. Unknown names and null both
	 * return "", since no stored value is null.
	 */
	private String getSubTypeKey(String patheoSubType)
	{
		//check if the hashmap contains the subtype
		if(subCategoryCodes.containsValue(patheoSubType))
		{
			Iterator itSubCategoryCode = subCategoryCodes.keySet().iterator();
			
			while(itSubCategoryCode.hasNext())
			{
				String entry = (String)itSubCategoryCode.next();
				
				if(subCategoryCodes.get(entry).equals(patheoSubType))
				{
					return entry;
				}
			}
			
		}
		
		return "";
	}
	
	/**
	 * Matches against the names in paymentOptionsCodes (e.g. "CreditCard"), not the display names
	 * in paymentOptionsRealCodes. Returns "" for unknown or null input.
	 */
	private String getPaymentOptionKey(String paymentOptionKey)
	{
		//check if the hashmap contains the payment option
		if(paymentOptionsCodes.containsValue(paymentOptionKey))
		{
			Iterator itPaymentOptionCode = paymentOptionsCodes.keySet().iterator();
			
			while(itPaymentOptionCode.hasNext())
			{
				String entry = (String)itPaymentOptionCode.next();
				
				if(paymentOptionsCodes.get(entry).equals(paymentOptionKey))
				{
					return entry;
				}
			}
			
		}
		
		return "";
	}
	
}
