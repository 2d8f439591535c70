/*
 * Applies markup and discount fees to the fare-driven proposals of an availability response,
 * writing fees on each ticket, each PNR ticket group and each pricing solution. The constructor
 * reads site parameters and fixes one of three modes: a single site-wide fee, database rules
 * matched per combination, or agent markup, which can use criteria prepared by processNGFee.
 * process walks every day proposal of one provider output, prepares the mode's state and then, for
 * each proposal, groups its combinations by the name of the rule that matches them. A proposal
 * whose combinations share one rule is updated in place; one with several rules is replaced by one
 * cloned proposal per rule. Trip type, rules manager, collected recommendation data and the
 * rule-name-to-fee map are held in fields between these steps, so processNGFee, when used, must
 * run before process.
 */
package com.dalrotia.ocg.standard.business.masterpricer.feemanagement;

import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeCriteria;
import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeResult;
import com.dalrotia.jcp.standard.fee.properties.FeeDisplay;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeHiddenInEnum;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFeePercentageTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.ApplicationLevelEnum;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeHidden;
import com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.MarkupCriteriaData;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareTypeUtils;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousHashSet;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.middleware.feemanagement.AbstractMarkupDiscountManager;
import com.dalrotia.ocg.standard.business.middleware.feemanagement.MarkupDiscountOperations;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Class MarkupDiscountManager.
 */
public class MarkupDiscountManager extends AbstractMarkupDiscountManager {

	/** The Logger. */
	private static final Logger s_logger = LoggerFactory.getLogger(MarkupDiscountManager.class);

	/** NO_RULE constant. */
	static final String NO_RULE_FOUND = "NO_RULE";

	/**
	 * Chosen from the business context settings, and only when agent markup is off: true takes
	 * fees from database rules matched per combination, false applies the single site-wide fee to
	 * every proposal.
	 */
	private boolean m_useRules;
	/** The tripType of the current request */
	private String m_tripType;
	/**
	 * Currency code taken from the constructor argument; it is passed to
	 * MarkupDiscountOperations.convert before a fee is applied, and used when the site-wide fee is
	 * loaded.
	 */
	private final String m_faringCurrencyForGlobalSiteFee;
	/**
	 * Built from the SITE_CURRENCY_FORMAT_JAVA site parameter and used to round amounts derived
	 * from a percentage, both for combined amount plus percent fees and for percentage estimates.
	 */
	private final CurrencyFormat m_decimalFormat;

	/** The Markup Discount Rules Manager. */
	private MarkupDiscountRulesManager m_rulesManager;

	/** applicableFee */
	private ApplicableFee m_siteApplicableFee = null;

	/** The Map that indicates what are the possible Cabins applicable for each journey. */
	private Map m_recommendationsCabinsAndAirlines;

	/** The Map between Rule name and corresponding Applicable Fee. */
	private Map m_applicableFeeByName;

	/** Flag that is 'true' when service fees are allowed and the air markup rule mode is available. */
	private boolean m_isAgentMarkupEnabled = false
	;
	/**
	 * Maps each proposal to one criterion per combination, in the order the combinations iterate.
	 * Keys compare by reference, so the lookups in determineApplicableFees* find an entry only for
	 * the very proposal objects that initializeMarkupCriteriaList walked.
	 */
	private Map<FareDrivenAvailabilityProposal, AgentFeeCriteria[]>  m_fdap2criteria;

	/** Flag that is 'true' when the NG fee processing is used. */
	private boolean m_isNGFeeEnabled= false;

	/** FEE_TYPE_MKP. */
	static final String FEE_TYPE_MKP = "0";

	static final int DECIMAL_DIGIT = 2;
	/**
	 * Divisor that turns a percentage into a fraction in getPercentageAmount, so 10 percent of 250
	 * gives 250 * 10 / 100 = 25.
	 */
	static final int PERCENT_VALUE = 100;
	
	/**
	 * Masterpricer Rule Manager constructor.
	 * 
	 * @param siteContext
	 */
	public MarkupDiscountManager(SiteContext siteContext, String tripType, CodeDescriptor currencyCd) {
		// Site context must be set before the parameter lookups below, which all read it.
		m_siteContext = siteContext;
		m_tripType 			 = tripType;
		// The currency descriptor must be non-null because its code is read here, at construction
		// time.
		m_faringCurrencyForGlobalSiteFee = currencyCd.getCode();
		String format = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_CURRENCY_FORMAT_JAVA");
		// The format string read from the site is wrapped once and reused for all rounding this
		// instance does.
		m_decimalFormat = new CurrencyFormat(format);

		// Any non-zero value of the site parameter counts as allowing service fees.
		boolean allowServiceFee = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_ALLOW_SERVICE_FEE").intValue() != 0;
		if(allowServiceFee){
			// Agent markup needs both the site flag and the AIR_MARKUP_RULE mode; this flag picks
			// the branch in almost every method below and does not change after construction.
			if(allowServiceFeeMode("AIR_MARKUP_RULE", m_siteContext)){
				m_isAgentMarkupEnabled =true;
			}
		}
	}

	/**
	 * processNGFee
	 * 
	 * @param availabilityOutput
	 * @param siteContext
	 * @throws InvalidMarkupDiscountException
	 */
	public void processNGFee(AvailabilityOutput availabilityOutput, SiteContext siteContext) throws InvalidMarkupDiscountException {
		// Set first so that process later skips re-initialising the rules manager and the
		// determineApplicableFees* methods read prepared criteria instead of matching rules
		// themselves; nothing in this class clears it again.
		m_isNGFeeEnabled= true;	

		// Criteria go into a set, so equal criteria from different combinations reach the rule
		// lookup only once, as decided by the set's equality.
		Set<AgentFeeCriteria> setCriteriaNGFee = initializeMarkupCriteriaList(availabilityOutput);
		// Each criterion is later looked up one by one through getNGFeeRule while the fees of a
		// proposal are determined.
		getNGFeeRules(setCriteriaNGFee, siteContext);
	}

	/**
	 * initializeMarkupCriteriaList
	 * 
	 * @param availabilityOutput
	 * @return
	 */
	protected Set<AgentFeeCriteria> initializeMarkupCriteriaList(AvailabilityOutput availabilityOutput) {

		// The returned set feeds the rule lookup; the per-proposal arrays kept in m_fdap2criteria
		// are what the later lookups index.
		Set<AgentFeeCriteria> criteriaToBeHandledNGFee = new HashSet<>();
		// A fresh rules manager is needed here because createMarkupCriteriaForRecommendation
		// delegates the building of each criterion to it.
		m_rulesManager		 = new MarkupDiscountRulesManager();

		// Replaced on every call, so criteria prepared for an earlier response are dropped.
		m_fdap2criteria = new IdentityHashMap<>();
		Iterator responseIterator = availabilityOutput.getResponsesIterator();
		while (responseIterator.hasNext()) {
			ProviderAvailabilityOutput providerAvailabilityOutput = (ProviderAvailabilityOutput)responseIterator.next();
			// Trip type is re-derived per provider output because
			// createMarkupCriteriaForRecommendation picks how to read locations from it; with
			// several outputs the last one decides the value left in the field.
			adjustTripType(providerAvailabilityOutput);

			Iterator panelIterator = providerAvailabilityOutput.getPanelsIterator();
			while (panelIterator.hasNext()) {
				Panel panel = (Panel)panelIterator.next();
				Iterator dayProposalIterator = panel.getTabsIterator();
				while (dayProposalIterator.hasNext()) {
					DayProposal dayProposal = (DayProposal)dayProposalIterator.next();
					Iterator iterator = dayProposal.getProposalsIterator();
					while (iterator.hasNext()) {
						FareDrivenAvailabilityProposal recoGroup   = (FareDrivenAvailabilityProposal)iterator.next();
						int journeyInfoCounter = 0;

						// Each proposal's solution is assumed to be a combining solution; any
						// other kind fails this cast.
						final CombiningAvailabilitySolution combiningAvailabilitySolution = (CombiningAvailabilitySolution) recoGroup.getSolution();
						// Sized to the number of combinations so that slot i belongs to the i-th
						// combination; the determineApplicableFees* methods walk the same iterator
						// with their own counter and read slot by slot.
						AgentFeeCriteria[] journeyInfoCriteria =  new AgentFeeCriteria[combiningAvailabilitySolution.getCombinationsSize()];

						Iterator combinationIterator = combiningAvailabilitySolution.getCombinationsIterator();
						while (combinationIterator.hasNext()) {
							SingleAvailabilitySolution journeyInfo = (SingleAvailabilitySolution)combinationIterator.next();
							// The criteria object built for legacy rule matching is stored here as
							// an AgentFeeCriteria, so one builder serves both paths.
							AgentFeeCriteria criteriaNGFee = createMarkupCriteriaForRecommendation(recoGroup, journeyInfo);
							criteriaToBeHandledNGFee.add(criteriaNGFee);

							journeyInfoCriteria[journeyInfoCounter]=criteriaNGFee;
							journeyInfoCounter++;
						}
						// Stored even when the proposal has no combinations, in which case the
						// array is empty.
						m_fdap2criteria.put(recoGroup, journeyInfoCriteria);
					}
				}
			}
		}

		return criteriaToBeHandledNGFee;
	}

	/**
	 * process
	 * 
	 * @param providerAvailabilityOutput
	 * @param businessContext
	 * @throws InvalidMarkupDiscountException
	 */
	public void process(ProviderAvailabilityOutput providerAvailabilityOutput, FareDrivenBusinessContext businessContext) throws InvalidMarkupDiscountException {

		// Only agent mode re-derives trip type from the panel shape; in the other modes the value
		// passed to the constructor is kept.
		if(m_isAgentMarkupEnabled) {
			adjustTripType(providerAvailabilityOutput);
		}

		// Must run before the loop: it prepares the rules manager, the site fee, the collected
		// per-recommendation data and the discount applicability that the per-proposal work reads.
		initializeMarkupDiscountDefinition(providerAvailabilityOutput, businessContext);

		Iterator panelIterator = providerAvailabilityOutput.getPanelsIterator();
		while (panelIterator.hasNext()) {
			Panel panel = (Panel)panelIterator.next();
			Iterator dayProposalIterator = panel.getTabsIterator();
			while (dayProposalIterator.hasNext()) {
				DayProposal dayProposal	= (DayProposal)dayProposalIterator.next();
				// Mode flag and site fee are passed from the fields just set by the initialisation
				// above.
				applyMarkupDiscountOnDayProposal(m_useRules, m_siteApplicableFee, dayProposal);
			}
		}
	}

