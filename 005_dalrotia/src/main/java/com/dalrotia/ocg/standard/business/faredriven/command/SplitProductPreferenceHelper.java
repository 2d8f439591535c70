package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.SpecialProgramEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.SpecialProgramStatus;
import com.dalrotia.ocg.objectmodel.middleware.response.SpecialProgramStatusEnum;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.RequestMapping;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles the split of some product preferences prior to the treatment of the request and
 * the merge of the response at the end of the treatment.
 * 
 */
public class SplitProductPreferenceHelper
{
    /** Mapping between Product preference ID of cloned and original product preference. */
    protected Map m_productPreferenceMapping = null;

    /**
     * Shows if the command contains a AF subscriber information.
     */
    protected boolean m_isAFSubscriber = false;

    /**
     * Account ID.
     */
	Integer m_accountId = null;

	
    /**
     * Default constructor.
     */
    public SplitProductPreferenceHelper()
    {
        // Each key is the ID of a preference sent for processing and each value is the ID of the
        // preference it came from in the caller's input. The split, the request mapping update and
        // the output methods all rely on this instance state, so one instance must serve a whole
        // request.
        m_productPreferenceMapping = new HashMap();
        m_isAFSubscriber = false;
    }

    /**
     * If there is a Award exclusive information inside a product preference it is converted 
     * to a PTC. If there is a Award non exclusive information inside a product preference, 
     * it is converted to a PTC and the product preference is split into two: one without 
     * Award information and one with the PTC information. The information of the 
     * two product preferences are the same, the same origin-destination, e.g. Two outputs 
     * will be returned.
     * 
     * @param availInput
     *            Input from webservice.
     * @param commandContext
     * @return AvailabilityInput updated input.
     */
    public AvailabilityInput splitProductPreferences(AvailabilityInput availInput, CommandContext commandContext)
    {
        // IDs are collected once, before any clone is created. updateProductPreferenceID adds each
        // new clone ID to this set, so a later clone never reuses it.
        Set productPreferenceIDs = getProductPreferenceIDs(availInput);

        // product preferences which will be added to the input.
        Set additionalRequests = new HashSet();
        ProductPreference productPreference;

        CoreAvailabilityInput coreAvailInput = availInput.getCommon();
        for (int index = 0; index < availInput.getRequestsSize(); index++)
        {
            productPreference = availInput.getRequestAt(index);
            if ((productPreference.getPricingOption().getPricingAwardOption() != null))
            {
                final boolean l_awardExclusive = productPreference.getPricingOption().getPricingAwardOption()
                        .getAwardExclusive();
                final String l_awardType = productPreference.getPricingOption().getPricingAwardOption().getAwardType();

                // Preferences whose award option has no type, or whose type yields no PTC, pass
                // through unchanged and do not set the AF subscriber flag.
                if (l_awardType != null)
                {
                    // get the PTC associate with the frequent flyer card type.
                    final String l_awardPTC = FareDatabaseHandler.getPTCFromCardType(
                            commandContext.getParameterContext(), l_awardType);

                    // verify if the ptc exists
                    if (l_awardPTC != null)
                    {
                        // Both fields are overwritten by each award preference with a known PTC.
                        // Only the account ID of the last one found is kept, and
                        // updateRequestMapping attaches it to every AF subscriber request.
                        m_isAFSubscriber = true;
                        m_accountId = productPreference.getPricingOption().getPricingAwardOption().getAccountId();
                        if (l_awardExclusive)
                        {
                            // In the exclusive case the preference itself becomes the PTC request
                            // and is mapped to its own ID, so updateRequestMapping still visits
                            // it.
                            updatePricingCustomerOption(productPreference, l_awardPTC, coreAvailInput);
                            // add force ptc.
                            addForcePTC(productPreference);

                            // modify the product preference mapping
                            m_productPreferenceMapping.put(productPreference.getId(), productPreference.getId());
                        }
                        else
                        {
                            // The clone is taken before the award option is removed from the
                            // original. That way the clone keeps the award option and gets the PTC
                            // discount, while the original is priced without either. If cloning
                            // throws, the original is left untouched and no mapping entry is
                            // written.
                            try
                            {
                                // clone product preference.
                                final ProductPreference l_clone = cloneProductPreference(productPreference);

                                // remove award option from the original product preference.
                                productPreference.getPricingOption().setPricingAwardOption(null);

                                // add the discount info inside the cloned preference
                                updatePricingCustomerOption(l_clone, l_awardPTC, coreAvailInput);

                                // update product preference ID
                                updateProductPreferenceID(l_clone, productPreferenceIDs);

                                addForcePTC(l_clone);

                                // put the cloned product preference in a separate list.
                                additionalRequests.add(l_clone);

                                // modify the product preference mapping
                                m_productPreferenceMapping.put(l_clone.getId(), productPreference.getId());
                            }
                            catch (DeepCloneException e)
                            {
                                AssertionFailedHandler.shouldNeverHappen(e);
                            }
                        }
                    }
                }
            }
        }

        // update the input with the additional requests
        Iterator it = additionalRequests.iterator();
        while (it.hasNext())
        {
            // Clones are appended only after the loop. Added inside it, they would raise
            // getRequestsSize and be visited again, and since each clone still carries the award
            // option it would be split a second time. The set has no defined order, so the clones
            // land at the end in arbitrary order.
            availInput.addRequest((ProductPreference) it.next());
        }
        return availInput;
    }

