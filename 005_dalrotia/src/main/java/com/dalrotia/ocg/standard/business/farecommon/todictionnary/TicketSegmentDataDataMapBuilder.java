package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collection;
import java.util.Iterator;

/**
 * Data map builder for class com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData.
 * Dumps all attributes of this object into a data map.
 */
public class TicketSegmentDataDataMapBuilder implements DataMapBuilderInterface<TicketSegmentData> {

	/** Singleton instance. */
	private static final TicketSegmentDataDataMapBuilder m_instance = new TicketSegmentDataDataMapBuilder();

	/**
	 * TicketSegmentDataDataMapBuilder constructor.
	 */
	protected TicketSegmentDataDataMapBuilder() {

		/* Intentionally empty */
	}

	/**
	 * Returns TicketSegmentDataDataMapBuilder singleton instance.
	 *
	 * @return DataMapBuilderInterface<TicketSegmentData> instance
	 */
	public static DataMapBuilderInterface<TicketSegmentData> getInstanceOf() {
		return TicketSegmentDataDataMapBuilder.m_instance;
	}

	/**
	 * {@inheritDoc}
	 ******************************************************************************************************************/
	@Override
	public DataMap build(final TicketSegmentData ticketSegmentData, final DataMapBuilderContext context) {
		final DataMap aTicketSegmentData = new DataMap();

		/*****************
		 * segment data
		 */
		// attribute "SEGMENT_ID"
		aTicketSegmentData.put("SEGMENT_ID", Integer.valueOf(ticketSegmentData.getSegment().getId()));

		// attribute "BAGGAGE_ALLOWANCE"
		final String baggageAllowance = ticketSegmentData.getBaggageAllowance();
		if (baggageAllowance != null) {
			aTicketSegmentData.put("BAGGAGE_ALLOWANCE", baggageAllowance);
		}

		// attribute "FARE_BASIS"
		final String fareBasis = ticketSegmentData.getFareBasis();
		if (fareBasis != null) {
			aTicketSegmentData.put("FARE_BASIS", fareBasis);
		}

		// attribute "TICKET_DESIGNATOR"
		final String tktDesignator = ticketSegmentData.getTicketDesignator();
		if (tktDesignator != null) {
			aTicketSegmentData.put("TICKET_DESIGNATOR", tktDesignator);
		}

		// FARE_BREAK_POINT is always present, defaulting to FALSE, so readers never find it
		// missing.
		if (ticketSegmentData.hasFareBreakPoint()) {
			aTicketSegmentData.put("FARE_BREAK_POINT", ticketSegmentData.getFareBreakPoint());
		} else {
			// no fare break point defined for this segment
			aTicketSegmentData.put("FARE_BREAK_POINT", Boolean.FALSE);
		}

		// attribute "FARE_CLASS"
		final String fareClass = ticketSegmentData.getFareClass();
		if (fareClass != null) {
			aTicketSegmentData.put("FARE_CLASS", fareClass);
		}

		// attribute "NVA" "NVB" if present
		final String nvaDate = ticketSegmentData.getNvaDate();
		final String nvbDate = ticketSegmentData.getNvbDate();
		if (nvbDate != null) {
			// The validity dates are upper-cased before they are stored.
			aTicketSegmentData.put("NVB", nvbDate.toUpperCase());
		}
		if (nvaDate != null) {
			aTicketSegmentData.put("NVA", nvaDate.toUpperCase());
		}

		// attribute "INDICATOR" and "AMOUNT" if present
		final String amount = ticketSegmentData.getAmount();
		final String indicator = ticketSegmentData.getIndicator();

		if (indicator != null) {
			aTicketSegmentData.put("INDICATOR", indicator);
		}

		if (amount != null) {
			aTicketSegmentData.put("AMOUNT", amount);
		}

		// Meal TYpe
		final Collection mealType = ticketSegmentData.getMealType();
		// A null meal collection leaves LIST_MEAL out, while an empty one writes an empty list.
		// Each element must be a CodeDescriptor.
		if (mealType != null) {
			final Iterator it = mealType.iterator();
			final DataList dl = new DataList();
			while (it.hasNext()) {
				final DataMap dmMeal = new DataMap();
				final CodeDescriptor cd = (CodeDescriptor) it.next();
				dmMeal.put("MEAL_CODE", cd.getCode());
				dmMeal.put("DESCRIPTION", cd.getName());

				dl.add(dmMeal);
			}
			aTicketSegmentData.put("LIST_MEAL", dl);
		}

		/* attribute "REFUNDABLE_INDICATOR" */
		aTicketSegmentData.put("REFUNDABLE_INDICATOR", String.valueOf(ticketSegmentData.getRefundableIndicator()));

		/*
		 * The segment has a preferred fare when the ticket designator part of its fare basis matches one of the
		 * preferred fare ticket designators, where trailing '*' characters act as wildcards.
		 */
		final DataList preferredFaresTicketDesignators = ticketSegmentData.getPreferredFaresTicketDesignators();
		boolean preferredFareFound = false;

		// The match takes the part of the fare basis after the first '/'. For example, "YOW/T12X"
		// gives "T12X", which matches the entry "T12*".
		if ((fareBasis != null) && (preferredFaresTicketDesignators != null)
		        && !preferredFaresTicketDesignators.isEmpty()) {
			String fareBasisTD = "";
			final int index = fareBasis.indexOf("/");
			if (index > 0) {
				fareBasisTD = fareBasis.substring(index + 1);
			}

			final Iterator it = preferredFaresTicketDesignators.iterator();
			while (it.hasNext() && (fareBasisTD != null)) {
				String ticketDesignator = (String) it.next();
				// let's check if we have identical lengths before checking the start characters in order to
				// avoid
				// wrongly validating names such as T123456789X against an entry T123*
				if (fareBasisTD.length() == ticketDesignator.length()) {
					// All trailing '*' are removed, so "T1**" is compared as the prefix "T1".
					while (ticketDesignator.endsWith("*")) {
						ticketDesignator = ticketDesignator.substring(0, ticketDesignator.length() - 1);
					}
					if (fareBasisTD.startsWith(ticketDesignator)) {
						preferredFareFound = true;
					}
				}

			}
		}
		// PREFERRED_FARE is always written, as the string "true" or "false".
		aTicketSegmentData.put("PREFERRED_FARE", String.valueOf(preferredFareFound));

		return aTicketSegmentData;
	}
}