	/**
	 * adjustTripType
	 * 
	 * @param providerAvailabilityOutput
	 */
	private void adjustTripType(final ProviderAvailabilityOutput providerAvailabilityOutput) {

		// Only the first panel is inspected and at least one panel must exist. With at least one
		// tab, fewer than 2 elements sets O and exactly 2 sets R; 3 or more elements, or no tabs,
		// leaves the current value untouched.
		if(providerAvailabilityOutput.getPanelAt(0).getElementsSize() < 2 && providerAvailabilityOutput.getPanelAt(0).getTabsSize() > 0) {
			m_tripType = "O";
		}
		else if (providerAvailabilityOutput.getPanelAt(0).getElementsSize() == 2 && providerAvailabilityOutput.getPanelAt(0).getTabsSize() > 0) {
			m_tripType = "R";
		}
	}

	/**
	 * initializeMarkupDiscountDefinition
	 * 
	 * @param providerAvailabilityOutput
	 * @param businessContext
	 * @throws InvalidMarkupDiscountException
	 */
	void initializeMarkupDiscountDefinition(ProviderAvailabilityOutput providerAvailabilityOutput, FareDrivenBusinessContext businessContext) throws InvalidMarkupDiscountException {

		// Without agent markup the mode comes from the business context settings; with it, rules
		// come from the inherited agent initialisation.
		if(!m_isAgentMarkupEnabled){

			m_useRules = businessContext.settings().isMarkupAndDiscountFromRules();

			if (m_useRules) {
				// Collects criteria over the whole response so that one database call returns
				// every rule that might apply; it also fills m_recommendationsCabinsAndAirlines,
				// which the per-combination lookup reads later.
				ResponseRulesCriterias responseRulesCriterias = collectMarkupAndDiscountRulesCriteria(providerAvailabilityOutput, m_tripType);
				// Database and remote failures arrive here as InvalidMarkupDiscountException and
				// stop processing of the whole output.
				List applicableRules = getMarkupDiscountApplicableRules(m_siteContext, responseRulesCriterias);
				
					// A new rules manager per provider output, loaded with just the rules fetched
					// above.
					m_rulesManager		 = new MarkupDiscountRulesManager();
					m_rulesManager.initializeFromRules(applicableRules);
					// Prepares the discount applicability that getPercentageAmount consults for
					// fee type 1.
					initializeDiscountApplicability();
				
			} else {

				// A single fee for the whole site, loaded in the faring currency; it is applied
				// unchanged to every proposal.
				m_siteApplicableFee  = loadApplicableFeeFromSite(m_faringCurrencyForGlobalSiteFee, false);

				// Discount applicability is prepared only for the site fee with type code 1, the
				// only type for which getPercentageAmount reads it.
				if(m_siteApplicableFee.getType().getCode().equalsIgnoreCase("1")) {
					initializeDiscountApplicability();
				}
			}
		} else {

			// After processNGFee the rules manager and criteria already exist; rebuilding them
			// here would lose the criteria the NG lookup depends on.
			if(!m_isNGFeeEnabled){
				// Inherited agent-mode initialisation for product AIR and the current trip type.
				initialize(m_siteContext, "AIR", m_tripType);
				m_rulesManager		 = new MarkupDiscountRulesManager();
				initializeDiscountApplicability();
			}
		}

	}

	/**
	 * applyMarkupDiscountOnDayProposal
	 * 
	 * @param useRules
	 * @param siteApplicableFee
	 * @param dayProposal
	 * @throws InvalidMarkupDiscountException
	 */
	void applyMarkupDiscountOnDayProposal(boolean useRules, ApplicableFee siteApplicableFee, DayProposal dayProposal) throws InvalidMarkupDiscountException {

		// Replacement list for the day's proposals, because a proposal matched by several rules
		// turns into several proposals.
		List newRecoGroups = new ArrayList();
		Iterator iterator  = dayProposal.getProposalsIterator();
		while (iterator.hasNext()) {
			FareDrivenAvailabilityProposal recoGroup = (FareDrivenAvailabilityProposal)iterator.next();

			//Agent Markup
			if(m_isAgentMarkupEnabled) {
				// Agent markup always goes through rule matching, whatever the useRules argument
				// says.
				newRecoGroups.addAll(determineAndApplyFeesFromRulesOnRecoGroup(recoGroup));
			} else {
				if (!useRules) {
					// The site fee path changes the proposal in place and keeps it as it is in the
					// list.
					applyFeeToRecommendationGroup(recoGroup, siteApplicableFee);
					newRecoGroups.add(recoGroup);
				} else {
					newRecoGroups.addAll(determineAndApplyFeesFromRulesOnRecoGroup(recoGroup));
				}
			}
		}

		// If there is at least one new reco group, clear the list and add all new recommendations groups from newRecoGroups
		if (!newRecoGroups.isEmpty()) {
			dayProposal.clearProposals();
			for (Iterator recoIterator = newRecoGroups.listIterator(); recoIterator.hasNext();) {
				dayProposal.addProposal((FareDrivenAvailabilityProposal) recoIterator.next());
			}
		}
	}

	/**
	 * determineAndApplyFeesFromRulesOnRecoGroup
	 * 
	 * @param recoGroup
	 * @return
	 * @throws InvalidMarkupDiscountException
	 */
	private List determineAndApplyFeesFromRulesOnRecoGroup(FareDrivenAvailabilityProposal recoGroup) throws InvalidMarkupDiscountException {

		s_logger.info("determineAndApplyFeesFromRules(RecommendationGroup recoGroup)");
		// At most two entries are expected, though a split can add more.
		List updatedAndPotentiallySplitRecoGroups = new ArrayList(2);

		// Reset per proposal, before the fee lookup, because saveApplicableFee fills it while
		// determineApplicableFees runs and the code below reads fees from it by rule name.
		m_applicableFeeByName = new HashMap();
		Map recoGroupCombinationsByRules = determineApplicableFees(recoGroup);

		// If there is only one rule apply the corresponding fee to the reco group
		if (recoGroupCombinationsByRules.size() == 1) {
			// One key means every recorded combination fell under the same rule name, or all under
			// NO_RULE.
			String ruleName = (String) recoGroupCombinationsByRules.keySet().iterator().next();

			// Under NO_RULE the proposal is kept unchanged, internal id included.
			if(!NO_RULE_FOUND.equals(ruleName)) {
				// Give the updated pricing solution a new internal id
				int recoGroupId = ((PricingSolution) recoGroup.getPricingAt(0)).getInternalId();
				( (PricingSolution) recoGroup.getPricingAt(0)).setInternalId(recoGroupId + 1);
				// The fee stored by saveApplicableFee for this name is the first one seen for it.
				ApplicableFee anApplicableFee = (ApplicableFee) m_applicableFeeByName.get(ruleName);
				applyFeeToRecommendationGroup(recoGroup, anApplicableFee);
			}
			// The proposal stays a single entry whether or not a fee was applied.
			updatedAndPotentiallySplitRecoGroups.add(recoGroup);
		} else if (recoGroupCombinationsByRules.size() == 0) {
			// If there are no rules given, keep the reco group without any modification
			// This does not include the case where there is one and only one rule
			updatedAndPotentiallySplitRecoGroups.add(recoGroup);
		} else {
			// If there are more than one rule, split the recommendation so that there is one (new) reco group per rule
			updatedAndPotentiallySplitRecoGroups.addAll(splitRecommendationGroup(recoGroup, recoGroupCombinationsByRules));
		}
		// Holds one proposal, or one per rule name when split.
		return updatedAndPotentiallySplitRecoGroups;
	}

	/**
	 * determineApplicableFees
	 * 
	 * @param recoGroup
	 * @return
	 */
	Map determineApplicableFees(FareDrivenAvailabilityProposal recoGroup) {

		// Each proposal's solution must be a combining solution.
		final CombiningAvailabilitySolution combiningAvailabilitySolution = (CombiningAvailabilitySolution) recoGroup.getSolution();

		Map recoGroupCombinationsByRules = null;
			final String tripType = m_tripType;
			// O and C share the one-way logic, R uses the round-trip logic, and any other trip
			// type takes the multidestination path.
			if (tripType.equalsIgnoreCase("O") || tripType.equalsIgnoreCase("C")) {
				recoGroupCombinationsByRules = determineApplicableFeesOneWay(combiningAvailabilitySolution, recoGroup);
			} else if (tripType.equalsIgnoreCase("R")) {
				recoGroupCombinationsByRules = determineApplicableFeesRoundTrip(combiningAvailabilitySolution, recoGroup);
			} else {
				recoGroupCombinationsByRules = determineApplicableFeesMultidestination(combiningAvailabilitySolution, recoGroup);
			}

		// The map is keyed by rule name, with NO_RULE for combinations no rule covered; each value
		// is a combining solution of the combinations under that name.
		return recoGroupCombinationsByRules;
	}

	/**
	 * splitRecommendationGroup
	 * 
	 * @param recoGroup
	 * @param recoGroupCombinationsByRules
	 * @return
	 * @throws InvalidMarkupDiscountException
	 */
	private List splitRecommendationGroup(FareDrivenAvailabilityProposal recoGroup, Map recoGroupCombinationsByRules) throws InvalidMarkupDiscountException {

		// Starts at 0 and is raised before use, so the first group gets the original id + 1. For
		// an original id of 40 and three rule names, the groups get ids 41, 42 and 43, in the
		// map's iteration order.
		int ruleIndexForGroup = 0;
		List splitNewRecoGroups = new ArrayList(2);
		for (Iterator iterator = recoGroupCombinationsByRules.entrySet().iterator(); iterator.hasNext();) {
			ruleIndexForGroup++;
			Map.Entry entry = (Map.Entry)iterator.next();
			String ruleName = (String)entry.getKey();
			// The clone copies prices and tickets but not the solution, which is set just below.
			FareDrivenAvailabilityProposal newRecoGroup  = createdRecommendationGroup(recoGroup);
			// Each split pricing solution gets its own internal id
			int recoGroupId = ((PricingSolution) recoGroup.getPricingAt(0)).getInternalId();
			((PricingSolution) newRecoGroup.getPricingAt(0)).setInternalId(recoGroupId + ruleIndexForGroup);
			CombiningAvailabilitySolution combinationRestriction = (CombiningAvailabilitySolution) entry.getValue();
			// Each clone keeps only the combinations grouped under its rule name.
			newRecoGroup.setSolution(combinationRestriction);

			// The group under NO_RULE is still emitted as its own proposal, just without a fee.
			if (!ruleName.equalsIgnoreCase(NO_RULE_FOUND)) {
				ApplicableFee anApplicableFee = (ApplicableFee) m_applicableFeeByName.get(ruleName);
				applyFeeToRecommendationGroup(newRecoGroup, anApplicableFee);
			}
			splitNewRecoGroups.add(newRecoGroup);
		}
		// Holds one new proposal per map entry; the source proposal itself is not among them.
		return splitNewRecoGroups;
	}

