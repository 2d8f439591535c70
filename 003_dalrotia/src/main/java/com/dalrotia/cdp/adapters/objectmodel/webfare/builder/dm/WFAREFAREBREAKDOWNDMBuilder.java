/*
 * Converts a fare breakdown, made of three price parts and a list of taxes, to and from a nested
 * DataMap. The price and tax builders do the per-child work. On write, each price becomes a
 * sub-map under its own tag, and each tax becomes one add under LIST_TAX. On read, new price and
 * tax objects are created, filled from the sub-maps and attached to the wrapped breakdown, which
 * is returned.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREFAREBREAKDOWN;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPRICEType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARETAXType;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WFAREFAREBREAKDOWNDMBuilder {

	public static final String TOTAL_FARE_TAG = "TOTAL_FARE";
	public static final String BASE_FARE_TAG = "BASE_FARE";
	public static final String EQUIV_FARE_TAG = "EQUIV_FARE";
	public static final String LIST_TAX_TAG = "LIST_TAX";


	private WFAREFAREBREAKDOWN WFARE_FARE_BREAKDOWN;

	public WFAREFAREBREAKDOWNDMBuilder(WFAREFAREBREAKDOWN WFARE_FARE_BREAKDOWN) {
		this.WFARE_FARE_BREAKDOWN = WFARE_FARE_BREAKDOWN;
	}

	public DataMap toDataMap() {
		DataMap dm = new DataMap();
		// The total, base and equivalent fares all go through the same price builder and differ
		// only in the tag they are stored under.
		if (WFARE_FARE_BREAKDOWN.getTOTALFARE() != null)
			dm.put(TOTAL_FARE_TAG, new WFAREPRICETypeDMBuilder(WFARE_FARE_BREAKDOWN.getTOTALFARE()).toDataMap());
		if (WFARE_FARE_BREAKDOWN.getBASEFARE() != null)
			dm.put(BASE_FARE_TAG, new WFAREPRICETypeDMBuilder(WFARE_FARE_BREAKDOWN.getBASEFARE()).toDataMap());
		if (WFARE_FARE_BREAKDOWN.getEQUIVFARE() != null)
			dm.put(EQUIV_FARE_TAG, new WFAREPRICETypeDMBuilder(WFARE_FARE_BREAKDOWN.getEQUIVFARE()).toDataMap());
		// Taxes are appended one add at a time under LIST_TAX, so a breakdown with two taxes makes
		// two add calls on that tag.
		if (WFARE_FARE_BREAKDOWN.getLISTTAX() != null){
			WFARETAXType[] elems = WFARE_FARE_BREAKDOWN.getLISTTAX();
			if (elems != null){
				for(int i = 0; i < elems.length; i++){
					WFARETAXType elem = elems[i];
					dm.add(LIST_TAX_TAG, new WFARETAXTypeDMBuilder(elem).toDataMap());
				}
			}
		}


		return dm;
	}

	public WFAREFAREBREAKDOWN fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			// A missing or String-valued price tag passes null to the price builder together with
			// a new price object, and the setter receives whatever that builder returns for it.
			WFARE_FARE_BREAKDOWN.setTOTALFARE(new WFAREPRICETypeDMBuilder(new WFAREPRICEType()).fromDataMap(dataMap.get(TOTAL_FARE_TAG) != null && !(dataMap.get(TOTAL_FARE_TAG) instanceof String) ? dataMap.getDataMap(TOTAL_FARE_TAG) : null));
			WFARE_FARE_BREAKDOWN.setBASEFARE(new WFAREPRICETypeDMBuilder(new WFAREPRICEType()).fromDataMap(dataMap.get(BASE_FARE_TAG) != null && !(dataMap.get(BASE_FARE_TAG) instanceof String) ? dataMap.getDataMap(BASE_FARE_TAG) : null));
			WFARE_FARE_BREAKDOWN.setEQUIVFARE(new WFAREPRICETypeDMBuilder(new WFAREPRICEType()).fromDataMap(dataMap.get(EQUIV_FARE_TAG) != null && !(dataMap.get(EQUIV_FARE_TAG) instanceof String) ? dataMap.getDataMap(EQUIV_FARE_TAG) : null));
			DataList dl = dataMap.getAsDataList(LIST_TAX_TAG);
			// A tax entry that is null or a String is still handed to the tax builder along with a
			// new tax object, so one addLISTTAX call is made per list position.
			if (dl != null && dl.size() > 0)
				for(int i = 0; i < dl.size(); i++)
					WFARE_FARE_BREAKDOWN.addLISTTAX(new WFARETAXTypeDMBuilder(new WFARETAXType()).fromDataMap(dl.getAt(i) != null && !(dl.getAt(i) instanceof String) ? dl.getDataMapAt(i) : null));

		}

		return WFARE_FARE_BREAKDOWN;
	}

}
