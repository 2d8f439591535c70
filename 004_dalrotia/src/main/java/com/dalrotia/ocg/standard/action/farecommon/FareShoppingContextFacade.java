package com.dalrotia.ocg.standard.action.farecommon;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.objectmodel.common.CustomerSegmentAssociation;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerMetadataHolder;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.util.exceptions.BaseException;
import com.dalrotia.ocg.util.exceptions.InconsistentSessionException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Gives access to the pricing proposal storage
 */
public abstract class FareShoppingContextFacade implements
		ShoppingContextFacade {
	
	/**
	 * Keys this facade manages: isContextOK requires every one of them to be present, and
	 * saveInContext writes only entries under them. The constructor always puts
	 * FARE_SHOPPING_PRODUCT first; subclasses may add more.
	 */
	protected Collection m_allowedContextKeys;
	
	protected FareShoppingContextFacade() {
		m_allowedContextKeys = new LinkedList();
		m_allowedContextKeys.add(ContextKey.FARE_SHOPPING_PRODUCT);
	}
	
	/**
	 * Stored under FARE_SHOPPING_PRODUCT on every save. FareShoppingContextFacadeFactory maps it
	 * back to a facade, so it must return one of the FareShoppingProduct values.
	 */
	public abstract int getFareShoppingProduct();
	
	public interface ContextKey {
		String FARE_SHOPPING_PRODUCT = "FARE_SHOPPING_PRODUCT";
	}
	
	/**
	 * These numbers are saved in the context and switched on by the factory. Renumbering makes
	 * values saved earlier resolve to a different facade or to none.
	 */
	public interface FareShoppingProduct {
		int FARE_DISPLAY = 0;
		int ITINERARY_INFORMATIVE_QUOTATION = 1;
		int BOOKED_ITINERARY_PRICING = 2;
		int AWARD_QUOTATION = 3;
	}
	
	public interface PricingProposalRetriever {
		
		/**
		 * Allows to retrieve the pricing solution
		 *
		 * @param pricingProposalId The ID of the pricing proposal to retrieve
		 * @param context The BO look up context.
		 * @return A PricingProposal
		 */
		PricingProposal retrievePricingProposal(int pricingProposalId, Context context)
				throws InconsistentSessionException,
				InvalidPricingProposalIdException;
		
		/**
		 * Checks whether the context content allows for pricing proposal
		 * retrieval or not
		 *
		 * @param context The context to check
		 * @return True if the context allows to retrieve pricing proposal
		 *         data, False otherwise
		 */
		boolean isContextOK(Context context);
		
		class InvalidPricingProposalIdException extends BaseException {
			private static final long serialVersionUID = 1570388878847499900L;
			
			public InvalidPricingProposalIdException() {
				super("Out of range pricing proposal Id. provided.");
			}
		}
		
	}
	
	public abstract PricingProposalRetriever getPricingProposalRetriever();
	
	public interface PricingProposalAndOriginatorPricingOptionRetriever
			extends PricingProposalRetriever {
		
		/**
		 * Allows to retrieve the fare information (containing the pricing
		 * proposal and the pricing option).
		 *
		 * @param pricingProposalId
		 *            The pricing proposal ID to retrieve the associated fare
		 *            information for.
		 * @param context The BO look up context.
		 * @return A List containing
		 *         PricingProposalAndOriginatorPricingOption instances if a fare
		 *         can be retrieved for the pricingProposalId, null otherwise.
		 */
		List getFareInAndOut(int pricingProposalId, Context context)
				throws InconsistentSessionException,
				InvalidPricingProposalIdException;
		
		/**
		 * Allows to retrieve the fare information (containing the pricing
		 * proposal and the pricing option) restricted on the passed traveller
		 * ids.
		 *
		 * @param pricingProposalId
		 *            The pricing proposal ID to retrieve the associated fare
		 *            information for.
		 * @param travellerIds
		 *            The travellers on which to limit the returned information.
		 * @param context The BO look up context.
		 * @return A List containing
		 *         PricingProposalAndOriginatorPricingOption instances if a fare
		 *         can be retrieved for the pricingProposalId, null otherwise.
		 */
		List getFareInAndOut(int pricingProposalId, List travellerIds,
							 Context context) throws InconsistentSessionException,
				InvalidPricingProposalIdException;
		
		/**
		 * Allows to retrieve the fare information (containing the pricing
		 * proposal and the pricing option).
		 *
		 * @param pricingProposalId
		 *            The pricing proposal ID to retrieve the associated fare
		 *            information for.
		 * @param pricingOptionKey
		 *            The key of the pricing option in use.
		 * @param context The BO look up context.
		 * @return A PricingProposalAndOriginatorPricingOption instance if a fare
		 *         can be retrieved for the pricingProposalId, null otherwise.
		 */
		PricingProposalAndOriginatorPricingOption getFareInAndOut(int pricingProposalId, String pricingOptionKey, Context context)
				throws InconsistentSessionException, InvalidPricingProposalIdException;
		
		/**
		 * Allows to retrieve the segment backend ids.
		 *
		 * @param pricingProposalId
		 *            The pricing proposal ID to retrieve the associated segment
		 *            ids for.
		 * @param context The BO look up context.
		 * @return A Map containing String instances representing the products
		 *         of the ids, null if information cannot be retrieved.
		 */
		Map getSegmentsBackendId(int pricingProposalId, Context context)
				throws InconsistentSessionException,
				InvalidPricingProposalIdException;
		
		/**
		 * Pairs a pricing proposal with the pricing option that produced it and the pricing
		 * command id.
		 */
		final class PricingProposalAndOriginatorPricingOption {
			
			public void setPricingProposal(PricingProposal m_fare) {
				this.m_fare = m_fare;
			}
			
			public void setPricingOption(PricingOption m_pricingOption) {
				this.m_pricingOption = m_pricingOption;
			}
			
			public void setPricingCommandId(Integer m_pricingCommandId) {
				this.m_pricingCommandId = m_pricingCommandId;
			}
			
			private PricingProposal m_fare;
			private PricingOption m_pricingOption;
			private Integer m_pricingCommandId;
			
			public PricingProposal getPricingProposal() {
				return m_fare;
			}
			
			public PricingOption getPricingOption() {
				return m_pricingOption;
			}
			
			public Integer getPricingCommandId() {
				return m_pricingCommandId;
			}
			
			public static class NarrowingUtils {
				
				private NarrowingUtils() {}
				
				/**
				 * Splits a fare into one entry per selected traveller. For a
				 * TravellerPricingSolution with travellers A, B, C and travellerIds ["A", "C"],
				 * the result has two entries, each holding a clone with one traveller.
				 * travellerIds is left empty because matched ids are removed from it. Any other
				 * proposal type gives a single entry with the same proposal instance, and
				 * travellerIds is left untouched. Returns null when no traveller matches.
				 */
				public static List/*<PricingProposalAndOriginatorPricingOption>*/ narrowAndCloneFareInAndOut(PricingProposalAndOriginatorPricingOption fareInAndOut, List travellerIds) {
					
					List/*<PricingProposal>*/ pricingProposals = narrowAndClonePricingProposal(fareInAndOut.m_fare, travellerIds);
					if (pricingProposals == null) {
						return null;
					}
					
					List/*<PricingProposalAndOriginatorPricingOption>*/ faresInAndOut = new ArrayList/*<PricingProposalAndOriginatorPricingOption>*/(pricingProposals.size());
					for (int pricingProposalIndex = 0; pricingProposalIndex < pricingProposals.size(); ++pricingProposalIndex) {
						PricingProposalAndOriginatorPricingOption newFareInAndOut = new PricingProposalAndOriginatorPricingOption();
						faresInAndOut.add(newFareInAndOut);
						newFareInAndOut.m_fare = (PricingProposal)pricingProposals.get(pricingProposalIndex);
						// Narrowed against the new proposal, so each entry keeps only the
						// discounts, documents and award options of its own traveller. The command
						// id is shared by all entries.
						newFareInAndOut.m_pricingOption = narrowPricingOption(fareInAndOut.m_pricingOption, newFareInAndOut.m_fare);
						newFareInAndOut.m_pricingCommandId = fareInAndOut.getPricingCommandId();
					}
					return faresInAndOut;
				}
				
				/**
				 * Only TravellerPricingSolution is split; other types are wrapped, neither cloned
				 * nor filtered.
				 */
				private static List/*<PricingProposal>*/ narrowAndClonePricingProposal(PricingProposal pricingProposal, List travellerIds) {
					
					if (pricingProposal instanceof TravellerPricingSolution) {
						return narrowAndCloneTravellerPricingProposal((TravellerPricingSolution)pricingProposal, travellerIds);
					} else {
						List/*<PricingProposal>*/ pricingProposals = new ArrayList/*<PricingProposal>*/(1);
						pricingProposals.add(pricingProposal);
						return pricingProposals;
					}
				}
				
				/**
				 * Each entry is a shallow clone whose travellers are replaced by exactly one,
				 * taken in the proposal's traveller order.
				 */
				private static List/*<TravellerPricingSolution>*/ narrowAndCloneTravellerPricingProposal(TravellerPricingSolution travellerPricingProposal, List travellerIds) {
					
					List/*<Traveller>*/ travellers = retrieveTravellers(travellerPricingProposal, travellerIds);
					
					if (travellers == null || travellers.isEmpty()) {
						return null;
					}
					
					List/*<TravellerPricingSolution>*/ travellerPricingProposals = new ArrayList/*<TravellerPricingSolution>*/(travellers.size());
					TravellerPricingSolution newTravellerPricingProposal;
					Iterator itTravellers = travellers.iterator();
					for (; itTravellers.hasNext() ;) {
						newTravellerPricingProposal = (TravellerPricingSolution)travellerPricingProposal.shallowClone();
						travellerPricingProposals.add(newTravellerPricingProposal);
						newTravellerPricingProposal.clearTravellers();
						newTravellerPricingProposal.addTraveller((Traveller)itTravellers.next());
					}
					
					return travellerPricingProposals;
				}
				
				/**
				 * Returns the same instance when it carries neither a customer option nor segment
				 * options. Otherwise it drops every customer not among the proposal's travellers,
				 * then removes discounts, documents and award options left with no customer.
				 */
				private static PricingOption narrowPricingOption(PricingOption pricingOption, PricingProposal pricingProposal) {
					
					if (pricingOption == null || (pricingOption.getPricingCustomerOption() == null && pricingOption.getPricingCustomerSegmentOptions() == null)) {
						return pricingOption;
					}
					
					PricingCustomerOption pricingCustomerOption = pricingOption.getPricingCustomerOption();
					PricingCustomerSegmentOptions pricingCustomerSegmentOptions = pricingOption.getPricingCustomerSegmentOptions();
					
					// Retrieve the travellers
					List/*<Traveller>*/ travellers = retrieveTravellers(pricingProposal, null);
					// This branch changes the passed option itself rather than a clone, and leaves
					// the requested pricing type as it is.
					if (travellers == null || travellers.isEmpty()) {
						pricingOption.setPricingCustomerOption(null);
						pricingOption.setPricingCustomerSegmentOptions(null);
					} else {
						
						// Clone and narrow requested travellers in the main pricing option
						pricingOption = (PricingOption)pricingOption.shallowClone();
						if (pricingCustomerOption != null) {
							pricingOption.setPricingCustomerOption((PricingCustomerOption)pricingCustomerOption.shallowClone());
							
							// Narrow requested customer discounts
							Collection/*<CustomerDiscount>*/ narrowedCustomerDiscounts = new ArrayList/*<CustomerDiscount>*/(pricingOption.getPricingCustomerOption().getCustomerDiscountsSize());
							CustomerDiscount customerDiscount;
							for (Iterator itCustomerDiscounts = pricingOption.getPricingCustomerOption().getCustomerDiscountsIterator(); itCustomerDiscounts.hasNext() ;) {
								customerDiscount = (CustomerDiscount)((CustomerDiscount)itCustomerDiscounts.next()).shallowClone();
								// A discount that keeps none of its customers is dropped.
								removeNotInvolvedTravellers(travellers, customerDiscount.getCustomersIterator());
								if (!customerDiscount.isCustomersEmpty()) {
									narrowedCustomerDiscounts.add(customerDiscount);
								}
							}
							
							// Narrow requested customer documents
							Collection/*<CustomerDocument>*/ narrowedCustomerDocuments = new ArrayList/*<CustomerDocument>*/(pricingOption.getPricingCustomerOption().getCustomerDocumentsSize());
							CustomerDocument customerDocument;
							for (Iterator itCustomerDocuments = pricingOption.getPricingCustomerOption().getCustomerDocumentsIterator(); itCustomerDocuments.hasNext() ;) {
								customerDocument = (CustomerDocument)((CustomerDocument)itCustomerDocuments.next()).shallowClone();
								removeNotInvolvedTravellers(travellers, customerDocument.getCustomersIterator());
								if (!customerDocument.isCustomersEmpty()) {
									narrowedCustomerDocuments.add(customerDocument);
								}
							}
							
							// Replace with narrowed collections
							pricingOption.getPricingCustomerOption().clearCustomerDiscounts();
							for (Iterator itNarrowedCustomerDiscounts = narrowedCustomerDiscounts.iterator(); itNarrowedCustomerDiscounts.hasNext() ;) {
								pricingOption.getPricingCustomerOption().addCustomerDiscount((CustomerDiscount)itNarrowedCustomerDiscounts.next());
							}
							pricingOption.getPricingCustomerOption().clearCustomerDocuments();
							for (Iterator itNarrowedCustomerDocuments = narrowedCustomerDocuments.iterator(); itNarrowedCustomerDocuments.hasNext() ;) {
								pricingOption.getPricingCustomerOption().addCustomerDocument((CustomerDocument)itNarrowedCustomerDocuments.next());
							}
							
							// Clear object if no customer discounts or document
							if (pricingOption.getPricingCustomerOption().isCustomerDiscountsEmpty() && pricingOption.getPricingCustomerOption().isCustomerDocumentsEmpty()) {
								pricingOption.setPricingCustomerOption(null);
							}
						}
						
						if (pricingCustomerSegmentOptions != null) {
							pricingOption.setPricingCustomerSegmentOptions((PricingCustomerSegmentOptions)pricingCustomerSegmentOptions.shallowClone());
							
							// Narrow requested award account options
							Collection/*<AwardAccountCustomerSegmentOption>*/ narrowedCustomerSegmentOptions = null;
							if (pricingOption.getPricingCustomerSegmentOptions() != null) {
								narrowedCustomerSegmentOptions = new ArrayList/*<AwardAccountCustomerSegmentOption>*/(pricingOption.getPricingCustomerSegmentOptions().getAwardAccountOptionsSize());
								AwardAccountCustomerSegmentOption pricingCustomerSegmentOption;
								for (Iterator itAwardAccountOptions = pricingOption.getPricingCustomerSegmentOptions().getAwardAccountOptionsIterator(); itAwardAccountOptions.hasNext() ;) {
									pricingCustomerSegmentOption = (AwardAccountCustomerSegmentOption)((AwardAccountCustomerSegmentOption)itAwardAccountOptions.next()).shallowClone();
									// An award option without a customer segment association is
									// not tied to customers and is kept as is.
									if (pricingCustomerSegmentOption.getCustomerSegmentAssociation() != null) {
										pricingCustomerSegmentOption.setCustomerSegmentAssociation((CustomerSegmentAssociation)pricingCustomerSegmentOption.getCustomerSegmentAssociation().shallowClone());
										
										removeNotInvolvedTravellers(travellers, pricingCustomerSegmentOption.getCustomerSegmentAssociation().getCustomersIterator());
										if (!pricingCustomerSegmentOption.getCustomerSegmentAssociation().isCustomersEmpty()) {
											narrowedCustomerSegmentOptions.add(pricingCustomerSegmentOption);
										}
									} else {
										narrowedCustomerSegmentOptions.add(pricingCustomerSegmentOption);
									}
								}
								
								// Replace with narrowed collections
								pricingOption.getPricingCustomerSegmentOptions().clearAwardAccountOptions();
								for (Iterator itNarrowedCustomerSegmentsOptions = narrowedCustomerSegmentOptions.iterator(); itNarrowedCustomerSegmentsOptions.hasNext() ;) {
									pricingOption.getPricingCustomerSegmentOptions().addAwardAccountOption((AwardAccountCustomerSegmentOption)itNarrowedCustomerSegmentsOptions.next());
								}
							}
							
							// Clear object if no award account options
							if (pricingOption.getPricingCustomerSegmentOptions().isAwardAccountOptionsEmpty()) {
								pricingOption.setPricingCustomerSegmentOptions(null);
							}
						}
						
						// Set requested pricing type
						if (pricingOption.getRequestedPricingType() == null) {
							if (pricingOption.getIsAward()) {
								pricingOption.setRequestedPricingType(RequestedPricingTypeEnum.MILES);
							}
						}
					}
					return pricingOption;
				}
				
				/**
				 * Removes, through the given iterator, every customer that
				 * ObjectHelper.containsReference does not find in travellers. The iterator must
				 * support remove.
				 */
				private static void removeNotInvolvedTravellers(List/*<Traveller>*/ travellers, Iterator itTravellers) {
					for (; itTravellers.hasNext() ;) {
						if (!ObjectHelper.containsReference(travellers.iterator(), itTravellers.next())) {
							itTravellers.remove();
						}
					}
				}
				
				private static List/*<Traveller>*/ retrieveTravellers(PricingProposal pricingProposal, List travellerIds) {
					
					if (pricingProposal instanceof TravellerPricingSolution) {
						return retrieveTravellers((TravellerPricingSolution)pricingProposal, travellerIds);
					} else {
						return null;
					}
				}
				
				/**
				 * With null travellerIds every traveller is returned. Otherwise the ids must be
				 * non-null Strings and the list must support removal. Each matched id is removed,
				 * so an id selects at most one traveller, the first in proposal order: two
				 * travellers with id "T1" and ids ["T1"] yield only the first. Returns null rather
				 * than an empty list.
				 */
				private static List/*<Traveller>*/ retrieveTravellers(TravellerPricingSolution travellerPricingProposal, List travellerIds) {
					
					List/*<Traveller>*/ travellers = new LinkedList/*<Traveller>*/();
					Traveller traveller;
					Iterator itTravellerIds;
					for (Iterator itTravellers = travellerPricingProposal.getTravellersIterator(); itTravellers.hasNext(); ) {
						traveller = (Traveller)itTravellers.next();
						if (travellerIds == null) {
							travellers.add(traveller);
						} else {
							String travellerId;
							for (itTravellerIds = travellerIds.iterator(); itTravellerIds.hasNext() ;) {
								travellerId = (String)itTravellerIds.next();
								if (travellerId.equals(TravellerMetadataHolder.getMetaHolder(traveller).getTravellerClassLevelMetadata().getID())) {
									travellers.add(traveller);
									itTravellerIds.remove();
									break;
								}
							}
						}
					}
					
					return travellers.isEmpty() ? null : travellers;
				}
			}
		}
	}
	
	public abstract PricingProposalAndOriginatorPricingOptionRetriever getPricingProposalAndOriginatorPricingOptionRetriever();
	
	/**
	 * True only when every allowed key has a non-null saved value. An InconsistentSessionException
	 * counts as a miss, and checking stops at the first miss. A null key collection passes.
	 */
	public boolean isContextOK(Context context) {
		boolean ok = true;
		
		if (m_allowedContextKeys != null) {
			for (Iterator itAllowedContextKeys = m_allowedContextKeys.iterator(); itAllowedContextKeys.hasNext() && ok; ) {
				try {
					if (context.retrievePreviousResult((String)itAllowedContextKeys.next()) == null) {
						ok = false;
					}
				} catch (InconsistentSessionException exception) {
					ok = false;
				}
			}
		}
		
		return ok;
	}
	
	/**
	 * The product number is saved first, so an entry keyed FARE_SHOPPING_PRODUCT overwrites it.
	 * Entries under other keys are ignored, and accepted values must be Serializable.
	 */
	public void saveInContext(Context context, Map entries) {
		saveFareShoppingProduct(context);
		if (entries != null) {
			for (Iterator itEntries = entries.entrySet().iterator(); itEntries.hasNext() ;) {
				Map.Entry entry = (Map.Entry)itEntries.next();
				if (m_allowedContextKeys.contains(entry.getKey())) {
					context.saveResult((String)entry.getKey(), (Serializable)entry.getValue());
				}
			}
		}
	}
	
	/**
	 * Saves each present value again under the same key and skips absent keys. Unlike isContextOK,
	 * an InconsistentSessionException is propagated.
	 */
	public void keepContextAlive(Context context) throws InconsistentSessionException {
		if (m_allowedContextKeys != null) {
			for (Iterator itAllowedContextKeys = m_allowedContextKeys.iterator(); itAllowedContextKeys.hasNext() ;) {
				String key = (String)itAllowedContextKeys.next();
				Serializable value = context.retrievePreviousResult(key);
				if (value != null) {
					context.saveResult(key, value);
				}
			}
		}
	}
	
	private void saveFareShoppingProduct(Context context) {
		if (context != null) {
			// Autoboxed to Integer, the type the factory casts the stored value to.
			context.saveResult(ContextKey.FARE_SHOPPING_PRODUCT, getFareShoppingProduct());
		}
	}
	
}