	/**
	 * createdRecommendationGroup
	 * 
	 * @param recoGroup
	 * @return
	 */
	private FareDrivenAvailabilityProposal createdRecommendationGroup(FareDrivenAvailabilityProposal recoGroup) {

		// Only the first pricing solution of the source is copied; the caller sets the solution
		// and overwrites the internal id.
		final FareDrivenAvailabilityProposal newRecoGroup = new FareDrivenAvailabilityProposal();

		final PricingSolution newPricingSolution 		= new PricingSolution();
		newRecoGroup.addPricing(newPricingSolution);
		final PricingSolution srcPricingSolution 		= (PricingSolution) recoGroup.getPricingAt(0);
		final Price price        						= srcPricingSolution.getPrice();
		// Each level gets a new Price so that fees added to the clone are attached to the clone's
		// own price objects.
		newPricingSolution.setPrice(createClonedPrice(price));
		// Source, backend id and internal id are carried over so the clone still identifies where
		// its pricing came from.
		PricingSolutionHelper.setSource(newPricingSolution, PricingSolutionHelper.getSource(srcPricingSolution));
		PricingSolutionHelper.setBackendId(newPricingSolution, PricingSolutionHelper.getBackendId(srcPricingSolution));
		newPricingSolution.setInternalId(srcPricingSolution.getInternalId());

		// Rebuilds the breakdown structure group by group so that the clone has as many groups and
		// tickets as the source.
		final Iterator pnrTicketGroupIIterator = srcPricingSolution.getPricingBreakdownsIterator();
		while (pnrTicketGroupIIterator.hasNext()) {
			final PNRTicketGroup pnrTicketGroup = (PNRTicketGroup) pnrTicketGroupIIterator.next();
			final PNRTicketGroup newPNRTicketGroup = new PNRTicketGroup();

			final Price pnrTicketPrice = pnrTicketGroup.getPrice();
			newPNRTicketGroup.setPrice(createClonedPrice(pnrTicketPrice));
			newPricingSolution.addPricingBreakdown(newPNRTicketGroup);
			final Iterator ticketsIterator = pnrTicketGroup.getTravellerPricingsIterator();
			while (ticketsIterator.hasNext()) {
				final Ticket ticket    = (Ticket) ticketsIterator.next();
				// The ticket is shallow-cloned, then its per-traveller price is swapped for a new
				// Price, so per-ticket fees added later do not land on the source ticket's price
				// object.
				final Ticket newTicket = (Ticket) ticket.shallowClone();

				final Price pricePerTraveller = ticket.getPricePerTraveller();
				newTicket.setPricePerTraveller(createClonedPrice(pricePerTraveller));
				newPNRTicketGroup.addTravellerPricing(newTicket);
			}
		}
		return newRecoGroup;
	}

	/**
	 * createClonedPrice
	 * 
	 * @param price
	 * @return
	 */
	private Price createClonedPrice(final Price price) {

		// The new Price receives the source's amount object and each of its existing fees; only
		// the Price container is new.
		final Price newPrice = new Price();
		final PriceAmount newAmount = price.getAmount();
		newPrice.setAmount(newAmount);
		// A price without fees adds none, leaving the new Price with no fees.
		if( price.getFeesSize() > 0) {
			final Iterator feesIterator = price.getFeesIterator();
			while (feesIterator.hasNext()) {
				newPrice.addFee((Fee)feesIterator.next());
			}
		}
		return newPrice;
	}


	/**
	 * applyFeeToRecommendationGroup
	 * 
	 * @param recoGroup
	 * @param applicableFee
	 */
	private void applyFeeToRecommendationGroup(FareDrivenAvailabilityProposal recoGroup, ApplicableFee applicableFee) {

		// The fee is passed through conversion to the faring currency before any of its amounts
		// are read below.
		MarkupDiscountOperations.convert(applicableFee, m_faringCurrencyForGlobalSiteFee, m_siteContext);

		// Fees are written on three levels. Each non-infant ticket gets a per-traveller fee, each
		// PNR ticket group gets the sum of amount × travellers, and the pricing solution gets the
		// sum over its groups. With an amount of 10, tickets of 2 and 1 travellers make a group
		// fee of 30, and two such groups make a solution fee of 60.
		Iterator pricingSolutionIter = recoGroup.getPricingsIterator();
		while (pricingSolutionIter.hasNext()) {
			PricingSolution pricingSolution = (PricingSolution)pricingSolutionIter.next();
			Price recoGroupPrice = pricingSolution.getPrice();
			float recoGroupFeeAmount = 0.0f;
			float recoGroupFeePercent = 0.0f;
			float recoGroupFeeEstimated = 0.0f;

			Iterator pnrTicketIterator = pricingSolution.getPricingBreakdownsIterator();
			while (pnrTicketIterator.hasNext()) {
				PNRTicketGroup pnrTicketGroup = (PNRTicketGroup) pnrTicketIterator.next();
				Price pnrTicketGroupPrice = pnrTicketGroup.getPrice();
				float pnrTicketGroupFeeAmount = 0.0f;
				float pnrTicketGroupFeePercent = 0.0f;
				float pnrTicketGroupFeeEstimated = 0.0f;

				// Iterate on Ticket alias PricingBreakdown a.k.a. TravellerPricingSolution
				//No FEE on Infant
				Iterator ticketIterator = pnrTicketGroup.getTravellerPricingsIterator();
				while (ticketIterator.hasNext()) {
					Ticket ticket = (Ticket) ticketIterator.next();
					// Infant tickets get no applicable fee and add nothing to the group or
					// solution totals.
					if (!"INF".equals(ticket.getRequestedTravellerType().getCode())) {
						// The applicable fee is recorded on every non-infant ticket, even when the
						// amount computed for it is 0.
						ticket.addApplicableFee(applicableFee);
						float feeAmountToBeApplied   = 0.0f;
						float feePercentToBeApplied  = 0.0f;
						float estimatedDiscountAmount = 0.0f;
						// The type code must be numeric, or parsing throws NumberFormatException.
						int applicableFeeType = Integer.parseInt(applicableFee.getType().getCode());
						// Only the first value of the applicable fee is looked at.
						boolean isAmount = applicableFee.getValueAt(0).getAmount() != null;
						boolean isPercent = applicableFee.getValueAt(0).getPercent() != null;

						// Amount plus percent collapses into one rounded amount. For an amount of
						// 5, 10 percent, a fare of 200 and tax of 50 on a type other than 1, the
						// result is 5 + 25 = 30; the percent is then cleared so only an amount fee
						// is written.
						if (isAmount && isPercent) {
							feePercentToBeApplied = applicableFee.getValueAt(0).getPercent();
							feeAmountToBeApplied = applicableFee.getValueAt(0).getAmount().getBaseAmount() + getPercentageAmount(ticket, feePercentToBeApplied, applicableFeeType, applicableFee.getPercentageType());
							if(null != m_decimalFormat) {
								feeAmountToBeApplied = FareUtil.roundFloat(feeAmountToBeApplied, m_decimalFormat);
							}
							feePercentToBeApplied = 0.0f;
						} else if (isAmount) {
							feeAmountToBeApplied = applicableFee.getValueAt(0).getAmount().getBaseAmount();
						} else if (isPercent) {
							// Only a percent: it is written as a percent fee, and addPercentage
							// turns it into an estimated amount for this ticket.
							feePercentToBeApplied = applicableFee.getValueAt(0).getPercent();
							estimatedDiscountAmount = addPercentage(ticket, applicableFee);
						}
						// the amount is put every time in the ticket , but if 0 no sense in printing the Fee.
						if(feeAmountToBeApplied != 0) {
							final Fee ticketFee = createFee(feeAmountToBeApplied, applicableFee.getType(), false);
							ticket.getPricePerTraveller().addFee(ticketFee);
						}

						if(feePercentToBeApplied != 0){
							final Fee ticketFee = createFee(feePercentToBeApplied, applicableFee.getType(), true);
							// The estimate is attached as the percent fee's valuation, in the
							// ticket price's currency.
							if(estimatedDiscountAmount != 0) {
								// Attach the estimated amount to the percentage fee
								FeeValue feeValue = ticketFee.getValueAt(0);
								PriceAmount estimatedPriceAmount = PriceObjectHelper.createPriceAmount(estimatedDiscountAmount, ticket.getPricePerTraveller().getAmount().getCurrency());
								feeValue.setValuation(estimatedPriceAmount);
							}
							ticket.getPricePerTraveller().addFee(ticketFee);
						}
						// The per-traveller amount is multiplied by the number of travellers on
						// the ticket.
						pnrTicketGroupFeeAmount += (feeAmountToBeApplied * ticket.getTravellersSize());
						// Assigned, not summed: every ticket reads the same applicable fee, so
						// each non-infant ticket gives the same percent and the group keeps that
						// percent unscaled.
						pnrTicketGroupFeePercent = feePercentToBeApplied;

						// only on PercentAmount.
						pnrTicketGroupFeeEstimated += (estimatedDiscountAmount * ticket.getTravellersSize());
					}
				}

				// For PNR ticket group level we add the fee only if it is different than 0
				if (pnrTicketGroupFeeAmount != 0.0f) {
					// The group-level fee carries the summed amount, not the per-ticket amount.
					final Fee pnrTicketGroupFee = createFee(pnrTicketGroupFeeAmount, applicableFee.getType(), false);
					pnrTicketGroupPrice.addFee(pnrTicketGroupFee);

					// The applicable fee is also set at PNR ticket group level
					ApplicableFee pnrTktGroupApplicableFee = createApplicableFeeAtPNRTicketGroupLevel(applicableFee, pnrTicketGroupFee);
					if (pnrTktGroupApplicableFee != null) {
						pnrTicketGroup.addApplicableFee(pnrTktGroupApplicableFee);
					}
				}
				// For PNR ticket group level we add the fee only if it is different than 0
				if (pnrTicketGroupFeePercent != 0.0f) {
					// The group percent fee repeats the ticket percent.
					final Fee pnrTicketGroupFee = createFee(pnrTicketGroupFeePercent, applicableFee.getType(), true);

					if(pnrTicketGroupFeeEstimated != 0.0f) {
						FeeValue feeValue = pnrTicketGroupFee.getValueAt(0);
						// The group estimate uses the currency of the group's own price.
						PriceAmount estimatedPriceAmount = PriceObjectHelper.createPriceAmount(new Float(pnrTicketGroupFeeEstimated), pnrTicketGroup.getPrice().getAmount().getCurrency());
						feeValue.setValuation(estimatedPriceAmount);
					}
					pnrTicketGroupPrice.addFee(pnrTicketGroupFee);

					// The applicable fee is also set at PNR ticket group level
					ApplicableFee pnrTktGroupApplicableFee = createApplicableFeeAtPNRTicketGroupLevel(applicableFee, pnrTicketGroupFee);
					if (pnrTktGroupApplicableFee != null) {
						pnrTicketGroup.addApplicableFee(pnrTktGroupApplicableFee);
					}
				}
				// Group amounts and estimates are summed into the solution total; the percent is
				// taken over as is.
				recoGroupFeeAmount += pnrTicketGroupFeeAmount;
				recoGroupFeePercent = pnrTicketGroupFeePercent;
				recoGroupFeeEstimated += pnrTicketGroupFeeEstimated;
			}
			// For reco group level we add the fee only if it is different than 0
			if (recoGroupFeeAmount != 0.0f) {
				// The solution-level amount fee is the sum over all its groups.
				final Fee recommendationGroupFee = createFee(recoGroupFeeAmount, applicableFee.getType(), false);
				recoGroupPrice.addFee(recommendationGroupFee);
			}

			if (recoGroupFeePercent != 0.0f) {
				// A percent fee at solution level repeats the same percent; its valuation, when
				// non-zero, is the summed estimate in the solution price's currency.
				final Fee recommendationGroupFee = createFee(recoGroupFeePercent, applicableFee.getType(), true);
				if(recoGroupFeeEstimated != 0.0f) {
					FeeValue feeValue = recommendationGroupFee.getValueAt(0);
					PriceAmount estimatedPriceAmount = new PriceAmount();
					estimatedPriceAmount.setBaseAmount(new Float(recoGroupFeeEstimated));
					estimatedPriceAmount.setCurrency(recoGroupPrice.getAmount().getCurrency());
					feeValue.setValuation(estimatedPriceAmount);
				}
				recoGroupPrice.addFee(recommendationGroupFee);
			}
		}
	}

