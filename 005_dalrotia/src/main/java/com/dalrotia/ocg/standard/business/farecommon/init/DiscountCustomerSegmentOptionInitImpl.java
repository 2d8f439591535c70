/*
 * Turns the LIST_TRAVELLER_SEGMENT_OPTIONS entries of an input data map into pricing customer
 * segment options, each linking travellers and itinerary segments to a PTC discount. The
 * constructor takes the travellers, the itinerary and the input map. For each entry, init builds a
 * DiscountCustomerSegmentOption, fills a CustomerSegmentAssociation from the entry's traveller ids
 * and bound segment ids, and attaches the discount. Traveller and segment objects are cached by
 * key in two instance maps, so entries that name the same traveller or segment share one object.
 * Backend ids come from passenger tattoo reference numbers and from segment tattoo numbers found
 * in the itinerary.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.CustomerSegmentAssociation;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is used to create the discount customer segment options
 */
public class DiscountCustomerSegmentOptionInitImpl {
	/**
	 * suffix of the traveller map key for infants
	 */
	private static final String INF_KEY = "INF";
	
	/**
	 * LOG object
	 */
	private static final Logger LOG = LoggerFactory.getLogger(DiscountCustomerSegmentOptionInitImpl.class);
	
	/**
	 * datamap containing input data
	 */
	private DataMap m_parentDataMap = null;
	
	/**
	 * list of all travellers for the order
	 */
	private Collection<Traveller> m_listTraveller;
	
	/**
	 * itinerary for the order
	 */
	private Itinerary m_itinerary;

	/**
	 * Cache of built traveller objects, keyed by the traveller id as a string with "INF" appended
	 * for infants. For example, id 2 gives "2" for an adult and "2INF" for an infant, so the two
	 * stay distinct objects.
	 */
	private Map < String, com.dalrotia.ocg.objectmodel.common.traveller.Traveller > travellerMap
		= new HashMap < String, com.dalrotia.ocg.objectmodel.common.traveller.Traveller >();
	
    /**
     * Cache of built segment infos keyed by segment id, shared across every option built by this
     * instance.
     */
    private Map < Integer, ServiceSegmentInfo > segmentMap
        = new HashMap < Integer, ServiceSegmentInfo >();
	
	/**
	 * Constructor for discount init implementation
	 * 
	 * @param listTraveller The list of traveller for which the discounts must
	 * be applied. (list of <a>Traveller</a> or <a>Infant</a>)
	 * @param itinerary The itinerary which holds all information about the journey
	 * @param inputData the datamap containing input data.
	 */
	public DiscountCustomerSegmentOptionInitImpl(Collection<Traveller> listTraveller, Itinerary itinerary, DataMap inputData) {
		super();
		this.m_listTraveller = listTraveller;
		this.m_parentDataMap = inputData;
		this.m_itinerary = itinerary;
	}	

	/**
	 * Appends to the caller's list and adds nothing when the option list or the traveller
	 * collection is null or empty. Any non-null entry yields an option, but that option carries an
	 * association and discount only when both traveller and bound linking succeed.
	 */
	public void init(FareContext fareContext, List<PricingCustomerSegmentOption> pricingCustomerSegmentOptions) throws FareBaseException {
    	PricingCustomerSegmentOption pricingCustomerSegmentOption = null;
		DataList listTravellerSegmentOptionsDL = m_parentDataMap.getAsDataList("LIST_TRAVELLER_SEGMENT_OPTIONS");

		if (null != listTravellerSegmentOptionsDL && listTravellerSegmentOptionsDL.size() > 0 &&
				null != m_listTraveller && m_listTraveller.size() > 0) {
			Iterator iteratorTravellerSegmentOptions = listTravellerSegmentOptionsDL.iterator();
			while (iteratorTravellerSegmentOptions.hasNext()) {
				// Entries are cast to DataMap, so each element of the option list must be a data
				// map.
				DataMap travellerSegmentOption = (DataMap) iteratorTravellerSegmentOptions.next();
				
				pricingCustomerSegmentOption = initPricingCustomerSegmentOption(travellerSegmentOption, m_listTraveller);
				
				if (null != pricingCustomerSegmentOption) {
					pricingCustomerSegmentOptions.add(pricingCustomerSegmentOption);
				}	
			}			
		}		
	}

