package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.objectmodel.common.CustomerSegmentAssociation;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgramOperationEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.standard.business.farecommon.entity.CreditCardFeeCondition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FormOfPaymentFeeCondition;
import com.dalrotia.ocg.standard.business.farecommon.entity.PricingCommandOutput;
import com.dalrotia.ocg.standard.business.farecommon.entity.PricingOptionsSourceType;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class ListPricingCommandDataMapBuilder implements DataMapBuilderInterface<PricingCommandOutput> 
{
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 4396243808978590964L;
	
	/**
	 * The builder has no instance fields, so one eagerly created instance is shared by every
	 * caller through getInstance.
	 */
	private static ListPricingCommandDataMapBuilder s_requestedOptionsBuilder = new ListPricingCommandDataMapBuilder();
	
	public static ListPricingCommandDataMapBuilder getInstance()
	{
		return s_requestedOptionsBuilder;
	}


	/**
	 * Add a default Pricing Command Output built from the trip list fare options if the current trip has none
	 * @param tripList
	 * @param currentTrip
	 * @param context 
	 */
	public static void checkTripBeforeBuildingCommandOutput(TripList tripList, Trip currentTrip, DataMapBuilderContext context)
	{
		final FareOptions tripListFareOptions = tripList.getFareOptions();
		
		// A default output is added only when the trip has no outputs of its own and the trip list
		// has fare options. It is marked "SUCCESS", so build() will write COMMAND_EXECUTION_STATUS
		// for it.
		if (currentTrip.getListPricingCommandOutputs().isEmpty() && tripListFareOptions != null)
		{
			currentTrip.getListPricingCommandOutputs().add(new PricingCommandOutput(tripListFareOptions, currentTrip, "SUCCESS"));
		}
	}
	
	/**
	 * Build the LIST_PRICING_OPTIONS from the current trip data in the client request
	 * @param fareResponse
	 * @param currentTrip
	 * @param context 
	 */
	public static void buildListPricingCommandOutputs(DataMap fareResponse, Trip currentTrip, DataMapBuilderContext context)
	{
		//Get or create LIST_PRICING_OPTIONS data list in the Fare Response
		DataList listRequestOptions = fareResponse.getAsDataList("LIST_PRICING_OPTIONS");
		// Reuses the list when it already exists, so successive trips append their maps to one
		// shared LIST_PRICING_OPTIONS list.
		if (listRequestOptions == null)
		{
			listRequestOptions = new DataList();
			fareResponse.put("LIST_PRICING_OPTIONS", listRequestOptions);
		}
		
		int i = 0;
		for (PricingCommandOutput pricingCommandOutput : currentTrip.getListPricingCommandOutputs())
		{
			 // Build the Data Maps from the Output Pricing Commands 
			listRequestOptions.add(ListPricingCommandDataMapBuilder.getInstance().build(pricingCommandOutput, context));
			
			// The ATC traveller segment options are attached only when the trip has a traveller
			// group with travellers, the output carries PNR award accounts, and the flow signature
			// passes the schedule-driven award ticket changer check. All four conditions must
			// hold.
			if(currentTrip.getTravellerGroup() != null && currentTrip.getTravellerGroup().getTravellers() != null && pricingCommandOutput.getListPnrAwardAccount() != null &&
					DispatcherTool.scheduleDrivenAwardWithPublishMilesTicketChangerFlowCheck(context.getFlowSignature()))
			{	
				// The travellers are copied into a new ArrayList, so the utility receives a List
				// whatever collection type the group returns. Changes to this list do not touch
				// the group's own collection.
				List<Traveller> listTraveller = new ArrayList<Traveller>();
				listTraveller.addAll(currentTrip.getTravellerGroup().getTravellers());
				
				DataList listSegmentPricingOptionsATC = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(pricingCommandOutput.getListPnrAwardAccount(), currentTrip.getItinerary(), listTraveller);
				
				// The index i counts this trip's outputs from zero, so getDataMapAt(i) addresses
				// the map added just above only when LIST_PRICING_OPTIONS held no entries before
				// this call. If earlier trips already appended to the list, i points at their maps
				// instead.
				if(listRequestOptions.getDataMapAt(i).isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"))
				{
					// When the key already exists, the new ATC list is added as a single nested
					// element of the existing list rather than merged item by item. The existing
					// list may already have been filled by build() in the ATC flow.
					listRequestOptions.getDataMapAt(i).getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC").add(listSegmentPricingOptionsATC);
				}
				else
				{
					listRequestOptions.getDataMapAt(i).put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC",listSegmentPricingOptionsATC);
				}
			}
			
			i++;
		}
	}
	
	/**
	 * @param pricingCommandOutput
	 * @return
	 */
	@Override
	public DataMap build(PricingCommandOutput pricingCommandOutput, DataMapBuilderContext context)
	{
		// Create a new Data Map for the Pricing Command Output
		DataMap requestOptionsDataMap = new DataMap();
		
		//Step 1: Add Command Execution Status
		addCommandExecutionStatus(requestOptionsDataMap, pricingCommandOutput, context);

		// The same fare command id is written under FARE_COMMAND_ID together with
		// IS_PRICE_BY_INPUT only when the output both has a list of pricing options and is
		// price-by-input. Otherwise it is written under FARING_COMMAND_ID. Consumers must read the
		// key that matches the mode.
		if (pricingCommandOutput.isHasListOfPricingOptions() && pricingCommandOutput.isPriceByInput())
		{
			addPriceByInput(requestOptionsDataMap, pricingCommandOutput, context);
			addFareCommandId(requestOptionsDataMap, pricingCommandOutput, context);
		}
		else
		{
			addFaringCommandId(requestOptionsDataMap, pricingCommandOutput);
		}

		addTypeOfFare(requestOptionsDataMap, pricingCommandOutput);

                // In backend pricing options mode, every detailed option below is skipped. The map
                // then holds only the status, the command id, TYPE_OF_FARE,
                // PRICING_OPTIONS_SOURCE_TYPE and any CLIDs.
                if (context.settings().isPricingByBackendPicingOptions())
                {
                    addPricingOptionsSourceType(requestOptionsDataMap, context, PricingOptionsSourceType.BACKEND_ONLY);
                }
                else
                {
                    addMilesPricingParameters(requestOptionsDataMap, pricingCommandOutput, context);
                    addPosPotLocations(requestOptionsDataMap, pricingCommandOutput);
                    addCorporateNumbersAndCorporateFareType(requestOptionsDataMap, pricingCommandOutput, context);

                    addFaringByFareClass(requestOptionsDataMap,pricingCommandOutput,context);

                    addExpandedParameters(requestOptionsDataMap, pricingCommandOutput);
                    // In the ATC flow, LIST_TRAVELLER_INFO is left out. The traveller pricing
                    // options and ATC segment options added further down take its place.
                    if(!context.settings().isATCFlow())
                    {
                        addTravellerDiscountInfo(requestOptionsDataMap, pricingCommandOutput);
                    }
                    addPriceOnlyPTC(requestOptionsDataMap, pricingCommandOutput, context);
                    addFareCurrencyConversionAndSelection(requestOptionsDataMap, pricingCommandOutput, context);
                    addWithholdOptions(requestOptionsDataMap, pricingCommandOutput);
                    addExemptOptions(requestOptionsDataMap, pricingCommandOutput);
                    addListFormOfPaymentFeeCondition(requestOptionsDataMap,pricingCommandOutput);

                    addCarrierAgreements(requestOptionsDataMap, pricingCommandOutput);

                    addBiasingOptions(requestOptionsDataMap, pricingCommandOutput);

                    addPricingOptionsId(requestOptionsDataMap, pricingCommandOutput);
                    addListFareProgram(requestOptionsDataMap, pricingCommandOutput);
                    addHybridCarrierInformation(requestOptionsDataMap, pricingCommandOutput);
                    addListTravellerSegmentOptions(requestOptionsDataMap, pricingCommandOutput);

                    // Runs after the common options so that the ATC lists are added on top of the
                    // standard traveller segment options, not instead of them.
                    if(context.settings().isATCFlow())
                    {
                        addListTravellerOptions(requestOptionsDataMap, pricingCommandOutput, pricingCommandOutput.getTravellerDiscountInfos(), true);
                        // This puts LIST_TRAVELLER_SEGMENT_OPTIONS_ATC for the ATC flow.
                        // buildListPricingCommandOutputs may later add a further nested list under
                        // the same key, so the key can end up holding both kinds of entry.
                        addListTravellerSegmentOptionsATC(requestOptionsDataMap, pricingCommandOutput,true);
                    }
                }
		// CLIDs are added in both branches, including backend-only mode.
		addClids(requestOptionsDataMap, pricingCommandOutput);
		return requestOptionsDataMap;
	}

	private void addHybridCarrierInformation(DataMap requestOptionsDataMap, FareOptions fareOptions)
	{
		if (fareOptions.isHybridCarrier())
		{
			// A force pricing type, when present, replaces the default "HYBRID_CARRIER" value.
			// Nothing is written for carriers that are not hybrid.
			if(fareOptions.getForcePricingType() == null)
			{
				requestOptionsDataMap.put("HYBRID_CARRIER_OPTION", "HYBRID_CARRIER");
			}
			else
			{
				requestOptionsDataMap.put("HYBRID_CARRIER_OPTION", fareOptions.getForcePricingType());
			}
		}		
	}

	private void addPricingOptionsSourceType(DataMap requestOptionsDataMap, DataMapBuilderContext context, PricingOptionsSourceType pricingOptionsSourceType)
	{
		addStringValue(requestOptionsDataMap, "PRICING_OPTIONS_SOURCE_TYPE", pricingOptionsSourceType.name());
	}
	
	
	/**
	 * @param requestOptionsDataMap
	 * @param pricingCommandOutput
	 * @param context 
	 */
	void addCommandExecutionStatus(DataMap requestOptionsDataMap, PricingCommandOutput pricingCommandOutput, DataMapBuilderContext context)
	{
		// Only the exact values "SUCCESS" and "FAILURE" are written. Any other status, or null,
		// leaves COMMAND_EXECUTION_STATUS out of the map.
		if ("SUCCESS".equals(pricingCommandOutput.getCommandExecutionStatus())
			|| "FAILURE".equals(pricingCommandOutput.getCommandExecutionStatus()))
		{
			addStringValue(requestOptionsDataMap, "COMMAND_EXECUTION_STATUS", pricingCommandOutput.getCommandExecutionStatus());
		}
	}

	/**
	 * Adds Faring Command Id
	 * 
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 */
	private void addFaringCommandId(DataMap requestOptionsDataMap, FareOptions fareOptions)
	{
		// -1 means no fare command id, and the tag is then omitted. Any other value, including 0,
		// is written.
		if (-1 != fareOptions.getFareCommandId())
		{
			addIntegerValue(requestOptionsDataMap, "FARING_COMMAND_ID", fareOptions.getFareCommandId());
		}
	}

	/**
	 * Adds Fare Command Id
	 * 
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 * @param context 
	 */
	void addFareCommandId(DataMap requestOptionsDataMap, FareOptions fareOptions, DataMapBuilderContext context)
	{
		// Same -1 rule as FARING_COMMAND_ID, but under the price-by-input tag.
		if (-1 != fareOptions.getFareCommandId())
		{
			addIntegerValue(requestOptionsDataMap, "FARE_COMMAND_ID", fareOptions.getFareCommandId());
		}
	}
	
	/**
	 * Adds flag if Fare Command was executed for a by-price Faring request
	 * 
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 * @param context 
	 */
	void addPriceByInput(DataMap requestOptionsDataMap, FareOptions fareOptions, DataMapBuilderContext context)
	{
		addBoolValue(requestOptionsDataMap, "IS_PRICE_BY_INPUT", fareOptions.isPriceByInput());
	}
	/**
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 */
	private void addTypeOfFare(DataMap requestOptionsDataMap, FareOptions fareOptions)
	{
		addIntegerValue(requestOptionsDataMap, "TYPE_OF_FARE", fareOptions.getTypeOfFare());
	}

	/**
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 * @param context 
	 */
	void addMilesPricingParameters(DataMap requestOptionsDataMap, FareOptions fareOptions, DataMapBuilderContext context)
	{
		// PRICING_WITH_PUBLISHED_MILES and IS_UPGRADE are always written, even when false. The
		// airline and redemption options are written only when present.
		addBoolValue(requestOptionsDataMap, "PRICING_WITH_PUBLISHED_MILES", fareOptions.isPricingWithPublishedMiles());

		String publishingAirline = fareOptions.getAwardPublishingCarrier();

		if (publishingAirline != null)
		{
			addStringValue(requestOptionsDataMap, "MILES_PUBLISHING_AIRLINE", publishingAirline);
		}

		// Without reprice options, the upgrade flag defaults to false rather than being omitted.
		final Boolean bUpgradeOption = (fareOptions.getRepriceOptions() != null) ? Boolean.valueOf(fareOptions.getRepriceOptions().getIsUpgrade()) : Boolean.FALSE;
		addBoolValue(requestOptionsDataMap, "IS_UPGRADE", bUpgradeOption);
		
		addListRedemptionOptions(requestOptionsDataMap, "LIST_REDEMPTION_OPTIONS", fareOptions.getRedemptionOption(), context);
	}

	/**
	 * @param requestOptionsDataMap
	 * @param tagListRedemptionOptions
	 * @param redemptionOptionsList
	 * @param context 
	 */
	void addListRedemptionOptions(DataMap requestOptionsDataMap, String tagListRedemptionOptions, Set<RedemptionOption> redemptionOptionsList, DataMapBuilderContext context)
	{
		// If there are Redemption Options in the current Pricing Command
		if (redemptionOptionsList != null && !redemptionOptionsList.isEmpty())
		{
			// Create a Data List for the Redemption Options
			DataList redemptionOptionsDataList = new DataList();

			// Fill the Data List with the Redemption Options the current Pricing Command
			for (Iterator<RedemptionOption> redemptionOptions = redemptionOptionsList.iterator(); redemptionOptions.hasNext();)
			{
				// Add the Redemption Option name
				final String code = redemptionOptions.next().getName();

				// If the Redemption Option name is not empty
				if (code != null)
				{
					// Create a Data Map for the Redemption Option
					DataMap codeDataMap = new DataMap();
					// Options with a null name are skipped. If every name is null, an empty
					// LIST_REDEMPTION_OPTIONS list is still put. Entry order follows the set's
					// iterator.
					codeDataMap.put("CODE", code);

					// Add the Data Map to the Data List
					redemptionOptionsDataList.add(codeDataMap);
				}
			}

			// Add the Data List with Redemption Options to them main Data Map 
			requestOptionsDataMap.put("LIST_REDEMPTION_OPTIONS", redemptionOptionsDataList);
		}
	}

	/**
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 */
	void addPosPotLocations(DataMap requestOptionsDataMap, FareOptions fareOptions)
	{
		addLocationCode(requestOptionsDataMap, "POINT_OF_SALE", fareOptions.getPointOfSale());
		addLocationCode(requestOptionsDataMap, "POINT_OF_TICKETING", fareOptions.getPointOfTicketing());
	}

	/**
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 * @param context 
	 */
	void addCorporateNumbersAndCorporateFareType(DataMap requestOptionsDataMap, FareOptions fareOptions, DataMapBuilderContext context)
	{
		// If Corporate Fare or Corporate Unifare is requested
		if (fareOptions.isCorporateFare() || fareOptions.isCorporateUnifare())
		{
			// Add the type of Corporate Fare
			addIntegerValue(requestOptionsDataMap, "TYPE_OF_CORPORATE_FARE", fareOptions.getTypeOfCorporateFare());

			// Add the List of Corporate Numbers
			addListOfCorporateNumberOptions(requestOptionsDataMap, "LIST_CORPORATE_NUMBER", fareOptions.getCorporateNumberList());
		}
	}
	
	/**
	 * @param requestOptionsDataMap
	 * @param commandOutput
	 * @param context
	 */
	void addFaringByFareClass(DataMap requestOptionsDataMap,PricingCommandOutput commandOutput, DataMapBuilderContext context)
	{
		// FARING_BY_FARECLASS_NEEDED is always written, while LIST_FARE_CLASS depends on the trip
		// having PNR tickets.
		addBoolValue(requestOptionsDataMap, "FARING_BY_FARECLASS_NEEDED", commandOutput.isFaringByFareClassNeeded());
		addListFareClass(requestOptionsDataMap, "LIST_FARE_CLASS", commandOutput.getTrip(), context);
	}
	
	/**
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 */
	private void addExpandedParameters(DataMap requestOptionsDataMap, FareOptions fareOptions)
	{
		// Get the List with Expanded Parameters
		final List<Integer> expandedParameterList = fareOptions.getFareParametersList();

		// If the LIST_FARE_PARAMETER exists and has values
		if (expandedParameterList != null && !expandedParameterList.isEmpty())
		{
			// Create a Data List for the Fare Parameters
			DataList expandedParameterDataList = new DataList();

			// Fill the Fare Parameters Data List with the values from the current Pricing Command
			for (final Iterator<Integer> expandedParameterIterator = expandedParameterList.iterator(); expandedParameterIterator.hasNext();)
			{
				// Read the next expanded parameter
				final Integer expandedParameter = expandedParameterIterator.next();

				// If the Parameter exists
				if (expandedParameter != null)
				{
					// Create a Data Map for the current Expanded Parameter
					DataMap expandedParameterDataMap = new DataMap();

					// Add its id
					expandedParameterDataMap.put("PARAMETER_ID", expandedParameter);

					// Add the Data Map to the Data List
					expandedParameterDataList.add(expandedParameterDataMap);
				}
			}
			// Add the Expanded Parameters Data List to the main Data Map
			requestOptionsDataMap.put("LIST_FARE_PARAMETER", expandedParameterDataList);
		}
        }

	private void addTravellerDiscountInfo(DataMap requestOptionsDataMap, FareOptions fareOptions)
	{
            // A null fare options object adds nothing. An empty traveller info list is also left
            // out of the map.
            if (fareOptions != null)
            {
                final DataList listTravellerInfo = DataMapBuilderUtilities.buildTravellerInfoDataList(fareOptions);
                if(!listTravellerInfo.isEmpty())
                {
                    requestOptionsDataMap.put("LIST_TRAVELLER_INFO", listTravellerInfo);
                }
            }
	}

	/**
	 * Add a list of fare class built from the PNR tickets of the Pricing
	 * Command trip.
	 * 
	 * @param requestOptionsDataMap
	 * @param tagListFareClass 
	 * @param pricingCommandTrip 
	 * @param context 
	 */
	private void addListFareClass(DataMap requestOptionsDataMap, String tagListFareClass, Trip pricingCommandTrip, DataMapBuilderContext context)
	{
		if (pricingCommandTrip != null && pricingCommandTrip.hasPnrTickets())
		{
			// Only the first entry of the trip's PNR tickets is read. A trip with no PNR tickets,
			// or one whose first entry has zero tickets, gets no LIST_FARE_CLASS.
			final int nbOfTickets = pricingCommandTrip.getPnrTicketsAt(0).getNumberOfTickets();

			for (int i = 0; i < nbOfTickets; i++)
			{
				final Ticket.TicketSegmentDataIterator segments = pricingCommandTrip.getPnrTicketsAt(0).getTicketAt(i).ticketSegmentDataIterator();
				requestOptionsDataMap.put(tagListFareClass, DataMapBuilderUtilities.createFareClassList(segments, pricingCommandTrip.getItinerary(), context.settings()));
			}
		}
	}

	/**
	 * Add a string value containing the location code
	 * 
	 * @param requestOptionsDataMap target data map
	 * @param tagOfLocationCode
	 * @param locationCode
	 *            the location code if it's not null
	 */
	private void addLocationCode(DataMap requestOptionsDataMap, String tagOfLocationCode, String locationCode)
	{
		// Null locations are skipped, so POINT_OF_SALE and POINT_OF_TICKETING appear independently
		// of each other.
		if (locationCode != null)
		{
			addStringValue(requestOptionsDataMap, tagOfLocationCode, locationCode);
		}
	}

	/**
	 * Add a list of corporate numbers if there are any corporate numbers in the
	 * Pricing Command.
	 * 
	 * @param requestOptionsDataMap
	 *            data map to add the list of corporate numbers
	 * @param corporateNumberList
	 *            the list of corporate numbers
	 */
	private void addListOfCorporateNumberOptions(DataMap requestOptionsDataMap, String tagListCorporateNumber, List<String> corporateNumberList)
	{
		// If there are corporate numbers in the Pricing Command
		if (corporateNumberList != null && !corporateNumberList.isEmpty())
		{
			// Create a Data List for the Corporate Numbers
			DataList corporateNumbersDataList = new DataList();

			// Add the Corporate Numbers List to the main Data Map
			requestOptionsDataMap.put(tagListCorporateNumber, corporateNumbersDataList);

			// Fill the Corporate Numbers Data List with Corporate Numbers
			for (Iterator<String> corporateNumbers = corporateNumberList.iterator(); corporateNumbers.hasNext();)
			{
				final String number = corporateNumbers.next();

				if (number != null)
				{
					// Create a Data Map for the Corporate Number
					DataMap numberDataMap = new DataMap();

					// Add the Data Map to the Data List
					corporateNumbersDataList.add(numberDataMap);

					// Add the Corporate Number to the Corporate Number Data Map
					numberDataMap.put("CORPORATE_NUMBER", number);
				}
			}
		}
	}

	/**
	 * Adds a string value tag to the data map
	 * 
	 * @param requestOptionsDataMap
	 *            data map where value is to add
	 * @param tag
	 *            tag string
	 * @param stringValue
	 *            string value
	 */
	private void addStringValue(DataMap requestOptionsDataMap, String tag, String stringValue)
	{
		requestOptionsDataMap.put(tag, stringValue);
	}

	/**
	 * Adds a boolean value tag to the data map
	 * 
	 * @param requestOptionsDataMap
	 *            data map where value is to add
	 * @param tag
	 *            tag string
	 * @param boolValue
	 *            boolean value
	 */
	private void addBoolValue(DataMap requestOptionsDataMap, String tag, boolean boolValue)
	{
		// Boxes the primitive so the map stores a Boolean object. The same applies to
		// Integer.valueOf for integers.
		final Boolean dataMapValue = boolValue;
		requestOptionsDataMap.put(tag, dataMapValue);
	}

	/**
	 * Adds an integer value tag to the data map
	 * 
	 * @param requestOptionsDataMap
	 *            data map where value is to add
	 * @param tag
	 *            tag string
	 * @param intValue
	 *            integer value
	 */
	private void addIntegerValue(DataMap requestOptionsDataMap, String tag, int intValue)
	{
		requestOptionsDataMap.put(tag, Integer.valueOf(intValue));
	}

        /**
	 * @param requestOptionsDataMap
	 * @param pricingCommandOutput
	 */
	private void addListFormOfPaymentFeeCondition(DataMap requestOptionsDataMap, FareOptions pricingCommandOutput)
	{
        DataList formOfPaymentFeeConditionDataList = new DataList();
        for (int i = 0; i < pricingCommandOutput.getNumberOfFormOfPaymentFeeCondition(); i++)
        {
            FormOfPaymentFeeCondition formOfPaymentFeeCondition = 
                    pricingCommandOutput.getFormOfPaymentFeeConditionAt(i);
            
            DataMap formOfPaymentType = new DataMap();
            formOfPaymentType.put("CODE",
                    formOfPaymentFeeCondition.getType().getCode());
            formOfPaymentType.put("NAME",
                    formOfPaymentFeeCondition.getType().getName());
            
            DataMap formOfPaymentFeeConditionDM = new DataMap();
            formOfPaymentFeeConditionDM.put("FORM_OF_PAYMENT_TYPE",
                    formOfPaymentType);
            // Only credit card conditions add CREDIT_CARD_DETAILS with the BIN number. Other
            // payment types carry just the type code and name.
            if (formOfPaymentFeeCondition instanceof CreditCardFeeCondition)
            {
                DataMap creditCardDetails = new DataMap();
                creditCardDetails.put("BIN_NUMBER",
                        ((CreditCardFeeCondition) formOfPaymentFeeCondition).getCreditCardBINNumber());
                formOfPaymentFeeConditionDM.put("CREDIT_CARD_DETAILS",
                        creditCardDetails);
            }
            formOfPaymentFeeConditionDataList.add(formOfPaymentFeeConditionDM);
        }
        // The list is attached only when there is at least one condition. With zero conditions the
        // tag is absent rather than empty.
        if (formOfPaymentFeeConditionDataList.getElementCount() > 0)
        {
        	requestOptionsDataMap.put("LIST_FORM_OF_PAYMENT_FEE_CONDITION",
        			formOfPaymentFeeConditionDataList);
        }
    }

    /**
     *
     * @param requestOptionsDataMap
     * @param fareOptions
     */
    protected void addExemptOptions(DataMap requestOptionsDataMap,
			FareOptions fareOptions)
	{
        final List<String> exemptOptionsList = fareOptions.getExemptOptionsList();
        if (exemptOptionsList != null)
        {
            final DataList dlExemption = new DataList();
            final Iterator<String> iteratorOption = exemptOptionsList.iterator();
            while (iteratorOption.hasNext())
            {
                final String exemptOption = iteratorOption.next();
                // Only "TAX" is recognised, compared case-insensitively and always stored
                // uppercase. Other values are dropped, and repeated "TAX" entries are kept as
                // repeats. For example, ["tax", "FEE"] gives ["TAX"].
                if ("TAX".equalsIgnoreCase(exemptOption))
                {
                    dlExemption.add("TAX");
                }
            }
            // With no recognised option, EXEMPT_OPTIONS is left out rather than put empty.
            if (!dlExemption.isEmpty())
            {
                requestOptionsDataMap.put("EXEMPT_OPTIONS", dlExemption);
            }
        }
    }

    /**
     * 
     * @param requestOptionsDataMap
     * @param fareOptions
     */
    protected void addWithholdOptions(DataMap requestOptionsDataMap,
            FareOptions fareOptions)
    {
        final List<String> withholdOptionsList = fareOptions.getWithholdOptionsList();
        if (withholdOptionsList != null)
        {
            final DataList dlWithholding = new DataList();
            final Iterator<String> iteratorOption = withholdOptionsList.iterator();
            while (iteratorOption.hasNext())
            {
                final String withholdOption = iteratorOption.next();
                // TAX and SURCHARGE are matched case-insensitively and stored uppercase. The
                // continue skips the SURCHARGE test once TAX has matched. Unknown values are
                // dropped, for example ["Surcharge", "x"] gives ["SURCHARGE"].
                if ("TAX".equalsIgnoreCase(withholdOption))
                {
                    dlWithholding.add("TAX");
                    continue;
                }
                if ("SURCHARGE".equalsIgnoreCase(withholdOption))
                {
                    dlWithholding.add("SURCHARGE");
                }
            }
            if (!dlWithholding.isEmpty())
            {
                requestOptionsDataMap.put("WITHHOLD_OPTIONS", dlWithholding);
            }
        }
    }

    /**
     * Add data map elements for fare conversion option, and fare selection
     * option
     * 
     * @param requestOptionsDataMap
     * @param fareOptions
     * @param context 
     */
    protected void addFareCurrencyConversionAndSelection(DataMap requestOptionsDataMap,
            FareOptions fareOptions, DataMapBuilderContext context)
    {
    	// An empty currency string is treated like null and writes nothing. Conversion and
    	// selection are written independently.
    	if (fareOptions.getFareConversionCurrency() != null && !fareOptions.getFareConversionCurrency().isEmpty())
    	{
    		addStringValue(requestOptionsDataMap, "FARE_CONVERSION", fareOptions.getFareConversionCurrency());
    	}
    	if (fareOptions.getFareSelectionCurrency() != null && !fareOptions.getFareSelectionCurrency().isEmpty())
    	{
    		addStringValue(requestOptionsDataMap, "FARE_SELECTION", fareOptions.getFareSelectionCurrency());
    	}
    }

    /**
     * Add data map element for launch PTC option
     * 
     * @param requestOptionsDataMap
     * @param fareOptions
     * @param context 
     */
    protected void addPriceOnlyPTC(DataMap requestOptionsDataMap, FareOptions fareOptions, DataMapBuilderContext context)
    {
    	// isPtc is a Boolean where null means not set. FORCE_PTC is written only when a value
    	// exists, and it is unboxed here.
    	if (fareOptions.isPtc() != null)
    	{
			addBoolValue(requestOptionsDataMap, "FORCE_PTC", fareOptions.isPtc());
    	}
	}

	/**
	 * Add the carrier agreements.
	 * 
	 * @param requestOptionsDataMap
	 * @param pricingCommandOutput
	 */
	private void addCarrierAgreements(DataMap requestOptionsDataMap, PricingCommandOutput pricingCommandOutput)
    {
        final List<CarrierAgreement> carrierAgreements = pricingCommandOutput.getCarrierAgreements();
        // Carrier agreements are delegated to CarrierAgreementsBuilder and written only when the
        // list has elements.
        if (carrierAgreements != null && CollectionUtils.isNotEmpty(carrierAgreements))
        {
            requestOptionsDataMap.put("LIST_CARRIER_AGREEMENT", CarrierAgreementsBuilder.getInstance().build(carrierAgreements));
        }
    }

	/**
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 */
	private void addBiasingOptions(DataMap requestOptionsDataMap, FareOptions fareOptions)
	{
		addCustomerIdentifier(requestOptionsDataMap, "CUSTOMER_IDENTIFIER", fareOptions.getCustomerIdentifier());
	}

	/**
	 * Add Customer Identifier option from options to the dictionary.
	 * 
	 * @param requestOptionsDataMap
	 *            dictionary object Data Map
	 * @param tagCustomerIdentifier
	 *            string tag id for customer identifier
	 * @param customerIdentifier
	 *            the string value for customer identifier
	 */
	private void addCustomerIdentifier(DataMap requestOptionsDataMap, String tagCustomerIdentifier, String customerIdentifier)
	{
		// A null customer identifier writes nothing. An empty string is still written.
		if (customerIdentifier != null)
		{
			addStringValue(requestOptionsDataMap, tagCustomerIdentifier, customerIdentifier);
		}
	}
	
	/**
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 */
	private void addPricingOptionsId (DataMap requestOptionsDataMap, FareOptions fareOptions)
	{
		final int pricingOptionsId = fareOptions.getPricingOptionsId();
		// -1 means no pricing options id. Any other value is written.
		if (pricingOptionsId != -1)
		{
			addIntegerValue(requestOptionsDataMap, "PRICING_OPTIONS_ID", pricingOptionsId);
		}
	}
	
	/**
	 * 	Add the fare program list.
	 * 
	 * @param requestOptionsDataMap
	 * @param fareOptions
	 */
	private void addListFareProgram (DataMap requestOptionsDataMap, FareOptions fareOptions)
	{
		List<FareProgram> farePrograms = fareOptions.getListFareProgram();
		// LIST_FARE_PROGRAM is put only when there is at least one program. Each program yields
		// one map in list order.
		if (farePrograms != null && farePrograms.size() > 0)
		{
			DataList fareProgramDL = new DataList ();
			
			for(int fpIdx = 0; fpIdx < farePrograms.size(); fpIdx++)
			{
				FareProgram aFareProgram = farePrograms.get(fpIdx);
				
				// create data map for fare program
				DataMap fareProgramDM = new DataMap();
				String key = aFareProgram.getKey();
				// A null or empty key is omitted, but the fare program entry itself is still
				// added.
				if (key != null && !key.isEmpty())
				{
					fareProgramDM.put("KEY", key);	
				}
				
				// add the list of fare criteria
				int criteriaSize = aFareProgram.getCriteriaSize();
				// A criterion with neither suppliers nor fare codes still adds an empty map to
				// LIST_FARE_CRITERIA, keeping positions aligned with the criteria indexes.
				if (criteriaSize > 0)
				{
					DataList fareCriteriaDL = new DataList();
					for (int ctIdx = 0; ctIdx < aFareProgram.getCriteriaSize(); ctIdx++)
					{
						FareSelection aFareCriteria = aFareProgram.getCriteriaAt(ctIdx);
						DataMap fareCriteriaDM = new DataMap();
						
						// add the list of supplier codes
						int suppliersSize = aFareCriteria.getSuppliersSize(); 
						if (suppliersSize > 0)
						{
							DataList supplierDL = new DataList();
							for(int spIdx = 0; spIdx < aFareCriteria.getSuppliersSize(); spIdx++)
							{
								supplierDL.add(aFareCriteria.getSupplierAt(spIdx));
							}
							fareCriteriaDM.put("LIST_SUPPLIER", supplierDL);
						}
						
						// add the list of fare codes patterns
						if (aFareCriteria.getFareCodesSize() > 0)
						{
							DataList fareBasisPatternDL = new DataList();
							for(int ptIdx = 0; ptIdx < aFareCriteria.getFareCodesSize(); ptIdx++)
							{
								fareBasisPatternDL.add(aFareCriteria.getFareCodeAt(ptIdx));
							}
							fareCriteriaDM.put("LIST_FARE_PATTERN", fareBasisPatternDL);
						}
						fareCriteriaDL.add(fareCriteriaDM);
					}
					fareProgramDM.put("LIST_FARE_CRITERIA", fareCriteriaDL);
				}
				
				// add the list of operation codes
				if (aFareProgram.getOperationsSize() > 0)
				{
					DataList operationDL = new DataList();
					for(int opIdx = 0; opIdx < aFareProgram.getOperationsSize(); opIdx++)
					{
						FareProgramOperationEnum operation = aFareProgram.getOperationAt(opIdx);
						// Operations are converted through EnumsBinding, so the list holds the
						// bound values rather than the enum constants.
						operationDL.add(EnumsBinding.fromFareProgramOperationEnum(operation));
					}
					fareProgramDM.put("LIST_OPERATION", operationDL);
				}
				
				fareProgramDL.add(fareProgramDM);
			}
			
			requestOptionsDataMap.put("LIST_FARE_PROGRAM", fareProgramDL);
		}
	}
	
	/**
	 * @param requestOptionsDataMap
	 * @param pricingCommandOutput
	 */
	private void addListTravellerSegmentOptions (DataMap requestOptionsDataMap, PricingCommandOutput pricingCommandOutput)
	{	
		addPTCInfoTravellerSegmentAssociated(requestOptionsDataMap, pricingCommandOutput);		
	}
	
	/**
	 * @param requestOptionsDataMap
	 * @param pricingCommandOutput
	 * @param listTravellerDiscountInfo
	 * @param isATC
	 */
	private void addListTravellerOptions (DataMap requestOptionsDataMap, PricingCommandOutput pricingCommandOutput, List<TravellerDiscountInfo> listTravellerDiscountInfo, boolean isATC)
	{	
		final DataList listTravellerOptions;
                
                if(isATC)
                {
                    listTravellerOptions = DataMapBuilderUtilities.buildListTravellerPricingOptions(listTravellerDiscountInfo, true);
                }
                else
                {
                    listTravellerOptions = DataMapBuilderUtilities.buildListTravellerPricingOptions(listTravellerDiscountInfo, false);
                }
		
		// An empty or null result leaves LIST_TRAVELLER_PRICING_OPTIONS absent.
		if(listTravellerOptions != null && !listTravellerOptions.isEmpty())
		{
			requestOptionsDataMap.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerOptions);
		}
	}
        
        private void addListTravellerSegmentOptionsATC (DataMap requestOptionsDataMap, PricingCommandOutput pricingCommandOutput, boolean isATC)
	{
            final List<TravellerSegmentPTCDiscount> travellerSegmentPTCDiscountList = pricingCommandOutput.getTravellerSegmentPTCDiscountList();
               
                final DataList listTravellerSegmentOptionsATC = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(travellerSegmentPTCDiscountList, isATC);
		
		// Same rule here: LIST_TRAVELLER_SEGMENT_OPTIONS_ATC is put only when the built list has
		// entries.
		if(listTravellerSegmentOptionsATC != null && !listTravellerSegmentOptionsATC.isEmpty())
		{
			requestOptionsDataMap.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptionsATC);
		}
	}
        
	/**
	 * @param requestOptionsDataMap
	 * @param pricingCommandOutput
	 */
	private void addPTCInfoTravellerSegmentAssociated (DataMap requestOptionsDataMap, PricingCommandOutput pricingCommandOutput)
	{	
		// When per-segment PTC pricing is requested, LIST_TRAVELLER_SEGMENT_OPTIONS is put even if
		// no option qualifies, leaving an empty list. When it is not requested, the key is absent.
		if (pricingCommandOutput.isPricingWithPTCPerSegmentRequested())
		{
			DataList dlTravellerSegmentOptions = new DataList();
			
			final Iterator<PricingCustomerSegmentOption> iteratorDiscount = pricingCommandOutput.getDiscountPerCustomerPerSegmentList().iterator();
			
			
			while (iteratorDiscount.hasNext())
			{
				final PricingCustomerSegmentOption discountPerSegPerPax = iteratorDiscount.next();
				if (discountPerSegPerPax instanceof DiscountCustomerSegmentOption)
				{
					final DiscountCustomerSegmentOption discountCustSegPax = (DiscountCustomerSegmentOption) discountPerSegPerPax;
					// Only the first discount's type decides whether the whole option is kept: it
					// must be PTC or PTC_CUMULATIVE and have a code. The option also needs a
					// segment association and at least one discount.
					final CustomerDiscount firstDiscount = discountCustSegPax.getDiscountAt(0);
					if (discountCustSegPax.getCustomerSegmentAssociation() != null 
							&& discountCustSegPax.getDiscountsSize() > 0
							&& firstDiscount != null && firstDiscount.getCode() != null 
							&& (CustomerDiscountTypeEnum.PTC.equals(firstDiscount.getType()) 
									|| CustomerDiscountTypeEnum.PTC_CUMULATIVE.equals(firstDiscount.getType())))
					{

						DataMap dmTravellerSegmentOptions = new DataMap();
						// The map is added to the list before it is filled. This works because the
						// list holds the same map instance that the three helpers below write
						// into.
						dlTravellerSegmentOptions.add(dmTravellerSegmentOptions);

						final CustomerSegmentAssociation customerSegmentAssoc = discountCustSegPax.getCustomerSegmentAssociation();

						// Segments
						addListBound(dmTravellerSegmentOptions, customerSegmentAssoc);						
						
						// Travellers
						addListTravellerId(dmTravellerSegmentOptions, customerSegmentAssoc);
						
						// PTC info
						addDiscountInfo(dmTravellerSegmentOptions, discountCustSegPax);
					}
				}
			}
			requestOptionsDataMap.put("LIST_TRAVELLER_SEGMENT_OPTIONS", dlTravellerSegmentOptions);
		}
	}
	
	/**
	 * Add List of Bound on which to apply the discount
	 * 
	 * @param dmTravellerSegmentOptions The data map corresponding to the Traveller segment options
	 * @param customerSegmentAssoc Segment and traveller assocation to translate in the DataMap
	 */
	private void addListBound(DataMap dmTravellerSegmentOptions, CustomerSegmentAssociation customerSegmentAssoc)
	{
		final DataList dlBound = new DataList();
		dmTravellerSegmentOptions.put("LIST_BOUND", dlBound);

		
		// All segments of the association go into one bound, so LIST_BOUND always has exactly one
		// entry, even when the association has no segments.
		final DataMap dmBound = new DataMap();
		dlBound.add(dmBound);
		final DataList dlSegment = new DataList();
		dmBound.put("LIST_SEGMENT_ID", dlSegment);
		
		for(Iterator iterator = customerSegmentAssoc.getSegmentsIterator();iterator.hasNext();)
		{
			final DataMap dmSegment = new DataMap();
			dlSegment.add(dmSegment);
			// The association iterator is untyped, so each element is cast. Anything other than a
			// ServiceSegmentInfo would throw ClassCastException.
			final ServiceSegmentInfo segmentReference = (ServiceSegmentInfo)iterator.next();
			dmSegment.put("SEGMENT_ID", segmentReference.getInternalId());
		}
	}

	/**
	 * Add List of traveller on which to apply the discount
	 * 
	 * @param dmTravellerSegmentOptions The data map corresponding to the Traveller segment options
	 * @param customerSegmentAssoc Segment and traveller assocation to translate in the DataMap
	 */	
	private void addListTravellerId(DataMap dmTravellerSegmentOptions, CustomerSegmentAssociation customerSegmentAssoc) 
	{
		final DataList dlTravellerId = new DataList();
		dmTravellerSegmentOptions.put("LIST_TRAVELLER_ID", dlTravellerId);
		
		for (Iterator itTraveller = customerSegmentAssoc.getCustomersIterator();itTraveller.hasNext();)
		{
			final DataMap dmTravellerId = new DataMap();
			dlTravellerId.add(dmTravellerId);
			com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller = (com.dalrotia.ocg.objectmodel.common.traveller.Traveller)itTraveller.next();
			dmTravellerId.put("TRAVELLER_ID", traveller.getId());
			// IS_INFANT is written for every traveller, true or false, so each traveller id entry
			// always carries both keys.
			final boolean isInfant = CommonPricingRequest.isInfant(traveller);
			addBoolValue(dmTravellerId, "IS_INFANT", isInfant);			
		}		
	}

	/**
	 * Add discount information (only PTC) to apply
	 * 
	 * @param dmTravellerSegmentOptions The data map corresponding to the Traveller segment options
	 * @param discountCustSegPax Customer Discount information to translate in the DataMap
	 */	
	private void addDiscountInfo(DataMap dmTravellerSegmentOptions, DiscountCustomerSegmentOption discountCustSegPax)
	{
		final DataMap dmDiscountInfo = new DataMap();
		dmTravellerSegmentOptions.put("DISCOUNT_INFO", dmDiscountInfo);
		final DataMap dmPTCInfo = new DataMap();
		dmDiscountInfo.put("PTC_INFO", dmPTCInfo);
		
		for (Iterator discIterator = discountCustSegPax.getDiscountsIterator();discIterator.hasNext();)
		{
			final Object discountRaw = discIterator.next();
			// Elements that are not CustomerDiscount are ignored.
			if (discountRaw instanceof CustomerDiscount)
			{
				final CustomerDiscount discount = (CustomerDiscount) discountRaw;
				final DataMap dmPTC = new DataMap();
				dmPTCInfo.put("LIST_PTC", dmPTC);
							
				//Define Code
				final String code = discount.getCode().getCode();
				addStringValue(dmPTC, "CODE", code);
				
				final String name = discount.getCode().getName();
				// NAME is written only when present, while CODE is always written for a kept
				// discount.
				if (name != null)
				{
					addStringValue(dmPTC, "NAME", name);
				}
			}
		}		
	}
	
	/**
	 * Add CLIDS if any
	 * @param requestOptionsDataMap
	 * @param pricingCommandOutput
	 */
	private void addClids(DataMap requestOptionsDataMap, PricingCommandOutput pricingCommandOutput)
	{
		final List<CorporateRecognition> clids = pricingCommandOutput.getClids();
		if (clids != null && CollectionUtils.isNotEmpty(clids))
		{
			// CLIDs are delegated to ClidDataMapBuilder and written only when the list has
			// elements.
			requestOptionsDataMap.put("LIST_CLID", ClidDataMapBuilder.getInstance().build(clids));
		}
	}
}