	/**
	 * createApplicableFeeAtPNRTicketGroupLevel : create an applicableFee based on the bean Fee.
	 * 
	 * @param applicableFee
	 * @param pnrTicketGroupFee
	 * @return
	 */
	private ApplicableFee createApplicableFeeAtPNRTicketGroupLevel(ApplicableFee applicableFee, Fee pnrTicketGroupFee) {

		// Built only in agent markup mode; otherwise null is returned and the caller attaches
		// nothing.
		ApplicableFee pnrTktGroupApplicableFee = null;
		if(m_isAgentMarkupEnabled) {
			// The value, level and type come from the group Fee, which holds the summed amount,
			// while rule info and hide settings come from the source applicable fee.
			pnrTktGroupApplicableFee = new ApplicableFee();
			pnrTktGroupApplicableFee.addValue(pnrTicketGroupFee.getValueAt(0));
			pnrTktGroupApplicableFee.setApplicationLevel(pnrTicketGroupFee.getApplicationLevel());
			pnrTktGroupApplicableFee.setType(pnrTicketGroupFee.getType());
			pnrTktGroupApplicableFee.setAdditionalInfo(applicableFee.getAdditionalInfo());
			pnrTktGroupApplicableFee.setFeeToBeHidden(applicableFee.getFeeToBeHidden());
			pnrTktGroupApplicableFee.setHiddenIn(applicableFee.getHiddenIn());
		}
		return pnrTktGroupApplicableFee;
	}

	/**
	 * Add Percentage.
	 * 
	 * @param ticket
	 * @param applicableFee
	 * @return
	 */
	private float addPercentage(Ticket ticket, ApplicableFee applicableFee) {

		// The first value must carry a percent, since it is unboxed here.
		final float applicableFeePercent = applicableFee.getValueAt(0).getPercent();
		FeeValue feeValue = applicableFee.getValueAt(0);

		// No value defined on the applicable fee
		if(null == feeValue) {
			feeValue = PriceObjectHelper.createFeeValue(Float.valueOf(applicableFeePercent), null);
		}

		final CodeDescriptor applicableFeeType = applicableFee.getType();
		final String feeTypeCode = applicableFeeType.getCode();
		// Fee type and percentage type of the applicable fee decide which part of the ticket price
		// the percent applies to.
		float estimatedDiscountAmount = getPercentageAmount(ticket, applicableFeePercent, Integer.parseInt(feeTypeCode), applicableFee.getPercentageType());
		// Rounded with the site currency format when one exists, so ticket fees and estimates show
		// currency precision.
		estimatedDiscountAmount = (m_decimalFormat != null) ? FareUtil.roundFloat(estimatedDiscountAmount, m_decimalFormat) : estimatedDiscountAmount;
		final PriceAmount estimatedPriceAmount = PriceObjectHelper.createPriceAmount(new Float(estimatedDiscountAmount), ticket.getPricePerTraveller().getAmount().getCurrency());
		// Store the estimated amount on the fee value
		feeValue.setValuation(estimatedPriceAmount);

		// The rounded estimate is returned so the caller can put it on the ticket's percent fee.
		return estimatedDiscountAmount;
	}

	/**
	 * getPercentageAmount
	 * 
	 * @param ticket
	 * @param percentage
	 * @param feeType
	 * @param percentageType
	 * @return
	 */
	private float getPercentageAmount(Ticket ticket, float percentage, int feeType, ApplicableFeePercentageTypeEnum percentageType) {

		final float baseFare = ticket.getPricePerTraveller().getAmount().getBaseAmount();
		final float tax = ticket.getPricePerTraveller().getAmount().getTotalTaxes();
		// Fee type 1 lets the discount applicability chosen during initialisation pick between
		// base fare and fare plus tax; every other type uses fare plus tax.
		float applicableFareAmount = (feeType == 1) ? com.dalrotia.ocg.standard.business.farecommon.feemanagement.MarkupDiscountOperations.getFareForDiscountApplicability(m_discountApplicability, baseFare, baseFare+tax) : baseFare+tax;

		// Percentage type FARE overrides the choice above and uses the base fare alone.
		if(null != percentageType && percentageType.equals(ApplicableFeePercentageTypeEnum.FARE)){
			applicableFareAmount = baseFare;
		}

		// With a fare of 200, tax of 50, type 0 and 10 percent, the result is 250 * 10 / 100 = 25;
		// with percentage type FARE it is 200 * 10 / 100 = 20.
		return (applicableFareAmount * percentage)/PERCENT_VALUE;
	}

	/**
	 * createFee
	 * 
	 * @param value
	 * @param type
	 * @param isPercent
	 * @return
	 */
	private Fee createFee(float value, CodeDescriptor type, boolean isPercent) {

		// A percent fee holds just the percentage; an amount fee holds a price amount with no
		// currency.
		final FeeValue feeValue = isPercent ? PriceObjectHelper.createFeeValue(Float.valueOf(value), null) 
				: PriceObjectHelper.createFeeValue(PriceObjectHelper.createPriceAmount(Float.valueOf(value),null));

		// Every fee built here is at PAX level, including the ones placed on groups and pricing
		// solutions.
		return PriceObjectHelper.createFee(type, ApplicationLevelEnum.PAX, feeValue);
	}

	/**
	 * determineApplicableFeesOneWay
	 *  
	 * @param restriction
	 * @param recoGroup
	 * @return
	 */
	private Map determineApplicableFeesOneWay(CombiningAvailabilitySolution restriction, FareDrivenAvailabilityProposal recoGroup) {

		// Keyed by rule name; each value gathers the combinations that fall under that name. The
		// fee for each name goes into m_applicableFeeByName through saveApplicableFee.
		final Map recoGroupCombinationsByRules = new HashMap(2);
		int journeyInfoCounter= 0;
		AgentFeeCriteria[] criteriaForRecoGroup = null;
		// Null unless processNGFee ran; the NG branch below relies on the array built for this
		// exact proposal.
		if(null != m_fdap2criteria) {
			criteriaForRecoGroup = m_fdap2criteria.get(recoGroup);
		}

		Iterator combinationIterator = restriction.getCombinationsIterator();
		while (combinationIterator.hasNext()) {

			SingleAvailabilitySolution journeyInfo = (SingleAvailabilitySolution)combinationIterator.next();
			// One-way only looks at the first element of each combination.
			AvailabilityElementInfo combinationOutbound = journeyInfo.getElementAt(0);
			if(m_isAgentMarkupEnabled) {
				MarkupDiscountRule rule = null;
				com.dalrotia.jcp.standard.fee.agentfee.AgentFeeResult ruleNGFee = null;
				// The legacy agent path matches a rule per combination, with results cached in the
				// rules manager.
				if(!m_isNGFeeEnabled) {
					rule = determineApplicableMarkupDiscountRule(recoGroup, journeyInfo);
				} else {
					// The counter moves only in the NG branch, keeping slot i tied to the i-th
					// combination as built in initializeMarkupCriteriaList.
					AgentFeeCriteria criteria = criteriaForRecoGroup[journeyInfoCounter];
					ruleNGFee = getNGFeeRule(criteria);
					++journeyInfoCounter;
				}

				// In agent mode a combination without a rule is not recorded at all, so it belongs
				// to no group, not even NO_RULE.
				if (rule != null  || ruleNGFee != null) {

					ApplicableFee feeFromRule;
					if(!m_isNGFeeEnabled) {
						feeFromRule = createAndFee(rule);	
					} else {
						feeFromRule = createApplicableFeeFromNGFee(ruleNGFee);
					}

					// The grouped combination holds only the outbound element.
					SingleAvailabilitySolution availabityJourneyInfo = new SingleAvailabilitySolution();
					availabityJourneyInfo.addElement(combinationOutbound);
					saveApplicableFee(feeFromRule, availabityJourneyInfo, recoGroupCombinationsByRules);
				}

			} else {
				// The non-agent path reads the departure and arrival facts from the outbound
				// element only.
				String[] locationData = determineDepartureArrivalFacts(combinationOutbound, null);
				String departureCity    = locationData[0];
				String departureCountry = locationData[1];
				String arrivalCity      = locationData[2];
				String arrivalCountry   = locationData[3];

				// Key format is the outbound internal id alone; for trip type C the data was
				// stored through determineSingleAvailabilityId, which for one element yields the
				// same string.
				final String recoId = "" + combinationOutbound.getInternalId();
				final RecommendationCabinsAndAirlines recoCabinsAndAirlines = (RecommendationCabinsAndAirlines) m_recommendationsCabinsAndAirlines.get(recoId);
				// Data exists only for combinations seen by collectMarkupAndDiscountRulesCriteria;
				// from the first miss onward, no remaining combination is grouped.
				if (recoCabinsAndAirlines == null) {
					// Stop at the first combination without collected data
					break;
				}

				// A null result is still saved, under NO_RULE.
				final ApplicableFee applicableFeeOnReco = m_rulesManager.determineApplicableFee(
						departureCity, departureCountry, 
						arrivalCity,   arrivalCountry, 
						recoCabinsAndAirlines.airlines, recoCabinsAndAirlines.cabins, recoCabinsAndAirlines.fareTypes
				);

				SingleAvailabilitySolution availabityJourneyInfo = new SingleAvailabilitySolution();
				availabityJourneyInfo.addElement(combinationOutbound);
				saveApplicableFee(applicableFeeOnReco, availabityJourneyInfo, recoGroupCombinationsByRules);
			}
		}
		return recoGroupCombinationsByRules;
	}
	
