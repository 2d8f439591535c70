/*
 * Computes award miles by reading a fixed-width number out of fare basis codes and summing it at
 * ticket, PNR and recommendation level. A caller runs visitRecommendation and visitPnr, which
 * reset those totals to zero, before visitTicket for each ticket, which adds that ticket's miles
 * into all three. The digit position, digit count, multiplier and fare-basis selection mode all
 * come from site parameters read through FareDatabaseHandler on each call. For pricing type "O"
 * the miles are also spread over bound amounts, either by each segment's element ID or by dividing
 * totals evenly between bounds.
 */
package com.dalrotia.ocg.standard.business.farecommon.miles;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;

public class FareBasisMilesSetCommand
{

	/**
	 * Prefix shared by the error log entries and the exception text built in
	 * throwParsingErrorException.
	 */
	private static final String ERROR_MILES_PARSING = "Unable to parse miles string: ";

	private static final Logger s_logger = LoggerFactory.getLogger(FareBasisMilesSetCommand.class);

	/**
	 * Site context whose parameters, reached through getContext, supply the fare-basis digit
	 * position, length and coefficient.
	 */
	private SiteContext m_SiteContext;
	/**
	 * Stays null when built from a SiteContext alone; visitTicket and calculationMiles read it, so
	 * only instances built from a FareContext can process tickets.
	 */
	private FareContext m_FareContext;

	public FareBasisMilesSetCommand(SiteContext siteContext)
	{
		m_SiteContext = siteContext;
		m_FareContext = null;
	}

	/**
	 * Delegates to the SiteContext constructor so both fields come from the same fare context.
	 */
	public FareBasisMilesSetCommand(final FareContext fareContext)
	{
		this(fareContext.getSiteContext());
		m_FareContext = fareContext;
	}

	/**
	 * Resets the recommendation miles to zero so its tickets can accumulate into them; always
	 * returns true.
	 */
	public boolean visitRecommendation(Recommendation recommendation) throws FareFunctionalException
	{
		initializeRecommendationAmount(recommendation);
		return true;
	}

	/**
	 * Resets the PNR miles to zero so visitTicket can accumulate into them; always returns true.
	 */
	public boolean visitPnr(PnrTickets pnr, Recommendation recommendation) throws FareFunctionalException
	{
		initializePnrAmount(pnr);
		return true;
	}

