/*
 * Presents one validation group from an upgrade catalogue reply through the AwardTicketInterface
 * view, reading its values from the wrapped group rather than copying them. Callers use the count
 * methods (getNumberOfAwards, getNumberOfMilesPrice, getNumberofSegment) to bound the indexes they
 * pass to getAwardElement, getMilesPrice and getAssociatedSegment. Those three methods build an
 * anonymous view over the entry at that index on each call. Interface members with no source in
 * the group return null, zero or false, and taxes are reported as none.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetUpgradeCatalogueReply.ValidationGroupInformation;
import com.dalrotia.jcp.access.oneaxml.fare.GetUpgradeCatalogueReply.ValidationGroupInformation.AwardDetails.AttributeDetails;
import com.dalrotia.jcp.access.oneaxml.fare.GetUpgradeCatalogueReply.ValidationGroupInformation.FrequentFlyerAccount;
import com.dalrotia.jcp.access.oneaxml.fare.GetUpgradeCatalogueReply.ValidationGroupInformation.PricingData;
import com.dalrotia.jcp.access.oneaxml.fare.GetUpgradeCatalogueReply.ValidationGroupInformation.SegmentInformation;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardTaxInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardTicketInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.MilesPriceInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Award Ticket Implementation for Upgrade Award.
 * Upgrade Mileage Service
 */
public class UpgradeAwardTicket implements AwardTicketInterface {

	/**
	 * Every getter except the two tax methods reads from this group, so a null group passed to the
	 * constructor makes each of them throw NullPointerException.
	 */
	ValidationGroupInformation m_validationGroup = null;
	/**
	 * The Constructor
	 * @param vgInfo
	 *          validation group information
	 */
	public UpgradeAwardTicket(ValidationGroupInformation vgInfo) {
		m_validationGroup = vgInfo;
	}

	@Override
	public String getID() {
		// The ID is the group's element tattoo number as text, so that number must be present
		// because toString is called on it directly.
		return m_validationGroup.getElementTattooNumber().toString();
	}

	/**
	 * This method returns the award element corresponding to the index.
	 * @param index
	 * 		Index of the award element
	 *  @return 
	 *  	Award Element corresponding to the index
	 */
	@Override
	public AwardElement getAwardElement(final int index) {
		// The returned element keeps only the index and reads the group again on each getter call.
		// It is created even for an out-of-range index, and its getters then return null instead
		// of throwing.
		return new AwardElement() {
			@Override
			public String getAwardDescription() {
				String description = null;
				// Only the upper bound is checked, so an index at or past the attribute detail
				// count, or a missing award details block, yields null.
				if (m_validationGroup.getAwardDetails() != null && index < m_validationGroup.getAwardDetails().sizeAttributeDetails()) {
				AttributeDetails attributeDetail = m_validationGroup.getAwardDetails().getAttributeDetail(index);
				if (attributeDetail != null) {
					description = m_validationGroup.getAwardDetails().getAttributeDetail(index)
						.getAttributeDescription();
				}
				}
				return description;
			}

			@Override
			public String getAwardType() {
				String awardType = null;
				if (m_validationGroup.getAwardDetails() != null && index < m_validationGroup.getAwardDetails().sizeAttributeDetails()) {
				AttributeDetails attributeDetail = m_validationGroup.getAwardDetails().getAttributeDetail(index);
				if (attributeDetail != null) {
					awardType = m_validationGroup.getAwardDetails().getAttributeDetail(index).getAttribute();
				}
				}
				return awardType;			}
		};
	}

