package com.dalrotia.ocg.standard.business.minirules.converter;

import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFarePartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.DefaultValueEnum;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteOriginDestinationAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.SimpleFareNoteText;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.time.CalendarPrecisionEnum;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetPricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetType;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.datamapbuilder.ErrorListDataMapBuilder;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesContext;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesServiceResponse;
import com.dalrotia.ocg.standard.business.minirules.util.TravellerConversionContext;
import com.dalrotia.ocg.standard.business.minirules.util.Utils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The <code>MiniRulesResponseConverter</code> defines a converter for the
 * minirules response
 */
public class MiniRulesResponseConverter implements MiniRulesResponseConverterTags {


    /**
     * Convert the minirules response into a dictionary
     *
     * @param mnrServiceResponse
     *        The input data
     * @return The dictionary
     */
    public static DataMap convert(MiniRulesServiceResponse mnrServiceResponse, MiniRulesContext context) {
        // Create the output
        DataMap dmMiniRulesOutput = new DataMap();

        // Convert errors
        convertErrors(dmMiniRulesOutput, mnrServiceResponse.getErrorList(), context);

      //get the MiniRule Output
      MiniRulesOutput mnrOutput = mnrServiceResponse.getMiniRulesOutput(); 
      
      //get the MiniRule request
      MiniRulesInput mnrInput = mnrOutput.getRequest();

        // Put data in case of normal response if there is at least 1 mini rules group
      if (!(mnrOutput.isResponseEmpty() || mnrOutput.getResponseAt(0) == null)) {
            // Create a datamap to store all dictionary information
            DataMap dmDico = new DataMap();
            // Create a DataList to store the mini rules groups
            DataList dlListMiniRuleGroup = new DataList();
            
            // Both maps live for the whole response and map a traveller key or currency code to
            // its position in the dictionary lists LIST_TRAVELLER and LIST_CURRENCY. Every group
            // reuses one dictionary entry per traveller or currency. The indices stay valid only
            // because those lists are appended to and never reordered.
            Map<String, Integer> travellerMap = new HashMap<String, Integer>();
            Map<String, Integer> currencyMap = new HashMap<String, Integer>();   
            

            // Loop on all answer groups
            Iterator itPropal = mnrOutput.getResponseIterator();
            while (itPropal.hasNext()) {
                // Get the pricing proposal
                PricingProposal propal = (PricingProposal) itPropal.next();

                // Create the DataMap for this group
                DataMap dmMiniRuleGroup = new DataMap();

                // Set the source
                addSource(mnrInput, dmMiniRuleGroup, propal);
                
                addListTravellerType(mnrInput, dmMiniRuleGroup, dmDico, propal, travellerMap, currencyMap, context);
                

                // Only store not empty group
                if (!dmMiniRuleGroup.isEmpty()) {
                    dlListMiniRuleGroup.add(dmMiniRuleGroup);
                }
            }

            // Only add the list of response if it is not empty
            if (!dlListMiniRuleGroup.isEmpty()) {
                dmMiniRulesOutput.put("LIST_MINI_RULE_GROUP", dlListMiniRuleGroup);
            }

            // Set the dictionary if it is not empty
            if (!dmDico.isEmpty()) {
                dmMiniRulesOutput.put("DICTIONARY", dmDico);
            }
        }

        // Errors are returned even when the response has no groups. An empty map is returned when
        // there are neither errors nor groups.
        return dmMiniRulesOutput;
    }
    
    
    
    
    private static void addListTravellerType(MiniRulesInput mnrInput, DataMap dmMiniRuleGroup, DataMap dmDico, PricingProposal propal, Map<String, Integer> travellerMap, Map<String, Integer> currencyMap, MiniRulesContext context) {
        DataList dlListTravellerType = new DataList();
        
        // Travellers whose PTC descriptors are equal share one list. Iteration order over the PTCs
        // is not defined.
        Map<CodeDescriptor, List<Traveller>> ptcs = new HashMap<CodeDescriptor, List<Traveller>>();
        if (propal instanceof Ticket) { // In ticket case, we get the ptc by traveller
            Iterator travellers = ((Ticket) propal).getTravellersIterator();
            while (travellers.hasNext()) {
                Traveller traveller = (Traveller) travellers.next();
                // The traveller's own PTC comes first, and the ticket's priced traveller type is
                // the fallback. A traveller with neither is left out of every PTC group.
                CodeDescriptor ptcDescriptor = Utils.getPtcFromTraveller(traveller);
                if (ptcDescriptor == null) {
                    ptcDescriptor = ((Ticket) propal).getPricedTravellerType();
                }
                
                if (ptcDescriptor != null) {
                    List<Traveller> travellersOfPtc = ptcs.get(ptcDescriptor);
                    if (travellersOfPtc == null) {
                        travellersOfPtc = new ArrayList<Traveller>();
                        ptcs.put(ptcDescriptor, travellersOfPtc);
                    }
                    
                    travellersOfPtc.add(traveller);
                }
            }
        }
        else if (propal != null) { // In pricing proposal case, we only get the ptc (without travellers)
            CodeDescriptor ptcDescriptor = null;
            // Assumes the proposal's pricing info is an AirFareTripPricingInfo; any other type
            // fails the cast.
            AirFareTripPricingInfo pricingIfo = (AirFareTripPricingInfo) propal.getPricingInfo();
            if (pricingIfo != null) {
                ptcDescriptor = pricingIfo.getPricedTravellerType();
            }
            if (ptcDescriptor != null) {
                ptcs.put(ptcDescriptor, new ArrayList<Traveller>());
            }
        }
        
        DataMap dmTravellerType = new DataMap();
        // With no PTC found, a traveller type without TRAVELLER_TYPE or travellers is still
        // emitted, so the fare components and discounts are not lost.
        if (ptcs.isEmpty()) { // add a traveller type anyway
            addListTraveller(null, dmTravellerType, dmDico, travellerMap, context);   

            AirFareGlobalPricingInfo pricingInfo = (AirFareGlobalPricingInfo) propal.getPricingInfo();
            addPTCDiscounts(pricingInfo, dmTravellerType);


            addListFareComponent(propal, dmTravellerType, dmDico, currencyMap, context);
        }
        else {
            // Each PTC gets its own traveller-type map. The fare components are added to the
            // dictionary once, and their list is shared by every PTC.
            DataList dlFareComponents = null;
            for (Map.Entry<CodeDescriptor, List<Traveller>> ptc : ptcs.entrySet()) {
                if (dlFareComponents != null) {
                    dlListTravellerType.add(dmTravellerType);
                    dmTravellerType = new DataMap();
                }
                addTravellerType(ptc.getKey(), dmTravellerType);
                   
                addListTraveller(ptc.getValue(), dmTravellerType, dmDico, travellerMap, context); 
                                
                AirFareGlobalPricingInfo pricingInfo = (AirFareGlobalPricingInfo) propal.getPricingInfo();                
                addPTCDiscounts(pricingInfo, dmTravellerType); 
                                
                if (dlFareComponents == null) {
                    addListFareComponent(propal, dmTravellerType, dmDico, currencyMap, context);
                    dlFareComponents = dmTravellerType.getAsDataList("LIST_FARE_COMPONENT");
                } else {
                    dmTravellerType.put("LIST_FARE_COMPONENT", dlFareComponents);
                }
            }
        }
        
        // One traveller-type map is added per PTC, or a single one when no PTC was found.
        dlListTravellerType.add(dmTravellerType);
        
        if (!dlListTravellerType.isEmpty()) {
            dmMiniRuleGroup.put("LIST_TRAVELLER_TYPE", dlListTravellerType);
        }
    }
    
    
    
    
    private static void addPTCDiscounts (AirFareGlobalPricingInfo pricingInfo, DataMap dmTravellerType) {
        //add the PTC Discount as a list of code descriptor (name-code) 
        if(pricingInfo != null && !pricingInfo.isDiscountsEmpty()){
            // A null pricing info or one without discounts adds nothing. Discounts whose code and
            // name are both null still add an empty map to the list.
            DataList listDiscount = new DataList(pricingInfo.getDiscountsSize());
            
            Iterator discIt = pricingInfo.getDiscountsIterator();
            while(discIt.hasNext()){
                CodeDescriptor cd = (CodeDescriptor) discIt.next();
                listDiscount.add(getCodeDescriptorDataMap(cd)); 
            }
            dmTravellerType.put("LIST_DISCOUNT", listDiscount);
        }


        
    }
    
    
    /**
     * Add a traveller
     *
     * @param traveller
     *        The traveller
     */
    private static void addOneTraveller(Traveller traveller, DataList dlListTravellerIndex, DataList dlListTravellerForDico, Map<String, Integer> travellerMap, MiniRulesContext context) {
        // Get the traveller type
        String ptc = null;
        if (traveller.getType() != null) {
            ptc = traveller.getType().getCode();
        }

        // The key is the backend id plus an infant suffix. A traveller with no backend id gets a
        // key made of the suffix alone or of nothing, so all such travellers collapse onto the
        // first one registered under that key.
        StringBuilder key = new StringBuilder();
        ProviderContext providerContext = traveller.getProviderContext();
        String backendId = null;
        if (providerContext != null) {
            backendId = providerContext.getBackendId();
            if (backendId != null) {
                key.append(backendId);
            }
        }
        // Suffix the key for an infant. Otherwise, if the same traveller is indicated twice (infant + adult), the traveller would not be added twice
        if ("INF".equals(ptc)) {
            key.append("INF");
        }

        Integer index = travellerMap.get(key.toString());
        // A known traveller reuses its dictionary index. It is skipped when that index is already
        // in this traveller type's list, so each index appears once per list.
        if (index != null) {
            for (int i = 0; i < dlListTravellerIndex.size(); ++i) {
                if (index.equals(dlListTravellerIndex.getIntegerAt(i))) {
                    return; // Already in the list
                }
            }

            dlListTravellerIndex.add(index);
        } else {
            // Add as a new traveller
            DataMap dmTraveller = new DataMap();

            if (backendId != null) {
                dmTraveller.put("ID", backendId);
            }

            // Set the traveller name
            addTravellerName(traveller, dmTraveller, context);

            // Set the traveller type
            addTravellerType(traveller, dmTraveller);

            // A traveller with no id, name or type is neither added nor memorized. It gets no
            // index and is re-examined on each later call.
            if (!dmTraveller.isEmpty()) {
                dlListTravellerForDico.add(dmTraveller);
                // The index is the position in the dictionary list: the third traveller added gets
                // 2.
                index = dlListTravellerForDico.size() - 1;
                
                travellerMap.put(key.toString(), index); // Memorize the traveller
                dlListTravellerIndex.add(index);
            }
        }
    }
    
    
    