	/**
	 * is use for creating the applicable fee.
	 * 
	 * @param rule
	 * @return
	 */
	private ApplicableFee createAndFee(MarkupDiscountRule rule) {

		// Builds an applicable fee from a legacy rule; the rule's type, given as text, becomes the
		// fee type code.
		ApplicableFee feeFromRule = new ApplicableFee();
		final CodeDescriptor typeCD = new CodeDescriptor();
		typeCD.setCode(rule.getType().toString());
		feeFromRule.setType(typeCD);
		FeeValue feeValue = new FeeValue();

		// An amount is set only when the rule has one, in the rule's currency; a percent may be
		// set alongside it.
		if(null != rule.getAmount()){
			final CodeDescriptor currencyCD = CodeDescriptorFactory.getCodeDescriptor(rule.getCurrency());
			PriceAmount priceAmount = PriceObjectHelper.createPriceAmount(rule.getAmount(), currencyCD);
			feeValue.setAmount(priceAmount);
		}

		if(null != rule.getPercentage()){
			feeValue.setPercent(rule.getPercentage());
		}

		feeFromRule.addValue(feeValue);

		// The rule name stored here is what saveApplicableFee groups combinations by, so rules
		// sharing a name share a group.
		final ApplicableFeeAdditionalInfo  mkpDscntInfo = new ApplicableFeeAdditionalInfo();
		mkpDscntInfo.setRuleName(rule.getRuleName());
		mkpDscntInfo.setModificationDate(rule.getModificationDate());
		feeFromRule.setAdditionalInfo(mkpDscntInfo);
		feeFromRule.setFeeToBeHidden(rule.getFeeToBeHidden());
		// The hide value must match an ApplicableFeeHiddenInEnum constant name, or valueOf throws
		// IllegalArgumentException.
		if (rule.getHideIn()!=null)
			feeFromRule.setHiddenIn(ApplicableFeeHiddenInEnum.valueOf(rule.getHideIn()));
		else
			feeFromRule.setHiddenIn(null);

		return feeFromRule;
	}
	
	/**
	 * createApplicableFeeFromNGFee
	 * 
	 * @param rule
	 * @return
	 */
	protected ApplicableFee createApplicableFeeFromNGFee(AgentFeeResult rule) {

		final ApplicableFee feeFromRule = new ApplicableFee();
		final CodeDescriptor typeCD = new CodeDescriptor();
		// NG fees always get type FEE_TYPE_MKP, which parses to 0, so getPercentageAmount never
		// takes the discount-applicability path for them.
		typeCD.setCode(FEE_TYPE_MKP);
		feeFromRule.setType(typeCD);
		FeeValue feeValue = new FeeValue();

		if(null != rule.getFixAmount()){
			final CodeDescriptor currencyCD = CodeDescriptorFactory.getCodeDescriptor(rule.getFixCurrency());
			// The fixed amount is narrowed to float and carries the rule's fixed currency.
			final PriceAmount priceAmount = PriceObjectHelper.createPriceAmount(rule.getFixAmount().floatValue(), currencyCD);
			feeValue.setAmount(priceAmount);
		}

		if(null != rule.getRulePercentage()){
			feeValue.setPercent(rule.getRulePercentage());
			// The percentage type is only read when a percent exists, and must name an
			// ApplicableFeePercentageTypeEnum constant.
			if (rule.getRulePercentageType()!=null) {
				feeFromRule.setPercentageType(ApplicableFeePercentageTypeEnum.valueOf(rule.getRulePercentageType()));
			}
		}

		feeFromRule.addValue(feeValue);

		final ApplicableFeeAdditionalInfo mkpDscntInfo = new ApplicableFeeAdditionalInfo();
		mkpDscntInfo.setRuleName(rule.getRuleName());
		feeFromRule.setAdditionalInfo(mkpDscntInfo);

		ApplicableFeeHidden applicableFeeHidden = null;
		boolean hide = false;
		// Only IN_TAX and IN_FARE hide the fee; any other display value, or none, leaves it
		// visible with no hidden-in value.
		if (rule.getHideIn()!=null && (rule.getHideIn().getValue().equals(FeeDisplay.IN_TAX.toString())
				|| rule.getHideIn().getValue().equals(FeeDisplay.IN_FARE.toString()))) {

			if(rule.getHideIn().getValue().equals(FeeDisplay.IN_TAX.toString()) ) {
				applicableFeeHidden = ApplicableFeeHidden.TAX;
			} else {
				applicableFeeHidden = ApplicableFeeHidden.FARE;
			}
			hide = true;
			// The TAX and FARE names are mapped through valueOf, so ApplicableFeeHiddenInEnum must
			// have constants with those names.
			feeFromRule.setHiddenIn(ApplicableFeeHiddenInEnum.valueOf(applicableFeeHidden.toString()));
		} else {
			feeFromRule.setHiddenIn(null);
		}
		feeFromRule.setFeeToBeHidden(hide);
		return feeFromRule;
	}

	/**
	 * determineApplicableFeesRoundTrip
	 * 
	 * @param restriction
	 * @param recoGroup
	 * @return
	 */
	private Map determineApplicableFeesRoundTrip(CombiningAvailabilitySolution restriction, FareDrivenAvailabilityProposal recoGroup) {

		// Same grouping as one-way, but each combination is judged on its outbound and inbound
		// elements together.
		final Map recoGroupCombinationsByRules = new HashMap(2);
		int journeyInfoCounter= 0;
		AgentFeeCriteria[] criteriaForRecoGroup = null;
		if(null != m_fdap2criteria) {
			criteriaForRecoGroup = m_fdap2criteria.get(recoGroup);
		}

		Iterator combinationIterator = restriction.getCombinationsIterator();
		while (combinationIterator.hasNext()) {

			SingleAvailabilitySolution journeyInfo = (SingleAvailabilitySolution)combinationIterator.next();
			AvailabilityElementInfo combinationOutbound = journeyInfo.getElementAt(0);
			// Round trip requires at least two elements per combination; any beyond the second are
			// ignored.
			AvailabilityElementInfo combinationInbound  = journeyInfo.getElementAt(1);

			if(m_isAgentMarkupEnabled) {

				MarkupDiscountRule rule = null;
				com.dalrotia.jcp.standard.fee.agentfee.AgentFeeResult ruleNGFee = null;

				if(!m_isNGFeeEnabled) {
					rule = determineApplicableMarkupDiscountRule(recoGroup, journeyInfo);
				} else {
					// The criteria array must exist in NG mode; its slots are read in combination
					// order.
					AgentFeeCriteria criteria = criteriaForRecoGroup[journeyInfoCounter];
					ruleNGFee = getNGFeeRule(criteria);
					++journeyInfoCounter;
				}
				if (rule != null  || ruleNGFee != null) {

					ApplicableFee feeFromRule;
					if(!m_isNGFeeEnabled) {
						feeFromRule = createAndFee(rule);	
					} else {
						feeFromRule = createApplicableFeeFromNGFee(ruleNGFee);
					}

					SingleAvailabilitySolution availabityJourneyInfo = new SingleAvailabilitySolution();
					availabityJourneyInfo.addElement(combinationOutbound);
					// Both elements go into the grouped combination so the split proposal keeps
					// the full round trip.
					availabityJourneyInfo.addElement(combinationInbound);
					saveApplicableFee(feeFromRule, availabityJourneyInfo, recoGroupCombinationsByRules);
				}
			} else {
				// Locations come from the outbound element only: its first segment's departure and
				// its last segment's arrival.
				String[] locationData = determineDepartureArrivalFacts(combinationOutbound, null);

				String departureCity    = locationData[0];
				String departureCountry = locationData[1];
				String arrivalCity      = locationData[2];
				String arrivalCountry   = locationData[3];

				// Key format out#in, matching the key collectLocationData stores for round trips.
				final String recoId = "" + combinationOutbound.getInternalId() + "#" + combinationInbound.getInternalId();
				final RecommendationCabinsAndAirlines recoCabinsAndAirlines = (RecommendationCabinsAndAirlines) m_recommendationsCabinsAndAirlines.get(recoId);
				if (recoCabinsAndAirlines == null) {
					// Stop at the first combination without collected data
					break;
				}
				final ApplicableFee applicableFeeOnReco = m_rulesManager.determineApplicableFee(
						departureCity, departureCountry, 
						arrivalCity, arrivalCountry, 
						recoCabinsAndAirlines.airlines, recoCabinsAndAirlines.cabins, recoCabinsAndAirlines.fareTypes
				);

				SingleAvailabilitySolution availabityJourneyInfo = new SingleAvailabilitySolution();
				availabityJourneyInfo.addElement(combinationOutbound);
				availabityJourneyInfo.addElement(combinationInbound);
				saveApplicableFee(applicableFeeOnReco, availabityJourneyInfo, recoGroupCombinationsByRules);
			}
		}
		return recoGroupCombinationsByRules;
	}

