/*
 * Turns one TicketSegmentData into a DataMap of fare details: fare family, fare basis, booking
 * class, corporate numbers, ticket designator, applied passenger types, discount codes and fare
 * types. Each result is stored in the context cache's main cache, keyed by the segment data. A
 * repeated call therefore returns the same map object without rebuilding it, and later changes to
 * that map show up for every caller. One instance is shared through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.CodeDescriptorDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderCache;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class TicketSegmentDataMapBuilder {
	protected TicketSegmentDataMapBuilder() {
	}

	private static final TicketSegmentDataMapBuilder m_instance = new TicketSegmentDataMapBuilder();

	/**
	 * @return instance of TicketSegmentDataMapBuilder
	 */
	public static TicketSegmentDataMapBuilder getInstanceOf() {
		return m_instance;
	}
	
	

	public DataMap build(TicketSegmentData tsd, Date travelDate, DataMapBuilderContext dataMapBuilderContext) {

		final DataMapBuilderCache dataMapBuilderCache = dataMapBuilderContext.getDataMapBuilderCache();

		// On a cache hit the stored map is returned as is, without rechecking travelDate or the
		// flow, so the first build for a given segment data decides its fare-family map.
		DataMap dm = dataMapBuilderCache.getFromMainCache(tsd);
		if (null == dm) {
			dm = new DataMap();
			// In the ticket changer flow, a missing fare family is shown as a blank one.
			if(tsd.getFareFamily()==null &&  DispatcherTool.flexPricerTicketChangerFlowCheck (dataMapBuilderContext.getFlowSignature())) {
				FareFamilyCS emptyFareFamily = new FareFamilyCS();
				emptyFareFamily.setShortName("");
				emptyFareFamily.setHierarchicalOrder(0);
				dm.put("FARE_FAMILY", dataMapBuilderCache.getFareFamilyDM(emptyFareFamily, travelDate));
			}
			else {
				// Outside the ticket changer flow, a null fare family is handed to getFareFamilyDM
				// as is.
				dm.put("FARE_FAMILY", dataMapBuilderCache.getFareFamilyDM(tsd.getFareFamily(), travelDate));
			}
			dm.put("FARE_CLASS", tsd.getFareBasis());
			// The segment ID is stored as a string, so 3 becomes "3".
			dm.put("SEGMENT_ID", Integer.toString(tsd.getSegmentID()));
			dm.put("RBD", tsd.getRbd());
			dm.put("FARE_BREAK_POINT", tsd.getFareBreakPoint());

			List listCorp = tsd.getCorporateId();
			if (listCorp != null) {
				DataList dl = new DataList();
				DataMap dmap;
				for (Iterator it = listCorp.iterator(); it.hasNext();) {
					dmap = new DataMap();
					dmap.put("CORPORATE_NUMBER", it.next());
					dl.add(dmap);
				}
				// TYPE_OF_CORPORATE_FARE is written only alongside a non-empty corporate list; an
				// empty list from getCorporateId writes neither key.
				if (!dl.isEmpty()) {
					dm.put("LIST_CORPORATE_NUMBER", dl);
					dm.put("TYPE_OF_CORPORATE_FARE", Integer.valueOf(tsd.getCorporateFareType()));
				}
			}
			String tktDesignator = tsd.getTicketDesignator();
			if (tktDesignator != null) {
				dm.put("TICKET_DESIGNATOR", tktDesignator);
			}
			List listPtcApplied = tsd.getPTCApplied();
			if (listPtcApplied != null) {
				DataList dl = new DataList();
				for (Iterator it = listPtcApplied.iterator(); it.hasNext();) {
					dl.add(com.dalrotia.ocg.standard.business.farecommon.todictionnary.CodeDescriptorDataMapBuilder
					        .buildDataMap((CodeDescriptor) (it.next())));
				}
				if (!dl.isEmpty()) {
					dm.put("LIST_PTC_APPLIED", dl);
				}
			}

			buildDiscountCodes(tsd, dm);

			// getFareTypes is read without a null check, so it must return a set, which may be
			// empty; an empty set leaves out LIST_FARE_TYPES. NAME is added only when the
			// descriptor has one.
			Set listFareTypes = tsd.getFareTypes();
			if (!listFareTypes.isEmpty()) {
				DataList fareTypes = new DataList();
				for (Iterator it = listFareTypes.iterator(); it.hasNext();) {
					CodeDescriptor cd = (CodeDescriptor) (it.next());
					DataMap fareType = new DataMap();
					fareType.put("CODE", cd.getCode());
					if (cd.getName() != null) {
						fareType.put("NAME", cd.getName());
					}
					fareTypes.add(fareType);
				}
				dm.put("LIST_FARE_TYPES", fareTypes);
			}
			dataMapBuilderCache.addToMainCache(tsd, dm);
		}
		return dm;
	}
	
	  

	private void buildDiscountCodes(TicketSegmentData tsd, DataMap dm) {

		List discountCodes = tsd.getDiscountCode();
		DataMap codeDM;
		// Only descriptors named "ODD" are copied, but LIST_DISCOUNT is written whenever the
		// source list is non-empty. Names "ODD" and "X" yield one entry, while a list holding only
		// "X" yields an empty LIST_DISCOUNT. Each name must be non-null, since equals is called on
		// it.
		if (!discountCodes.isEmpty()) {
			DataList codesDL = new DataList();
			for (Iterator it = discountCodes.iterator(); it.hasNext();) {
				codeDM = new DataMap();
				CodeDescriptor discountCode = (CodeDescriptor) (it.next());
				if (discountCode.getName().equals("ODD")) {
					codeDM.put("QUALIFIER", discountCode.getName());
					codeDM.put("CODE", discountCode.getCode());
					codesDL.add(codeDM);

				}
			}

			dm.put("LIST_DISCOUNT", codesDL);
		}

	}
}