    private static void addTravellerType(Traveller traveller, DataMap dmTraveller) {
        CodeDescriptor ptc = Utils.getPtcFromTraveller(traveller);
        // The PTC derived from the traveller wins over the traveller's plain type. INFANT depends
        // only on the plain type code.
        addTravellerType(ptc != null ? ptc : traveller.getType(), dmTraveller);
        // Add the flag infant if relevant
        if (traveller.getType() != null && "INF".equals(traveller.getType().getCode())) {
            dmTraveller.put("INFANT", Boolean.TRUE);
        }
    }

    
    
    /**
     * Set the traveller name
     *
     * @param traveller
     *        The source traveller
     * @param dmTraveller
     *        The destination output
     */
    private static void addTravellerName(Traveller traveller, DataMap dmTraveller, MiniRulesContext context) {
        PersonIdentity identity = traveller.getIdentity();
        
        TravellerConversionContext travellerConversion = null;
        if (context != null) {
            travellerConversion = context.getResponseConversionContext().getTravellerConversions().get(traveller);
        }
        
        // Names are emitted unless a conversion entry exists for this traveller and disables the
        // feature. A missing context or missing entry means both names are written. A non-null
        // context is expected to return a response conversion context.
        boolean bAddLastName = (context == null || travellerConversion == null || travellerConversion.isEnabled(TravellerConversionContext.FEATURE.CONVERT_LAST_NAME));
        boolean bAddFirstName = (context == null || travellerConversion == null || travellerConversion.isEnabled(TravellerConversionContext.FEATURE.CONVERT_FIRST_NAME));

        

        if (identity != null) {
            PersonName name = identity.getName();
            if (name != null) {
                String firstName = name.getFirstName();
                if (firstName != null && bAddFirstName) {
                    dmTraveller.put("FIRST_NAME", firstName);
                }
                
                String lastName = name.getLastName();
                if (lastName != null && bAddLastName) {
                    dmTraveller.put("LAST_NAME", lastName);
                }
            }
        }
    }
    
    

