/*
 * Fills a TransportationTicketSegmentInfo from three kinds of source. The interface and Segment
 * overloads resolve the segment through the context's SegmentRetriever by a backend id: the
 * reference in one case and the tattoo number in the other. Both store that id in a new
 * ProviderContext. The TicketSegmentData overload delegates to the Segment overload, then
 * overwrites baggage allowance and stopover indicator with the entity's own values. Each overload
 * creates the target when passed null.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.dimension.WeightUnit;
import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowanceTypeEnum;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketSegmentInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.journey.SegmentRetriever;

public class TransportationTicketSegmentInfoFiller {

	public static TransportationTicketSegmentInfo fill(
			TransportationTicketSegmentInfo target,
			TicketSegmentInterface source, FillContext ctx) {

		if (target == null)
			target = new TransportationTicketSegmentInfo();
	
		// The reference serves both as the lookup key for the segment and as the backend id stored
		// in the provider context.
		String segmentBackendId = source.getReference();
		//get segment:
		SegmentRetriever segmentRetriever = ctx.getSegmentRetriever();
		target.setSegment(segmentRetriever.getSegment(segmentBackendId));
		//get fully provider supported flag:
		target.setFullyProviderSupported(segmentRetriever.getFullyProviderSupported(segmentBackendId));
		//set provider contexts:
		ProviderContext providerContext = new ProviderContext();
		target.setProviderContext(providerContext);
		providerContext.setBackendId(segmentBackendId);
		
		// A piece count takes precedence over weight; a segment with both only reports pieces. For
		// example, 2 pieces gives quantity 2.0 and untyped allowance "2PC".
		if (source.getBaggageAllowanceNumberOfPieces() != null) {
			BaggageAllowance ba = new BaggageAllowance();
			ba.setType(BaggageAllowanceTypeEnum.PIECES);
			ba.setQuantity(source.getBaggageAllowanceNumberOfPieces().doubleValue());
			ba.setUntypedAllowance(""+source.getBaggageAllowanceNumberOfPieces().intValue()+"PC");
			target.setBaggageAllowance(ba);
		} else if (source.getBaggageAllowanceWeight() != null) {
			BaggageAllowance ba = new BaggageAllowance();
			ba.setType(BaggageAllowanceTypeEnum.WEIGHT);
			ba.setQuantity(source.getBaggageAllowanceWeight().doubleValue());
			target.setBaggageAllowance(ba);
			// Unit code 0 is kilograms and 1 is UK pounds. For example, a weight of 23 with code 0
			// gives "23K". Any other code leaves the weight unit and untyped allowance unset,
			// though the quantity is kept.
			switch(source.getBaggageAllowanceWeightUnit()) {
				case 0 :
					ba.setWeightUnit(WeightUnit.KILOGRAMS);
					// intValue truncates, so a weight of 20.5 gives quantity 20.5 but untyped
					// allowance "20K".
					ba.setUntypedAllowance(""+source.getBaggageAllowanceWeight().intValue()+"K");
					break;
				case 1 :
					ba.setWeightUnit(WeightUnit.UK_LBS);
					ba.setUntypedAllowance(""+source.getBaggageAllowanceWeight().intValue()+"L");
					break;
			}
		}
		target.setStopoverIndicator(source.getStopOverIndicator());
		return target;
	}

	public static TransportationTicketSegmentInfo fill(
			TransportationTicketSegmentInfo target,
			TicketSegmentData sourceSegment, FillContext ctx) {
		if (target == null) 
			target = new TransportationTicketSegmentInfo();
		// The Segment overload sets the segment and provider context; the lines after it replace
		// whatever baggage and stopover values the target had.
		target = fill(target,sourceSegment.getSegment(),ctx);
		target.setBaggageAllowance(sourceSegment.getBaggageAllowanceEntity());
		target.setStopoverIndicator(sourceSegment.getConnexionType());
		return target;
	}

	public static TransportationTicketSegmentInfo fill(
			TransportationTicketSegmentInfo target, Segment sourceSegment, FillContext ctx) {
		if (target == null) 
			target = new TransportationTicketSegmentInfo();
		// Unlike the interface overload, this sets no fully-provider-supported flag and no baggage
		// allowance.
		target.setSegment(ctx.getSegmentRetriever()
				.getSegment(sourceSegment.getTattooNumber()));
		ProviderContext providerContext = new ProviderContext();
		target.setProviderContext(providerContext);
		providerContext.setBackendId(sourceSegment.getTattooNumber());
		return target;
	}
	
}