    /**
     * Update the pricing customer option of the product preference with the PTC information.
     * 
     * @param productPreference
     * @param awardPTC
     * @param coreAvailInput
     */
    private void updatePricingCustomerOption(ProductPreference productPreference, String awardPTC,
            CoreAvailabilityInput coreAvailInput)
    {
        // get the pricingCustomerOption, may be null
        PricingCustomerOption l_pricingCustomerOption = productPreference.getPricingOption()
                .getPricingCustomerOption();

        // create and update the customerDiscount
        CustomerDiscount l_customerDiscount = new CustomerDiscount();
        CodeDescriptor l_code = new CodeDescriptor();
        l_code.setCode(awardPTC);
        // The PTC discount is applied to every traveller of the common input.
        l_customerDiscount.setType(CustomerDiscountTypeEnum.PTC);
        l_customerDiscount.setCode(l_code);
        addCustomers(l_customerDiscount, coreAvailInput);

        // Existing customer discounts are cleared, so the PTC discount is the only one the
        // preference carries.
        if (l_pricingCustomerOption != null)
        {
            // remove all customer discount from the pricingCustomerOption.
            l_pricingCustomerOption.clearCustomerDiscounts();

            // add the discount info inside the product preference
            l_pricingCustomerOption.addCustomerDiscount(l_customerDiscount);
        }
        else
        {
            // create pricingCustomerOption
            l_pricingCustomerOption = new PricingCustomerOption();

            // add the discount info inside the product preference
            l_pricingCustomerOption.addCustomerDiscount(l_customerDiscount);

            // update the pricing option with the pricing customer.
            productPreference.getPricingOption().setPricingCustomerOption(l_pricingCustomerOption);
        }
    }

    /**
     * Collect the IDs of all product preferences of the input.
     * 
     * @param availInput
     *            Input from webservice.
     * @return Set of product preference IDs.
     */
    private Set getProductPreferenceIDs(AvailabilityInput availInput)
    {
        Set result = new HashSet();
        for (int index = 0; index < availInput.getRequestsSize(); index++)
        {
            result.add(availInput.getRequestAt(index).getId());
        }
        return result;
    }