	/**
	 * determineApplicableFeesMultidestination
	 * 
	 * @param restriction
	 * @param recoGroup
	 * @return
	 */
	private Map determineApplicableFeesMultidestination(CombiningAvailabilitySolution restriction, FareDrivenAvailabilityProposal recoGroup) {

		// Same grouping as the other trip types, over all elements of each combination.
		final Map recoGroupCombinationsByRules = new HashMap(2);
		int journeyInfoCounter= 0;
		AgentFeeCriteria[] criteriaForRecoGroup = null;
		if(null != m_fdap2criteria) {
			criteriaForRecoGroup = m_fdap2criteria.get(recoGroup);
		}

		Iterator combinationIterator = restriction.getCombinationsIterator();
		while (combinationIterator.hasNext()) {

			SingleAvailabilitySolution journeyInfo = (SingleAvailabilitySolution)combinationIterator.next();
			if(m_isAgentMarkupEnabled) {
				MarkupDiscountRule rule = null;
				com.dalrotia.jcp.standard.fee.agentfee.AgentFeeResult ruleNGFee = null;
				if(!m_isNGFeeEnabled) {

					rule = determineApplicableMarkupDiscountRule(recoGroup, journeyInfo);

				} else {

					AgentFeeCriteria criteria = criteriaForRecoGroup[journeyInfoCounter];
					ruleNGFee = getNGFeeRule(criteria);
					++journeyInfoCounter;
				}

				if (rule != null  || ruleNGFee != null) {

					ApplicableFee feeFromRule;
					if(!m_isNGFeeEnabled) {
						feeFromRule = createAndFee(rule);	
					} else {
						feeFromRule = createApplicableFeeFromNGFee(ruleNGFee);
					}
					SingleAvailabilitySolution availabityJourneyInfo = new SingleAvailabilitySolution();
					// Every element is copied into the grouped combination, in order.
					for (int elementIndex = 0; elementIndex < journeyInfo.getElementsSize(); ++elementIndex) {
						AvailabilityElementInfo elementInfo = journeyInfo.getElementAt(elementIndex);
						availabityJourneyInfo.addElement(elementInfo);						
					}
					saveApplicableFee(feeFromRule, availabityJourneyInfo, recoGroupCombinationsByRules);
				}
			} else {
				// Departure comes from the first element's first segment and arrival from the last
				// element's last segment.
				String[] locationData = determineDepartureArrivalFactsMultidestination(journeyInfo, null);

				String departureCity    = locationData[0];
				String departureCountry = locationData[1];
				String arrivalCity      = locationData[2];
				String arrivalCountry   = locationData[3];

				// The key joins all element ids, the same way collectLocationData stores them for
				// this trip type.
				final String recoId = determineSingleAvailabilityId(journeyInfo);
				final RecommendationCabinsAndAirlines recoCabinsAndAirlines = (RecommendationCabinsAndAirlines) m_recommendationsCabinsAndAirlines.get(recoId);
				if (recoCabinsAndAirlines == null) {
					// Stops grouping at the first combination with no collected data, as the other
					// trip types do.
					break;
				}
				final ApplicableFee applicableFeeOnReco = m_rulesManager.determineApplicableFee(
						departureCity, departureCountry, 
						arrivalCity, arrivalCountry, 
						recoCabinsAndAirlines.airlines, recoCabinsAndAirlines.cabins, recoCabinsAndAirlines.fareTypes
				);

				SingleAvailabilitySolution availabityJourneyInfo = new SingleAvailabilitySolution();
				for (int elementIndex = 0; elementIndex < journeyInfo.getElementsSize(); ++elementIndex) {
					AvailabilityElementInfo elementInfo = journeyInfo.getElementAt(elementIndex);
					availabityJourneyInfo.addElement(elementInfo);
				}
				saveApplicableFee(applicableFeeOnReco, availabityJourneyInfo, recoGroupCombinationsByRules);
			}
		}
		return recoGroupCombinationsByRules;
	}

	/**
	 * determineSingleAvailabilityId
	 * 
	 * @param journeyInfo
	 * @return
	 */
	protected String determineSingleAvailabilityId(SingleAvailabilitySolution journeyInfo) {

		// Joins element internal ids with #, so elements with ids 3, 7 and 9 give 3#7#9 and a
		// single element gives just its id.
		final StringBuilder builder = new StringBuilder("");
		for (int elementIndex = 0; elementIndex < journeyInfo.getElementsSize() - 1; ++elementIndex) {

			AvailabilityElementInfo element = journeyInfo.getElementAt(elementIndex);
			builder.append(element.getInternalId() + "#");
		}
		AvailabilityElementInfo element = journeyInfo.getElementAt(journeyInfo.getElementsSize() -1);
		builder.append(element.getInternalId());

		return builder.toString();
	}

	/**
	 * determineDepartureArrivalFacts
	 * 
	 * @param availabilityElementInfo
	 * @param airlineSet
	 * @return
	 */
	private String[] determineDepartureArrivalFacts(final AvailabilityElementInfo availabilityElementInfo, final Set airlineSet) {

		// Layout: [0] departure city, [1] departure country, [2] arrival city, [3] arrival
		// country, [4] departure state, [5] arrival state; states stay null when the location has
		// none.
		String[] locationData = new String[6];
		boolean isFirstSegment = true;
		boolean isLastSegment = false;
		final Iterator segmentsIterator = availabilityElementInfo.getSegmentsIterator();
		while (segmentsIterator.hasNext()) {
			AvailabilitySegmentInfo segmentInfo = (AvailabilitySegmentInfo)segmentsIterator.next();
			// The last segment is detected before it is processed, so a single segment counts as
			// both first and last.
			if (!segmentsIterator.hasNext()) {
				isLastSegment = true;
			}
			// Only TransportationSegment is expected here
			TransportationSegment segment = (TransportationSegment)segmentInfo.getSegment();
			// Airlines are collected only when a set is passed; fee lookups pass null.
			if (airlineSet != null) {
				airlineSet.add(segment.getMarketingSupplier().getCode());
			}
			// Retrieve departure location information on first segment and arrival location information on last segment. 
			if (isFirstSegment) {
				locationData[0] = segment.getFrom().getLocation().getCity().getCode();
				locationData[1] = segment.getFrom().getLocation().getCountry().getCode();
				if(segment.getFrom().getLocation().getState() != null) {
					locationData[4] = segment.getFrom().getLocation().getState().getCode();
				}
			}
			if (isLastSegment) {
				locationData[2] = segment.getTo().getLocation().getCity().getCode();
				locationData[3] = segment.getTo().getLocation().getCountry().getCode();
				if(segment.getTo().getLocation().getState() != null) {
					locationData[5] = segment.getTo().getLocation().getState().getCode();
				}
			}
			isFirstSegment = false;
		}

		return locationData;
	}

	/**
	 * determineDepartureArrivalFactsMultidestination
	 * 
	 * @param availSolution
	 * @param airlineSet
	 * @return
	 */
	private String[] determineDepartureArrivalFactsMultidestination(final SingleAvailabilitySolution availSolution, final Set airlineSet) {

		String[] locationData = new String[6];
		boolean isFirstElement = true;
		boolean isLastElement = false;
		final Iterator elementsIterator = availSolution.getElementsIterator();
		while (elementsIterator.hasNext()) {
			final AvailabilityElementInfo elementInfo = (AvailabilityElementInfo)elementsIterator.next();

			// Retrieve departure location information on first element
			if (isFirstElement) {
				// Departure comes from the first segment of the first element.
				AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(0);
				TransportationSegment segment = (TransportationSegment)segmentInfo.getSegment();
				locationData[0] = segment.getFrom().getLocation().getCity().getCode();
				locationData[1] = segment.getFrom().getLocation().getCountry().getCode();
				if(segment.getFrom().getLocation().getState() != null) {
					locationData[4] = segment.getFrom().getLocation().getState().getCode();
				}
				isFirstElement = false;
			}

			// Check all airlines on all segments
			Iterator segmentsIterator = elementInfo.getSegmentsIterator();
			while (segmentsIterator.hasNext()) {
				AvailabilitySegmentInfo segmentInfo = (AvailabilitySegmentInfo)segmentsIterator.next();
				TransportationSegment segment = (TransportationSegment)segmentInfo.getSegment();
				if (airlineSet != null) {
					airlineSet.add(segment.getMarketingSupplier().getCode());
				}
			}

			if (!elementsIterator.hasNext()) {
				isLastElement = true;
			}
			// Retrieve arrival location information on last element
			if (isLastElement) {
				// Arrival comes from the last segment of the last element.
				final AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(elementInfo.getSegmentsSize() -1);
				final TransportationSegment segment = (TransportationSegment)segmentInfo.getSegment();
				locationData[2] = segment.getTo().getLocation().getCity().getCode();
				locationData[3] = segment.getTo().getLocation().getCountry().getCode();
				if(segment.getTo().getLocation().getState() != null) {
					locationData[5] = segment.getTo().getLocation().getState().getCode();
				}
			}
		}

		return locationData;
	}

	/**
	 * saveApplicableFee
	 * 
	 * @param applicableFee
	 * @param availabityJourneyInfo
	 * @param recoGroupCombinationsByRules
	 */
	private void saveApplicableFee(ApplicableFee applicableFee, SingleAvailabilitySolution availabityJourneyInfo, Map recoGroupCombinationsByRules) {

		// A null fee groups the combination under NO_RULE.
		String ruleName = NO_RULE_FOUND; // default case

		if (applicableFee != null) {
			// A non-null fee must carry additional info with a rule name.
			ruleName = applicableFee.getAdditionalInfo().getRuleName();
		}

		CombiningAvailabilitySolution combinationRestriction = (CombiningAvailabilitySolution) recoGroupCombinationsByRules.get(ruleName);
		// The first fee seen for a name is the one kept in m_applicableFeeByName; later fees with
		// that name only add their combination.
		if (combinationRestriction == null) {
			combinationRestriction = new CombiningAvailabilitySolution();
			// The group's solution is marked inclusive of the combinations listed in it.
			combinationRestriction.setAreCombinationsInclusive(true);
			recoGroupCombinationsByRules.put(ruleName, combinationRestriction);
			m_applicableFeeByName.put(ruleName, applicableFee);
		}
		combinationRestriction.addCombination(availabityJourneyInfo);
	}

