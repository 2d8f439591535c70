/*
 * Turns a fare-rules service response into the air fare object model, and turns a
 * FareRulesResponse back into a DataMap. getAirFare builds an AirFare whose fare calculation gets
 * one ticket fare component per service fare component, in array order. The private helpers fill
 * each component's pricing info, origin/destination, fare record and fare notes. The two aggregate
 * methods create a new AirFareRulesAggregator on each call and pass it the fares. The site context
 * given to the constructor is the only shared state; it feeds the output converter, the error map
 * builder and the site parameter and name lookups.
 */
package com.dalrotia.ocg.standard.business.farerules.response;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.AirFareRecord;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFarePartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteText;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNote;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteLine;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareNotesOutput;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.farerules.FareComponent;
import com.dalrotia.ocg.standard.access.interfaces.fare.farerules.FareRule;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.farerules.aggregator.AirFareRulesAggregator;
import com.dalrotia.ocg.standard.business.farerules.aggregator.FareRulesAggregator;
import com.dalrotia.ocg.standard.business.farerules.converter.FareRulesOutputConverterImpl;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.datamapbuilder.ErrorListDataMapBuilder;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FareRulesBuilder {

    /**
     * Passed unchanged to the converter, the error builder and FareDatabaseHandler. It may be
     * null; getPartialTripPricingInfo checks for null before reading the site parameter, but the
     * other users receive it as is.
     */
    private SiteContext m_siteContext = null;

    /**
     * Message builder constructor.
     * @param siteContext   Site context
     */
    public FareRulesBuilder(final SiteContext siteContext) {
        m_siteContext = siteContext;
    }

    /**
     * Get AirFare from a DisplayFareRulesResponse.
     * @param displayFareRulesResponse Input
     * @param fareID                   ID of the requested fare
     * @return the AirFare
     */
    public AirFare getAirFare(final DisplayFareRulesResponse displayFareRulesResponse,
            FareID fareID) {

        // Stays null only when the response is null. A non-null response always yields a new
        // AirFare, even when it has no fare index and no components.
        AirFare airFare = null;

        if (displayFareRulesResponse != null) {

            airFare = new AirFare();

            // Set the provider context

            Integer fareIdint = displayFareRulesResponse.getFareIndex();
            // The numeric fare index becomes the provider context's backend id as text, for
            // example 3 becomes "3". Without an index, no provider context is set.
            if (fareIdint != null) {
                ProviderContext context = new ProviderContext();
                context.setBackendId(fareIdint.toString());
                airFare.setProviderContext(context);
            }

            // Set the fare calculation

            FareComponent[] listFareComponent =
                displayFareRulesResponse.getListFareComponent();

            if (listFareComponent != null) {
                // An existing fare calculation on the AirFare is reused; one is created and
                // attached only when none is present.
                FareCalculation fareCalculation = airFare.getFareCalculation();
                if (fareCalculation == null) {
                    fareCalculation = new FareCalculation();
                    airFare.setFareCalculation(fareCalculation);
                }
                int numberFareComponent  = listFareComponent.length;
                
                for (int indexFareComponent  = 0;
                        indexFareComponent  < numberFareComponent ;
                        indexFareComponent ++)  {
                    
                    com.dalrotia.ocg.objectmodel.common.ticket.FareComponent fareComponent =
                        getFareComponent(
                            listFareComponent[indexFareComponent ], fareID);
                    
                    if (fareComponent != null) {
                        // A component index supplied by the service is kept. Otherwise the 1-based
                        // array position is used: the third entry (loop index 2) gets index 3.
                        if (fareComponent.getFareComponentIndex() == null) {
                            // Start from 1.
                            fareComponent.setFareComponentIndex(indexFareComponent + 1);
                        }
                    }
                    
                    // Components are added in the same order as the service array, so the
                    // calculation mirrors the response.
                    fareCalculation.addFareComponent(fareComponent);
                }
            }
        }

        return airFare;
    }

    /**
     * Aggregate the fare rules in the fare.
     * @param fare      Fare
     * @param output    Fare rules output
     * @param errorList Error list
     */
    public void aggregateFareRulesResponse(final Fare fare, FareRulesResponse output, ErrorList errorList) {

        // The fare must really be an AirFare, otherwise the cast throws ClassCastException. The
        // aggregator writes its result into output and reports problems through errorList.
        AirFare airFare  = (AirFare)fare;
        FareRulesAggregator aggregator = new AirFareRulesAggregator();
        aggregator.aggregateFareResult(output, airFare, errorList);
    }
    
    /**
     * Aggregate the fares components in the fare.
     * @param fare      encompassing fare
     * @param fareComponent Fare Component to aggregate with
     * @return Encompassing fare with Fare Component aggregated
     */
    public Fare aggregateFareRulesResponseComponents(final Fare fare, Fare fareComponent) {

        // Both arguments must be AirFare instances. The aggregator's result is cast back and
        // returned, so callers should use the returned fare rather than assume the first argument
        // was changed in place.
        AirFare airFare  = (AirFare) fare;
        AirFare airFareComponent  = (AirFare) fareComponent;
        FareRulesAggregator aggregator = new AirFareRulesAggregator();
        airFare = (AirFare) aggregator.aggregateFareComponent(airFare, airFareComponent);
        return airFare;
    }

    /**
     * Fill the fare rules in the dataMap.
     * @param outputDataMap  DataMap
     * @param fareRulesResponse    Fare rules output
     * @return the data map
     */
    public DataMap convertOutput(final DataMap outputDataMap, FareRulesResponse fareRulesResponse) {

        // The caller's map is used as the starting point. When there is no fare notes output it
        // passes through unchanged.
        DataMap dataMap = outputDataMap;

        FareRulesOutputConverterImpl converter =  new FareRulesOutputConverterImpl(m_siteContext);
        // fareRulesResponse must not be null. Its fare notes output must be a FareNotesOutput, or
        // this cast throws.
        FareNotesOutput fareNotesOutput          =  (FareNotesOutput)fareRulesResponse.getFareNotesOutput();

        if (fareNotesOutput != null) {
            dataMap = converter.loadFareRulesOutput(dataMap, fareNotesOutput);
        }
        
        // Covers a null input map together with no fare notes, and a converter that returns null,
        // so convertErrors always gets a map to write into.
        if (dataMap == null) {
            dataMap = new DataMap();
        }

        // Errors are added last, to the map that is returned. Any error keys that match keys
        // already loaded replace them.
        convertErrors(fareRulesResponse, dataMap);
        
        return dataMap;
    }

    /**
     * Populate the errors in the dataMap.
     * @param fareRulesResponse Fare rules output
     * @param dataMap           DataMap
      */
    private void convertErrors(final FareRulesResponse fareRulesResponse, final DataMap dataMap) {

        ErrorList errors = fareRulesResponse.getErrorList();
                
        // A null list or an empty list adds nothing. Only a list with at least one element is
        // turned into a DataMap view and merged.
        if (errors != null && errors.getElementCount() > 0) {
            DataMap dataMapFareRulesErrors = ErrorListDataMapBuilder.getDataMapView(errors, m_siteContext);
            dataMap.putAll(dataMapFareRulesErrors);
        }
    }

    /**
     * Get an AirFare fare component from a fare rules fare component.
     * @param fareComponent Fare component from the service
     * @param fareID        ID of the requested fare
     * @return a fare component for the fare calculation
     */
    private com.dalrotia.ocg.objectmodel.common.ticket.FareComponent getFareComponent(final FareComponent fareComponent, FareID fareID) {

        com.dalrotia.ocg.objectmodel.common.ticket.FareComponent component =
            new com.dalrotia.ocg.objectmodel.common.ticket.FareComponent();
        
        // The service index is copied as is, and may be null. getAirFare replaces a null index
        // with the array position.
        component.setFareComponentIndex(fareComponent.getFareComponentIndex());
        component.setPricingInfo(getPartialTripPricingInfo(fareComponent, fareID));
        component.setOriginDestination(getOriginDestination(fareComponent));
        

        // A rule whose category code is null produces a null note and is skipped, so a component
        // can end up with fewer notes than the service sent rules.
        FareRule[] listFareRule = fareComponent.getListFareRule();
        
        if (listFareRule != null) {

            int numberFareRule = listFareRule.length;
            
            for (int indexFareRule = 0;
                    indexFareRule < numberFareRule;
                    indexFareRule++) {
                FareRule fareRule = listFareRule[indexFareRule];
                FareNote fareNore = getFareNote(fareRule);
                if (fareNore != null) {
                    component.addFareNote(fareNore);
                }
            }
        }

        return component;
    }

    /**
     * Extract the origin destination arrival and departure code from the fare
     * component.
     * @param fareComponent the fare component
     * @return the origin/destination object
     */
    private OriginDestination getOriginDestination(final FareComponent fareComponent) {
        OriginDestination originDestination = null;

        String arrivalCode   = fareComponent.getArrivalCode();
        String departureCode = fareComponent.getDepartureCode();

        // The origin/destination is built only when both codes are present. If either is missing
        // the component gets null rather than a half-filled pair.
        if (arrivalCode != null && departureCode != null) {
            originDestination = new OriginDestination();
            
            // Set origin;
            
            Location departureLocation = new Location();
            CodeDescriptor  depCodeDesc = new CodeDescriptor();
            depCodeDesc.setCode(departureCode);
            departureLocation.setLocation(depCodeDesc);
            originDestination.setOrigin(departureLocation);
            
            // Set destination;
            
            Location arrivalLocation = new Location();
            CodeDescriptor  arrCodeDesc = new CodeDescriptor();
            arrCodeDesc.setCode(arrivalCode);
            arrivalLocation.setLocation(arrCodeDesc);
            originDestination.setDestination(arrivalLocation);
        }

        return originDestination;
    }

    /**
     * Extract partial trip pricing information from the fare component
     * attributes.
     * @param fareComponent the fare component
     * @param fareID        ID of the requested fare
     * @return the partial trip pricing info
     */
    private AirFarePartialTripPricingInfo getPartialTripPricingInfo(final FareComponent fareComponent, FareID fareID) {

        // The flag is read again from the site parameter on every call. A null site context, or a
        // parameter that is not Boolean.TRUE (including null), leaves it false.
        boolean isNewDecodingPTCEnable = false;       
        
        if (m_siteContext != null) {
        	if (Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_CUST_PTC_DECO"))) {
        		isNewDecodingPTCEnable = true;
        	}
        }  
        
        AirFarePartialTripPricingInfo airFareInfo =
            new AirFarePartialTripPricingInfo();
        
        airFareInfo.setFareBasis(fareComponent.getFareBasis());
        airFareInfo.setFareClass(
                getBookingClass(fareComponent.getListBookingClass()));

        CodeDescriptor fareType = new  CodeDescriptor();
        fareType.setCode(fareComponent.getFareTypeCode());
        fareType.setName(fareComponent.getFareTypeName());
        airFareInfo.setFareType(fareType);

        // Priced passenger type
        
        CodeDescriptor pricedPassengerType = new  CodeDescriptor();

        pricedPassengerType.setCode(fareComponent.getPassengerTypeCode());
        // When the flag is on, the priced passenger type name is looked up from the database by
        // its code. Otherwise the name comes from the service response.
        if (isNewDecodingPTCEnable) {
            // overwrite ptc name
            pricedPassengerType.setName(
                    FareDatabaseHandler.getPTCDiscountName(m_siteContext, fareComponent.getPassengerTypeCode()));
        } else {
            pricedPassengerType.setName(fareComponent.getPassengerTypeName());
        }        
        airFareInfo.setPricedTravellerType(pricedPassengerType);
        
        // Requested passenger type
        
        if (fareID != null) {
            // Only the first passenger type of the requested fare ID becomes the requested
            // traveller type. With no fare ID, or no entry at position 0, none is set.
            if (fareID.getPassengerTypeCDAt(0) != null) {
                CodeDescriptor requestedPassengerType = new  CodeDescriptor();
                requestedPassengerType.setCode(fareID.getPassengerTypeCDAt(0).getCode());
                requestedPassengerType.setName(fareID.getPassengerTypeCDAt(0).getName());
                airFareInfo.setRequestedTravellerType(requestedPassengerType);
            }
        }
        
        // Discount codes
        
        List<String> listRequestedDiscounts = fareComponent.getListRequestedDiscounts();

        if ((listRequestedDiscounts != null)
            && (!listRequestedDiscounts.isEmpty())) {
        	// Each discount code becomes its own descriptor, in list order. A name is looked up
        	// only when the flag is on; otherwise the descriptor carries just the code.
        	Iterator iterator = listRequestedDiscounts.iterator();
        	while (iterator.hasNext()) {
        		String tempDiscountCode = (String)iterator.next();
                CodeDescriptor cdDiscount = new CodeDescriptor();
                cdDiscount.setCode(tempDiscountCode);
                if (isNewDecodingPTCEnable) {                	
                	cdDiscount.setName(FareDatabaseHandler.getPTCDiscountName(m_siteContext, tempDiscountCode));
                }
                airFareInfo.addDiscount(cdDiscount);
            }
        }

        CodeDescriptor airLine = new CodeDescriptor();
        airLine.setCode(fareComponent.getAirLineCode());
        airFareInfo.setAirline(airLine);
        
        airFareInfo.setFareRecord(getAirFareRecord(fareComponent));
        
        return airFareInfo;
    }

    /**
     * Get booking class.
     * @param bookingClass List of codes of booking classes
     * @return string with list of booking classes
     */
    private String getBookingClass(final String[] bookingClass) {

        // Joins the booking classes with "/", for example {"Y","B","M"} gives "Y/B/M". A null or
        // empty array gives an empty string, never null.
        StringBuilder bookingClassList = new StringBuilder();
        
        if ((bookingClass != null) && (bookingClass.length > 0)) {
            bookingClassList.append(bookingClass[0]);
            for (int indexClass = 1; indexClass < bookingClass.length; indexClass++) {
                bookingClassList.append("/").append(bookingClass[indexClass]);
            }
        }

        return bookingClassList.toString();
    }

    /**
     * Extract an airFareRecord from the fare rule component.
     * @param fareComponent the fare component
     * @return the air fare record
     */
    private AirFareRecord getAirFareRecord(final FareComponent fareComponent) {
        // Holds the tariff number, the rule number (as a code descriptor) and the pricing unit
        // copied from the service component. This record becomes the fare record of the pricing
        // info.
        AirFareRecord airFareRecord = new AirFareRecord();
        
        airFareRecord.setTariffNumber(fareComponent.getTariffNumber());
        
        CodeDescriptor rulesNumber = new CodeDescriptor();
        rulesNumber.setCode(fareComponent.getRulesNumber());
        airFareRecord.setRule(rulesNumber);
        
        airFareRecord.setPricingUnit(fareComponent.getPriceUnit());
        
        return airFareRecord;
    }

    /**
     * Extract the fare note from the fare rule.
     * @param fareRule The fare rule
     * @return the fare note
     */
    private FareNote getFareNote(final FareRule fareRule) {

        AirStandardizedFareNote fareNote = null;

        // A missing category code means no note at all, and the caller skips the null result.
        String fareRuleCategory = fareRule.getFareRuleCategoryCode();
        if (fareRuleCategory != null) {
            fareNote = new AirStandardizedFareNote();
            // The service category code is mapped to the note category through
            // FareRulesCategoryBinding, while the category description is the service's own name.
            fareNote.setCategory(FareRulesCategoryBinding.getAirFareNoteCatgory(fareRuleCategory));
            fareNote.setCategoryDescription(fareRule.getFareRuleCategoryName());
            
            // Content
            String[] fareRuleContent = fareRule.getListFareNoteContent();
            fareNote.setContent(getFareContent(fareRuleContent));
        }

        return fareNote;
    }

    /**
     * Extract fare note content from the array.
     * @param listContent Array of content lines
     * @return the fare note content
     */
    private FareNoteContent getFareContent(final String[] listContent) {

        FareNoteContent fareNoteContent = null;
        
        // A null array gives null content. An empty array gives content holding a text with no
        // lines.
        if (listContent != null) {

            fareNoteContent = new FareNoteContent();

            ComplexFareNoteText fareNoteText = new ComplexFareNoteText();

            for (int indexContent = 0; indexContent < listContent.length; indexContent++ ) {

                FareNoteLine fareNoteLine = new FareNoteLine();
                String text = listContent[indexContent];
                // stripStart with a null strip set removes leading whitespace only, so trailing
                // spaces stay in the stored text.
                String formatedText = StringUtils.stripStart(text, null);

                // The indentation level is the number of leading whitespace characters removed.
                // For example "   Advance purchase" is 20 characters, the stripped text is 17, so
                // the level is 3.
                int level = text.length() - formatedText.length();

                fareNoteLine.setFreeText(formatedText);
                fareNoteLine.setIndentationLevel(level);

                // Lines keep the order of the service array, so each indentation level stays
                // attached to its own line.
                fareNoteText.addLine(fareNoteLine);
            }
            fareNoteContent.setText(fareNoteText);
        }

        return fareNoteContent;
    }

}