    /**
     * Initialize the ID of the product preference by adding 1 to the highest value of the request ID.
     * 
     * @param productPreference
     *            Product preference to update.
     * @param productPreferenceIDs
     *            Set of IDs of all product preferences from the service input.
     */
    private void updateProductPreferenceID(ProductPreference productPreference, Set productPreferenceIDs)
    {
        // The new ID is one more than the highest ID seen, and it is recorded in the set so
        // successive clones get increasing unique IDs. Example: IDs {1, 3, 7} give 8; the set then
        // holds 8 and the next clone gets 9. An empty set gives 0, a null ID in the set fails on
        // intValue, and Integer.MAX_VALUE would wrap to a negative ID.
        Integer id = 0;
        Iterator it = productPreferenceIDs.iterator();
        while (it.hasNext())
        {
            final Integer currentID = (Integer) it.next();
            if (id.intValue() <= currentID.intValue())
            {
                id = currentID.intValue() + 1;
            }
        }
        productPreference.setId(id);
        productPreferenceIDs.add(id);
    }

    /**
     * Add "Force PTC" rate restriction.
     * 
     * @param productPreference
     */
    private void addForcePTC(ProductPreference productPreference)
    {
        // check if fare selection exists else create it.
        FareSelection fareSelection = productPreference.getPricingOption().getFareSelection();
        // A preference without a fare selection gets a new one, so the restriction has somewhere
        // to go.
        if (fareSelection == null)
        {
            fareSelection = new FareSelection();
            productPreference.getPricingOption().setFareSelection(fareSelection);
        }

        // This check keeps FORCE_PTC from being listed twice when the fare selection already holds
        // it.
        if (!fareSelection.containsRateRestriction(RateRestrictionEnum.FORCE_PTC)) 
        {
        	// update fareSelection and productPreference
            fareSelection.addRateRestriction(RateRestrictionEnum.FORCE_PTC);
        }
    }

    /**
     * Clone product preference.
     * 
     * @param productPreference
     *            Product preference to clone.
     * @return ProductPreference Cloned product preference
     */
    private ProductPreference cloneProductPreference(ProductPreference productPreference) throws DeepCloneException
    {
        // create an new productPreference but share the references.
        final ProductPreference result = (ProductPreference) productPreference.shallowClone();

        // deep clone the pricing option
        final PricingOption pricingOption = (PricingOption) productPreference.getPricingOption().deepClone();
        // Only the pricing option is copied deeply and every other field stays shared with the
        // original. Changes meant for the clone alone must therefore stay inside its pricing
        // option.
        result.setPricingOption(pricingOption);

        return result;
    }

    /**
     * Add the customers inside the customer discount.
     * 
     * @param customerDiscount
     *            Customer discount to update.
     * @param coreAvailInput
     *            Core input.
     */
    private void addCustomers(CustomerDiscount customerDiscount, CoreAvailabilityInput coreAvailInput)
    {
        // add all customers in the customer discount.
        for (int indexTraveler = 0; indexTraveler < coreAvailInput.getTravellersSize(); indexTraveler++)
        {
            customerDiscount.addCustomer(coreAvailInput.getTravellerAt(indexTraveler));
        }
    }

