package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Fare rules request elements.
 * 
 * <FareRulesRQ><DepartureCity>|=city code</DepartureCity>
 * <DepartureDate>|=date</DepartureDate>
 * <ArrivalCity>|=city code</ArrivalCity>
 * <FareBasisCode>|=fare basis code</FareBasisCode>
 * <AirlineCode>|=airline code</AirlineCode>
 * <FareIndicator>|=fare indicator</FareIndicator>
 * <TextIndicator>|=text indicator</TextIndicator>
 * <FareType>|=fare type</FareType> <Classes>...
 * <ClassOfService>|=class of service</ClassOfService></Classes>
 * <FareOptions>... <CorporateCode Office="office id">
 * |=corporate code </CorporateCode></FareOptions>
 * <Rule><Category>|=category</Category>...</Rule>
 * <TicketedDateTime><Date>|=date</Date></TicketedDateTime>
 * </FareRulesRQ>
 * 
 */
public class FareRulesRQ extends RequestDataMap {

	DataMap dmRule = null;

	public FareRulesRQ() {

		super(TagsPassApi.FareRulesRQ);
	}

	/**
	 * Lets these setters build a request under a different root tag.
	 */
	public FareRulesRQ(String tag) {
		super(tag);
	}

	/**
	 * Set the departure city code (upper-cased).
	 * 
	 * @param cityCode
	 */
	public void setDepartureCityCode(String cityCode) {

		// City codes, fare basis, airline, indicators and fare type are upper-cased before
		// storing; null leaves the field untouched.
		if (cityCode != null)
			getDataMap().put(TagsPassApi.DepartureCity, cityCode.toUpperCase());
	}

	/**
	 * Set the date when you want to depart
	 * 
	 * @param departureDate
	 */
	public void setDepartureDate(Date departureDate) {

		// The Date form goes through the shared FDateTool formatter; the String overload below
		// stores its text as given, neither formatted nor upper-cased.
		if (departureDate != null)
			getDataMap()
					.put(TagsPassApi.DepartureDate, FDateTool.simpleDateFormat.format(departureDate));
	}

	/**
	 * Set the date when you want to depart
	 * 
	 * @param departureDate
	 */
	public void setDepartureDate(String departureDate) {

		if (departureDate != null) {

			getDataMap().put(TagsPassApi.DepartureDate, departureDate);
		}
	}

	/**
	 * Set the arrival city code (upper-cased).
	 * 
	 * @param cityCode
	 */
	public void setArrivalCityCode(String cityCode) {

		if (cityCode != null)
			getDataMap().put(TagsPassApi.ArrivalCity, cityCode.toUpperCase());
	}

	/**
	 * Identifies the type of fare for the passenger.
	 * 
	 * @param fareBasisCode
	 */
	public void setFareBasisCode(String fareBasisCode) {

		if (fareBasisCode != null)

			getDataMap().put(TagsPassApi.FareBasisCode, fareBasisCode.toUpperCase());
	}

	/**
	 * Airline code for which the rules are required.
	 * 
	 * @param airlineCode
	 */
	public void setAirlineCode(String airlineCode) {

		if (airlineCode != null)

			getDataMap().put(TagsPassApi.AirlineCode, airlineCode.toUpperCase());
	}

	/**
	 * 
	 * @param fareIndicator
	 *            the fare indicator
	 */
	public void setFareIndicator(String fareIndicator) {

		if (fareIndicator != null)

			getDataMap().put(TagsPassApi.FareIndicator, fareIndicator.toUpperCase());
	}

	/**
	 * 
	 * @param textIndicator
	 *            the text indicator
	 */
	public void setTextIndicator(String textIndicator) {

		if (textIndicator != null)

			getDataMap().put(TagsPassApi.TextIndicator, textIndicator.toUpperCase());
	}

	/**
	 * 
	 * @param fareType
	 *            the fare type
	 */
	public void setFareType(String fareType) {

		if (fareType != null)

			getDataMap().put(TagsPassApi.FareType, fareType.toUpperCase());
	}

	/**
	 * Add a category of the fare rules under the Rule element.
	 */
	public void setCategory(String category) {

		if (category != null) {

			DataMap dmRule = getDataMap().getDataMap(TagsPassApi.Rule);
			// The first category creates the Rule map with put; later ones use add, so several
			// Category entries accumulate under one Rule.
			if (dmRule == null) {
				dmRule = new DataMap();
				getDataMap().put(TagsPassApi.Rule, dmRule);

				dmRule.put(TagsPassApi.Category, category.toUpperCase());
			} else {
				dmRule.add(TagsPassApi.Category, category.toUpperCase());
			}

		}

	}

	/**
	 * Set the booking classes of the air ticket.
	 * 
	 * @param classOfServiceList
	 */
	public void setClassOfService(DataList classOfServiceList) {

		// Classes is rebuilt on every call around the given list as ClassOfService; null leaves
		// earlier classes in place.
		if (classOfServiceList != null) {

			DataMap dm = new DataMap();

			getDataMap().put(TagsPassApi.CLASSES, dm);

			dm.put(TagsPassApi.CLASS_OF_SERVICE, classOfServiceList);
		}
	}

	/**
	 * Add a corporate code with its Office attribute; nothing is added when
	 * the office is null.
	 * 
	 * @param corporateCode
	 *            Corporate code
	 * @param office
	 *            Office Id
	 */
	public void setCorporateCode(String corporateCode, String office) {

		// A null office means nothing is added, even when a corporate code is given.
		if (null != office) {

			DataMap dmFareOptions = getDataMap().getDataMap(TagsPassApi.FareOptions);
			// The first call creates FareOptions with put; later calls use add, so each code gets
			// its own entry paired with its own Office attribute.
			if (dmFareOptions == null) {

				dmFareOptions = new DataMap();

				getDataMap().put(TagsPassApi.FareOptions, dmFareOptions);

				if (null != corporateCode) {
					dmFareOptions.put(TagsPassApi.CorporateCode, corporateCode.toUpperCase());
				} else {
					// A null code still creates a CorporateCode entry, so the Office attribute is
					// written without a code.
					dmFareOptions.put(TagsPassApi.CorporateCode, (String) null);
				}

				dmFareOptions.putAttribute(TagsPassApi.CorporateCode, TagsPassApi.Office,
						office.toUpperCase());
			} else {

				if (null != corporateCode) {
					dmFareOptions.add(TagsPassApi.CorporateCode, corporateCode.toUpperCase());
				} else {
					dmFareOptions.add(TagsPassApi.CorporateCode, (String) null);
				}

				dmFareOptions.addAttribute(TagsPassApi.CorporateCode, TagsPassApi.Office,
						office.toUpperCase());
			}

		}

	}

	/**
	 * Set the date of the original ticketing.
	 * 
	 * @param ticketedDateTime
	 */
	public void setTicketedDateTime(String ticketedDateTime) {

		// A fresh map is built on each call; the date text is stored as given, with no null check
		// or formatting.
		DataMap dmTicketedDateTime = new DataMap();

		dmTicketedDateTime.put(TagsPassApi.DATE, ticketedDateTime);

		getDataMap().put(TagsPassApi.TicketedDateTime, dmTicketedDateTime);

	}

}