	private PricingCustomerSegmentOption initPricingCustomerSegmentOption(DataMap travellerSegmentOption, Collection<Traveller> listTraveller) {
		DiscountCustomerSegmentOption discountCustomerSegmentOption = null;
		CustomerSegmentAssociation customerSegmentAssociation = null;
		
		if (null != travellerSegmentOption) {
			discountCustomerSegmentOption = new DiscountCustomerSegmentOption();				
			customerSegmentAssociation = new CustomerSegmentAssociation();
			
			// The && short-circuits: if any traveller id has no match, the bounds are not read,
			// and the option is returned without association or discount.
			if (initListTravellerId(travellerSegmentOption, listTraveller, customerSegmentAssociation) &&
					initListBound(travellerSegmentOption, customerSegmentAssociation)) {	
				discountCustomerSegmentOption.setCustomerSegmentAssociation(customerSegmentAssociation);					
				initDiscountInfoList(travellerSegmentOption, discountCustomerSegmentOption);
			}
		}
		
		return discountCustomerSegmentOption;
	}

	/**
	 * Returns true when there is no bound list or no itinerary elements. Otherwise it ANDs the
	 * result of each bound that has a non-empty LIST_SEGMENT_ID, and bounds without segment ids do
	 * not change the result.
	 */
	private boolean initListBound(DataMap parentDataMap, CustomerSegmentAssociation customerSegmentAssociation) {
		boolean result = true;
		DataList listBoundDL = parentDataMap.getAsDataList("LIST_BOUND");
		
		if ( null != listBoundDL && listBoundDL.size() > 0 && m_itinerary != null
                && m_itinerary.getElements() != null ) {
			Iterator<DataMap> iteratorBound = listBoundDL.iterator();
			while (iteratorBound.hasNext()) {
				DataMap boundDM = iteratorBound.next();
				DataList listSegmentIdDL = boundDM.getAsDataList("LIST_SEGMENT_ID");
				if(listSegmentIdDL != null && listSegmentIdDL.size() > 0) {
				    result &= setSegmentAssociation(customerSegmentAssociation,listSegmentIdDL);
				}
			}
		}		
		
		return result;
	}

    /**
     * Returns true once at least one non-null segment-id entry is processed; a list holding only
     * null entries returns false. For example, [3, null] adds segment 3 and returns true. A
     * segment is built on first sight with its itinerary tattoo as backend id, then reused from
     * segmentMap.
     */
    private boolean setSegmentAssociation(CustomerSegmentAssociation customerSegmentAssociation,
            DataList listSegmentIdDL) throws ClassCastException {
        boolean result = false;
        Iterator iterSegmentId = listSegmentIdDL.iterator();
        while(iterSegmentId.hasNext()) {
            DataMap segmentIdDM = (DataMap) iterSegmentId.next();
            if(segmentIdDM != null) {
                int segmentId = segmentIdDM.getInteger("SEGMENT_ID");
                ServiceSegmentInfo serviceSegmentInfo = this.segmentMap.get(segmentId);
                
                if(serviceSegmentInfo == null)
                {
                    serviceSegmentInfo = new ServiceSegmentInfo();
                    serviceSegmentInfo.setInternalId(segmentId);
                    ProviderContext providerContext = new ProviderContext();
                    // The backend id is null when no itinerary segment has this id; the segment is
                    // still added and cached.
                    String backendId = this.getSegmentTattooFromId(
                            m_itinerary.getElements(), segmentId);
                    providerContext.setBackendId(backendId);
                    serviceSegmentInfo.setProviderContext(providerContext);
                    customerSegmentAssociation.addSegment(serviceSegmentInfo);
                    segmentMap.put(segmentId, serviceSegmentInfo);
                    result = true;
                }
                else
                {
                    customerSegmentAssociation.addSegment(serviceSegmentInfo);
                    result = true;
                }
            }    
        }
        return result;
    }

    /**
     * Returns true only if every listed traveller id is matched, and also returns true when the id
     * list is absent or empty. Each id is paired with IS_INFANT, so the same number can refer to
     * an adult or an infant.
     */
    private boolean initListTravellerId(DataMap parentDataMap, Collection<Traveller> listTraveller, CustomerSegmentAssociation customerSegmentAssociation) {
		boolean result = true;
		DataList listTravellerIdDL = parentDataMap.getAsDataList("LIST_TRAVELLER_ID");
		
		if ( listTravellerIdDL != null && listTravellerIdDL.size() > 0 &&
				listTraveller != null) {
			Iterator<DataMap> iteratorTravellerId = listTravellerIdDL.iterator();
			while (iteratorTravellerId.hasNext()) {
				DataMap travellerIdDM = iteratorTravellerId.next();
				int travellerId = travellerIdDM.getInteger("TRAVELLER_ID");
				boolean isInfant = travellerIdDM.getBool("IS_INFANT");
				result &= setTravellerAssociation(listTraveller,
						customerSegmentAssociation, travellerId, isInfant);

				if (!result && LOG.isErrorEnabled()) {
					LOG.error("LIST_TRAVELLER_SEGMENT_OPTIONS: No traveller found for this traveller id = " + travellerId);
				}
			}
		}
		
		return result;
	}