    /**
     * Update the RequestMapping in the command context if AF subscriber information was found in the input.
     * 
     * @param commandContext
     *            Context which contains all data.
     * @return void
     */
    public void updateRequestMapping(CommandContext commandContext)
    {
        // Nothing is changed unless the split found an award preference whose type has a PTC.
        if (m_isAFSubscriber)
        {
            final RequestMapping requestMapping = commandContext.getRequestMapping();

            // get ids of cloned product preferences
            Set prodPrefIds = m_productPreferenceMapping.keySet();
            for (Iterator it = prodPrefIds.iterator(); it.hasNext();)
            {
                // get cloned product preference ID
                Integer prodPrefId = (Integer) it.next();

                // get sub group ID of cloned and original product preference
                Set afSubscriberRequestIds = requestMapping.getSubGroupPerProdPref(prodPrefId);
                // This is read before the sub groups are removed below. For an exclusive
                // preference it is the same set as afSubscriberRequestIds.
                Set originalRequestIds = requestMapping.getSubGroupPerProdPref((Integer) m_productPreferenceMapping
                        .get(prodPrefId));

                // update single request context
                for (Iterator afSubReqIdIt = afSubscriberRequestIds.iterator(); afSubReqIdIt.hasNext();)
                {
                    final FareDrivenSingleRequestContext reqContext = (FareDrivenSingleRequestContext) requestMapping
                            .getSingleRequestContext((Integer) afSubReqIdIt.next());
                    // retrieve the current product preference ID from the mapping.
                    Integer id = null;

                    // update product preferenceID list.
                    for (int prodPrefIndex = 0; prodPrefIndex < reqContext.getProductPreferenceIdsSize(); prodPrefIndex++)
                    {
                        id = reqContext.getProductPreferenceIdAt(prodPrefIndex);
                        // update fare group names and list of productPreferenceIDs
                        if (m_productPreferenceMapping.get(id) != null)
                        {
                            // remove and update the product preference Id.
                            reqContext.removeProductPreferenceIdAt(prodPrefIndex);
                            // Removing and then inserting at the same index keeps the list size
                            // constant, so the index loop stays valid. IDs absent from the mapping
                            // are left as they are.
                            reqContext.addProductPreferenceIdAt(prodPrefIndex, (Integer) m_productPreferenceMapping
                                    .get(id));
                        }
                    }

                    // update fare groups.
                    final Set fareGroupNames = reqContext.getFareGroupNames();
                    for (final Iterator fareGroupIt = fareGroupNames.iterator(); fareGroupIt.hasNext();)
                    {
                        final String fareGroupName = (String) fareGroupIt.next();

                        // retrieve the current product preference ID from the mapping.
                        id = (Integer) m_productPreferenceMapping.get(reqContext
                                .getProdPrefIdForFareGroup(fareGroupName));

                        if (id != null)
                        {
                            // A fare group that points to a mapped preference is re-attached to
                            // the original preference ID.
                            reqContext.addFareGroupMapping(fareGroupName, id);
                        }
                    }

                    // Update error list.
                    final Set prodPrefWithErrorList = reqContext.getProductPreferencesWithErrorList();
                    for (final Iterator prodprefIdIt = prodPrefWithErrorList.iterator(); prodprefIdIt.hasNext();)
                    {
                        final Integer ppId = (Integer) prodprefIdIt.next();
                        // retrieve the current product preference ID from the mapping.
                        id = (Integer) m_productPreferenceMapping.get(ppId);

                        if (id != null)
                        {
                            // Only a non-empty error list is moved. Its errors are appended to the
                            // original preference's list, which is created when absent, and the
                            // entry under the mapped ID is then dropped.
                            ErrorList clonedPPErrorList = reqContext.getErrorListForProductPreference(ppId, false);
                            if ((clonedPPErrorList != null) && (clonedPPErrorList.getElementCount() != 0))
                            {
                                ErrorList originErrorList = reqContext.getErrorListForProductPreference(id, false);
                                if (originErrorList == null)
                                {
                                    originErrorList = new ErrorList();
                                }
                                // update the original error list.
                                for (final Iterator errorIt = clonedPPErrorList.getErrorIterator(); errorIt.hasNext();)
                                {
                                    originErrorList.add(
                                            (com.dalrotia.ocg.standard.business.middleware.error.Error) errorIt.next(),
                                            true);
                                }
                                // recreate the errorList with the update error list.
                                reqContext.removeErrorList(ppId);
                                reqContext.addErrorList(id, originErrorList);

                            }
                        }
                    }

                }
                
                // prepare the set ids by the request group (cloned and original)
                Set ids = new HashSet();
                // The request IDs of the cloned and original groups are joined into one sub group
                // stored under the original ID, so later steps see a single group per input
                // preference.
                for (Iterator origReqIt = originalRequestIds.iterator(); origReqIt.hasNext();)
                {
                    ids.add((Integer) origReqIt.next());
                }
                for (Iterator afReqIt = afSubscriberRequestIds.iterator(); afReqIt.hasNext();)
                {
                    final Integer afReqId = (Integer) afReqIt.next();
                    ids.add(afReqId);
                    // Every request of the cloned or exclusive group is flagged as an AF
                    // subscriber request. The account ID is attached only when one was given.
                    requestMapping.addAFSubscriberRequestID(afReqId);
                    if (m_accountId != null) {
                    	requestMapping.addAFSubscriberAccountId(afReqId, m_accountId);
                    }
                }
                
                // Update request mapping (group - ID request)
                requestMapping.removeSubGroup(prodPrefId);
                // Both removals must come before setSubGroup. For an exclusive preference the key
                // and its mapped value are the same ID, so a removal placed after the set would
                // drop the merged group.
                requestMapping.removeSubGroup((Integer) m_productPreferenceMapping.get(prodPrefId));
                requestMapping.setSubGroup((Integer) m_productPreferenceMapping.get(prodPrefId), ids);
            }
        }
    }