	/**
	 * Zeroes the ticket's miles, then, for non-infant tickets, adds the ticket's miles into the
	 * PNR and recommendation tax-exclusive totals prepared by visitPnr and visitRecommendation.
	 */
	public void visitTicket(Ticket ticket, PnrTickets pnr, Recommendation recommendation, final Search search)
			throws FareFunctionalException
	{
		if(ticket.getAmount() == null)
		{
			ticket.setAmount(new Amount());
		}
		ticket.getAmount().setMiles(MilesHelper.create(0));

		// Infant tickets keep zero miles and add nothing to the PNR or recommendation totals.
		if(!"INF".equals(ticket.getTravellerType()))
		{
			Amount pnrAmount = pnr.getAmount();
			Amount recAmount = recommendation.getAmount();

			// These MilesOption objects are the live tax-exclusive totals; the calculation methods
			// change them in place instead of returning values.
			MilesOption ticketMiles = ticket.getAmount().getMiles().getMilesTaxExclusive();
			MilesOption recMiles = recAmount.getMiles().getMilesTaxExclusive();
			MilesOption pnrMiles = pnrAmount.getMiles().getMilesTaxExclusive();

			String pricingType = (search != null) ? search.getPricingType() : null;

			// Read for every ticket; "ALL SEGMENTS" together with pricing type O selects
			// per-segment bound attribution, and any other combination uses the fare-basis list
			// from getValidFareBasisForTicket.
			String fbMilesProcessMode = FareDatabaseHandler.getStringParameter(m_FareContext.getSiteContext(),
					"SITE_FB_MILES_PROCES_MODE");

			if("ALL SEGMENTS".equalsIgnoreCase(fbMilesProcessMode)
					&& pricingType != null && pricingType.equalsIgnoreCase("O"))
			{
				// Calculation of miles per bound
				calculationMilesPerBound(ticket, pnrAmount, recAmount, ticketMiles, recMiles, pnrMiles);
			}
			else
			{
				// Calculation of miles from the valid fare basis of the ticket
				calculationMiles(ticket, pnrAmount, recAmount, ticketMiles, recMiles, pnrMiles, pricingType);

				// If pricing type is "O", update results depending on bounds
				if(ticket.getAmount() != null && ticket.getAmount().hasBoundAmounts() && pricingType != null
						&& pricingType.equalsIgnoreCase("O"))
				{
					// Each bound of this ticket counts once per identical ticket; for example,
					// 10000 bound miles on a ticket with 3 such tickets adds 30000 to the matching
					// PNR bound.
					int numOfSuchTickets = ticket.getNumberOfSuchTickets();

					for(int boundIndex = 0; boundIndex < ticket.getAmount().getNumberOfBoundAmounts(); boundIndex++)
					{
						Amount boundAmount = ticket.getAmount().getBoundAmountAt(boundIndex);

						// count number of miles on this bound
						Miles boundMiles = boundAmount.getMiles();

						Integer milesTaxExclusiveQuantity = null;
						if(boundMiles != null && boundMiles.getMilesTaxExclusive() != null)
						{
							milesTaxExclusiveQuantity = Integer
									.valueOf(boundMiles.getMilesTaxExclusive().getQuantity() * numOfSuchTickets);
						}

						Integer milesTaxInclusiveQuantity = null;
						if(boundMiles != null && boundMiles.getMilesTaxInclusive() != null)
						{
							milesTaxInclusiveQuantity = Integer
									.valueOf(boundMiles.getMilesTaxInclusive().getQuantity() * numOfSuchTickets);
						}

						// update miles
						if(pnrAmount.getNumberOfBoundAmounts() == ticket.getAmount().getNumberOfBoundAmounts())
						{
							// update PnRTickets.Amount.BoundsAmount
							Amount pnrBoundAmount = pnrAmount.getBoundAmountAt(boundIndex);
							// PNR bounds are updated only when their count matches the ticket's,
							// so a mismatch leaves them untouched; missing Miles and MilesOption
							// holders are created before the add.
							if(null == pnrBoundAmount.getMiles())
							{
								Miles pnrBoundMiles = new Miles();
								pnrBoundAmount.setMiles(pnrBoundMiles);
							}
							final Miles pnrBoundMiles = pnrBoundAmount.getMiles();
							if(milesTaxExclusiveQuantity != null)
							{
								if(null == pnrBoundMiles.getMilesTaxExclusive())
								{
									MilesOption exclusiveMiles = new MilesOption();
									pnrBoundMiles.setMilesTaxExclusive(exclusiveMiles);

								}
								int pnrExclusiveMilesQuantity = pnrBoundMiles.getMilesTaxExclusive().getQuantity()
										+ milesTaxExclusiveQuantity.intValue();

								pnrBoundMiles.getMilesTaxExclusive().setQuantity(
										pnrExclusiveMilesQuantity);
							}
							if(milesTaxInclusiveQuantity != null)
							{
								if(null == pnrBoundMiles.getMilesTaxInclusive())
								{
									MilesOption inclusiveMiles = new MilesOption();
									pnrBoundMiles.setMilesTaxInclusive(inclusiveMiles);
								}
								int pnrInclusiveMilesQuantity = pnrBoundMiles.getMilesTaxInclusive()
										.getQuantity() + milesTaxInclusiveQuantity.intValue();

								pnrBoundMiles.getMilesTaxInclusive().setQuantity(
										pnrInclusiveMilesQuantity);
							}
						}

					}

					// The recommendation's running total is split evenly over its bounds with
					// integer division, so 1001 miles over 2 bounds gives 500 each. Because this
					// runs for every ticket, each call overwrites the previous split with the
					// latest total.
					Amount recoAmount = recommendation.getAmount();
					Miles recoMiles = recoAmount.getMiles();
					// With zero bounds the loop body never runs, so the division below is never
					// reached.
					int numberOfBounds = recoAmount.getNumberOfBoundAmounts();
					for(int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++)
					{
						Amount boundAmount = recoAmount.getBoundAmountAt(boundIndex);

						if(recoMiles != null)
						{
							Integer milesTaxExclusiveQuantity = null;
							if(recoMiles.getMilesTaxExclusive() != null)
							{
								milesTaxExclusiveQuantity = Integer
									.valueOf(recoMiles.getMilesTaxExclusive().getQuantity() / numberOfBounds);
							}

							Integer milesTaxInclusiveQuantity = null;
							if(recoMiles.getMilesTaxInclusive() != null)
							{
								milesTaxInclusiveQuantity = Integer
									.valueOf(recoMiles.getMilesTaxInclusive().getQuantity() / numberOfBounds);
							}
							if(null == boundAmount.getMiles())
							{
								Miles recoBoundMiles = new Miles();
								boundAmount.setMiles(recoBoundMiles);
							}
							final Miles recoBoundMiles = boundAmount.getMiles();
							if(milesTaxExclusiveQuantity != null)
							{
								if(null == recoBoundMiles.getMilesTaxExclusive())
								{
									MilesOption exclusiveMiles = new MilesOption();
									recoBoundMiles.setMilesTaxExclusive(exclusiveMiles);
								}

								recoBoundMiles.getMilesTaxExclusive().setQuantity(milesTaxExclusiveQuantity);
							}

							if(milesTaxInclusiveQuantity != null)
							{
								if(null == recoBoundMiles.getMilesTaxInclusive())
								{
									MilesOption inclusiveMiles = new MilesOption();
									recoBoundMiles.setMilesTaxInclusive(inclusiveMiles);
								}

								recoBoundMiles.getMilesTaxInclusive().setQuantity(milesTaxInclusiveQuantity);
							}
						}

					}
				}
			}
		}
	}