	/**
	 * Looks in travellerMap first. On a miss, it scans the collection for the first traveller
	 * whose id and infant status (tested as instanceof Infant) both match. It builds an
	 * object-model traveller carrying the type code and the tattoo as a string backend id, then
	 * caches it. It returns false when nothing matches.
	 */
	private boolean setTravellerAssociation(
			Collection<Traveller> listTraveller,
			CustomerSegmentAssociation customerSegmentAssociation,
			int travellerId, boolean isInfant) {
		boolean result = false;
		String key = String.valueOf(travellerId);
		if (isInfant) {
			key = key + INF_KEY;
		}
		com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller
			= travellerMap.get(key);
		if (traveller == null) {
			Iterator < Traveller > travellerIterator
				= listTraveller.iterator();
			while (travellerIterator.hasNext()) {
				Traveller currentTraveller = travellerIterator.next();
				CodeDescriptor code = null;
				if (currentTraveller != null) {
					int currentId = currentTraveller.getTravellerId();
					boolean currentIsInfant = (currentTraveller instanceof Infant);

					if (currentId == travellerId && currentIsInfant == isInfant) {
						traveller = new com.dalrotia.ocg.objectmodel.common.traveller.Traveller();
						traveller.setId(travellerId);
						code = new CodeDescriptor();
						code.setCode(currentTraveller.getType());
						traveller.setType(code);
						int tattoo = currentTraveller.getPassengerTatooReferenceNumber();
						ProviderContext providerContext = new ProviderContext();
						providerContext.setBackendId(String.valueOf(tattoo));
						traveller.setProviderContext(providerContext);

						customerSegmentAssociation.addCustomer(traveller);
						travellerMap.put(key, traveller);
						result = true;
						break;
					}
				}
			}
		} else {
			customerSegmentAssociation.addCustomer(traveller);
			result = true;
		}
		return result;
	}

	/**
	 * Reads DISCOUNT_INFO, then PTC_INFO, then LIST_PTC, and uses only the first entry of that
	 * list. When its CODE is non-null it adds one PTC-type discount; NAME is copied as is and may
	 * be null.
	 */
	private void initDiscountInfoList(DataMap parentDataMap, DiscountCustomerSegmentOption discountCustomerSegmentOption) {
		DataMap ptcDiscountInformationDM = null;
		CustomerDiscount discount = null;
		
		if(parentDataMap.getDataMap("DISCOUNT_INFO") != null &&
                parentDataMap.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO") != null)
		{
            ptcDiscountInformationDM = parentDataMap.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO");
		
    		DataList ptcDL = ptcDiscountInformationDM.getAsDataList("LIST_PTC");
    		if (null != ptcDL &&
    				ptcDL.getFirstDataMap().getString("CODE") != null) {
    			String ptcCode = ptcDL.getFirstDataMap().getString("CODE");
    			String ptcName = ptcDL.getFirstDataMap().getString("NAME");

    			CodeDescriptor code = new CodeDescriptor();
				code.setCode(ptcCode);
				code.setName(ptcName);
				discount = new CustomerDiscount();
				discount.setType(CustomerDiscountTypeEnum.PTC);
				discount.setCode(code);

				discountCustomerSegmentOption.addDiscount(discount);
    		}
		}
	}
	
    /**
     * This method gets the tattoo number of a segment from its ID so it can be used
     * as the BackEnd identifier of the segment
     * 
     * @param listElement The list of elements contained in the Itinerary.
     * @param segmentId The Frontend ID of the segment that needs to be found.
     * @return <code>String</code> containing the tattooNumber or null if the
     * element is not found
     */
    private String getSegmentTattooFromId(List listElement, int segmentId) {
        String tattooNumber = null;
        if ( listElement != null ) {
            boolean tattooFound = false;
            // The outer loop stops through tattooFound and the inner loop through break, so the
            // first matching segment in element order wins.
            for ( int idxElement=0; idxElement < listElement.size() && !tattooFound; ++idxElement ) {
                Element element = (Element) listElement.get(idxElement);
                if (element != null) { 
                    Segment[] listSegment = element.getSegments();
                    if (listSegment!=null) {
                        for (Segment currentSegment : listSegment ) {
                            if (currentSegment!=null && currentSegment.getId() == segmentId) {
                                tattooNumber = currentSegment.getTattooNumber();
                                tattooFound = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return tattooNumber;
    }
}