    /**
     * Update the AvailabilityOutput by merging the panels to avoid having a panel with all roundtrip and another with all
     * outbound one-way and an other panel with all return flight not possible.
     * 
     * @param availOutput
     *            Set of offers.
     * @return void
     */
    public void mergePanels(AvailabilityOutput availOutput)
    {
        // Panels are grouped by element index: null for round trip, 0 for outbound one-way and 1
        // for inbound one-way. Each group is collected after the previous merge, so removed panels
        // are not seen again.
        if (m_isAFSubscriber)
        {
            for (int indexResponses = 0; indexResponses < availOutput.getResponsesSize(); indexResponses++)
            {
                final ProviderAvailabilityOutput provAvailOutput = availOutput.getResponseAt(indexResponses);
                // get roundTrip panels
                final List roundTripPanels = getRoundTripPanels(provAvailOutput);
                mergePanels(provAvailOutput, roundTripPanels);

                // get one way outbound panels
                final List oneWayOutboundPanels = getOneWayOutboundPanels(provAvailOutput);
                mergePanels(provAvailOutput, oneWayOutboundPanels);

                // get one way returning panels
                final List oneWayInboundPanels = getOneWayInboundPanels(provAvailOutput);
                mergePanels(provAvailOutput, oneWayInboundPanels);
            }
        }
    }

    /**
     * Merge the first two panels of the list, or remove one of them if it is empty.
     * 
     * @param provAvailOutput
     * @param pList
     */
    private void mergePanels(ProviderAvailabilityOutput provAvailOutput, List pList)
    {
        // Only the first two panels of a list are handled, and a third or later panel of the same
        // kind is left as is. With fewer than two panels nothing happens.
        if (pList.size() > 1)
        {
            final Panel panelToUpdate = (Panel) pList.get(0);
            final Panel updatingPanel = (Panel) pList.get(1);

            // verify if the panel to update is empty
            if (panelToUpdate.isElementsEmpty())
            {
                // An empty first panel is simply removed and the second one is kept. When both are
                // empty, only the first is removed.
                provAvailOutput.removePanel(panelToUpdate);
            }
            else
            // verify if the updating panel is empty
            if (updatingPanel.isElementsEmpty())
            {
                provAvailOutput.removePanel(updatingPanel);
            }
            else
            {
                // The second panel's content is merged into the first panel, which stays in the
                // output; the second panel is then removed.
                final AFSubscriberAvailabilityOutputMerger merger = new AFSubscriberAvailabilityOutputMerger(
                        updatingPanel);
                merger.updateResult(panelToUpdate);
                provAvailOutput.removePanel(updatingPanel);
            }
        }
    }