    /**
     * Add the list of fare components
     *
     * @param propal
     *        The pricing proposal
     * @param dmTravellerType
     *        The traveller type to store the list of fare component
     * @param dmDico
     *        To store the currency and component in dictionary
     * @param currencyMap
     *        The map of currency
     */
    private static void addListFareComponent(PricingProposal propal, DataMap dmTravellerType, DataMap dmDico, Map<String, Integer> currencyMap, MiniRulesContext context) {
        DataList dlListFareComponentInMiniRulesGroup = new DataList();

        // Add the list of fare components only when it is not empty
        if (propal.getFareCalculation() != null && propal.getFareCalculation().getFareComponentsSize() > 0) {
            // Maps a fare component index to its position in the dictionary's LIST_FARE_COMPONENT.
            // It is rebuilt on every call, so it only resolves components of this fare
            // calculation.
            Map<Integer, Integer> fareComponentMap = new HashMap<Integer, Integer>();

            // Add fare components in the Dictionary
            Iterator itFC = propal.getFareCalculation().getFareComponentsIterator();
            while (itFC.hasNext()) {
                addFareComponentToDictionnary((FareComponent) itFC.next(), dmDico, fareComponentMap);
            }
            // Handle fare component in mini-rules group
            Iterator itFC1 = propal.getFareCalculation().getFareComponentsIterator();
            while (itFC1.hasNext()) {
                DataMap dmFareComponent = new DataMap();
                // Set reference to the component
                FareComponent fareComponent = (FareComponent) itFC1.next();
                // The first pass registered every component, so this lookup does not return null.
                // Components sharing the same index, null included, all resolve to the last one
                // registered.
                int index = fareComponentMap.get(fareComponent.getFareComponentIndex());
                dmFareComponent.put("FARE_COMPONENT", Integer.valueOf(index));

                addListCategory(propal.getFareCalculation(), fareComponent, dmFareComponent, fareComponentMap, dmDico, currencyMap, context);

                if (dmFareComponent != null) {
                    dlListFareComponentInMiniRulesGroup.add(dmFareComponent);
                }
                
            }
        }
        
        // add it, even if it is empty
        dmTravellerType.put("LIST_FARE_COMPONENT", dlListFareComponentInMiniRulesGroup);
    }

    /**
     * Add the list of categories
     *
     * @param fareComponent
     *        The fare component
     * @param dmFareComponent
     *        The fare component to store the new category
     */
    private static void addListCategory(FareCalculation fareCalc, FareComponent fareComponent, DataMap dmFareComponent, Map<Integer, Integer> fareComponentMap, DataMap dmDico, Map<String, Integer> currencyMap, MiniRulesContext context) {
        DataList dlListCategory = new DataList();

        if (fareComponent.getFareNotesSize() > 0) {
            Iterator itFareNote = fareComponent.getFareNotesIterator();
            while (itFareNote.hasNext()) {
                getListCategory(fareCalc, (AirStandardizedFareNote) itFareNote.next(), dmDico, dlListCategory, fareComponentMap, currencyMap, context);
            }
        }

        // LIST_CATEGORY is omitted when no fare note produced any data.
        if (!dlListCategory.isEmpty()) {
            dmFareComponent.put("LIST_CATEGORY", dlListCategory);
        }
    }

