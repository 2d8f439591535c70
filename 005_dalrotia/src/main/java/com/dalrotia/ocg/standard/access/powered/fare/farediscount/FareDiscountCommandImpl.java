package com.dalrotia.ocg.standard.access.powered.fare.farediscount;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.AbstractPoweredDataMapCommandImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

/**
 * Adds a fareDiscount element to the map built by the superclass and returns that map. Responses
 * wrap the output map unchanged.
 */
public class FareDiscountCommandImpl extends AbstractPoweredDataMapCommandImpl
	implements FareDiscountCommand
{
	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand#execute(com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest,
	 *      com.dalrotia.ocg.util.api.VerbHandler)
	 */
	@Override
	public FareDiscountResponse execute(FareDiscountRequest fareDiscountRequest, VerbHandler verbHandler)
		throws CommandException
	{
		return (FareDiscountResponse)super.execute(fareDiscountRequest, verbHandler);
	}

	protected Response buildResponse(DataMap dmOut, VerbHandler vh)
		throws FunctionalException
	{
		return new FareDiscountResponseImpl(dmOut);
	}

	@Override
	protected String getInformationType()
	{
		return "FD";
	}

	@Override
	protected DataMap buildRequest(Request r, VerbHandler vh)
		throws FunctionalException
	{
		DataMap inputDM = super.buildRequest(r, vh);
		FareDiscountRequest fareDiscountRequest = (FareDiscountRequest)r;
	        // Warning: without the optional: flightProductGroup, fareDiscount.fareQualifier and fareDiscount.productQualifier
	        // the passengerType is equal to the TravellerType in the XML request
		DataList dlDataElementsIndiv = inputDM.getDataMap("PoweredPNR_AddMultiElements")
			.getDataMap("dataElementsMaster").getDataList("dataElementsIndiv");
		// Only the first dataElementsIndiv entry is filled. The superclass map must already hold
		// the whole PoweredPNR_AddMultiElements/dataElementsMaster path and at least one entry.
		DataMap dataElementsIndiv = dlDataElementsIndiv.getDataMapAt(0);
		DataMap fareDiscount = dataElementsIndiv.putSubDataMap("fareDiscount");
		
		//Traveller Type
		putIfNonNullOrEmpty(fareDiscount, "passengerType", fareDiscountRequest.getTravellerType());
		                
		DataMap discount = fareDiscount.addSubDataMap("discount");
		// Note:
		// Two choices available for this case: "entDiscId" or "discount.adjustmentReason"
		// Access standard will use the second one (adjustmentReason)
		discount.put("adjustmentReason", fareDiscountRequest.getDiscountCode());

		// We are going to build the "customer" datamap   
		DataMap customerDatamap = VerbHandler.buildDataMap();
						
        // Persistence of the paxCategory parameter
        String paxCategoryStr = fareDiscountRequest.getPaxCategory();
        
        // The birth date is not sent for FAMILIA_NUMEROSA and SPANISH_RESIDENT discounts
        String discountName = fareDiscountRequest.getDiscountName(); 
        // A null discount name keeps the birth date. The two named discounts, matched ignoring
        // case, drop it. It goes into fareDiscount, not into the customer map.
        if( discountName == null ||
            !((discountName.equalsIgnoreCase("FAMILIA_NUMEROSA") )|| 
              (discountName.equalsIgnoreCase("SPANISH_RESIDENT"))))
        {
        	putIfNonNullOrEmpty(fareDiscount, "birthDate", fareDiscountRequest.getBirthDate());
        }
            
		putIfNonNullOrEmpty(customerDatamap, "companyId", fareDiscountRequest.getCustomerCompanyId());
		putIfNonNullOrEmpty(customerDatamap, "cardNumber", fareDiscountRequest.getCustomerCardNumber());						
						
		// The customer element is attached only when companyId or cardNumber was set, so no empty
		// element is sent.
		if(!customerDatamap.isEmpty())
			fareDiscount.put("customer", customerDatamap);						
						
		// Now we are going to build the "residentDisc" datamap
		DataMap residentDisc = VerbHandler.buildDataMap();            			                
        // Persistence of the paxCategory parameter into idCardCode parameter
		putIfNonNullOrEmpty(residentDisc, "idCardCode", paxCategoryStr);			
		
		//idCardType parameter (TR and discounts)
		boolean idCardTypeUsed=false;
		// Must run before the card number handling, because its result decides whether the leading
		// letter of the ID card number is stripped.
		idCardTypeUsed=buildCardType(fareDiscountRequest, paxCategoryStr, residentDisc);
		
		// For these discounts with the MR category, the birth date is sent as card number
		if(discountName != null 
			&& (	(discountName.equalsIgnoreCase("FAMILIA_NUMEROSA") && "MR".equalsIgnoreCase(paxCategoryStr))
				||  (discountName.equalsIgnoreCase("SPANISH_RESIDENT") && "MR".equalsIgnoreCase(paxCategoryStr) 
						&& fareDiscountRequest.getBirthDateDDMMYYYY() != null)) )
		{	
			// Reached for MR with FAMILIA_NUMEROSA, or for MR with SPANISH_RESIDENT and a non-null
			// birth date. The ID card number is then ignored. For FAMILIA_NUMEROSA with no birth
			// date, no cardNumber is sent at all.
			putIfNonNullOrEmpty(residentDisc, "cardNumber", fareDiscountRequest.getBirthDateDDMMYYYY());
		}
		else
		{	
			if(fareDiscountRequest.getIDCardNumber()!= null)
			{	
				StringBuffer cardNumberStrBuff=new StringBuffer(fareDiscountRequest.getIDCardNumber());
				char chLastChar='\0';			
				//Deleting the initial letter, already sent as idCardType
				if(idCardTypeUsed)
					if(cardNumberStrBuff.length() > 0 && Character.isLetter(cardNumberStrBuff.charAt(0)))
						cardNumberStrBuff.deleteCharAt(0);									        		        		        		
				// With TR, "X1234567L" gives idCardType "X", cardNumber "1234567" and alphaCheck
				// "L". Without TR, "12345678Z" gives cardNumber "12345678" and alphaCheck "Z". An
				// empty buffer yields '\0', which is not a letter.
				chLastChar=cardNumberStrBuff.length() > 0 ? cardNumberStrBuff.charAt(cardNumberStrBuff.length()-1) : '\0';
			
				// A trailing letter is sent as alphaCheck
				Character lastChar = null;
				if(Character.isLetter(chLastChar))
				{
					cardNumberStrBuff.deleteCharAt(cardNumberStrBuff.length()-1);
					lastChar = chLastChar;
				}

				// Put even when empty, for example for an empty ID number or a TR number made of
				// one letter.
				residentDisc.put("cardNumber", cardNumberStrBuff.toString());
				if (lastChar != null)
					residentDisc.put("alphaCheck", lastChar.toString());
			}
			
		}
		
				
		putIfNonNullOrEmpty(residentDisc, "zipCode", fareDiscountRequest.getAreaCode());		
		putIfNonNullOrEmpty(residentDisc, "certificateNumber", fareDiscountRequest.getCertNumber()); 
		// residentDisc is attached only if at least one of its fields was set.
		if (!residentDisc.isEmpty())
		{
			fareDiscount.add("residentDisc", residentDisc);
		}
		
		// Always added, even when there are no passenger or segment associations.
		DataMap referenceForDataElement = dataElementsIndiv.addSubDataMap("referenceForDataElement");
		
		//ReferenceList of fare decide element passenger association
		List passengerAssociationList = fareDiscountRequest.getPassengerAssociation();
		// Elements must be Strings, or the cast throws ClassCastException. Passenger references
		// get qualifier "PT" and segment references get "ST", in list order.
		if (passengerAssociationList != null)
		{
			Iterator it = passengerAssociationList.iterator();
			while (it.hasNext())
			{
			    String referenceString = (String) it.next();
		   		addReferenceDataMap(referenceForDataElement, "PT", referenceString);
		   	}
		}
		
		//ReferenceList of fare decide element segment association
		int nbOfSegmentAssoications = fareDiscountRequest.getNumberOfSegmentAssociations();
		for (int segAssoIdx = 0; segAssoIdx < nbOfSegmentAssoications; ++segAssoIdx)
		{
			String segmentTatoo = fareDiscountRequest.getSegmentAssociationAt(segAssoIdx);
			addReferenceDataMap(referenceForDataElement, "ST", segmentTatoo);
		}
		
		return inputDM;
	}

     /*
     * For the TR category (vouchers), the initial letter of the IDCardNumber is sent as idCardType.
     * Returns true when idCardType has been set.
     */
	protected boolean buildCardType(FareDiscountRequest fareDiscountReq, String paxCategoryStr, 
			DataMap residentDisc)
	{
	    // Only the TR category, matched ignoring case, with an ID number starting with a letter
	    // sets idCardType. In every other case residentDisc is left untouched and false is
	    // returned.
	    boolean idCardTypeUsed=false;
	    
	    if(paxCategoryStr != null && paxCategoryStr.equalsIgnoreCase("TR"))
	    {
		String cardType = null;
		String cardNumber = fareDiscountReq.getIDCardNumber();
		
		if(cardNumber != null && cardNumber.length() > 0)
		{
		    if( Character.isLetter(cardNumber.charAt(0)))
			cardType = Character.toString(cardNumber.charAt(0));
		}
		
		if(cardType != null)
		{
		    residentDisc.put("idCardType", cardType);
		    idCardTypeUsed=true;
		}
		
	    }
	    
	    return idCardTypeUsed;
	}


	@Override
	public void checkAllMandatoryTags(Request r) throws FunctionalException {
	}
	
	/**
	 * Each call adds a new "reference" entry, so repeated references accumulate rather than
	 * replace each other.
	 */
	private void addReferenceDataMap(DataMap parentDM, String qualifierType, String reference)
	{
	   	  DataMap referenceDM  = parentDM.addSubDataMap("reference");
	   	  referenceDM.put("qualifier", qualifierType);
		  referenceDM.put("number", reference);
	}

}