    /**
     * Update the PTCs if there is a particular AF subscriber information in the output.
     * 
     * @param availOutput
     *            Set of offers.
     * @return void
     */
    public void updatePTCs(AvailabilityOutput availOutput)
    {
        // Only panels flagged as AF subscriber are rewritten; all others keep their PTC
        // information.
        if (m_isAFSubscriber)
        {
            for (int indexResponses = 0; indexResponses < availOutput.getResponsesSize(); indexResponses++)
            {
                final ProviderAvailabilityOutput provAvailOutput = availOutput.getResponseAt(indexResponses);
                // for each panel.
                for (int panelIndex = 0; panelIndex < provAvailOutput.getPanelsSize(); panelIndex++)
                {
                    final Panel currentPanel = provAvailOutput.getPanelAt(panelIndex);
                    // check if the panel contains "AF Subscriber" information.
                    if (isAFPanel(currentPanel))
                    {
                        updatePTCInformation(currentPanel);
                    }
                }
            }
        }
    }

    /**
     * Return a list of panels which correspond to round trip offers.
     * 
     * @param provAvailOutput
     *            Provider output
     * @return List of panels.
     */
    private List getRoundTripPanels(ProviderAvailabilityOutput provAvailOutput)
    {
        final List panels = new ArrayList();
        Panel l_panel = null;
        for (int indexPanel = 0; indexPanel < provAvailOutput.getPanelsSize(); indexPanel++)
        {
            l_panel = provAvailOutput.getPanelAt(indexPanel);
            if (l_panel.getElementIndex() == null)
            {
                panels.add(l_panel);
            }
        }

        return panels;
    }

    /**
     * Return a list of panels which correspond to one way outbound offers.
     * 
     * @param provAvailOutput
     *            Provider output
     * @return List of panels.
     */
    private List getOneWayOutboundPanels(ProviderAvailabilityOutput provAvailOutput)
    {
        final List panels = new ArrayList();
        Panel l_panel = null;
        for (int indexPanel = 0; indexPanel < provAvailOutput.getPanelsSize(); indexPanel++)
        {
            l_panel = provAvailOutput.getPanelAt(indexPanel);
            if ((l_panel.getElementIndex() != null) && (l_panel.getElementIndex().equals(new Byte((byte) 0))))
            {
                panels.add(l_panel);
            }
        }

        return panels;
    }

    /**
     * Return a list of panels which correspond to one way returning offers.
     * 
     * @param provAvailOutput
     *            Provider output
     * @return List of panels.
     */
    private List getOneWayInboundPanels(ProviderAvailabilityOutput provAvailOutput)
    {
        final List panels = new ArrayList();
        Panel l_panel = null;
        for (int indexPanel = 0; indexPanel < provAvailOutput.getPanelsSize(); indexPanel++)
        {
            l_panel = provAvailOutput.getPanelAt(indexPanel);
            if ((l_panel.getElementIndex() != null) && (l_panel.getElementIndex().equals(new Byte((byte) 1))))
            {
                panels.add(l_panel);
            }
        }

        return panels;
    }