	/**
	 * collectMarkupAndDiscountRulesCriteria
	 * 
	 * @param providerAvailabilityOutput
	 * @param tripType
	 * @return
	 */
	private ResponseRulesCriterias collectMarkupAndDiscountRulesCriteria(ProviderAvailabilityOutput providerAvailabilityOutput, final String tripType) {

		s_logger.info("collectMarkupAndDiscountRulesCriteria()");

		final HomogenousSet airlinesHomogenousSet = new HomogenousHashSet("*");
		final HomogenousSet				 cabinsHomogenousSet = new HomogenousHashSet("*");
		final HomogenousSet outboundDepartureCitiesHomogenousSet    = new HomogenousHashSet("*");
		final HomogenousSet outboundDepartureCountriesHomogenousSet = new HomogenousHashSet("*");
		final HomogenousSet outboundArrivalCitiesHomogenousSet      = new HomogenousHashSet("*");
		final HomogenousSet outboundArrivalCountriesHomogenousSet   = new HomogenousHashSet("*");
		final HomogenousSet fareTypesHomogenousSet				    = new HomogenousHashSet("*");
		// Replaced per call; filled by collectLocationData with one entry per combination, keyed
		// by element internal ids.
		m_recommendationsCabinsAndAirlines = new HashMap();

		Iterator panelIterator = providerAvailabilityOutput.getPanelsIterator();
		while (panelIterator.hasNext()) {
			final Panel panel = (Panel)panelIterator.next();
			final Iterator dayProposalIterator = panel.getTabsIterator();
			while (dayProposalIterator.hasNext()) {
				final DayProposal dayProposal    = (DayProposal)dayProposalIterator.next();
				final Iterator iterator = dayProposal.getProposalsIterator();
				while (iterator.hasNext()) {
					final FareDrivenAvailabilityProposal recoGroup = (FareDrivenAvailabilityProposal)iterator.next();
					Set recoCabinSet					= new HashSet();
					Set recoFareTypeSet					= new HashSet();

					// Retrieve cabin information on each pricing breakdown of the current pricing solution
					final Iterator pnrTicketIterator = ((PricingSolution)recoGroup.getPricingAt(0)).getPricingBreakdownsIterator();
					while (pnrTicketIterator.hasNext()) {
						final PNRTicketGroup pnrTicketGroup = (PNRTicketGroup)pnrTicketIterator.next();
						final Iterator ticketIterator       = pnrTicketGroup.getTravellerPricingsIterator();
						while (ticketIterator.hasNext()) {
							final Ticket ticket            = (Ticket)ticketIterator.next();
							final Iterator ticketFareSegmentIterator = ticket.getFareSegmentInfosIterator();
							while (ticketFareSegmentIterator.hasNext()) {
								final TicketFareSegmentInfo ticketFareSegmentInfo = (TicketFareSegmentInfo)ticketFareSegmentIterator.next();
								final TicketSegmentInfo ticketSegmentInfo = ticketFareSegmentInfo.getSegmentInfo();

								AirProductClass cabin = (AirProductClass)ticketSegmentInfo.getTargetedProductClass();
								// One cabin code per fare segment, collected across every ticket
								// of the proposal.
								recoCabinSet.add(cabin.getCabin().getCode());

								AirFareGlobalPricingInfo airFareInfo = (AirFareGlobalPricingInfo) ticketFareSegmentInfo.getPricingInfo();
								String apiFareType = airFareInfo.getFareType().getCode();
								// The fare type code of each segment is mapped through
								// FareTypeUtils before it is collected.
								recoFareTypeSet.add(FareTypeUtils.getFareType(apiFareType));
							}
						}
					}

					// Check if we can reduce the cabins set to a simpler set
					if (recoCabinSet.size() > 1) {
						boolean allEconomy = true;
						Iterator iter = recoCabinSet.iterator();
						while (allEconomy && iter.hasNext()) {
							String cabin = (String) iter.next();
							if (!cabin.equalsIgnoreCase("E") && !cabin.equalsIgnoreCase("R") && !cabin.equalsIgnoreCase("N")) {
								allEconomy = false;
							}
						}
						if (allEconomy) {
							recoCabinSet.clear();
							recoCabinSet.add("Y");
						}
					}
					// Cabins and fare types go into the response-wide sets used for the database
					// query as well.
					cabinsHomogenousSet.addAll(recoCabinSet);
					fareTypesHomogenousSet.addAll(recoFareTypeSet);
					// Locations and airlines are collected per combination, and each combination
					// also gets its own recommendation entry.
					collectLocationData((CombiningAvailabilitySolution) recoGroup.getSolution(),
							airlinesHomogenousSet, 
							outboundDepartureCitiesHomogenousSet,    outboundDepartureCountriesHomogenousSet, 
							outboundArrivalCitiesHomogenousSet,      outboundArrivalCountriesHomogenousSet, 
							recoCabinSet, recoFareTypeSet);
					recoCabinSet = null;
					recoFareTypeSet = null;
				}
			}
		}

		return new ResponseRulesCriterias(
				tripType,
				airlinesHomogenousSet, 
				cabinsHomogenousSet, 
				outboundDepartureCitiesHomogenousSet,    
				outboundDepartureCountriesHomogenousSet, 
				outboundArrivalCitiesHomogenousSet,      
				outboundArrivalCountriesHomogenousSet, 
				fareTypesHomogenousSet);
	}

	/**
	 * collectLocationData
	 * 
	 * @param combiningAvailabilitySolution
	 * @param airlinesHomogenousSet
	 * @param outboundDepartureCitiesHomogenousSet
	 * @param outboundDepartureCountriesHomogenousSet
	 * @param outboundArrivalCitiesHomogenousSet
	 * @param outboundArrivalCountriesHomogenousSet
	 * @param recoCabinSet
	 * @param recoFareTypeSet
	 */
	private void collectLocationData(CombiningAvailabilitySolution combiningAvailabilitySolution, 
			final HomogenousSet airlinesHomogenousSet, 
			final HomogenousSet outboundDepartureCitiesHomogenousSet,    final HomogenousSet outboundDepartureCountriesHomogenousSet,
			final HomogenousSet outboundArrivalCitiesHomogenousSet,      final HomogenousSet outboundArrivalCountriesHomogenousSet,
			final Set recoCabinSet, final Set recoFareTypeSet) {

		Iterator combinationIterator = combiningAvailabilitySolution.getCombinationsIterator();
		while (combinationIterator.hasNext()) {

			// New sets per combination, so airlines and locations are recorded separately for each
			// one.
			final Set recoAirlineSet										 = new HashSet();
			final Set recoOutboundDepartureCitiesSet    = new HashSet();
			final Set recoOutboundDepartureCountriesSet = new HashSet();
			final Set recoOutboundArrivalCitiesSet      = new HashSet();
			final Set recoOutboundArrivalCountriesSet   = new HashSet();

			SingleAvailabilitySolution journeyInfo = (SingleAvailabilitySolution)combinationIterator.next();
			AvailabilityElementInfo combinationOutbound = journeyInfo.getElementAt(0);

			String[] locationData = null;
			// O and R read facts from the first element; every other trip type, C included, uses
			// the multidestination reading.
			if (m_tripType.equalsIgnoreCase("O") || m_tripType.equalsIgnoreCase("R")) {
				locationData = determineDepartureArrivalFacts(combinationOutbound, recoAirlineSet);
			} else {
				locationData = determineDepartureArrivalFactsMultidestination(journeyInfo, recoAirlineSet);
			}
			recoOutboundDepartureCitiesSet.add(locationData[0]);
			recoOutboundDepartureCountriesSet.add(locationData[1]);
			recoOutboundArrivalCitiesSet.add(locationData[2]);
			recoOutboundArrivalCountriesSet.add(locationData[3]);

			if (m_tripType.equalsIgnoreCase("R")) {
				// Round trips also collect the inbound element's airlines for this combination.
				AvailabilityElementInfo combinationInbound  = journeyInfo.getElementAt(1);
				Iterator inboundSegmentsIterator = combinationInbound.getSegmentsIterator();
				while (inboundSegmentsIterator.hasNext()) {
					AvailabilitySegmentInfo inboundSegmentInfo = (AvailabilitySegmentInfo)inboundSegmentsIterator.next();
					TransportationSegment segment = (TransportationSegment)inboundSegmentInfo.getSegment();
					recoAirlineSet.add(segment.getMarketingSupplier().getCode());
				}

				// The cabin and fare type sets are the proposal's own instances, so all
				// combinations of one proposal point to the same sets.
				RecommendationCabinsAndAirlines recoCabinsAndAirlines = new RecommendationCabinsAndAirlines(recoCabinSet, recoAirlineSet, recoFareTypeSet);
				// Key format out#in, the key determineApplicableFeesRoundTrip looks up.
				final String recoId = "" + combinationOutbound.getInternalId() + "#" + combinationInbound.getInternalId();
				m_recommendationsCabinsAndAirlines.put(recoId, recoCabinsAndAirlines);
				airlinesHomogenousSet.addAll(recoAirlineSet);
			} else if (m_tripType.equalsIgnoreCase("O")) {
				RecommendationCabinsAndAirlines recoCabinsAndAirlines = new RecommendationCabinsAndAirlines(recoCabinSet, recoAirlineSet, recoFareTypeSet);
				final String recoId = "" + combinationOutbound.getInternalId();
				m_recommendationsCabinsAndAirlines.put(recoId, recoCabinsAndAirlines);
				airlinesHomogenousSet.addAll(recoAirlineSet);
			} else {
				final RecommendationCabinsAndAirlines recoCabinsAndAirlines = new RecommendationCabinsAndAirlines(recoCabinSet, recoAirlineSet, recoFareTypeSet);
				// Key joins every element id, matching the multidestination lookup.
				final String recoId = determineSingleAvailabilityId(journeyInfo);
				m_recommendationsCabinsAndAirlines.put(recoId , recoCabinsAndAirlines);
				airlinesHomogenousSet.addAll(recoAirlineSet);
			}
			// Response-wide location sets grow with each combination's values.
			outboundDepartureCitiesHomogenousSet.addAll(recoOutboundDepartureCitiesSet);
			outboundDepartureCountriesHomogenousSet.addAll(recoOutboundDepartureCountriesSet);
			outboundArrivalCitiesHomogenousSet.addAll(recoOutboundArrivalCitiesSet);
			outboundArrivalCountriesHomogenousSet.addAll(recoOutboundArrivalCountriesSet);
		}
	}

	/**
	 * determineApplicableMarkupDiscountRule
	 * 
	 * @param recoGroup
	 * @param journeyInfo
	 * @return
	 */
	private MarkupDiscountRule determineApplicableMarkupDiscountRule(FareDrivenAvailabilityProposal recoGroup, SingleAvailabilitySolution journeyInfo) {

		MarkupCriteriaData criterion = createMarkupCriteriaForRecommendation(recoGroup, journeyInfo);
		// The rules manager caches rules per criterion; on a miss the rule is matched and stored,
		// even when none matches.
		MarkupDiscountRule rule = m_rulesManager.isRuleAlreadyProcessed(criterion);
		if (rule == null) {
			rule = getMatchingRule(criterion);
			m_rulesManager.addProcessedRule(criterion, rule);
		}
		return rule;
	}