	/**
	 * This method returns the miles price or upgrade award price corresponding to the index.
	 * @param index
	 * 		Index of the miles price
	 * @return
	 * 	Miles Price Interface or upgrade award price corresponding to the index
	 */
	@Override
	public MilesPriceInterface getMilesPrice(final int index) {
		// Unlike getAwardElement, the pricing entry is fetched once, when the view is built. Every
		// getter below then reads that same entry.
		return new MilesPriceInterface() {
			
			PricingData priceData = m_validationGroup.getPricingData(index);
			@Override
			public String getDiscountName() {
				String discountName = null;
				if (priceData.getDiscountData() != null) {
					discountName = priceData.getDiscountData().getDiscountName();
				}
				return discountName;
			}
			
			@Override
			public String getDiscountPercentage() {
				String discountPercentage = null;
				// Both the discount information and its percentage must be present; the percentage
				// is turned into text with toString.
				if (priceData.getDiscountInformation() != null
					&& priceData.getDiscountInformation().getDiscountDetailsPercentage() != null) {
					discountPercentage = priceData.getDiscountInformation().getDiscountDetailsPercentage().toString();
				}
				return discountPercentage;
			}
			
			@Override
			public String getDiscountCode(final int index) {
				// The index argument is not used, so every index yields the same discount code,
				// which matches getNumberOfDiscounts reporting 1.
				String discountDetailCode = null;
				if (priceData.getDiscountInformation() != null) {
					discountDetailCode = priceData.getDiscountInformation().getDiscountDetailsDiscountCode();
				}
				return discountDetailCode;
			}
			
			@Override
			public String getDiscountUnitQuantity() {
				// The result is the unit quantity as text when the discount information carries
				// one; otherwise it is "0", for example when there is no discount information at
				// all.
				String unitQuantity = "0";

				if (priceData.getDiscountInformation() != null
					&& priceData.getDiscountInformation().getDiscountDetailsUnitQuantity() != null) {
					unitQuantity = priceData.getDiscountInformation().getDiscountDetailsUnitQuantity().toString();
				} else if (priceData.getDiscountInformation() != null
					&& priceData.getDiscountInformation().getDiscountDetailsDiscountCode() != null
					&& priceData.getDiscountInformation().getDiscountDetailsDiscountCode().equals("N000")) {
					unitQuantity = "0";
			}

				return unitQuantity;
			}
			public String getFareBasis() {
				return null;
			}
			
			@Override
			public String getFareType() {
				return null;
			}
			
			@Override
			public String getTypeQualifier() {
				return priceData.getMonetaryInformationTypeQualifier();
			}
			
			@Override
			public Calendar getNonValidAfterDate() {
				Calendar cal = null;
				if (priceData.getDiscountData() != null) {
				// The end date is parsed with the pattern ddMMMyy: two-digit day, three-letter
				// month name in the default locale, two-digit year. A value that cannot be parsed
				// makes the method return null, and no discount data also gives null.
				String endDate = priceData.getDiscountData().getDiscount().getEndDate();
					try {
						SimpleDateFormat format = new SimpleDateFormat("ddMMMyy");
						Date date = format.parse(endDate);
						cal = Calendar.getInstance();
						cal.setTime(date);
					} catch (ParseException e) {
						return null;
					}
				}
				return cal;
			}
			
			@Override
			public Calendar getNonValidBeforeDate() {
				Calendar cal = null;
				if (priceData.getDiscountData() != null) {
					// The start date is parsed the same way as the end date, with the same null
					// result on a parse failure or missing discount data.
					String startDate = priceData.getDiscountData().getDiscount().getStartDate();
					try {
						SimpleDateFormat format = new SimpleDateFormat("ddMMMyy");
						Date date = format.parse(startDate);
						cal = Calendar.getInstance();
						cal.setTime(date);
					} catch (ParseException e) {
						return null;
					}
				}
				return cal;
			}
			
			// Fixed at one discount per price, which is consistent with getDiscountCode ignoring
			// its index.
			public int getNumberOfDiscounts() {
				return 1;
			}
			
			public String getPricedPTC() {
				return null;
			}
			
			public String getTicketDesignator() {
				return null;
			}
			
			@Override
			public BigDecimal getAmount() {
				// A new BigDecimal is built from the monetary amount on every call, so callers get
				// an independent value each time.
				return new BigDecimal(priceData.getMonetaryInformationAmount());
			}
			
			@Override
			public String getCurrencyCode() {
				return priceData.getMonetaryInformationCurrency();
			}

			public String getClassOfService() {
				return null;
			}

			@Override
			public String getTourCode() {
				return null;
			}

			@Override
			public PricingResponseTypeEnum getPricingResponseType() {
				return null;
			}

			@Override
			public String getFareFamily() {
				return null;
			}

			public String getFareFamilyCarrier() {
				return null;
			}
		};
	}

	/**
	 * @return the number of award
	 */
	@Override
	public int getNumberOfAwards() {
		// The count is zero when either the award details block or its attribute detail list is
		// absent.
		int numberOfAwards = 0;
		if (m_validationGroup.getAwardDetails() != null) {
			if (m_validationGroup.getAwardDetails().getAttributeDetails() != null) {
		numberOfAwards = m_validationGroup.getAwardDetails().getAttributeDetails().size();
	}
		}
		return numberOfAwards;
	}

