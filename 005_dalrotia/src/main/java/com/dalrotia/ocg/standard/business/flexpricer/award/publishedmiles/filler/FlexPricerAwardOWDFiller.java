package com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles.FlexPricerAwardResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;

/**
 * Helper class implementing method that are common to
 * OWD amount fillers (recommendation, paxAmount, ...).
 * It's a visitor pattern implementation with
 * one implementation for each data source.
 *
 */
// TODO: [AWARD] duplicated code. To factorize. Move generic code to AmountFiller.
public abstract class FlexPricerAwardOWDFiller {
	
	/** The index used to find the FlexPricer recommendation to fill the amount from */
	protected int m_recoIndex = 0;
	
	/**
	 * Indicate whether the source, identified by flexPricerResponse and parentEntity, has miles cost.
	 * @param flexPricerResponse flex pricer response
	 * @param parentEntity parent entity
	 * @return <code>true</code> if the source has miles cost
	 */
	abstract public boolean hasMiles(FareDrivenResponse flexPricerResponse, Amount parentEntity);
	
	/**
	 * Get the miles cost for the amount.
	 * @param flexPricerResponse flex pricer response
	 * @param parentEntity parent entity
	 * @return the miles cost for the amount
	 */
	abstract public double getMilesCost(FareDrivenResponse flexPricerResponse, Amount parentEntity);

    /**
     * Default constructor.
     * @param recoIdx the recommendation index to fill the amount (relative to the request and the response)
     */
	public FlexPricerAwardOWDFiller(final int recoIdx) {
		super();
		// Index of the recommendation read from the response; subclasses use it in every miles
		// lookup.
		m_recoIndex = recoIdx;
	}
	
	/**
	 * Build miles cost.
	 * @param flexPricerResponse flex pricer response
	 * @param parentEntity parent amount entity
	 * @return the miles cost, or <code>null</code> if there is none
	 */
	public Miles buildMilesCost(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		final Miles miles;
		if (hasMiles(flexPricerResponse, parentEntity)) {
			final double milesAmount = getMilesCost(flexPricerResponse, parentEntity);
			// -1 is the "no amount found" marker. Exact comparison is reliable because subclasses
			// return either -1 or a whole number.
			if (milesAmount != -1) {
				final MilesOption milesOption = new MilesOption();
				// Narrowing drops the fraction, so 12500.0 gives 12500. Values beyond the int
				// range clamp to Integer.MAX_VALUE or MIN_VALUE.
				milesOption.setQuantity((int)milesAmount);
				miles = new Miles();
				miles.setMilesTaxExclusive(milesOption);
			} else { // -1 means no miles amount was found.
				miles = null;
			}
		} else {
			miles = null;
		}
		return miles;
	}
	
	/**
	 * Miles segment amount filler.
	 * Extract the segment amount in the segment section of the recommendation section
	 * of the Flexpricer direct availability response.
	 * This class can be extend in case several segment amount are available (action) in the service response.
	 *
	 */
	public static class SegmentAmoutFiller extends FlexPricerAwardOWDFiller {
		
		/**
		 * Index of the segment within the recommendation whose miles are read.
		 */
		protected int m_segmentIndex = 0;
		/**
		 * Fixed at 0, so only the first miles information of the segment is ever read.
		 */
		private final int m_milesInformationIndex = 0; // Only the first miles information is used.
		
		/**
		 * Default constructor.
		 * @param recoIdx the recommendation index
		 * @param segmentIdx the segment index
		 */
		public SegmentAmoutFiller(final int recoIdx, final int segmentIdx) {
			super(recoIdx);
			m_segmentIndex = segmentIdx;
		}
		/**
		 * Get the miles cost for the segment.
		 * @param flexPricerResponse flex pricer response
		 * @param parentEntity parent entity
		 * @return the miles cost, or -1 if there is none.
		 */
		public double getMilesCost(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
			Double milesAmount = null;
			// Any other response type skips the lookup and ends as -1 instead of failing on a
			// cast.
			if (flexPricerResponse instanceof FlexPricerAwardResponse) {
				milesAmount = ((FlexPricerAwardResponse)flexPricerResponse).getRecommendationRequestedSegmentMilesAmount(m_recoIndex, m_segmentIndex, m_milesInformationIndex);
			}
			// intValue drops the fraction before widening back, so 1500.7 becomes 1500.0. A real
			// amount of -1 cannot be told apart from a missing one.
			return (milesAmount == null ? -1: milesAmount.intValue());
		}
		/**
		 * Indicate if the segment has miles.
		 * @param flexPricerResponse flex pricer response
		 * @param parentEntity parent entity
		 * @return <code>true</code> if the segment has miles cost
		 */
		public boolean hasMiles(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
			// Always true, so whether miles are built rests only on the -1 check in
			// buildMilesCost.
			return true;
		}
		
		/**
		 * Per-passenger variant of the segment filler, reading miles for one passenger on one
		 * segment.
		 */
		public static class SegmentPaxAmoutFiller extends SegmentAmoutFiller {
			
			private int m_paxIndex = 0;
			/**
			 * Hides the parent's private field of the same name; both are 0, so only the first
			 * miles information is read.
			 */
			private final int m_milesInformationIndex = 0; // Only the first miles information is used.

			/**
			 * Default constructor.
			 * @param recoIndex the recommendation index
			 * @param segmentIndex the segment index
			 * @param paxIndex the passenger index
			 */
			public SegmentPaxAmoutFiller(final int recoIndex, final int segmentIndex,
					final int paxIndex) {
				super(recoIndex, segmentIndex);
				m_paxIndex = paxIndex;
			}
			
			public double getMilesCost(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
				Double milesAmount = null;
				if (flexPricerResponse instanceof FlexPricerAwardResponse) {
					// The argument order is recommendation, pax, segment, miles information,
					// unlike the segment-only lookup.
					milesAmount = ((FlexPricerAwardResponse)flexPricerResponse).getRecommendationRequestedSegmentPaxMilesAmount(m_recoIndex, m_paxIndex, m_segmentIndex, m_milesInformationIndex);
				}
				return (milesAmount == null ? -1: milesAmount.intValue());
			}
			
			public boolean hasMiles(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
				return true;
			}
			
		}
		
	}
	
}