    /**
     * Add the current category (fare note) to the fare component's category list
     *
     * @param fareNote
     *        The fare note
     * @param dmDico
     *        To store the currency and component in dictionary
     * @param dlListCategory
     *        The list of category
     * @param currencyMap
     *        The map of currency
     */
    private static void getListCategory(FareCalculation fareCalc, AirStandardizedFareNote fareNote, DataMap dmDico, DataList dlListCategory, Map<Integer, Integer> fareComponentMap, Map<String, Integer> currencyMap, MiniRulesContext context) {
        // Create a DataMap for this category
        DataMap dmCategory = new DataMap();

        // Categories without a binding in FareRulesCategoryBinding get no TYPE but can still be
        // emitted with other data.
        AirFareNoteCategoryEnum fareCategory = fareNote.getCategory();
        // Set the category info
        if (fareCategory != null) {
            String cat = FareRulesCategoryBinding.getFareRuleCategory(fareCategory);
            if (cat != null) {
                dmCategory.put("TYPE", cat);

            }
        }

        // Set the content
        FareNoteContent fareNoteContent = fareNote.getContent();
        if (fareNoteContent != null) {
            SimpleFareNoteText freeText = (SimpleFareNoteText) fareNoteContent.getText();
            boolean isAssumption = DefaultValueEnum.ASS.equals(fareNoteContent.getDefaultValue());

            // The site parameter is read for every fare note, and this method needs a non-null
            // context. When the parameter is on, the note's own name replaces the free text as
            // NAME. The free text then goes to ASSUMPTION_TEXT, but only for a note with no
            // sub-contents.
            boolean separateAssumptionText = FareDatabaseHandler.getBooleanParameter(context.getSiteContext(), "SITE_MNR_SEPT_CAT_ASSTEXT");
            if (freeText != null) {
                // The content is assumed to be a CompositeFareNoteContent whenever it carries
                // text; addListRule makes the same cast.
                CompositeFareNoteContent categoryContent = (CompositeFareNoteContent) fareNoteContent;

                if (separateAssumptionText) {
                    if (categoryContent.getContentsSize() == 0) {
                        dmCategory.put("ASSUMPTION_TEXT", freeText.getFreeText());
                    }
                }
            }
            // set the name
            if (separateAssumptionText && (fareNote.getName() != null)) {
                dmCategory.put("NAME", fareNote.getName());
            } else if (freeText != null) {
                dmCategory.put("NAME", freeText.getFreeText());
            }
            // ASSUMPTION marks content whose default value is ASS and is only ever set to true.
            if (isAssumption) {
                dmCategory.put("ASSUMPTION", true);
            }

            //Set the location from the origin/destination additional info
            if (fareNoteContent.getAdditionalInfo() instanceof FareNoteOriginDestinationAdditionalInfo) {
                Location from = ((FareNoteOriginDestinationAdditionalInfo) fareNoteContent.getAdditionalInfo()).getFrom();
                if (from != null) {
                    addCodeDescriptor(from.getLocation(), dmCategory, "LOCATION");
                }
            }
        }

        // Set the list of situations
        DataList dlListSituation = new DataList();
        addListRule(fareNote, dmCategory, dlListSituation, dmDico, currencyMap);
        if (!dlListSituation.isEmpty()) {
            dmCategory.put("LIST_SITUATION", dlListSituation);
        }

        // Set fare components
        addListFareComponent(fareCalc, fareNote, dmCategory, fareComponentMap);

        if (fareNote.getDisplayOrder() != null) {
            dmCategory.put("ORDER", fareNote.getDisplayOrder());
        }

        // Only add category in case of not empty
        if (!dmCategory.isEmpty()) {
            dlListCategory.add(dmCategory);
        }

    }

    /**
     * Add the list of fare components of the first fare notes group that contains the fare note
     *
     * @param fareCalc
     *        The fare calculation
     * @param fareNote
     *        The current note
     * @param dmCategory
     *        The category which will contain the list
     * @param fareComponentMap
     *        the map of fare components
     */
    private static void addListFareComponent(FareCalculation fareCalc, AirStandardizedFareNote fareNote, DataMap dmCategory, Map<Integer, Integer> fareComponentMap) {
        // Only when fare notes groups exist
        if (fareCalc.getFareComponentsGroupListSize() > 0) {
            boolean foundGroup = false;
            Iterator itFCGroup = fareCalc.getFareComponentsGroupListIterator();
            while (itFCGroup.hasNext() && !foundGroup) {
                FareNotesGroup fareNotesGroup = (FareNotesGroup) itFCGroup.next();

                Iterator itFNList = fareNotesGroup.getFareNotesListIterator();
                while (itFNList.hasNext() && !foundGroup) {
                    AirStandardizedFareNote fareNoteInGroup = (AirStandardizedFareNote) itFNList.next();

                    if (fareNoteInGroup.equals(fareNote)) {
                        foundGroup = true;

                        DataList listFareComponent = new DataList();
                        Iterator itFCList = fareNotesGroup.getFareComponentListIterator();
                        while (itFCList.hasNext()) {
                            Integer index = fareComponentMap.get(((FareComponent) itFCList.next()).getFareComponentIndex());
                            if (index != null) {
                                listFareComponent.add(index);
                            }
                        }
                        dmCategory.put("LIST_FARE_COMPONENT", listFareComponent);
                    }
                }
            }
        }
    }