	/**
	 * @param ticket
	 * @param pnrAmount
	 * @param recAmount
	 * @param ticketMiles
	 * @param recMiles
	 * @param pnrMiles
	 * @param pricingType
	 * @throws FareFunctionalException
	 */
	private void calculationMiles(Ticket ticket, Amount pnrAmount, Amount recAmount, MilesOption ticketMiles,
			MilesOption recMiles, MilesOption pnrMiles, String pricingType) throws FareFunctionalException
	{
		// A null pricing type adds no miles, which leaves the ticket at zero.
		if(pricingType != null)
		{
			// Null slots come from modes that fill only part of the segment array, or from an
			// unrecognised mode that fills none.
			String[] arrayFareBasis = getValidFareBasisForTicket(ticket, getFareContext());

			for(int i = 0; i < arrayFareBasis.length; i++)
			{
				String fareBasis = arrayFareBasis[i];
				if(fareBasis == null)
				{
					continue;
				}
				// Per-traveller miles for one fare basis; a ticket's total is the sum over its
				// selected fare bases.
				int milesPerTraveler = obtainMilesFromFareBasis(fareBasis);

				ticketMiles.setQuantity(ticketMiles.getQuantity() + milesPerTraveler);

				// PNR and recommendation totals scale by the number of non-infant travellers; for
				// example, 25000 miles for 2 travellers adds 50000 to each.
				int totalMilesPerTravelerType = milesPerTraveler * ticket.getNumberOfNonInfant();
				pnrMiles.setQuantity(pnrMiles.getQuantity() + totalMilesPerTravelerType);
				recMiles.setQuantity(recMiles.getQuantity() + totalMilesPerTravelerType);

				if(pricingType.equalsIgnoreCase("O"))
				{
					Amount ticketAmount = ticket.getAmount();
					Miles tktMiles = ticketAmount.getMiles();
					if(tktMiles != null)
					{
						if(ticketAmount.hasBoundAmounts())
						{
							// Recomputed after each fare basis, so the final split reflects the
							// full ticket total; for example, 30000 over 3 bounds gives 10000 per
							// bound, and any remainder is dropped.
							int numberOfBoundAmounts = ticketAmount.getNumberOfBoundAmounts();

							MilesOption milesTaxExclusive = null;
							if(tktMiles.getMilesTaxExclusive() != null)
							{
								int milesTaxExclusiveQuantity = tktMiles.getMilesTaxExclusive().getQuantity()
										/ numberOfBoundAmounts;
								milesTaxExclusive = new MilesOption();
								milesTaxExclusive.setQuantity(milesTaxExclusiveQuantity);
							}

							MilesOption milesTaxInclusive = null;
							if(tktMiles.getMilesTaxInclusive() != null)
							{
								int milesTaxInclusiveQuantity = tktMiles.getMilesTaxInclusive()
										.getQuantity()
										/ numberOfBoundAmounts;
								milesTaxInclusive = new MilesOption();
								milesTaxInclusive.setQuantity(milesTaxInclusiveQuantity);
							}

							// Every bound receives the same MilesOption instances, and a bound's
							// Miles is replaced only when at least one option exists.
							for(int boundAmountIndex = 0; boundAmountIndex < numberOfBoundAmounts; boundAmountIndex++)
							{
								final Amount boundAmount = ticketAmount.getBoundAmountAt(boundAmountIndex);
								Miles boundAmountMiles = new Miles();

								boolean milesUpdated = false;
								if(milesTaxExclusive != null)
								{
									boundAmountMiles.setMilesTaxExclusive(milesTaxExclusive);
									milesUpdated = true;
								}
								if(milesTaxInclusive != null)
								{
									boundAmountMiles.setMilesTaxInclusive(milesTaxInclusive);
									milesUpdated = true;
								}
								if(milesUpdated)
								{
									boundAmount.setMiles(boundAmountMiles);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * @param ticket
	 * @param pnrAmount
	 * @param recAmount
	 * @param ticketMiles
	 * @param recMiles
	 * @param pnrMiles
	 * @throws FareFunctionalException
	 */
	private void calculationMilesPerBound(Ticket ticket, Amount pnrAmount, Amount recAmount, MilesOption ticketMiles,
			MilesOption recMiles, MilesOption pnrMiles) throws FareFunctionalException
	{
		// Unlike calculationMiles, every segment counts here regardless of selection mode or award
		// flow, and null fare bases are not skipped.
		int segmentCount = ticket.getNumberOfTicketSegmentData();
		for(int i = 0; i < segmentCount; i++)
		{
			TicketSegmentData ticketSegmentData = ticket.getTicketSegmentDataAt(i);
			String fareBasis = ticketSegmentData.getFareBasis();
			int milesPerTraveler = obtainMilesFromFareBasis(fareBasis);

			ticketMiles.setQuantity(ticketMiles.getQuantity()
					+ milesPerTraveler);

			int totalMilesPerTravelerType = milesPerTraveler * ticket.getNumberOfNonInfant();
			pnrMiles.setQuantity(pnrMiles.getQuantity() + totalMilesPerTravelerType);
			recMiles.setQuantity(recMiles.getQuantity() + totalMilesPerTravelerType);

			// Updating information at BOUNDS level
			if(ticket.getAmount().hasBoundAmounts())
			{
				// The element ID serves directly as the bound index into the ticket, PNR and
				// recommendation amounts, so each needs a bound at that index; segments with a
				// negative ID add to the totals only.
				int elementId = ticketSegmentData.getElementID();

				if(elementId > -1)
				{
					// update Ticket.Amount.BoundsAmount
					Amount ticketBoundAmount = ticket.getAmount().getBoundAmountAt(elementId);
					// Missing bound miles start from a zero Miles so that the add below has a
					// tax-exclusive option to update.
					if(null == ticketBoundAmount.getMiles())
					{
						ticketBoundAmount.setMiles(MilesHelper.create(0));
					}
					final MilesOption ticketBoundMiles = ticketBoundAmount.getMiles().getMilesTaxExclusive();
					ticketBoundMiles.setQuantity(ticketBoundMiles.getQuantity() + milesPerTraveler);

					// update PnRTickets.Amount.BoundsAmount
					Amount pnrBoundAmount = pnrAmount.getBoundAmountAt(elementId);
					if(null == pnrBoundAmount.getMiles())
					{
						pnrBoundAmount.setMiles(MilesHelper.create(0));
					}
					final MilesOption pnrBoundMiles = pnrBoundAmount.getMiles().getMilesTaxExclusive();
					pnrBoundMiles.setQuantity(pnrBoundMiles.getQuantity() + totalMilesPerTravelerType);

					// update Recommendation.Amount.BoundsAmount
					Amount recBoundAmount = recAmount.getBoundAmountAt(elementId);
					if(null == recBoundAmount.getMiles())
					{
						recBoundAmount.setMiles(MilesHelper.create(0));
					}
					final MilesOption recBoundMiles = recBoundAmount.getMiles().getMilesTaxExclusive();
					recBoundMiles.setQuantity(recBoundMiles.getQuantity() + totalMilesPerTravelerType);
				}
			}
		}
	}

	protected SiteContext getContext()
	{
		return m_SiteContext;
	}

	/**
	 * @return the fareContext
	 */
	protected FareContext getFareContext()
	{
		return m_FareContext;
	}

	/**
	 * Takes milesLength characters starting at milesIndex, parses them and multiplies by the site
	 * coefficient; for example, index 3, length 3 and the digits "025" with coefficient 1000 give
	 * 25000. A fare basis that is too short, or has non-digits in that range, ends in a
	 * FareFunctionalException; parseInt accepts a leading sign, so a negative value can pass.
	 */
	protected int obtainMilesFromFareBasis(String fareBasis) throws FareFunctionalException
	{
		int miles = 0;
		String milesStr = null;
		// All three site parameters are read on each call rather than cached.
		int milesIndex = getMilesIndexInFareBasis();
		int milesLength = getMilesLengthInFareBasis();

		try
		{
			milesStr = fareBasis.substring(milesIndex, milesIndex + milesLength);
			miles = Integer.parseInt(milesStr);
		}
		catch (IndexOutOfBoundsException e)
		{
			if(s_logger.isErrorEnabled())
			{
				s_logger.error(ERROR_MILES_PARSING, e.getCause());
			}

			throw throwParsingErrorException(fareBasis, milesIndex, milesLength);
		}
		catch (NumberFormatException e)
		{
			if(s_logger.isErrorEnabled())
			{
				s_logger.error(ERROR_MILES_PARSING, e.getCause());
			}

			throw throwParsingErrorException(fareBasis, milesIndex, milesLength);
		}

		return miles * getCoefficient();
	}

	/**
	 * Only builds the exception; both callers throw the returned value themselves.
	 */
	private FareFunctionalException throwParsingErrorException(String fareBasis, int milesIndex, int milesLength)
	{
		return new FareFunctionalException(FlexPricerMessages.ERROR_AWARD_UNABLE_TO_PARSE_MILES,
				ERROR_MILES_PARSING + "fareBasis=" + "\"" + fareBasis + "\""
						+ " milesIndex=" + "\"" + milesIndex + "\"" + " milesLength=" + "\"" + milesLength
						+ "\"",
				new EventLogItem(10, "FLEXPRICER_CONSISTENCY_CHECK"));
	}

	/**
	 * Creates the Amount if it is absent and replaces any existing miles with a zero Miles,
	 * discarding totals from an earlier pass.
	 */
	private void initializeRecommendationAmount(Recommendation rec)
	{
		if(rec.getAmount() == null)
		{
			rec.setAmount(new Amount());
		}
		rec.getAmount().setMiles(MilesHelper.create(0));
	}

	private void initializePnrAmount(PnrTickets pnr)
	{
		if(pnr.getAmount() == null)
		{
			pnr.setAmount(new Amount());
		}
		pnr.getAmount().setMiles(MilesHelper.create(0));
	}

	/**
	 * Zero-based start of the miles digits within the fare basis, as used by substring.
	 */
	public int getMilesIndexInFareBasis()
	{

		return FareDatabaseHandler.getIntegerParameter(getContext(),
				"SITE_REDEM_FB_INDEX");

	}

	public int getMilesLengthInFareBasis()
	{
		return FareDatabaseHandler.getIntegerParameter(getContext(),
				"SITE_REDEM_FB_DIGIT");
	}

	/**
	 * Multiplier applied to the parsed digits in obtainMilesFromFareBasis.
	 */
	public int getCoefficient()
	{
		return FareDatabaseHandler.getIntegerParameter(getContext(),
				"SITE_REDEM_FB_COEF");
	}

	/**
	 * Tells whether a segment shares its element ID with the previous one; index 0 always counts
	 * as in bound and negative indexes never do. For example, IDs [0,0,1] give true at index 1 and
	 * false at index 2.
	 */
	public static boolean isInTheSameBound(int currentIndexSegment, Ticket tckt)
	{
		if(currentIndexSegment < 0) // since the min accepted index to
		// segment is 0
		{
			return false;
		}
		if(currentIndexSegment == 0)
		{
			return true;
		}
		else
		{
			return tckt.getTicketSegmentDataAt(currentIndexSegment).getElementID() == tckt
					.getTicketSegmentDataAt(currentIndexSegment - 1).getElementID();
		}
	}

	/**
	 * Returns null when either argument is null. An award flow or "FIRST SEGMENT ONLY" keeps just
	 * segment 0, "FIRST BOUND" keeps segments until the element ID changes, "ALL SEGMENTS" keeps
	 * all of them, and any other mode yields an all-null array of full length.
	 */
	public static String[] getValidFareBasisForTicket(Ticket ticket, final FareContext fareContext)
	{
		String[] arrayOfFareBasis = null;
		int length = 0;
		if(fareContext != null && ticket != null)
		{
			final Settings settings = fareContext.settings();

			String fbMilesProcessMode = FareDatabaseHandler.getStringParameter(fareContext.getSiteContext(),
					"SITE_FB_MILES_PROCES_MODE");

			// Trimming lets padded parameter values still match; a null becomes an empty string,
			// which matches no mode.
			fbMilesProcessMode = (fbMilesProcessMode != null) ? fbMilesProcessMode.trim() : "";

			int segmentCount = ticket.getNumberOfTicketSegmentData();
			String[] tempArrayOfFareBasis = new String[segmentCount];

			int i;
			for(i = 0; i < segmentCount; i++)
			{
				TicketSegmentData ticketSegmentData = ticket.getTicketSegmentDataAt(i);
				String fareBasis = ticketSegmentData.getFareBasis();

				// Checked first, so an award flow overrides the configured mode.
				if("FIRST SEGMENT ONLY"
						.equalsIgnoreCase(fbMilesProcessMode)
						|| settings.isAwardFlow())
				{
					tempArrayOfFareBasis[i] = fareBasis;
					break;
				}
				else if("FIRST BOUND".equalsIgnoreCase(fbMilesProcessMode))
				{
					if(!isInTheSameBound(i, ticket))
					{
						// Steps back to the last kept segment so that the length below becomes i +
						// 1; for example, IDs [0,0,1] stop at i = 2, leave i = 1 and give length
						// 2.
						i--;
						break;
					}
					tempArrayOfFareBasis[i] = fareBasis;
				}
				else if("ALL SEGMENTS".equalsIgnoreCase(fbMilesProcessMode))
				{
					tempArrayOfFareBasis[i] = fareBasis;
				}
			}

			// A break leaves i inside the range, while a full loop leaves it equal to
			// segmentCount; zero segments give an empty array.
			length = (i < segmentCount) ? (i + 1) : (segmentCount);
			arrayOfFareBasis = new String[length];
			// following assignments are intentional to reduce the array size
			copyArray(tempArrayOfFareBasis, arrayOfFareBasis, length);
		}

		return arrayOfFareBasis;
	}

	/**
	 * Copies the first min(size, arrayFrom.length) entries; arrayTo must have room for that many.
	 */
	public static void copyArray(String[] arrayFrom, String[] arrayTo, int size)
	{
		int length = (size < arrayFrom.length) ? size : arrayFrom.length;
		for(int i = 0; i < length; i++)
		{
			arrayTo[i] = arrayFrom[i];
		}
	}
}