	/**
	 * This method returns the number of miles prices
	 * @return the number of miles prices
	 */
	@Override
	public int getNumberOfMilesPrice() {
		int numberOfMile = 0;
		if (m_validationGroup.getPricingDatas() != null) {
			numberOfMile = m_validationGroup.getPricingDatas().size();
		}
		return numberOfMile;
	}

	@Override
	public AwardAccount getAwardAccount() {
		FrequentFlyerAccount ffAcc = null;
		AwardAccount awardAcc = null;
		// Only the first frequent flyer account is used, and null is returned when there are none.
		// The account list itself must not be null, since size is called on it directly.
		if (m_validationGroup.getFrequentFlyerAccounts().size() > 0) {
			awardAcc = new UpgradeAwardAccountImpl(m_validationGroup.getFrequentFlyerAccount(0));
		}
		return awardAcc;
	}

	/**
	 * This method is not implemented
	 * @return zero
	 */
	@Override
	public int getNumberOfTaxes() {
		// No taxes are reported; getTaxInterface returns null for any index.
		return 0;
	}

	/**
	 * This method returns null.
	 * @param index
	 *     Index of tax
	 *  @return null   
	 */
	@Override
	public AwardTaxInterface getTaxInterface(int index) {
		return null;
	}

	/**
	 * This method returns the request Segment corresponding to the index.
	 * @param index
	 * 		Index of a request segment
	 * @return
	 * 		Request segment corresponding to the index
	 */
	@Override
	public RequestedSegment getAssociatedSegment(final int index) {
		return new RequestedSegment() {
			
			// As in getMilesPrice, the segment entry is fetched once when the view is built. Only
			// the class of service and the id below read from it.
			SegmentInformation segmentInformation = m_validationGroup.getSegmentInformation(index);

			@Override
			public String getArrivalDate() {
				return null;
			}

			@Override
			public String getArrivalLocationCode() {
				return null;
			}

			@Override
			public String getArrivalTime() {
				return null;
			}

			public String getAvailabilityStatus() {
				return null;
			}

			@Override
			public String getClassOfService() {
				// The class of service comes from the designator of the first booking class entry,
				// so at least one booking class must be present.
				return segmentInformation.getBookingClassInformation(0).getBookingClassDetailsDesignator();
			}

			@Override
			public String getDepartureDate() {
				return null;
			}

			@Override
			public String getDepartureLocationCode() {
				return null;
			}

			@Override
			public String getDepartureTime() {
				return null;
			}

			@Override
			public String getDesignatorForStatus() {
				return null;
			}

			@Override
			public int getElementNumber() {
				return 0;
			}

			public String getEquipment() {
				return null;
			}

			@Override
			public String getFlightIndicator() {
				return null;
			}

			@Override
			public Integer getFlightNumber() {
				return null;
			}

			public String getFlightNumberSuffix() {
				return null;
			}

			/**
			 * @return id of the segment
			 */
			@Override
			public int getId() {
				// The id is the first reference detail's value parsed as an int, so a non-numeric
				// value throws NumberFormatException.
				return Integer.parseInt(segmentInformation.getReferenceDetail(0).getValue());
			}

			public Integer getLedDuration() {
				return null;
			}

			@Override
			public String getMarketingCarrierCode() {
				return null;
			}

			public Integer getNumberOfTechnicalStops() {
				return null;
			}

			public String getOperatingCarrierCode() {
				return null;
			}

			public int getSegmentNumberInElement() {
				return 0;
			}

			public String getSpecialSegment() {
				return null;
			}

			@Override
			public String getCabin() {
				return null;
			}

			public boolean isOpen() {
				return false;
			}
		};
	}

	/**
	 * This method returns the number of segment.
	 * @return the number of segment
	 */
	@Override
	public int getNumberofSegment() {
		// The count is zero when the segment list is absent, which keeps index loops over
		// getAssociatedSegment from running.
		int numberOfSegments = 0;
		if (m_validationGroup.getSegmentInformations() != null) {
			numberOfSegments = m_validationGroup.getSegmentInformations().size();
		}
		return numberOfSegments;
	}
}