    /**
     * Set the list of rules for a category
     *
     * @param fareNote
     *        The fare note
     * @param dmCategory
     *        The DataMap that contains the rules
     * @param dlListSituation
     *        The list of situations
     * @param dmDico
     *        To store the currency in dictionary
     * @param currencyMap
     *        The map of currency
     */
    private static void addListRule(AirStandardizedFareNote fareNote, DataMap dmCategory, DataList dlListSituation, DataMap dmDico, Map<String, Integer> currencyMap) {
        CompositeFareNoteContent compositeContent = (CompositeFareNoteContent) fareNote.getContent();

        if (compositeContent != null) {
            DataList dlListRule = new DataList();

            Iterator itFareNoteContent = compositeContent.getContentsIterator();
            while (itFareNoteContent.hasNext()) {
                ComplexFareNoteContent content = (ComplexFareNoteContent) itFareNoteContent.next();
                DataMap dmRule = new DataMap();

                // Set the situation
                addSituation(content, dmRule, dlListSituation);

                if (content.getInformationType() != null && content.getInformationType().getCode() != null) {
                    dmRule.put("KEY", content.getInformationType().getCode());
                }

                // Set the Value
                addValue(content, dmRule, dmDico, currencyMap);

                // Set the Rule Description
                if (content.getText() != null) {
                    String freeText = ((SimpleFareNoteText) content.getText()).getFreeText();
                    if (freeText != null) {
                        dmRule.put("DESCRIPTION", freeText);
                    }
                }

                // Only set rule in case of not empty
                if (!dmRule.isEmpty()) {
                    dlListRule.add(dmRule);
                }
            }

            // only set the list of rules if it is not empty
            if (!dlListRule.isEmpty()) {
                dmCategory.put("LIST_RULE", dlListRule);
            }
        }
    }

    
    /**
     * add the VALUE and the LIST_VALUE
     * VALUE : holds the date, monetary amount or flag whose key matches the rule key
     * LIST_VALUE : holds all the values
     * @param content - the fare note content
     * @param dmRule - the dataMap in charge of storing the rule information
     * @param dmDico - the dictionnary
     * @param currencyMap - the currency map used to not duplicate the information.
     */
    private static void addValue(ComplexFareNoteContent content, DataMap dmRule, DataMap dmDico, Map<String, Integer> currencyMap){

        // VALUE collects every content whose key equals the rule key. When several match, each
        // writes the same DATE, MONETARY_AMOUNT or FLAG entry, so the last match wins. LIST_VALUE
        // keeps all contents.
        DataMap dmObsoleteValue = new DataMap();
        //everything is put in values
        DataList dlValues = new DataList();
        String ruleKey = content.getInformationType() != null ? content.getInformationType().getCode() : null;
        
        

        
        //dates.
        if (!content.isDateAndTimeContentsEmpty()) {
            Iterator<FareNoteDateContent> dates = content.getDateAndTimeContentsIterator();
            while(dates.hasNext()){
            FareNoteDateContent date = dates.next();
            
            DataMap dmValue = new DataMap();
            addDate(date, dmValue);
            if(null != date.getKey()){
                dmValue.put("KEY", date.getKey());
            }
            
            // The value is added even when it ended up empty, so LIST_VALUE has one entry per
            // content in iteration order.
            dlValues.add(dmValue);
            
            if(null != ruleKey && ruleKey.equals(date.getKey())){
                addDate(date, dmObsoleteValue);
            }
            
        }

        } else if (!content.isMonetaryContentsEmpty()) {

            Iterator<FareNoteMonetaryContent> money = content.getMonetaryContentsIterator();
            while (money.hasNext()) {
                FareNoteMonetaryContent amount = money.next();
                DataMap dmValue = new DataMap();
                addMonetaryAmount(amount, dmValue, dmDico, currencyMap);
                if (null != amount.getKey()) {
                    dmValue.put("KEY", amount.getKey());
                }
                dlValues.add(dmValue);
                
                
                if (null != ruleKey && ruleKey.equals(amount.getKey())) {
                    // Called a second time for the same amount, but the currency is already in
                    // currencyMap, so no second dictionary entry is created.
                    addMonetaryAmount(amount, dmObsoleteValue, dmDico, currencyMap);
                }
                
            }

        } else if (!content.isRestrictionContentsEmpty()) {
            Iterator<FareNoteRestrictionContent> flags = content.getRestrictionContentsIterator();
            while (flags.hasNext()) {
                FareNoteRestrictionContent flag =  flags.next();
                DataMap dmValue = new DataMap();
                
                addFlag(flag, dmValue);
                
                if (null != flag.getKey()) {
                    dmValue.put("KEY",flag.getKey());
                }
                
                dlValues.add(dmValue);
                if (null != ruleKey && ruleKey.equals(flag.getKey())) {
                    addFlag(flag, dmObsoleteValue);
                }
            }             
        }
        
        if(!dmObsoleteValue.isEmpty()){
            dmRule.put("VALUE",dmObsoleteValue);
        }
        if(!dlValues.isEmpty()){
            dmRule.put("LIST_VALUE", dlValues);
        }
        

    }
    
    
    
    /**
     * Add a monetary amount  (amount + currency) to a DMap representing it
     * Add the currency to the dictionary and memorize its index in the dictionary (currencyMap)   
     * @param amount - the FareNoteMonetaryContent containing the monetary amount
     * @param dmValue - the DataMap receiving it
     * @param dmDico - the dictionary
     * @param currencyMap - the currency dictionary
     */
    private static void addMonetaryAmount( FareNoteMonetaryContent amount, DataMap dmValue, DataMap dmDico, Map<String, Integer> currencyMap){
        MonetaryAmount monetaryInfo = amount.getMonetaryInfo();
        if (monetaryInfo != null) {
            DataMap dmMonetaryAmount = new DataMap();
            if (monetaryInfo.getCurrency() != null && monetaryInfo.getCurrency().getCode() != null) {
                
                // Get index to store the currency
                Integer index = currencyMap.get(monetaryInfo.getCurrency().getCode());
                if (index == null) { // Currency does not exist
                    // Get the dictionary currency list
                    DataList dlCurrency = dmDico.getAsDataList("LIST_CURRENCY");
                    if (dlCurrency == null) {
                        dlCurrency = new DataList();
                        dmDico.put("LIST_CURRENCY", dlCurrency);
                    }

                    DataMap dmMonetaryAmountForDico = new DataMap();
                    dmMonetaryAmountForDico.put("CODE", monetaryInfo.getCurrency().getCode());
                    dmMonetaryAmountForDico.put("NAME", monetaryInfo.getCurrency().getName());
                    dlCurrency.add(dmMonetaryAmountForDico);
                    
                    index = dlCurrency.size() - 1;
                    currencyMap.put(monetaryInfo.getCurrency().getCode(), index);
                }

                // With no currency code, the amount is still emitted but without a CURRENCY
                // reference.
                dmMonetaryAmount.put("CURRENCY", index);
            }
            if (monetaryInfo.getValue() != null) {
                dmMonetaryAmount.put("AMOUNT", monetaryInfo.getValue());
            }

            // Only set the rule if it is not empty
            if (!dmMonetaryAmount.isEmpty()) {
                dmValue.put("MONETARY_AMOUNT", dmMonetaryAmount);
            }
        }
    }
    
    
    