    /**
     * Return true if the panel contains AF subscriber information.
     * 
     * @param panel
     *            Panel to check.
     * @return boolean
     */
    private boolean isAFPanel(Panel panel)
    {
        // Only the first pricing of the first proposal of the first tab is inspected, and for a
        // combining solution only its first pricing solution. The whole panel is taken to share
        // that status. The first tab must hold at least one proposal with at least one pricing.
        boolean result = false;
        PricingSolution pricingSolution = null;

        // take the first flight
        if (panel.getTabsSize() > 0)
        {
            final DayProposal dayProposal = panel.getTabAt(0);

            // A null first tab, or a panel without tabs, is reported as not AF.
            if (dayProposal != null)
            {
                final AbstractPricingSolution abstractPricingSolution = ((FareDrivenAvailabilityProposal) dayProposal
                        .getProposalAt(0)).getPricingAt(0);

                if ((Object) abstractPricingSolution instanceof CombiningPricingSolution)
                {
                    // retrieve the info of the first ticket only (we suppose there is always at least 1 ticket PER leg)
                    pricingSolution = ((CombiningPricingSolution) (Object) abstractPricingSolution)
                            .getPricingSolutionAt(0);
                }
                else
                {
                    pricingSolution = (PricingSolution) abstractPricingSolution;
                }

                // check in the first offer the special program status
                for (int programStatusIndex = 0; programStatusIndex < pricingSolution.getSpecialProgamStatusSize(); programStatusIndex++)
                {
                    // get special program status
                    final SpecialProgramStatus status = pricingSolution.getSpecialProgamStatusAt(programStatusIndex);
                    if ((status.getSpecialProgam().equals(SpecialProgramEnum.AIR_FRANCE_SUBSCRIBER))
                            && (status.getStatus().equals(SpecialProgramStatusEnum.IS_AF_SUBSCRIBER)))
                    {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Update the ptc information inside the panel by resetting the discount flag and the priced and requested
     * traveller types of each ticket.
     * 
     * @param panel
     *            Panel to update.
     * @return void.
     */
    private void updatePTCInformation(Panel panel)
    {
        DayProposal dayProposal;
        AbstractPricingSolution pricing;
        PricingSolution pricingSolution;
        CombiningPricingSolution solution;

        // for each day proposal
        for (int indexTab = 0; indexTab < panel.getTabsSize(); indexTab++)
        {
            dayProposal = panel.getTabAt(indexTab);
            // for each proposal
            for (int indexProposal = 0; indexProposal < dayProposal.getProposalsSize(); indexProposal++)
            {
                final FareDrivenAvailabilityProposal proposal = (FareDrivenAvailabilityProposal) dayProposal
                        .getProposalAt(indexProposal);
                // for each pricing solution
                for (int indexPricing = 0; indexPricing < proposal.getPricingsSize(); indexPricing++)
                {
                    pricing = proposal.getPricingAt(indexPricing);
                    if ((Object) pricing instanceof CombiningPricingSolution)
                    {
                        solution = (CombiningPricingSolution) (Object) pricing;
                        // for each pricing solution inside combining solution
                        for (int indexPricingSolution = 0; indexPricingSolution < solution
                                .getPricingSolutionsSize(); indexPricingSolution++)
                        {
                            pricingSolution = solution.getPricingSolutionAt(indexPricingSolution);
                            updatePTCInfoForPricingSolution(pricingSolution);
                        }
                    }
                    else
                    {
                        pricingSolution = (PricingSolution) pricing;
                        updatePTCInfoForPricingSolution(pricingSolution);
                    }
                }
            }
        }
    }

    /**
     * Update the ptc information for current pricing solution.
     * 
     * @param pricingSolution
     */
    private void updatePTCInfoForPricingSolution(PricingSolution pricingSolution)
    {
        // for each pricing breakdown
        for (int indexBreakdown = 0; indexBreakdown < pricingSolution.getPricingBreakdownsSize(); indexBreakdown++)
        {
            final PricingSolutionBreakdown breakdownToUpdate = pricingSolution.getPricingBreakdownAt(indexBreakdown);
            // for each ticket inside the current breakdown
            for (int indexTicket = 0; indexTicket < breakdownToUpdate.getTravellerPricingsSize(); indexTicket++)
            {
                final TravellerPricingSolution travellerPricingSolution = breakdownToUpdate
                        .getTravellerPricingAt(indexTicket);
                if (travellerPricingSolution instanceof Ticket)
                {
                    // update ptc information
                    final Ticket ticketToUpdate = (Ticket) travellerPricingSolution;

                    // Tickets without travellers, and traveller pricings that are not tickets, are
                    // left unchanged.
                    if (ticketToUpdate.getTravellersSize() > 0)
                    {
                        // The first traveller's type becomes both the priced and the requested
                        // type, and the discount flag is cleared. Every traveller on the ticket is
                        // therefore reported under that one type with no discount applied.
                        final CodeDescriptor travellerType = ticketToUpdate.getTravellerAt(0).getType();
                        ticketToUpdate.setDiscountApplied(Boolean.valueOf(false));
                        ticketToUpdate.setPricedTravellerType(travellerType);
                        ticketToUpdate.setRequestedTravellerType(travellerType);

                    }
                }
            }
        }
    }
}
