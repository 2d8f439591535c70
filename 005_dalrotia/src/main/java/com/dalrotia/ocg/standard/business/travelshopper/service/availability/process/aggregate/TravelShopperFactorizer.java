/*
 * Factorizes a connector's availability response. Overridden visit hooks do four jobs: they rebind
 * ticket travellers to the request's traveller objects, stamp pricing solutions and service
 * element infos with the backend context and the source path, fill in a default currency while
 * collecting each non-null currency, and give availability elements stable internal IDs through
 * the IDManager. The constructor registers two storage strategies. They decide when a candidate
 * segment or journey element equals one already stored, using field-by-field checks that allow one
 * side to lack optional data. When a segment match raises the actualization flag, the actualize
 * methods copy the candidate's extra data into the stored segment.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.AbstractTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.OpenTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TechnicalStop;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.ServiceElementInfoHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.TargetSystemPathHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.train.TrainElement;
import com.dalrotia.ocg.objectmodel.train.TrainSegment;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response.AvailabilitySegmentInfoHelper;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.IntegerMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang.mutable.MutableObject;

public class TravelShopperFactorizer extends FactorizerImpl implements Serializable {

	private static final long serialVersionUID = 3443501225889616305L;
	// members
    private AvailabilityTransactionReference m_transRef = null ;
    /**
     * Request whose travellers are the pool that visit(Ticket) matches connector travellers
     * against; matched entries are removed only from a local copy, never from the request.
     */
    private CoreAvailabilityInput m_coreInput;
    /**
     * Issues new availability element IDs and maps connector IDs for
     * visit(AvailabilityElementInfo).
     */
    private IDManager m_IDManager ;
    /**
     * Given to any PriceAmount that arrives without a currency; when null, such amounts keep a
     * null currency.
     */
    private CodeDescriptor m_defaultCurrency ;
    /**
     * Grows with each non-null PriceAmount currency visited and is never cleared; being a HashSet,
     * it keeps one entry per currency by equals, and getPresentCurrencies returns this very set.
     */
    private Set m_presentCurrencies = new HashSet();
    /**
     * When true, element IDs coming from the connector are translated through the IDManager
     * mapping instead of being replaced by freshly issued IDs.
     */
    private boolean m_connectorStoreItsResults ;
	/**
	 * Optional; when null, pricing solutions and service element infos get no backend context
	 * attached.
	 */
	private BackendTransactionContextualData m_backendTransactionContextualData ;
		
	// constructor	
    public TravelShopperFactorizer(Dictionary dictionary, Map additionalDictionary,
                                   AvailabilityTransactionReference transRef,
								   boolean connectorStoreItsResults,
								   CoreAvailabilityInput coreInput,
								   IDManager idManager,
								   CodeDescriptor defaultCurrency,
								   BackendTransactionContextualData backendTransactionContextualData
								  ){
        super(dictionary, additionalDictionary);
        m_transRef = transRef;
        m_coreInput = coreInput;
		m_IDManager = idManager ;
        m_defaultCurrency = defaultCurrency ;
		m_connectorStoreItsResults = connectorStoreItsResults ;
		m_backendTransactionContextualData = backendTransactionContextualData ;
		// Registered in the constructor so every instance applies the custom segment and element
		// comparison rules below from its first visit on.
		registerTSCustomStorageStrategies() ;
    }
    
    private void registerTSCustomStorageStrategies(){
        // The segment storer gets this factorizer because actualizing a matched segment needs
        // addToDico and visit; the element storer needs neither, since its actualize does nothing.
        setCustomizedStorageStrategy("Segments",new CustomizedSegmentStorer(this));
        setCustomizedStorageStrategy("JourneyElements",new CustomizedElementStorer());
    }

	// getters
    public Set getPresentCurrencies(){
        return m_presentCurrencies ;
    }
    
    public Dictionary getDictionary() {
        return m_dico;
    }

    public Map getAdditionalDictionary() {
        return m_additionalDico;
    }

	public AvailabilityTransactionReference getTransactionReference(){
		return m_transRef ;
	}
    
	/**
	 * First system on the transaction's target path, used here only to label error logs; throws
	 * ClassCastException if the system is not a TargetSystemPath.
	 */
	public String getConnector(){
		return ((TargetSystemPath)m_transRef.getSystem()).getSystemAt(0) ;
	}
	
    /**
     * Replaces each traveller the connector put on the ticket with the matching input traveller
     * object, then lets the base visit the ticket. The first pass matches on provider backend ID
     * plus type, or else on traveller ID. A later pass matches travellers that had neither, by
     * type only, against the input travellers still left. Each matched input traveller leaves the
     * working copy, so it binds to one ticket traveller at most. Connector travellers that match
     * nothing are dropped from the ticket.
     */
    protected boolean visit(Ticket entity) {

		if(!entity.isTravellersEmpty()){
			// Working copy of the request's travellers; removing matches from it keeps later
			// lookups from reusing an input traveller already bound.
			List travellersFromInput = IteratorUtils.toList(m_coreInput.getTravellersIterator(), 
											  				m_coreInput.getTravellersSize());
			// list collects backend-ID and ID matches in ticket order; toMatch holds connector
			// travellers with neither, for the type-only pass below.
			Collection list = new ArrayList(entity.getTravellersSize());
			Collection toMatch = new ArrayList(entity.getTravellersSize());
			Iterator it = entity.getTravellersIterator();
			while(it.hasNext()){
				boolean found = false ;
				Traveller t = (Traveller)it.next();
				Iterator travellersIterator = null;
	
				// A provider context takes precedence: a traveller that has both a context and an
				// ID is matched only on backend ID and type, never on its ID.
				if(t.getProviderContext() != null){
					travellersIterator = travellersFromInput.iterator();
					while(!found && travellersIterator.hasNext()){
						Traveller at = (Traveller)travellersIterator.next();
						if(t.getProviderContext().getBackendId().equals(at.getProviderContext().getBackendId()) && 
						   t.getType().equals(at.getType())){
							list.add(at) ;
							travellersIterator.remove();
							found = true ;
						}
					}
				}else if(t.getId() != null){
					travellersIterator = travellersFromInput.iterator();
					while(!found && travellersIterator.hasNext()){
						Traveller at = (Traveller)travellersIterator.next();
						if(t.getId().equals(at.getId())){
							list.add(at) ;
							travellersIterator.remove();
							found = true ;
						}
					}				
				}else{
					// both the tattoo and the id are null => we will try to match them on the type
					toMatch.add(t) ;
				}
				
				if(!found && TravelShopperLog.isErrorEnabled()){
					TravelShopperLog.error("A traveller returned by connector '" + getConnector() + 
											"' could not be matched with any input traveller (or more than one traveller has the same id/tatoo)."
											);
				}
			}
			// Clearing and re-adding puts the ID-based matches first, in ticket order, with
			// type-only matches appended after them below.
			entity.clearTravellers();
	
			Iterator addedIterator = list.iterator();
			while(addedIterator.hasNext()){
				entity.addTraveller((Traveller)addedIterator.next());
			}
			
			// travellers which have matched via the id or tattoo have been taken out the travellersFromInput list.
			Iterator toMatchIterator = toMatch.iterator();
			while(toMatchIterator.hasNext()){
				Traveller t = (Traveller)toMatchIterator.next();
				boolean found = false;
				Iterator inputIterator = travellersFromInput.iterator();
				while(!found && inputIterator.hasNext()){
					Traveller at = (Traveller)inputIterator.next();
					if(isMatching(t, at)){
						inputIterator.remove();
						entity.addTraveller(at);
						found = true ;
					}
				}
				if(!found && TravelShopperLog.isErrorEnabled()){
					TravelShopperLog.error("A traveller returned by connector '" + getConnector() + 
											"' doesn't match with any input traveller."
											);
				}
			}
		}else{
			if(TravelShopperLog.isErrorEnabled()){
				TravelShopperLog.error("A ticket returned by connector '" + getConnector() + 
										"' doesn't contain any traveller."
										);
			}
		}
        return super.visit(entity);
    }

    /**
     * Two null types match each other; a null type never matches a non-null one.
     */
    private boolean isMatching(Traveller t1, Traveller t2){
        if(t1.getType() == null){
            return t2.getType() == null;
        }
        return t1.getType().equals(t2.getType());
    }


    /**
     * register the backend transaction contextual data
     */
    protected boolean visit(PricingSolution entity){
		if(m_backendTransactionContextualData != null){
			PricingSolutionHelper.setBackendTransactionContextualData(entity,m_backendTransactionContextualData);
		}
        return super.visit(entity) ;
    }

	/**
	 * set the source of the ServiceElementInfo from the target system path, and its backend transaction contextual data
	 */
	protected boolean visit(ServiceElementInfo entity){
		// The source is rebuilt from this transaction's target system path on every visit, so all
		// service element infos of one factorizer share the same source.
		ServiceElementInfoHelper.setSource(entity,
                                      TargetSystemPathHelper.convertToSourceSystemPath((TargetSystemPath)m_transRef.getSystem()),
                                      false
                                 );
		if(m_backendTransactionContextualData != null){
			ServiceElementInfoHelper.setBackendTransactionContextualData(entity,m_backendTransactionContextualData);
			
		}
		return super.visit(entity) ;	
	}
    

	// Element IDs mappings
	private Collection elements = new LinkedList();

    /**
     * Gives each distinct availability element a stable internal ID, after the base visit has run.
     * An entity already held in elements, by reference, is left untouched. Otherwise it is
     * compared with each earlier element through areSame, and a look-alike lends it its ID without
     * the entity being remembered. A genuinely new element gets either the ID manager's mapping of
     * its connector ID or a brand-new ID, depending on m_connectorStoreItsResults, and is then
     * added to elements.
     */
    protected boolean visit(AvailabilityElementInfo entity){
        boolean result = super.visit(entity);
        
        // Reference check, not equals, so an instance reached a second time through another path
        // keeps the ID it already received.
        if(CollectionsUtil.containsReference(elements,entity)){
            return result;
        }
        if(TravelShopperLog.isDebugEnabled()){
			TravelShopperLog.debug("Element internal ID "+entity.getInternalId());
		}
        Iterator it = elements.iterator();
        while(it.hasNext()){
            AvailabilityElementInfo element = (AvailabilityElementInfo)it.next();
            if(areSame(element,entity)){
				if(TravelShopperLog.isDebugEnabled()){
					TravelShopperLog.debug(" + Same element found.");
				}
				if(m_connectorStoreItsResults){
					// A null connector ID counts as the same. Otherwise the earlier element's ID
					// is looked up in the ID manager's element mapping, and the mapped value must
					// equal this entity's connector ID.
					boolean same = (entity.getInternalId() == null) ;
					if(!same){
						IntegerMap.Result r = m_IDManager.tx_getAvailElementMapping().get(element.getInternalId());
						if(r.value == entity.getInternalId().intValue()){
							same = true ;
						}
					}
					if(!same){
						if(TravelShopperLog.isDebugEnabled()){
							TravelShopperLog.debug(" + But not the same ID.");
						}
						// Break rather than return: a look-alike with a different connector ID
						// ends the search and falls through, so this entity gets its own mapped ID
						// and its own entry in elements.
						break;
					}else{
						if(TravelShopperLog.isDebugEnabled()){
							TravelShopperLog.debug(" + Put previous ID "+element.getInternalId());
						}
						entity.setInternalId(element.getInternalId());
					}
				}else{
					if(TravelShopperLog.isDebugEnabled()){
						TravelShopperLog.debug(" + Put previous ID "+element.getInternalId());
					}
					entity.setInternalId(element.getInternalId());
				}
                return result;
            }
        }
        if(m_connectorStoreItsResults){
           // The connector's own ID is handed to the ID manager, and the ID it returns replaces
           // the entity's internal ID.
           entity.setInternalId(m_IDManager.tx_storeAvailElementID(entity.getInternalId()));
           if(TravelShopperLog.isDebugEnabled()){
               TravelShopperLog.debug(" + Mapped to ID "+entity.getInternalId());
           }
        }else{
           // give a new Element ID
			entity.setInternalId(m_IDManager.tx_newAvailElementID());
			if(TravelShopperLog.isDebugEnabled()){
				TravelShopperLog.debug(" + Put new ID "+entity.getInternalId());
			}
        }
        // Only elements that received their own ID are remembered, so the list keeps one
        // representative per group of look-alikes, plus look-alikes kept apart by differing
        // connector IDs.
        elements.add(entity);
        return result;
    }

    /**
     * Elements are alike when they point to the same element and the same majority supplier by
     * reference, and their segment infos match pairwise in iteration order. When e1 has no
     * segments, e2's segment infos are never looked at.
     */
    private boolean areSame(AvailabilityElementInfo e1, AvailabilityElementInfo e2){
        if(e1.getElement() != e2.getElement()){
            return false;
        }
        if(e1.getMajoritySupplier() != e2.getMajoritySupplier()){
            return false;
        }
        if(!e1.isSegmentsEmpty()){
            // we assume that we have the same number of segments.
            Iterator segmentIterator1 = e1.getSegmentsIterator();
            Iterator segmentIterator2 = e2.getSegmentsIterator();
            AvailabilitySegmentInfo s1 = null ;
            AvailabilitySegmentInfo s2 = null ;
            while(segmentIterator1.hasNext()){
                s1 = (AvailabilitySegmentInfo)segmentIterator1.next();
                s2 = (AvailabilitySegmentInfo)segmentIterator2.next();
                if(!areSame(s1,s2)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Alike when both point to the same segment object and hold the same availability objects in
     * any order. Each of s1's availabilities is searched by reference in s2's. Example: s1 [a, b]
     * against s2 [b, a] has equal sizes and both items found, so true; against s2 [a, c], b is not
     * found, so false.
     */
    private boolean areSame(AvailabilitySegmentInfo s1, AvailabilitySegmentInfo s2){
        if(s1.getSegment() != s2.getSegment()){
            return false ;
        }
        if(s1.getAvailabilitiesSize() != s2.getAvailabilitiesSize()){
            return false;
        }
        if(s1.getAvailabilitiesSize() == 0){
            // both have no availabilities => they contain the same availabilities.
            return true ;
        }
        Iterator availabilityIterator1 = s1.getAvailabilitiesIterator();
        while(availabilityIterator1.hasNext()){
            if(!ObjectHelper.containsReference(s2.getAvailabilitiesIterator(),availabilityIterator1.next())){
                return false;
            }
        }
        return true ;
    }


    
	// list of the present currencies
    protected boolean visit(PriceAmount entity){
        // The default is applied before the base visit so the base sees the filled-in currency; a
        // currency already present is never overwritten.
        if(m_defaultCurrency != null && entity.getCurrency() == null){
            entity.setCurrency(m_defaultCurrency);
        }
        boolean result = super.visit(entity);
        // Collected after the base visit, so the set records the currency as it stands once the
        // base has processed the amount.
        if(entity.getCurrency() != null){
            m_presentCurrencies.add(entity.getCurrency());
        }
        return result;
    }



    // Segments merging/comparison        
    class CustomizedSegmentStorer implements CustomizedStorageStrategy{
        TravelShopperFactorizer m_factorizer;

        public CustomizedSegmentStorer(TravelShopperFactorizer factorizer){
            m_factorizer = factorizer;
        }

        public boolean customizedEquals(Entity dictionarizedEntity, Entity candidateEntity, MutableObject actualization){
            Segment segment = (Segment)candidateEntity;

            // A stored entity of another type never matches, so the cast below is only applied to
            // Segments.
            if(!(dictionarizedEntity instanceof Segment)){
                return false;
            }           
            
            // The candidate goes first, so the flag is raised when the candidate holds data the
            // stored segment lacks; this fits actualize below, which uses the candidate as source.
            return TravelShopperFactorizer.customizedEquals(segment,(Segment)dictionarizedEntity,actualization);
        }

        public void actualize(Entity dictionarizedEntity, Entity candidateEntity){
            // The stored segment is the destination and the candidate the source.
            m_factorizer.actualize((Segment)dictionarizedEntity, (Segment)candidateEntity);
        }
    }

    /**
     * Elements holding a plain TransportationSegment or OpenTransportationSegment use the field
     * comparison below, and all others fall back to equals. actualize is empty, so a matched
     * stored element is never updated from the candidate.
     */
    private class CustomizedElementStorer implements CustomizedStorageStrategy{

        public CustomizedElementStorer(){
        }

        public boolean customizedEquals(Entity dictionarizedEntity, Entity candidateEntity, MutableObject actualization){
            Element element = (Element)candidateEntity;

            if(!(dictionarizedEntity instanceof Element)){
                return false;
            }
            // The exact-class test inside means an element holding only subclass segments, such as
            // TrainSegment, takes the equals branch.
            if(referencesTransportationSegmentOrOpenTransportationSegment(element)){
                return TravelShopperFactorizer.customizedEquals(element,(Element)dictionarizedEntity);
            }else{
                return dictionarizedEntity.equals(element);
            }
        }

        public void actualize(Entity dictionarizedEntity, Entity candidateEntity){
        }
    }


    /**
     * Shared check for both segment kinds. Type, from and to must be both null or equal. From and
     * to are compared with the customizedEquals overload for their type, which may raise
     * actualization.
     */
    private static boolean customizedEqualsAbstractTransportationSegment(AbstractTransportationSegment transportationSegment,
                                                                         AbstractTransportationSegment anotherTransportationSegment,
                                                                         MutableObject actualization){
        // type
        if(transportationSegment.getType() == null){
            if(anotherTransportationSegment.getType() != null){
                return false;
            }
        }
        else{
            if(anotherTransportationSegment.getType() == null
                || !transportationSegment.getType().equals(anotherTransportationSegment.getType())){
                return false;
            }
        }
        // from
        if(transportationSegment.getFrom() == null){
            if(anotherTransportationSegment.getFrom() != null){
                return false;
            }
        }
        else{
            if(anotherTransportationSegment.getFrom() == null
                || !customizedEquals(transportationSegment.getFrom(),anotherTransportationSegment.getFrom(),actualization)){
                return false;
            }
        }
        // to
        if(transportationSegment.getTo() == null){
            if(anotherTransportationSegment.getTo() != null){
                return false;
            }
        }
        else{
            if(anotherTransportationSegment.getTo() == null
                || !customizedEquals(transportationSegment.getTo(),anotherTransportationSegment.getTo(),actualization)){
                return false;
            }
        }

        return true;
    }

	/**
	 * After the shared part, marketing supplier, start date and end date must match exactly, with
	 * null matching only null. The remaining fields never reject a match; they only drive
	 * actualization. The flag is raised when this segment has an operating supplier, stops,
	 * equipment or e-ticket flag that the other lacks. Differing non-null values in these fields
	 * still match, and data held only by the other segment raises nothing.
	 */
	private static boolean customizedEqualsTransportationSegment(TransportationSegment transportationSegment, 
															     TransportationSegment anotherTransportationSegment, 
																 MutableObject actualization){

        // general AbstractTransportationSegment comparison
        if(!customizedEqualsAbstractTransportationSegment(transportationSegment,anotherTransportationSegment,actualization)){
            return false;
        }
        
        // marketing supplier
        if(transportationSegment.getMarketingSupplier() == null){
            if(anotherTransportationSegment.getMarketingSupplier() != null){
                return false;
            }
        }
        else{
            if(anotherTransportationSegment.getMarketingSupplier() == null
                || !transportationSegment.getMarketingSupplier().equals(anotherTransportationSegment.getMarketingSupplier())){
                return false;
            }
        }
        // startDate
        if(transportationSegment.getStartDate() == null){
            if(anotherTransportationSegment.getStartDate() != null){
                return false;
            }
        }
        else{
            if(anotherTransportationSegment.getStartDate() == null
                || !transportationSegment.getStartDate().equals(anotherTransportationSegment.getStartDate())){
                return false;
            }
        }
        // endDate
        if(transportationSegment.getEndDate() == null){
            if(anotherTransportationSegment.getEndDate() != null){
                return false;
            }
        }
        else{
            if(anotherTransportationSegment.getEndDate() == null
                || !transportationSegment.getEndDate().equals(anotherTransportationSegment.getEndDate())){
                return false;
            }
        }

        // Only one branch of this chain runs, but any single true condition suffices; the flag is
        // only ever set to TRUE here, never reset.
        if(transportationSegment.getOperatingSupplier() != null
            && anotherTransportationSegment.getOperatingSupplier() == null){
                // actualization
                actualization.setValue(Boolean.TRUE);
        }
        else{
            if(!transportationSegment.isStopsEmpty()
                && anotherTransportationSegment.isStopsEmpty()){
                    // actualization
                    actualization.setValue(Boolean.TRUE);
            }
            else{
                if(transportationSegment.getEquipment() != null
                    && anotherTransportationSegment.getEquipment() == null){
                        // actualization
                        actualization.setValue(Boolean.TRUE);
                }
                else{
                    if(transportationSegment.getETicketEligible() != null
                        && anotherTransportationSegment.getETicketEligible() == null){
                        // actualization
                        actualization.setValue(Boolean.TRUE);
                    }
                }
            }

        }

        return true;
    }

    /**
     * Comparing TransportationSegments is not simple, because of actualizations.
     *
     * this method obeys the following rules:
     *
     * 1. Ordinary cases: compare all fields. If at least one is different => return false
     * 2. if both contain exactly the same information, return true.
     * 3. Special treatment is made when complementary information is brought by one of the 2 compared messages.
     *    For instance in the OC message, one may bring information of operating supplier which is absent from the first.
     *    In that case the method returns true and sets the actualization to true.
     */
    private static boolean customizedEquals(TransportationSegment transportationSegment, TransportationSegment anotherTransportationSegment, MutableObject actualization){

        // Exact class test: only a plain TransportationSegment gets the field rules and the
        // transport-number check; any subclass goes to the else branch.
        if(TransportationSegment.class.equals(transportationSegment.getClass())){
            // TransportationSegment

            if(!customizedEqualsTransportationSegment(transportationSegment,anotherTransportationSegment,actualization)){
                return false;
            }

          
            if(!checkTransportNumber(transportationSegment, anotherTransportationSegment)) {
            	return false;     	
            }
            
        }else{
            // TrainSegment ; "standard" equals ; compare only eTickets for TrainSegment
			if(transportationSegment.equals(anotherTransportationSegment)){
				return AvailabilitySegmentInfoHelper.compareTrainSegmentsEticketEligibility(transportationSegment,anotherTransportationSegment);
			}else if(((Object)transportationSegment instanceof TrainSegment) && ((Object)anotherTransportationSegment instanceof TrainSegment)){
				return AvailabilitySegmentInfoHelper.areSimilar((TrainSegment)(Object)transportationSegment,(TrainSegment)(Object)anotherTransportationSegment);
			}else{
				return false ;	
			}
        }

        return true;
    }

    /**
     * After the shared checks, both must have the same number of child segments, and each pair at
     * the same index must match. Each pair gets its own fresh flag, so a child needing
     * actualization does not raise the caller's flag.
     */
    private static boolean customizedEquals(OpenTransportationSegment openTransportationSegment, OpenTransportationSegment anotherOpenTransportationSegment, MutableObject actualization){

        // general AbstractTransportationSegment comparison
        if(!customizedEqualsAbstractTransportationSegment(openTransportationSegment,anotherOpenTransportationSegment,actualization)){
            return false;
        }
        // segments list
        if(openTransportationSegment.getSegmentsSize() != anotherOpenTransportationSegment.getSegmentsSize()){
            return false;
        }else{
            for(int transportationSegmentIndex = 0; transportationSegmentIndex < openTransportationSegment.getSegmentsSize(); transportationSegmentIndex++){
                if(!customizedEquals(openTransportationSegment.getSegmentAt(transportationSegmentIndex),anotherOpenTransportationSegment.getSegmentAt(transportationSegmentIndex),new MutableObject())){
                    return false;
                }
            }
        }

        return true;
    }

	/**
	 * When both numbers are all digits they are compared as ints, so "0123" matches "123". Digit
	 * strings too long for an int both turn into 0 through toInt. Otherwise one leading zero is
	 * stripped from each and the rest is compared ignoring case. So "0ab1" matches "AB1", but
	 * "00A1" becomes "0A1" and does not match "A1". Two null numbers fail isDigits and then match
	 * through equalsIgnoreCase.
	 */
	private static boolean checkTransportNumber(TransportationSegment transportationSegment, TransportationSegment anotherTransportationSegment) {
		boolean sameTransportationNumber = false;
		
	      if(NumberUtils.isDigits(transportationSegment.getTransportNumber())&&
	    		  NumberUtils.isDigits(anotherTransportationSegment.getTransportNumber())) {
          	sameTransportationNumber = NumberUtils.toInt(transportationSegment.getTransportNumber()) ==
          		NumberUtils.toInt(anotherTransportationSegment.getTransportNumber());        		
          } else {	        		 
        	sameTransportationNumber = StringUtils.equalsIgnoreCase(
 	    			 StringUtils.removeStart(transportationSegment.getTransportNumber(),"0"),
 	    			 StringUtils.removeStart(anotherTransportationSegment.getTransportNumber(),"0"));
          } 
		
		return sameTransportationNumber;
	}

    /**
     * The locations must match under the Location rules. Terminal and gate conflict only when both
     * sides have different values. Services conflict only when both lists are non-empty and differ
     * in size or fail ObjectHelper.equals on their iterators. A gate, or else a terminal, present
     * here but absent on the other raises actualization.
     */
    private static boolean customizedEquals(TerminalLocation terminalLocation, TerminalLocation other, MutableObject actualization){
        // comparison

        // location
        if(terminalLocation.getLocation() == null){
            if(other.getLocation() != null){
                return false;
            }
        }else{
            if(other.getLocation() == null
                || !customizedEquals(terminalLocation.getLocation(),other.getLocation(),actualization)){
                return false;
            }
        }
        // terminal
        if(terminalLocation.getTerminal() != null
                && other.getTerminal() != null
                && !terminalLocation.getTerminal().equals(other.getTerminal())){
            return false;
        }
        // gate
        if(terminalLocation.getGate() != null
                && other.getGate() != null
                && !terminalLocation.getGate().equals(other.getGate())){
            return false;
        }
        // services
        if(!terminalLocation.isServicesEmpty()
            && !other.isServicesEmpty()){
            // exhaustive comparison
            if(terminalLocation.getServicesSize() != other.getServicesSize()){
                return false;
            }else{
                if(!ObjectHelper.equals(terminalLocation.getServicesIterator(),other.getServicesIterator())){
                    return false;
                }
            }
        }

        // actualization
        if(terminalLocation.getGate() != null
                && other.getGate() == null){
            actualization.setValue(Boolean.TRUE);
        }else{
            if(terminalLocation.getTerminal() != null
                && other.getTerminal() == null){
                actualization.setValue(Boolean.TRUE);
            }
        }
        
        return true;
    }


    /**
     * For locations we implement a special customized comparison procedure.
     * Indeed I considered that is the IATA code is the same for the 2 Locations, then the 2 information 
     * should be exactly the same. The only difference can be the complementary information: countryId, stateId, cityId,
     * location name.
     * one message can bring this information and not the other, that's why we have to treat this case with
     * actualization.
     * 
     */
    private static boolean customizedEquals(Location location, Location other, MutableObject actualization){

        // ordinary test
        if(!location.equals(other)){
            return false;
        }
        // special case
        boolean countryActualization = (location.getCountry() != null && other.getCountry() == null);
        boolean stateActualization = (location.getState() != null && other.getState() == null);
        boolean cityActualization = (location.getCity() != null && other.getCity() == null);
        boolean locationActualization = (location.getLocation().getName() != null && other.getLocation().getName() == null);
        if(countryActualization || stateActualization || cityActualization || locationActualization){
            actualization.setValue(Boolean.TRUE);
        }

        return true;
    }

    /**
     * Durations must be equal or both null, and the segment lists must have the same size.
     * Segments at the same index must both be null or match under the segment rules. Any
     * actualization found in those segments is discarded.
     */
    private static boolean customizedEqualsElement(Element element, Element anotherElement){

        // general Element comparison
        Segment segment = null ;
        Segment otherSegment = null ;

        // duration
        if(element.getDuration() == null){
            if(anotherElement.getDuration() != null){
                return false;
            }
        }
        else{
            if(anotherElement.getDuration() == null
                || !element.getDuration().equals(anotherElement.getDuration())){
                return false;
            }
        }

        if(element.isSegmentsEmpty()){
            if(!anotherElement.isSegmentsEmpty()){
                return false;
            }
        }
        else{
            if(anotherElement.isSegmentsEmpty()){
                return false;
            }
            else{
                if(element.getSegmentsSize() != anotherElement.getSegmentsSize()){
                    return false;
                }
                else{
                    for (int i = 0 ; i < element.getSegmentsSize() ; i++){
                        segment = element.getSegmentAt(i);
                        otherSegment = anotherElement.getSegmentAt(i);
                        if(segment != null){
                            // The two-argument overload gives each pair a throwaway flag, so
                            // element comparison never enriches segments.
                            if(!customizedEquals(segment,otherSegment)){
                                return false;
                            }
                        }
                        else{
                            if(otherSegment != null){
                                return false;
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Adds a service class check, null matching only null, on top of the plain Element rules.
     */
    private static boolean customizedEqualsTrainElement(TrainElement trainElement, TrainElement anotherTrainElement){

        // general Element comparison
        if(!customizedEqualsElement(trainElement,anotherTrainElement)){
            return false;
        }

        // service class
        if(trainElement.getServiceClass() == null) {
            if(anotherTrainElement.getServiceClass() != null){
                return false;
            }
        }
        else{
            if(anotherTrainElement.getServiceClass() == null
                || !trainElement.getServiceClass().equals(anotherTrainElement.getServiceClass())){
                return false;
            }
        }

        return true;
    }

    private static boolean customizedEquals(Element element, Element anotherElement){

        // Identical runtime classes are required first, so the TrainElement cast below is sound
        // for both arguments.
        if(!element.getClass().equals(anotherElement.getClass())){
            return false;
        }

        if(Element.class.equals(element.getClass())){
            return customizedEqualsElement(element,anotherElement);
        }
        else{
            if(TrainElement.class.equals(element.getClass())){
                return customizedEqualsTrainElement((TrainElement)element,(TrainElement)anotherElement);
            }
            else{
                // for other element classes, we just do an ordinary comparison.
                return element.equals(anotherElement);
            }
        }
    }


    /**
     * For callers that only want the verdict: the flag starts at FALSE and is discarded
     * afterwards.
     */
    private static boolean customizedEquals(Segment segment, Segment anotherSegment){
        return customizedEquals(segment,anotherSegment,new MutableObject(Boolean.FALSE));
    }

    private static boolean customizedEquals(Segment segment, Segment anotherSegment, MutableObject actualization){

        // Identical classes are required, so casting the other segment to the same type below
        // cannot fail; subclasses of TransportationSegment also take the first branch.
        if(!segment.getClass().equals(anotherSegment.getClass())){
            return false;
        }

        if(segment instanceof TransportationSegment){
            return customizedEquals((TransportationSegment)segment,(TransportationSegment)anotherSegment,actualization);
        }
        else{
            if(segment instanceof OpenTransportationSegment){
                return customizedEquals((OpenTransportationSegment)segment,(OpenTransportationSegment)anotherSegment,actualization);
            }
            else{
                // for other segments classes, we just do an ordinary comparison.
                return segment.equals(anotherSegment);
            }
        }
    }


    /**
     * True at the first segment whose class is exactly TransportationSegment or
     * OpenTransportationSegment; subclasses do not count, and an element with no segments returns
     * false.
     */
    private static boolean referencesTransportationSegmentOrOpenTransportationSegment(Element element){
        Class segmentClass = null;
        Iterator itSegments = element.getSegmentsIterator();

        while(itSegments.hasNext()){
            segmentClass = itSegments.next().getClass();
            if(TransportationSegment.class.equals(segmentClass)
                || OpenTransportationSegment.class.equals(segmentClass)){
                // we have found a TransportationSegment or an OpenTransportationSegment referenced
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing if either side is null. A missing country, state or city is filled from src;
     * one already present, and the inner location, only gets a missing name through the
     * CodeDescriptor rule.
     */
    private static final void actualize(Location dest, Location src){
        if(src != null && dest != null){
            actualize(dest.getLocation(),src.getLocation());
            if(src.getCountry() != null){
                if(dest.getCountry() == null){
                    dest.setCountry(src.getCountry());
                }
                else{
                    actualize(dest.getCountry(),src.getCountry());
                }
            }
            if(src.getState() != null){
                if(dest.getState() == null){
                    dest.setState(src.getState());
                }
                else{
                    actualize(dest.getState(),src.getState());
                }
            }
            if(src.getCity() != null){
                if(dest.getCity() == null){
                    dest.setCity(src.getCity());
                }
                else{
                    actualize(dest.getCity(),src.getCity());
                }
            }
        }
    }
    
    /**
     * A name is copied only when dest has none, src has one and the two descriptors are equal, so
     * an existing name is never overwritten.
     */
    private static final void actualize(CodeDescriptor dest, CodeDescriptor src){
        if(src.getName() != null && dest.getName() == null){
            if(dest.equals(src)){
                dest.setName(src.getName());
            }
        }
    }
    
    /**
     * Unlike the Location fields, a gate or terminal from src replaces dest's even when dest
     * already has one.
     */
    private static final void actualize(TerminalLocation dest, TerminalLocation src){
        if(src != null && dest != null){
            if(src.getGate() != null){
                dest.setGate(src.getGate());
            }
            if(src.getTerminal() != null){
                dest.setTerminal(src.getTerminal());
            }
            actualize(dest.getLocation(),src.getLocation());
        }
    }

    /**
     * Fills only fields dest lacks. The operating supplier and equipment go through addToDico
     * under their dictionary keys, so dest refers to the dictionary's entry. Stops are taken only
     * when dest has none, never merged into an existing list.
     */
    private void actualize(TransportationSegment dest, TransportationSegment src){
        // operating supplier
        if(src.getOperatingSupplier() != null
            && dest.getOperatingSupplier() == null){
            dest.setOperatingSupplier((CodeDescriptor)addToDico(src.getOperatingSupplier(),"DICO6_Suppliers"));
        }
        // eticket eligible
        if(src.getETicketEligible() != null
            && dest.getETicketEligible() == null){
            dest.setETicketEligible(src.getETicketEligible());
        }
        // stops
        if(!src.isStopsEmpty()
            && dest.isStopsEmpty()){
            // the source segment has stops, the destination does not => we take the information of the source and we normalize also
            TechnicalStop technicalStop = null;
            Iterator itStops = src.getStopsIterator();
            while(itStops.hasNext()){
                technicalStop = (TechnicalStop)itStops.next();
                // Each stop is visited before it is attached, so it is factorized like any other
                // visited entity.
                visit(technicalStop);
                dest.addStop(technicalStop);
            }
        }
        // equipment
        if(src.getEquipment() != null
            && dest.getEquipment() == null){
            dest.setEquipment((CodeDescriptor)addToDico(src.getEquipment(),"DICO3_Equipments"));
        }
    }

    /**
     * Both arguments must be AbstractTransportationSegments or the casts throw ClassCastException.
     * Endpoints are always actualized. The remaining fields are handled only when dest is a
     * TransportationSegment, with src of the same class, since a match requires identical classes.
     */
    private void actualize(Segment dest, Segment src){
        // from
        actualize(((AbstractTransportationSegment)dest).getFrom(),(((AbstractTransportationSegment)src).getFrom()));
        // to
        actualize(((AbstractTransportationSegment)dest).getTo(),(((AbstractTransportationSegment)src).getTo()));
        // the remaining actualization only applies to TransportationSegments
        if(dest instanceof TransportationSegment){
            actualize((TransportationSegment)dest, (TransportationSegment)src);
        }
    }
}