    /**
     * add the flag information 
     * @param flag - the FareNoteRestrictionContent containing the flag information and status
     * @param dmValue - the DataMap receiving it.
     */
    private static void addFlag( FareNoteRestrictionContent flag, DataMap dmValue){
        
        String action = (flag != null)?flag.getAction():null;
        // Nothing is written for a null flag or an empty action. When an action exists, FLAG and
        // FLAG_ACTION are always set together.
        if (action != null && action.length() > 0) {
            dmValue.put(
                    "FLAG_ACTION",
                    action);
            
            dmValue.put(
                    "FLAG",
                    Utils.isFlagTrue( flag));

        }
    }

    
    
    private static void addDate( FareNoteDateContent date, DataMap dmValue){
        // DATE
        DataMap dmDate = new DataMap();
        CalendarPrecisionEnum precision = date.getCalendarPrecision();
        if (precision != null){
            // The precision is stored as the enum constant's name.
            dmDate.put("PRECISION", precision.name());
        }
        Calendar dateAndTime = date.getDateAndTime();
        if (dateAndTime != null) {
            // The Calendar is stored as the Date it represents, so its time zone is not carried
            // over.
            dmDate.put("VALUE", dateAndTime.getTime());
        }
        if(!dmDate.isEmpty())
            dmValue.put("DATE", dmDate);

        
    }
    
    
    
    
    /**
     * Set the situation in the rule and the dictionary
     *
     * @param content
     *        The source information
     * @param dmRule
     *        The rule to store the situation
     * @param dlListSituation
     *        The list of situation
     */
    private static void addSituation(ComplexFareNoteContent content, DataMap dmRule, DataList dlListSituation) {
        String situationCode = Utils.getExtendedSituation(content);
        if (situationCode != null) {
            boolean situationInTheList = false;
            // Situations are de-duplicated by CODE, and the localized name of the first occurrence
            // is kept. The rule still receives its situation code every time.
            for (int situationIndex = 0; situationIndex < dlListSituation.size() && !situationInTheList; ++situationIndex) {
                if (situationCode.equals(dlListSituation.getDataMapAt(situationIndex).getString("CODE"))) {
                    situationInTheList = true;
                }
            }

            if (!situationInTheList) {
                String localizedSituation = content.getLocalizedSituation();

                DataMap dmSituation = new DataMap();
                dmSituation.put("CODE", situationCode);
                if (localizedSituation != null) {
                    dmSituation.put("NAME", localizedSituation);
                }

                dlListSituation.add(dmSituation);
            }

            dmRule.put("SITUATION", situationCode);
        }
    }

    /**
     * Add the fare component in the dictionary and send back the index of the item in the dictionary
     *
     * @param fareComponent
     *        The fare component
     * @param dmDico
     *        The dictionary
     * @param fareComponentMap
     *        The fare component map that contains the reference of the fare component in the dico
     * @return The index of the fare component in the dico
     */
    private static int addFareComponentToDictionnary(FareComponent fareComponent, DataMap dmDico, Map<Integer, Integer> fareComponentMap) {
        DataMap dmFareComponentForDico = new DataMap();

        // Set tattoo (fare component index)
        Integer fcTattoo = fareComponent.getFareComponentIndex();
        if (fcTattoo != null) {
            dmFareComponentForDico.put("ID", fcTattoo);
        }

        // Set the fare basis
        AirFarePartialTripPricingInfo pricingInfo = (AirFarePartialTripPricingInfo) fareComponent.getPricingInfo();
        if (pricingInfo != null && pricingInfo.getFareBasis() != null) {
            dmFareComponentForDico.put("FARE_BASIS", pricingInfo.getFareBasis());
        }

        // Set origin and destination
        OriginDestination originDestination = fareComponent.getOriginDestination();
        if (originDestination != null) {
            // FROM and TO prefer the city over the location code.
            if (originDestination.getOrigin() != null) {
                if (originDestination.getOrigin().getCity() != null) {
                    addCodeDescriptor(originDestination.getOrigin().getCity(), dmFareComponentForDico, "FROM");
                } else {
                    addCodeDescriptor(originDestination.getOrigin().getLocation(), dmFareComponentForDico, "FROM");
                }
            }
            if (originDestination.getDestination() != null) {
                if (originDestination.getDestination().getCity() != null) {
                    addCodeDescriptor(originDestination.getDestination().getCity(), dmFareComponentForDico, "TO");
                } else {
                    addCodeDescriptor(originDestination.getDestination().getLocation(), dmFareComponentForDico, "TO");
                }
            }
        }

        addListSegment(dmFareComponentForDico, fareComponent);

        // Add in the list
        DataList dlListFareComponent = dmDico.getAsDataList("LIST_FARE_COMPONENT");
        if (dlListFareComponent == null) {
            dlListFareComponent = new DataList();
            dmDico.put("LIST_FARE_COMPONENT", dlListFareComponent);
        }
        dlListFareComponent.add(dmFareComponentForDico);

        // Memorize reference
        Integer index = dlListFareComponent.size() - 1;
        // A null fare component index is stored as a null key, which HashMap accepts.
        fareComponentMap.put(fcTattoo, index);
        return index;
    }

