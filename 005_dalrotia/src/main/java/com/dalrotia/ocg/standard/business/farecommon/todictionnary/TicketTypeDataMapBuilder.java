package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Data map builder for class com.dalrotia.ocg.standard.business.farecommon.entity.TicketType.
 * Dumps all attributes of this object into a data map.
 */
public class TicketTypeDataMapBuilder implements DataMapBuilderInterface<TicketType> {

	/** Singleton instance. */
	private static final TicketTypeDataMapBuilder m_instance = new TicketTypeDataMapBuilder();

	/**
	 * TicketTypeDataMapBuilder constructor.
	 */
	protected TicketTypeDataMapBuilder() {

		/* Intentionally empty */
	}

	/**
	 * Returns TicketTypeDataMapBuilder singleton instance.
	 *
	 * @return TicketTypeDataMapBuilder instance
	 */
	public static TicketTypeDataMapBuilder getInstanceOf() {
		return m_instance;
	}

	/**
	 * Builds the data map of a ticket type.
	 *
	 * @param ticketType
	 *            TicketType
	 * @param context
	 *            DataMapBuilderContext
	 * @return DataMap
	 */
	@Override
	public DataMap build(final TicketType ticketType, final DataMapBuilderContext context) {
		final DataMap ticketTypeDM = new DataMap();

		// CODE is always written, even when the ticket type code is null.
		ticketTypeDM.put("CODE", ticketType.getTicketTypeCode());
		// getListMod must return an ArrayList or null, because any other list type throws
		// ClassCastException here.
		final ArrayList listMod = (ArrayList) ticketType.getListMod();
		if (listMod != null && !listMod.isEmpty()) {
			final DataList modDataList = new DataList();
			Iterator iter = listMod.iterator();
			while (iter.hasNext()) {
				// prepare a dm
				final String modCode = (String) iter.next();
				final DataMap modDataMap = new DataMap();
				modDataMap.put("CODE", modCode);
				modDataList.add(modDataMap);
			}
			// LIST_MOD is left out when there are no mods rather than written as an empty list.
			ticketTypeDM.put("LIST_MOD", modDataList);
		}

		return ticketTypeDM;
	}
}
