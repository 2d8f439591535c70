/*
 * Converts between domain address objects and the structured address check messages in both
 * directions. The request side copies one ValidAddress into a single address segment of a new
 * query. The response side walks every address group in the reply, records the check status, and
 * turns each proposed address into a ValidAddress in the result list.
 */
package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AddressDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CountrySubEntityDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.StructuredAddressCheckResponse_address;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.StructuredAddressCheckQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.StructuredAddressCheckResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Address;

import com.dalrotia.cdp.domain.profile.validaddress.AddressResults;
import com.dalrotia.cdp.domain.profile.validaddress.ValidAddress;
import com.dalrotia.cdp.services.ejb.profile.ProfileException;

public class AddressValidationAdapter
{
	private AddressValidationAdapter()
	{
	}
	/**
	 * Adapts a profile domain ValidAddress to a StructuredAddressCheckQuery
	 * @param addressToValidate ValidAddress to be validated
	 * @return StructuredAddressCheckQuery holding the address to check
	 */
	public static StructuredAddressCheckQuery
	                                  adaptValidateAddressRequest(
				ValidAddress addressToValidate)
			                          throws ProfileException
	{

		StructuredAddressCheckQuery sacq = new StructuredAddressCheckQuery();
		// The message encoding comes from AdapterRequestUtility, so requests share one encoding
		// setting.
		sacq.setMsgEncoding(AdapterRequestUtility.getMsgEncoding());

		Address segAddress = new Address();
		AddressDetails addressDetails = new AddressDetails();
		// Both address lines are passed as given, including null values.
		addressDetails.setFormat("6");
		addressDetails.setLine1(addressToValidate.getLine1());
		addressDetails.setLine2(addressToValidate.getLine2());

		segAddress.setAddressDetails(addressDetails);
		segAddress.setCity(addressToValidate.getCityName());
		segAddress.setZipCode(addressToValidate.getPostalCode());
		segAddress.setCountryCode(addressToValidate.getCountryCode());

		// Region is optional
		if (addressToValidate.getRegion() != null &&
             !"".equals(addressToValidate.getRegion().trim()))
		{
			// A region is attached only when it has non-blank text, and it is always tagged with
			// the code "REGION".
			CountrySubEntityDetails regionDetails =
				new CountrySubEntityDetails();

			regionDetails.setName(addressToValidate.getRegion());
			regionDetails.setCode("REGION");
			segAddress.setRegionDetails(regionDetails);
		}

		// The same segment is set both as the first initial address and as a one-element address
		// array.
		sacq.setInitAddress(0, segAddress);
		Address[] addressesToCheck = {segAddress};
		sacq.setAddress(addressesToCheck);
		return sacq;
	}

	/**
	 * Adapts a StructuredAddressCheckResponse object
	 * to a profile domain AddressResults
	 * @param sacResponse StructuredAddressCheckResponse object to adapt
	 * @return AddressResults domain object
	 */
	public static AddressResults
	                        adaptValidateAddressResponse(StructuredAddressCheckResponse
					sacResponse)
			                throws ProfileException
	{
		// The status indicator is overwritten for each non-null group, so the last group's status
		// is the one returned.
		AddressResults addressResults = new
			AddressResults();

		StructuredAddressCheckResponse_address[] groupAddresses =
			sacResponse.getInitAddress();

		for (int i = 0; i < groupAddresses.length; i++)
		{
			StructuredAddressCheckResponse_address groupAddress =
				groupAddresses[i];

			if (groupAddress != null)
			{
				Address[] addressProposals =
					groupAddress.getAddressProposal();

				addressResults.setStatusIndicator(
						groupAddress.getCheckStatus().getStatusDetails().getIndicator());

				if (addressProposals != null && addressProposals.length > 0)
				{
					for (int k = 0; k < addressProposals.length; k++)
					{
						Address addressProposal = addressProposals[k];

						if (addressProposal != null)
						{
							ValidAddress addressToPropose = new ValidAddress();
							addressToPropose.setLine1(
									addressProposal.getInitAddressDetails().getLine1());
							addressToPropose.setLine2(
									addressProposal.getInitAddressDetails().getLine2());
							addressToPropose.setCityName(
									addressProposal.getCity());
							addressToPropose.setCountryCode(
									addressProposal.getCountryCode());
							addressToPropose.setPostalCode(
									addressProposal.getZipCode());
							addressToPropose.setRegion(
									addressProposal.getInitRegionDetails().getInitName());
							addressToPropose.setLocation(
									addressProposal.getInitLocationDetails().getInitName());
							// Proposals are stored at their index k within the group. A later
							// group's proposals overwrite earlier ones at the same index, and
							// skipped null proposals leave gaps.
							addressResults.getValidAddresses().setItem(
									k, addressToPropose);
						}
					}
				}
			}
		}
		return addressResults;
	}


}
