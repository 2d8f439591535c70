package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

import java.io.Serializable;

public class InsuranceAdditionalInformationImpl implements Serializable
{
	/** the traveller address. */
	private TravellerAddressDataImpl m_travellerAddress;

	/** the traveller contact phone. */
	private String m_travellerContactPhone;

	/** the traveller email. */
	private String m_travellerEmail;

	/**
	 * Instantiates a new insurance additional information impl.
	 * 
	 * @param travellerAddress
	 *            the traveller address
	 * @param contactPhone
	 *            the traveller contact phone
	 * @param contactEmail
	 *            the traveller email
	 */
	public InsuranceAdditionalInformationImpl(TravellerAddressDataImpl travellerAddress, String contactPhone,
			String contactEmail)
	{
		m_travellerAddress = travellerAddress;
		m_travellerContactPhone = contactPhone;
		m_travellerEmail = contactEmail;
	}

	/**
	 * Gets the address.
	 * 
	 * @return the m_address
	 */
	public TravellerAddressDataImpl getTravellerAddress()
	{
		return m_travellerAddress;
	}

	/**
	 * Sets the address.
	 * 
	 * @param address
	 *            the address to m_address
	 */
	public void setTravellerAddress(TravellerAddressDataImpl address)
	{
		this.m_travellerAddress = address;
	}

	/**
	 * Gets the traveller phone number.
	 * 
	 * @return the m_traveller phone number
	 */
	public String getTravellerContactPhone()
	{
		return m_travellerContactPhone;
	}

	/**
	 * Sets the traveller phone number.
	 * 
	 * @param contactPhone
	 *            the new traveller phone number
	 */
	public void setTravellerContactPhone(String contactPhone)
	{
		this.m_travellerContactPhone = contactPhone;
	}

	/**
	 * Gets the traveller email address.
	 * 
	 * @return the traveller email address
	 */
	public String getTravellerEmail()
	{
		return m_travellerEmail;
	}

	/**
	 * Sets the traveller email address.
	 * 
	 * @param travellerEmail
	 *            the new traveller email address
	 */
	public void setTravellerEmail(String travellerEmail)
	{
		this.m_travellerEmail = travellerEmail;
	}

	/**
	 * Generate address dataMap.
	 * 
	 * @return the data map
	 */
	public DataMap getAddressDataMap()
	{

		// The result is null when address line 1 is null or empty, so callers must check for null.
		// The traveller address itself must be non-null.
		DataMap dmSubscriberAddressSection = new DataMap(new LinkedHashMap());
		DataMap dmNameDetails = new DataMap(new LinkedHashMap());
		DataMap dmAddressInfo = new DataMap(new LinkedHashMap());
		DataMap dmAddressDetails = new DataMap(new LinkedHashMap());
		DataMap dmRegionDetails = new DataMap(new LinkedHashMap());
		DataMap dmLocationDetails = new DataMap(new LinkedHashMap());

		dmSubscriberAddressSection.put("nameDetails", dmNameDetails);
		DataMap dmNameInformation = new DataMap(new LinkedHashMap());
		dmNameDetails.put("nameInformation", dmNameInformation);
		// The name section carries only a qualifier, with no actual name.
		dmNameInformation.put("qualifier", "IN");

		dmSubscriberAddressSection.put("addressInfo", dmAddressInfo);
		dmAddressInfo.put("addressDetails", dmAddressDetails);
		dmAddressDetails.put("format", "1");
		// Address line 2 is never sent.
		if (m_travellerAddress.getAddressLine1() != null && !m_travellerAddress.getAddressLine1().equals(""))
		{
			dmAddressDetails.put("line1", m_travellerAddress.getAddressLine1());
			// City and zip code are put even when null. Only region and location are skipped on
			// null.
			dmAddressInfo.put("city", m_travellerAddress.getCity());
			dmAddressInfo.put("zipCode", m_travellerAddress.getZipCode());

			if (m_travellerAddress.getRegion() != null)
			{
				// Region and location sections are added only when their values are non-null, each
				// with its own fixed qualifier.
				dmAddressInfo.put("regionDetails", dmRegionDetails);
				dmRegionDetails.put("qualifier", "84");
				dmRegionDetails.put("name", m_travellerAddress.getRegion());
			}
			if (m_travellerAddress.getLocation() != null)
			{
				dmAddressInfo.put("locationDetails", dmLocationDetails);
				dmLocationDetails.put("qualifier", "162");
				dmLocationDetails.put("name", m_travellerAddress.getLocation());
			}

			return dmSubscriberAddressSection;
		}

		return null;
	}

	/**
	 * Generate contact dataMap.
	 * 
	 * @return the data map
	 */
	public DataMap getContactDataMap()
	{
		// The result is null when the phone is null.
		DataMap dmContactDetails = new DataMap(new LinkedHashMap());
		DataMap dmSupplementaryDetails = new DataMap(new LinkedHashMap());
		DataMap dmRemarkDetails = new DataMap(new LinkedHashMap());
		dmRemarkDetails.put("type", "RM");
		dmContactDetails.put("supplementaryInfo", dmSupplementaryDetails);
		dmSupplementaryDetails.put("remarkDetails", dmRemarkDetails);
		DataMap dmPhoneNumberDetails = new DataMap(new LinkedHashMap());
		DataMap dmTelePhoneNumberDetails = new DataMap(new LinkedHashMap());

		// The email is sent only together with a phone number. An email without a phone produces
		// no contact map.
		if (this.getTravellerContactPhone() != null)
		{
			dmContactDetails.put("phoneNumberDetails", dmPhoneNumberDetails);
			dmPhoneNumberDetails.put("phoneOrEmailType", "TXT");
			dmPhoneNumberDetails.put("telephoneNumberDetails", dmTelePhoneNumberDetails);
			dmTelePhoneNumberDetails.put("telephoneNumber", m_travellerContactPhone);
			// The email goes inside the phone details and may be null.
			dmPhoneNumberDetails.put("emailAddress", m_travellerEmail);

			return dmContactDetails;
		}

		return null;
	}
}