    /**
     * Add the list of segments in the fare component
     *
     * @param dmFareComponent
     *        The fare component
     * @param fareComponent
     *        The source fare component
     */
    private static void addListSegment(DataMap dmFareComponent, FareComponent fareComponent) {
        // Add segment infos per fare component
        if (fareComponent.getSegmentInfosSize() > 0) {
            DataList dlListSegment = new DataList();
            Iterator itSegmentInfo = fareComponent.getSegmentInfosIterator();
            while (itSegmentInfo.hasNext()) {
                DataMap dmSegment = new DataMap();
                TicketFareSegmentInfo segmentInfo = (TicketFareSegmentInfo) itSegmentInfo.next();
                // Get the segment information
                TransportationTicketSegmentInfo segmentInformation = (TransportationTicketSegmentInfo) segmentInfo.getSegmentInfo();

                if (segmentInformation != null) {
                    // Set the segment id as a shared id
                    ProviderContext providerContext = segmentInformation.getProviderContext();
                    if (providerContext != null && providerContext.getBackendId() != null) {
                        dmSegment.put("SEGMENT_ID", providerContext.getBackendId());
                    }
                    // Set the pricing component
                    TransportationSegment segment = (TransportationSegment) segmentInformation.getSegment();
                    if (segment != null) {
                        addSegmentInformation(dmSegment, segment);
                    }

                    //Set the flag SURFACE_SECTOR if the stopover indicator is "/-"
                    String stopoverIndicator = segmentInformation.getStopoverIndicator();
                    // The stopover indicator "/-" marks a surface sector.
                    if ("/-".equals(stopoverIndicator)) {
                       dmSegment.put("SURFACE_SECTOR", Boolean.TRUE);
                    }
                    
                }

                // Add the segment if not empty
                if (!dmSegment.isEmpty()) {
                    dlListSegment.add(dmSegment);
                }
            }
            // Add the list of segments if it is not empty
            if (!dlListSegment.isEmpty()) {
                dmFareComponent.put("LIST_SEGMENT", dlListSegment);
            }
        }
    }

    /**
     * Set the segment information
     *
     * @param dmSegment
     *        The DataMap where the segment information is set
     * @param segment
     *        The source segment
     */
    private static void addSegmentInformation(DataMap dmSegment, TransportationSegment segment) {
        // Set the segment locations
        addSegmentLocation(dmSegment, segment.getFrom(), "B_LOCATION", "B_TERMINAL");
        addSegmentLocation(dmSegment, segment.getTo(), "E_LOCATION", "E_TERMINAL");

        // Set the segment dates
        if (segment.getStartDate() != null) {
            dmSegment.put("B_DATE", segment.getStartDate());
        }
        if (segment.getEndDate() != null) {
            dmSegment.put("E_DATE", segment.getEndDate());
        }

        // Set the airline carrier
        addCodeDescriptor(segment.getMarketingSupplier(), dmSegment, "CARRIER");
        addCodeDescriptor(segment.getOperatingSupplier(), dmSegment, "OPERATING_CARRIER");
        // Set the flight number
        if (segment.getTransportNumber() != null) {
            dmSegment.put("FLIGHT_NUMBER", segment.getTransportNumber());
        }

        // Set the duration
        if (segment.getDuration() != null) {
        	dmSegment.put("DURATION", segment.getDuration());
        }
        else if (segment.getTransportationDuration() != null) {
             dmSegment.put("DURATION", segment.getTransportationDuration());
        }
        
        // Add the equipment
        addCodeDescriptor(segment.getEquipment(), dmSegment, "EQUIPMENT");
    }

    /**
     * Complete the location information
     *
     * @param dmSegment
     *        The segment which will be completed
     * @param terminalLocation
     *        The location information
     * @param terminalLocationTag
     *        The tag to access to the location information
     * @param terminalTag
     *        The tag to access to the terminal information
     */
    private static void addSegmentLocation(DataMap dmSegment, TerminalLocation terminalLocation, String terminalLocationTag, String terminalTag) {
        // A null terminal location adds nothing. The terminal is written even when no location
        // part is available.
        if (terminalLocation != null) {
            // First Arrival/Departure location
            DataMap dmTerminalLocation = new DataMap();
            Location loc = terminalLocation.getLocation();
            if (loc != null) {
                // Add the location pieces (airport,...)
                addLocationCodeAndName(dmTerminalLocation, loc.getLocation(), "LOCATION_CODE", "LOCATION_NAME");
                addLocationCodeAndName(dmTerminalLocation, loc.getCity(), "CITY_CODE", "CITY_NAME");
                addLocationCodeAndName(dmTerminalLocation, loc.getState(), "STATE_CODE", "STATE_NAME");
                addLocationCodeAndName(dmTerminalLocation, loc.getCountry(), "COUNTRY_CODE", "COUNTRY_NAME");
            }

            // Set the location if not empty
            if (!dmTerminalLocation.isEmpty()) {
                dmSegment.put(terminalLocationTag, dmTerminalLocation);
            }

            // Next the terminal
            String terminal = terminalLocation.getTerminal();
            if (terminal != null) {
                dmSegment.put(terminalTag, terminal);
            }
        }
    }

    /**
     * Set the location code and name
     *
     * @param dmLocation
     *        Where to store the code and name
     * @param codeDescriptor
     *        The source code descriptor
     * @param tagCode
     *        The tag to access to the the code
     * @param tagName
     *        The tag to access to the name
     */
    private static void addLocationCodeAndName(DataMap dmLocation, CodeDescriptor codeDescriptor, String tagCode, String tagName) {
        if (codeDescriptor != null) {
            String code = codeDescriptor.getCode();
            String name = codeDescriptor.getName();
            if (code != null) {
                dmLocation.put(tagCode, code);
            }
            if (name != null) {
                dmLocation.put(tagName, name);
            }
        }
    }

    /**
     * Add the code descriptor as a dataMap
     *
     * @param codeDescriptor
     *        The source description
     * @param dmContainingDM
     *        Where to store the DataMap
     * @param tag
     *        The access tag
     */
    private static void addCodeDescriptor(CodeDescriptor codeDescriptor, DataMap dmContainingDM, String tag) {
        if (codeDescriptor != null) {
            DataMap dmCodeDescriptor = getCodeDescriptorDataMap(codeDescriptor);

            // An empty code descriptor map is not stored, so the tag is absent rather than empty.
            if (!dmCodeDescriptor.isEmpty()) {
                dmContainingDM.put(tag, dmCodeDescriptor);
            }
        }
    }