	/**
	 *createMarkupCriteriaForRecommendation
	 * 
	 * @param recoGroup
	 * @param journeyInfo
	 * @return
	 */
	protected MarkupCriteriaData createMarkupCriteriaForRecommendation(FareDrivenAvailabilityProposal recoGroup, SingleAvailabilitySolution journeyInfo) {

		String[] locationData;

		// O, C and R all read locations from the first element, so round-trip arrival is the
		// outbound arrival.
		if (m_tripType.equalsIgnoreCase("O") || m_tripType.equalsIgnoreCase("C")) {
			locationData = determineDepartureArrivalFacts(journeyInfo.getElementAt(0), null);
		} else if (m_tripType.equalsIgnoreCase("R")) {
			locationData = determineDepartureArrivalFacts(journeyInfo.getElementAt(0), null);
		} else {
			locationData = determineDepartureArrivalFactsMultidestination(journeyInfo, null);
		}

		// Booking date is the start date of the first segment of the first element, or null when
		// any part is missing.
		final Date bookingDate = determineBookingDate(journeyInfo.getElementAt(0));
		final PricingSolution pricingSolution 		   = (PricingSolution) recoGroup.getPricingAt(0);
		PNRTicketGroup pnrTicketGroup       = (PNRTicketGroup)pricingSolution.getPricingBreakdownAt(0);

		// Get the validating supplier from the PNRTicketGroup.
		final String validatingSupplier = pnrTicketGroup.getValidatingSupplierAt(0).getCode();
		Set<String> recoAirlineSet = new HashSet();
		recoAirlineSet.add(validatingSupplier);
		// Prices are taken from the first traveller pricing of the first group only.
		TravellerPricingSolution travellerPricingSol			   = pnrTicketGroup.getTravellerPricingAt(0);

		final BigDecimal totalAmount;
		final BigDecimal fareAmount;
		final String fareCurrency;
		final Price price        						= travellerPricingSol.getPricePerTraveller();
		final PriceAmount priceAmount      				= price.getAmount();

		float amountFareTax = 0;
		float amountFare = 0;

		// Null base or tax counts as 0. With a base of 200 and taxes of 50, total is 250 and fare
		// is 200.
		if (priceAmount.getBaseAmount() != null) {
			amountFareTax = priceAmount.getBaseAmount();
			amountFare	  = priceAmount.getBaseAmount();
		}
		if (priceAmount.getTotalTaxes() != null) {
			amountFareTax = amountFareTax + priceAmount.getTotalTaxes();
		}
		// Going through String.valueOf keeps the float's short decimal form, so 0.1f becomes 0.1
		// rather than its full binary expansion.
		totalAmount = new BigDecimal(String.valueOf(amountFareTax));
		fareAmount = new BigDecimal(String.valueOf(amountFare));

		fareCurrency = (priceAmount.getCurrency() != null)? priceAmount.getCurrency().getCode(): null;

		Set cabinSet = new HashSet();
		Set rbdSet = new HashSet();
		Set fareTypeSet = new HashSet();
		Set fareBasisSet = new HashSet();

		// Iterate on each PNR Ticket Groups
		final Iterator pnrTicketIterator = ((PricingSolution)recoGroup.getPricingAt(0)).getPricingBreakdownsIterator();
		while (pnrTicketIterator.hasNext()) {
			pnrTicketGroup = (PNRTicketGroup)pnrTicketIterator.next();
			final Iterator ticketIterator = pnrTicketGroup.getTravellerPricingsIterator();
			// Iterate on Ticket alias PricingBreakdown a.k.a. TravellerPricingSolution
			while (ticketIterator.hasNext()) {
				final Ticket ticket = (Ticket) ticketIterator.next();
				final Iterator ticketFareSegmentIterator = ticket.getFareSegmentInfosIterator();
				while (ticketFareSegmentIterator.hasNext()) {

					final TicketFareSegmentInfo ticketFareSegmentInfo = (TicketFareSegmentInfo)ticketFareSegmentIterator.next();
					final TicketSegmentInfo ticketSegmentInfo = ticketFareSegmentInfo.getSegmentInfo();
					final AirProductClass productClass = (AirProductClass)ticketSegmentInfo.getTargetedProductClass();

					cabinSet.add(productClass.getCabin().getCode());

					// The RBD of the first class of service is taken for each segment.
					final String rbd = productClass.getClassOfServiceAt(0).getRbdCode();
					rbdSet.add(rbd);
					AirFareGlobalPricingInfo airFareInfo = (AirFareGlobalPricingInfo) ticketFareSegmentInfo.getPricingInfo();
					final String apiFareType = airFareInfo.getFareType().getCode();
					String fareType = FareTypeUtils.getFareType(apiFareType);
					//Specific issue with corporate rates which are provided in unPublished
					if (!airFareInfo.isCorporateRatesEmpty() && fareType.equals("U")){
						fareType = "C";
					}
					// Fare type and fare basis are collected across every segment of every ticket.
					fareTypeSet.add(fareType);
					fareBasisSet.add(airFareInfo.getFareBasis());
				}
			}
		}

		// Check if we can reduce the cabins set to a simpler set
		if (cabinSet.size() > 1) {
			boolean allEconomy = true;
			Iterator iter = cabinSet.iterator();
			while (allEconomy && iter.hasNext()) {
				String cabin = (String) iter.next();
				if (!cabin.equalsIgnoreCase("E") && !cabin.equalsIgnoreCase("R") && !cabin.equalsIgnoreCase("N")) {
					allEconomy = false;
				}
			}
			if (allEconomy) {
				cabinSet.clear();
				cabinSet.add("E");
			}
		}

		// Trip type and product AIR are passed along with the collected sets, amounts and
		// locations.
		return m_rulesManager.createMarkupCriteriaData(
				recoAirlineSet,
				cabinSet,
				rbdSet,
				fareTypeSet,
				fareBasisSet,
				totalAmount,
				fareAmount,
				fareCurrency,
				locationData,
				bookingDate,
				m_tripType,
				"AIR");
	}

	/**
	 * determineBookingDate
	 * 
	 * @param availabilityElementInfo
	 * @return
	 */
	private Date determineBookingDate(final AvailabilityElementInfo availabilityElementInfo) {

		// Null at any level, from element through segment, gives a null date rather than an
		// exception.
		Date bookingDate = null;
		if (availabilityElementInfo != null) {
			final AvailabilitySegmentInfo availabilitySegmentInfo = availabilityElementInfo.getSegmentAt(0);
			if (availabilitySegmentInfo != null) {
				final TransportationSegment transportationSegment = (TransportationSegment)availabilitySegmentInfo.getSegment();
				if (transportationSegment != null) {
					bookingDate = transportationSegment.getStartDate();
				}
			}
		}
		return bookingDate;
	}

	/**
	 * getMarkupDiscountApplicableRules
	 * 
	 * @param siteContext
	 * @param responseRulesCriterias
	 * @return
	 * @throws InvalidMarkupDiscountException
	 */
	static List getMarkupDiscountApplicableRules(SiteContext siteContext, ResponseRulesCriterias responseRulesCriterias) throws InvalidMarkupDiscountException {
		
			try {
				// A single stored procedure call takes the site id, office id, trip type, the
				// collected location, airline, cabin and fare type sets, and fee type
				// FEE_TYPE_MKP.
				return FareDatabaseHandler.callMarkupDiscountSP(
						siteContext.getSiteId(),
						FareDatabaseHandler.getStringParameter(siteContext, "SITE_OFFICE_ID"),
						responseRulesCriterias.tripType,
						responseRulesCriterias.outboundDepartureCitiesHomogenousSet,
						responseRulesCriterias.outboundDepartureCountriesHomogenousSet,
						responseRulesCriterias.outboundArrivalCitiesHomogenousSet,
						responseRulesCriterias.outboundArrivalCountriesHomogenousSet,

						responseRulesCriterias.airlinesHomogenousSet,
						responseRulesCriterias.cabinsHomogenousSet, FEE_TYPE_MKP, responseRulesCriterias.fareTypesHomogenousSet);
			} catch (RemoteException e) {
				// Remote and SQL failures are logged and rethrown as
				// InvalidMarkupDiscountException with the cause attached.
				s_logger.error("Remote exception: Unable to retrieve rules from database", e);
				throw new InvalidMarkupDiscountException("Unable to retrieve rules from database", e);
			} catch (SQLException e) {
				s_logger.error("SQL exception: Unable to retrieve rules from database", e);
				throw new InvalidMarkupDiscountException("Unable to retrieve rules from database", e);
			}
	}

	/** Inner class which groups the cabins, airlines and fare types of a recommendation. */
	private static class RecommendationCabinsAndAirlines {
		/** The set of cabins */
		Set cabins;
		/** The set of airlines */
		Set airlines;
		/** The set of fareTypes */
		Set fareTypes;

		/**
		 * RecommendationCabinsAndAirlines constructor.
		 * 
		 * @param cabins 
		 * @param airlines 
		 * @param fareTypes 
		 */
		public RecommendationCabinsAndAirlines(Set cabins, Set airlines, Set fareTypes) {
			// The sets are stored as given, so recommendations of one proposal share its cabin and
			// fare type set instances.
			this.cabins = cabins;
			this.airlines = airlines;
			this.fareTypes = fareTypes;
		}
	}

	/**
	 * ResponseRulesCriterias
	 * 
	 */
	private static class ResponseRulesCriterias {
		// tripType
		String tripType = null;
		/** Airlines set */
		HomogenousSet airlinesHomogenousSet					 = null;
		/** Cabins set */
		HomogenousSet cabinsHomogenousSet					 = null;
		/** Outbound departure cities set */
		HomogenousSet outboundDepartureCitiesHomogenousSet	 = null;
		/** Outbound departure countries set */
		HomogenousSet outboundDepartureCountriesHomogenousSet = null;
		/** Outbound arrival cities set */
		HomogenousSet outboundArrivalCitiesHomogenousSet	 = null;
		/** Outbound arrival countries set */
		HomogenousSet outboundArrivalCountriesHomogenousSet  = null;
		/** Fare Type set */
		HomogenousSet fareTypesHomogenousSet = null;

		/**
		 * Markup / Discount response information holder.
		 * 
		 * @param tripType
		 * @param airlinesHomogenousSet
		 * @param cabinsHomogenousSet
		 * @param outboundDepartureCitiesHomogenousSet
		 * @param outboundDepartureCountriesHomogenousSet
		 * @param outboundArrivalCitiesHomogenousSet
		 * @param outboundArrivalCountriesHomogenousSet 
		 * @param fareTypesHomogenousSet the fare type homogenous Set
		 */
		public ResponseRulesCriterias(
				String tripType,
				HomogenousSet airlinesHomogenousSet, 
				HomogenousSet cabinsHomogenousSet, 
				HomogenousSet outboundDepartureCitiesHomogenousSet,    HomogenousSet outboundDepartureCountriesHomogenousSet,
				HomogenousSet outboundArrivalCitiesHomogenousSet,      HomogenousSet outboundArrivalCountriesHomogenousSet, HomogenousSet fareTypesHomogenousSet) {

			// Add tripType to responseRulesCriterias
			this.tripType = tripType;
			// Holds the response-wide sets passed to getMarkupDiscountApplicableRules.
			this.airlinesHomogenousSet = airlinesHomogenousSet;
			this.cabinsHomogenousSet = cabinsHomogenousSet;
			this.outboundDepartureCitiesHomogenousSet = outboundDepartureCitiesHomogenousSet;
			this.outboundDepartureCountriesHomogenousSet = outboundDepartureCountriesHomogenousSet;
			this.outboundArrivalCitiesHomogenousSet = outboundArrivalCitiesHomogenousSet;
			this.outboundArrivalCountriesHomogenousSet = outboundArrivalCountriesHomogenousSet;

			this.fareTypesHomogenousSet = fareTypesHomogenousSet;
		}
	}
}
