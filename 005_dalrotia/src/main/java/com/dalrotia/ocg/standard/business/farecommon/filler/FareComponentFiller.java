/*
 * Builds a business FareComponent out of a fare component parsed from the cryptic access layer.
 * Scalar fields are copied as they are. Mileage information, class differentials and segments are
 * built by the fill methods below, and IATA checks are delegated to FareCalculationFiller.
 * Location and airline codes are replaced with the values found in the context's decode cache. The
 * class holds no per-call state, so the single instance from getInstance can serve every caller.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentClassDifferential;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentMileageExceptionDetail;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentMileageInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentSegment;

public class FareComponentFiller {

	private FareComponentFiller() {
	}

	/**
	 * Created lazily on the first getInstance call. Because getInstance is synchronized,
	 * concurrent first calls still produce a single instance.
	 */
	private static FareComponentFiller instance = null;

	public synchronized static FareComponentFiller getInstance() {
		return instance != null ? instance
				: (instance = new FareComponentFiller());
	}

	/**
	 * Creates an empty entity, fills it through the three-argument overload and returns it.
	 */
	public FareComponent fill(
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareComponent afc,
			FareContext ctx) {
		FareComponent fc = new FareComponent();
		fill(fc, afc, ctx);
		return fc;
	}

	/**
	 * IATA checks, class differentials and segments are appended through the add methods in their
	 * source index order, so the target entity should arrive without those lists already
	 * populated.
	 */
	public void fill(
			FareComponent fc,
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareComponent afc,
			FareContext ctx) {
		fc.setApplicableFare(afc.getApplicableFare());
		fc.setFareBasis(afc.getApplicableFareId());
		fc.setTicketDesignator(afc.getTicketDesignator());
		fc.setGlobalIndicator(afc.getGlobalIndicator());
		fc.setControllingCarrier(afc.getControllingCarrier());
		fc.setNotValidAfterDate(afc.getNotValidAfterDate());
		fc.setNotValidBeforeDate(afc.getNotValidBeforeDate());
		// Can set null mileage information when the parsed block is missing, empty or not numeric;
		// see fillMileageInformation.
		fc.setMileageInformation(fillMileageInformation(afc
				.getMileageInformation(), ctx));
		for (int i = 0; i < afc.getNumberOfIataChecks(); i++)
			fc.addIataCheck(FareCalculationFiller.getInstance()
					.fillIATACheck(afc.getIataCheckAt(i), ctx));
		for (int i = 0; i < afc.getNumberOfClassDifferentials(); i++)
			fc.addClassDifferential(fillClassDifferential(afc
					.getClassDifferentialAt(i), ctx));
		for (int i = 0; i < afc.getNumberOfFareComponentSegments(); i++)
			fc.addSegment(fillSegment(afc.getFareComponentSegmentAt(i), ctx));
		fc.setFareIndicator(afc.getFareIndicator());
	}

	public FareComponentMileageInformation fillMileageInformation(
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareComponentMileageInformation ami,
			FareContext ctx) {
		// A missing block yields null rather than an empty mileage object.
		if (ami == null)
			return null;
		// When all four values are null and there are no exceptions, the block carries nothing, so
		// null is returned instead of an object with only null fields.
		if (ami.getTicketedPointMileage() == null
				&& ami.getMaximumPermittedMileage() == null
				&& ami.getExtraMileageAllowance() == null
				&& ami.getExtraMileageSurcharge() == null
				&& ami.getNumberOfMileageExceptions() == 0)
			return null;
		// If any present value is not numeric, for example "12A" for the maximum permitted
		// mileage, Integer.valueOf throws and the whole mileage information becomes null.
		// Exceptions that were already parsed are dropped with it.
		try {
			FareComponentMileageInformation mi = new FareComponentMileageInformation(
					ami.getTicketedPointMileage() != null ? Integer
							.valueOf(ami.getTicketedPointMileage()) : null,
					ami.getMaximumPermittedMileage() != null ? Integer
							.valueOf(ami.getMaximumPermittedMileage()) : null);
			if (ami.getExtraMileageAllowance() != null)
				mi.setExtraMileageAllowance(Integer.valueOf(ami
						.getExtraMileageAllowance()));
			if (ami.getExtraMileageSurcharge() != null)
				mi.setExtraMileageSurcharge(Integer.valueOf(ami
						.getExtraMileageSurcharge()));
			for (int i = 0; i < ami.getNumberOfMileageExceptions(); i++)
				mi.addMileageException(fillMileageException(ami
						.getMileageExceptionAt(i), ctx));
			return mi;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public FareComponentMileageExceptionDetail fillMileageException(
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareComponentMileageExceptionDetail amed,
			FareContext ctx) {
		// The location must not be null because equalsIgnoreCase is called on it. The value "XXX",
		// in any letter case, is kept as given, and every other value is replaced by its decode
		// cache entry.
		String accessLocation = amed.getLocation();
		if (!accessLocation.equalsIgnoreCase("XXX"))
			accessLocation = ctx.getDecodeCache().getLocation(
					amed.getLocation()).getLocation();
		return new FareComponentMileageExceptionDetail(
				amed.getType(), accessLocation);
	}

	public FareComponentClassDifferential fillClassDifferential(
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareComponentClassDifferential acd,
			FareContext ctx) {
		// Both ends of the differential are resolved through the decode cache, while the amount is
		// passed on unchanged.
		return new FareComponentClassDifferential(
				acd.getAmount(), ctx.getDecodeCache().getLocation(
						acd.getLocationFrom()).getLocation(), ctx
						.getDecodeCache().getLocation(acd.getLocationTo())
						.getLocation());
	}

	public FareComponentSegment fillSegment(
			com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareComponentSegment as,
			FareContext ctx) {
		FareComponentSegment s = new FareComponentSegment();
		// Surcharges are copied in index order without any conversion.
		for (int i = 0; i < as.getNumberOfSurcharges(); i++)
			s.addSurcharge(as.getSurchargeAt(i));
		// The segment's airline code is the code held by the decode cache entry for the parsed
		// code, not the parsed text itself.
		s.setAirlineCode(ctx.getDecodeCache().getAirline(
				as.getAirlineCode()).getCode());
		s.setIndicator(as.getIndicator());
		// Both segment ends are resolved through the decode cache, like the class differential
		// ends.
		s.setLocationFrom(ctx.getDecodeCache().getLocation(
				as.getLocationFrom()).getLocation());
		s.setLocationTo(ctx.getDecodeCache().getLocation(
				as.getLocationTo()).getLocation());
		s.setSideTripIndicator(as.getSideTripIndicator());
		s.setRBD(as.getBookingCode());
		s.setBaggageAllowance(as.getBaggageAllowance());

		return s;
	}

}