    /**
     * Get the code descriptor as a dataMap
     *
     * @param codeDescriptor
     *        The source description
     * @return The DataMap which contains the description
     */
    private static DataMap getCodeDescriptorDataMap(CodeDescriptor codeDescriptor) {
        // May return an empty map when both code and name are null; callers decide whether to keep
        // it.
        DataMap dmCodeDescriptor = new DataMap();
        String code = codeDescriptor.getCode();
        String name = codeDescriptor.getName();
        if (code != null) {
            dmCodeDescriptor.put("CODE", code);
        }
        if (name != null) {
            dmCodeDescriptor.put("NAME", name);
        }
        return dmCodeDescriptor;
    }

    /**
     * Add the source information (type and id)
     * @param miniRulesInput 
     *        The mini rules request
     * @param dmMnrReponse
     *        The response
     * @param propal
     *        The pricing proposal
     */
    private static void addSource(MiniRulesInput miniRulesInput, DataMap dmMnrReponse, PricingProposal propal) {
        DataMap source = new DataMap();

        // Set the type
        String sourceType = null;
        // The type comes from the request, so every group gets the same TYPE; only the ID varies
        // per proposal. Target types other than TST, FRN and OF produce no TYPE.
        FareNotesTargetType type = getSourceType(miniRulesInput);
        if (FareNotesTargetType.TST.equals(type)) {
            sourceType = "TST";
        } else if (FareNotesTargetType.FRN.equals(type)) {
            sourceType = "FARE";
        } else if (FareNotesTargetType.OF.equals(type)) {
            sourceType = "OFFER";
        }
        if (sourceType != null) {
            source.put("TYPE", sourceType);
        }

        // Set the id
        if (propal.getProviderContext() != null && propal.getProviderContext().getBackendId() != null) {
            source.put("ID", propal.getProviderContext().getBackendId());
        }

        // Add the source only it it is not empty
        if (!source.isEmpty()) {
            dmMnrReponse.put("SOURCE", source);
        }
    }

    /**
     * Get the type of the request.
     *
     * @param miniRulesInput
     *        The mini rules request
     * @return The type of the input
     */
    public static FareNotesTargetType getSourceType(MiniRulesInput miniRulesInput) {
        // A null request gives null. Otherwise the request's own type wins, and the type of the
        // first targeted fare of the first request element is the fallback.
        FareNotesTargetType type = null;
        if (miniRulesInput != null) {
            type = miniRulesInput.getType();
            if (type == null) {
                // Only the first element and its first targeted fare are looked at; the cast
                // assumes that target is a pricing proposal target.
                FareNotesRequestElement fareNotesRequestEl = miniRulesInput.getElementAt(0);
                if(fareNotesRequestEl != null){
                   FareNotesTargetPricingProposal fareNotesTargetPricingPrep = (FareNotesTargetPricingProposal) fareNotesRequestEl.getTargetedFareAt(0);
                   if(fareNotesTargetPricingPrep != null){
                     type = fareNotesTargetPricingPrep.getType();
                   }                  
                    }
            }
        }
        return type;
    }

    /**
     * Add all errors to the dataMap output
     *
     * @param dmOutput
     *        The dictionary where to add errors
     * @param errorList
     *        The error container
     */
    private static void convertErrors(DataMap dmOutput, ErrorList errorList, MiniRulesContext context) {
        // Add the list of errors if not empty
        if (errorList != null && errorList.getElementCount() > 0) {
            // Errors are merged into the top-level output before the mini rules data is added. A
            // context is needed only when there are errors.
            dmOutput.putAll(ErrorListDataMapBuilder.getDataMapView(errorList, context.getSiteContext()));
        }
    }

    /**
     * Set the traveller type
     *
     * @param pricedTravellerType
     *        The source traveller type
     * @param dmTravellerType
     *        The destination dictionary which will contain the traveller type
     */
    private static void addTravellerType(CodeDescriptor pricedTravellerType, DataMap dmTravellerType) {
        // A null traveller type leaves the map unchanged.
        if (pricedTravellerType != null) {
            addCodeDescriptor(pricedTravellerType, dmTravellerType, "TRAVELLER_TYPE");
        }
    }

    /**
     * Set the list of travellers
     *
     * @param listTraveller
     *        The travellers
     * @param dmTravellerType
     *        The destination dictionary which will contain the traveller
     * @param dmDico
     *        To store the travellers in dictionary
     * @param travellerMap
     *        The map of travellers
     */
    private static void addListTraveller(List<Traveller> listTraveller, DataMap dmTravellerType, DataMap dmDico, Map<String, Integer> travellerMap, MiniRulesContext context) {
        // Only add traveller if the traveller exists
        if (listTraveller != null) {
            DataList dlListTravellerIndex = new DataList();
            // The existing dictionary list is extended rather than replaced, so indices handed out
            // by earlier groups keep pointing at the same travellers.
            DataList dlListTravellerForDico = dmDico.getAsDataList("LIST_TRAVELLER");
            if (dlListTravellerForDico == null) {
                dlListTravellerForDico = new DataList();
            }

           
            for (Traveller traveller : listTraveller) {
                addOneTraveller(traveller, dlListTravellerIndex, dlListTravellerForDico, travellerMap, context);
            }

            // Set the list traveller
            if (!dlListTravellerForDico.isEmpty()) {
                dmDico.put("LIST_TRAVELLER", dlListTravellerForDico);
            }
            if (!dlListTravellerIndex.isEmpty()) {
                dmTravellerType.put("LIST_TRAVELLER", dlListTravellerIndex);
            }
        }
    }
}
