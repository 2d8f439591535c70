/*
 * Adapts one validation group of a redemption catalogue reply to the AwardTicketInterface view.
 * Each accessor reads from the wrapped group on demand. Awards, miles prices and taxes are exposed
 * as counts plus index-based accessors that return small anonymous views, so a caller takes the
 * count first, such as getNumberOfMilesPrice, and then asks for indexes below it. Fields the reply
 * does not carry come back as null or fixed values, such as zero segments and one discount per
 * price.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogueReply;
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

public class AwardTicket implements AwardTicketInterface{
	
	//this is the ValidationGroup from the Redemption Catalogue Response
	GetRedemptionCatalogueReply.ValidationGroupInformation m_validationGroup = null;
	
	public AwardTicket(GetRedemptionCatalogueReply.ValidationGroupInformation vgInfo){
		m_validationGroup = vgInfo;
	}

	/**
	 * The returned view looks up the award detail at index on each call rather than once, so it
	 * reflects the group at call time. An index at or past the detail count yields null fields
	 * instead of an exception: with three attribute details, index 3 gives a null description and
	 * a null type.
	 */
	public AwardElement getAwardElement(final int index) {
		
		return new AwardElement() {
			
			public String getAwardDescription() {
				String description = null;
				
				if (m_validationGroup.getAwardDetails() == null){
					return description;
				}
				
				if (index >= m_validationGroup.getAwardDetails().sizeAttributeDetails()){
					return description;
				}
				
				GetRedemptionCatalogueReply.ValidationGroupInformation.AwardDetails.AttributeDetails attributeDetail = m_validationGroup.getAwardDetails().getAttributeDetail(index);
				if (attributeDetail != null ){
					description = m_validationGroup.getAwardDetails().getAttributeDetail(index).getAttributeDescription();
				}
				return description;
			}

			
			public String getAwardType() {
				String awardType = null;
				
				if (m_validationGroup.getAwardDetails() == null){
					return awardType;
				}
				
				if (index >= m_validationGroup.getAwardDetails().sizeAttributeDetails()){
					return awardType;
				}
				
				GetRedemptionCatalogueReply.ValidationGroupInformation.AwardDetails.AttributeDetails attributeDetail = m_validationGroup.getAwardDetails().getAttributeDetail(index);
				if (attributeDetail != null ){
					awardType = m_validationGroup.getAwardDetails().getAttributeDetail(index).getAttribute();
				}
				
				return awardType;
			}
			
		};
	
	}
	
	/**
	 * The pricing entry for index is fetched once, when the view is built, so index should be
	 * below getNumberOfMilesPrice(); every method of the view then reads that captured entry.
	 */
	public MilesPriceInterface getMilesPrice(final int index) {
		return new MilesPriceInterface() {
			
			GetRedemptionCatalogueReply.ValidationGroupInformation.PricingData priceData = m_validationGroup.getPricingData(index);

				public BigDecimal getAmount() {
					return new BigDecimal(priceData.getMonetaryInformationAmount());
				}

				public String getClassOfService() {
					//Not Available
					return null;
				}

				public String getCurrencyCode() {
					return priceData.getMonetaryInformationCurrency();
				}

				public String getDiscountCode(int index) {
					String discountDetailCode = null;
					
					if (priceData.getDiscountInformation() != null){
						discountDetailCode = priceData.getDiscountInformation().getDiscountDetailsDiscountCode();
					}
					return discountDetailCode ;
				}

				public String getDiscountName() {
					String discountName = null;
					
					if (priceData.getDiscountData() != null){
						discountName = priceData.getDiscountData().getDiscountName();
					}
					return discountName;
				}

				public String getDiscountPercentage() {
					String discountPercentage = null;
					if (priceData.getDiscountInformation() != null && priceData.getDiscountInformation().getDiscountDetailsPercentage() != null){
						discountPercentage = priceData.getDiscountInformation().getDiscountDetailsPercentage().toString();
					}
					return discountPercentage;
				}

				// Starts at "0" and changes only when the discount information carries a unit
				// quantity, which is returned as text; without discount information, or without a
				// quantity, the result stays "0".
				public String getDiscountUnitQuantity() {
					String unitQuantity = null;
					unitQuantity = "0";
					if(priceData.getDiscountInformation() == null){
						return unitQuantity;
					}
					if(priceData.getDiscountInformation().getDiscountDetailsUnitQuantity() != null){
						unitQuantity = priceData.getDiscountInformation().getDiscountDetailsUnitQuantity().toString();
	
					}else if( priceData.getDiscountInformation().getDiscountDetailsDiscountCode() != null){
						if( priceData.getDiscountInformation().getDiscountDetailsDiscountCode().equals("N000")){
							//for non discounted price, return 0
							unitQuantity = "0";
						}
					}
	
					return unitQuantity;
				}

				public String getFareBasis() {
					return null;
				}

				public String getFareType() {
					return null;
				}

				// Parses the discount end date with the pattern ddMMMyy: a two-digit day, a month
				// abbreviation in the default locale and a two-digit year. The result is null both
				// when there is no discount data and when the text does not parse, so callers
				// cannot tell these two cases apart.
				public Calendar getNonValidAfterDate() {
					Calendar cal = null;
					String endDate = null;
					SimpleDateFormat format = null;
					Date date = null;
					
					if (priceData.getDiscountData() != null){
						try {
							endDate = priceData.getDiscountData().getDiscount().getEndDate();
							format = new SimpleDateFormat("ddMMMyy");
							date = format.parse(endDate);
							// The calendar uses the default time zone and locale and is set to the
							// parsed day at midnight, since the pattern carries no time of day.
							cal = Calendar.getInstance();
							cal.setTime(date);
						}
						catch (ParseException e) {
							return null;
						}
						
					}

					return cal;
				}

				// Mirrors getNonValidAfterDate but reads the discount start date, with the same
				// pattern and the same null results.
				public Calendar getNonValidBeforeDate() {
					
					Calendar cal = null;
					String startDate = null;
					SimpleDateFormat format = null;
					Date date = null;
					
					if (priceData.getDiscountData() != null){
						try {
							startDate = priceData.getDiscountData().getDiscount().getStartDate();
							format = new SimpleDateFormat("ddMMMyy");
							date = format.parse(startDate);
							cal = Calendar.getInstance();
							cal.setTime(date);
						}
						catch (ParseException e) {
							return null;
						}
					}
					
					return cal;
				}

				// Each pricing entry is reported as carrying exactly one discount, whatever the
				// reply holds.
				public int getNumberOfDiscounts() {
					return 1;
				}

				public String getPricedPTC() {
					//Not Available
					return null;
				}

				public String getTicketDesignator() {
					//Not Available
					return null;
				}

				public String getTypeQualifier() {
					
					return priceData.getMonetaryInformationTypeQualifier();
				}

				public String getTourCode() {
					return null;
				}

				public PricingResponseTypeEnum getPricingResponseType() {
					
					return null;
				}

				public String getFareFamily() {
					
					return null;
				}

				public String getFareFamilyCarrier() {
					
					return null;
				}
		
		};
		
	}
	
	/**
	 * The ticket ID is the group's element tattoo number as text.
	 */
	public String getID() {
		
		return m_validationGroup.getElementTattooNumber().toString();
	}

	public RequestedSegment getAssociatedSegment(int index) {
		
		return null;
	}

	/**
	 * Counts the attribute details, which bounds the indexes for getAwardElement; zero when the
	 * award details or their list are missing.
	 */
	public int getNumberOfAwards() {
		int numberOfAwards = 0;
		if (m_validationGroup.getAwardDetails() == null){
			return numberOfAwards;
		}
		if ( m_validationGroup.getAwardDetails().getAttributeDetails() != null ){
			numberOfAwards = m_validationGroup.getAwardDetails().getAttributeDetails().size(); 
		}
		return numberOfAwards;
	}

	public int getNumberofSegment() {
		
		return 0;
	}

	public int getNumberOfMilesPrice() {
		int numberOfMile = 0;
		
		if ( m_validationGroup.getPricingDatas() != null){
			numberOfMile = m_validationGroup.getPricingDatas().size();
		}
		
		return numberOfMile;
	}

	public int getNumberOfTaxes() {
		int numberOfTaxes = 0;
		
		if ( m_validationGroup.getTaxDetails() != null){
			numberOfTaxes = m_validationGroup.getTaxDetails().size(); 
		}
		
		return numberOfTaxes;
	}

	/**
	 * As in getMilesPrice, the tax detail for index is captured when the view is built, so index
	 * should be below getNumberOfTaxes().
	 */
	public AwardTaxInterface getTaxInterface(final int index) {

		return new AwardTaxInterface() {
			GetRedemptionCatalogueReply.ValidationGroupInformation.TaxDetails taxDetail = m_validationGroup.getTaxDetail(index);
			// The category is read from the validation group, not from the tax detail, so every
			// tax view of one ticket returns the same category.
			public String getCategory() {
				//taxCategory
				
				return m_validationGroup.getDetailTaxTaxCategory();
			}

			public String getCountryCode() {
				//taxCountryCode
				
				return taxDetail.getCountryCode();
			}

			public String getTaxRate() {
				//taxRate
				
				return taxDetail.getRate();
			}

			// Returns the number of tax type codes, which bounds the indexes for getAwardTaxTypes;
			// zero when the list is absent.
			public int getTypeNumber() {
				//i.e. sizeTypes
				
				int TypeNumber = 0;
				if ( taxDetail.getTypes() != null )
				{
					TypeNumber = taxDetail.getTypes().size();
				}
				return TypeNumber;
			}

			// Gives the first tax type code, or null when the detail has no types.
			public String getCode() {
				//taxCode01
				
				String code = null;
				if ( taxDetail.sizeTypes() > 0 )
				{
					code = taxDetail.getType(0);
				}
				return code;
			}

			public String getSubCode() {
				//Not Available
				return null;
			}

			public String getStatus() {
				return null;
			}

			public BigDecimal getAmount() {
				// tax amount
				
				return new BigDecimal(taxDetail.getRate());
			}

			public String getCurrencyCode() {
				//tax currency code
				
				return taxDetail.getCurrencyCode();
			}

			public String getAwardTaxTypes(int typeIndex){
				//taxCodeNN
				
				return taxDetail.getType(typeIndex);
				
			}

		};
	}

	/**
	 * Wraps only the first frequent flyer account in an AwardAccountImpl and returns null when the
	 * group has none.
	 */
	public AwardAccount getAwardAccount() {

		GetRedemptionCatalogueReply.ValidationGroupInformation.FrequentFlyerAccount ffAcc = null;
		AwardAccount awardAcc = null;
		if ( m_validationGroup.getFrequentFlyerAccounts().size() > 0 ){
			awardAcc = new AwardAccountImpl(m_validationGroup.getFrequentFlyerAccount(0));
		}
		return awardAcc;
	}


}
