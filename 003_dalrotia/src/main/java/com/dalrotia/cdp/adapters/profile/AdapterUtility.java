/*
 * Derives the per-section existence flags of a profile's message context from its current
 * contents, and offers two string helpers for IDs. updateSegs reads each part of Details, decides
 * whether it holds data, and writes that boolean into the segment entry found under the matching
 * AdapterEMSConstants code. isAlphaNumeric checks an ID's characters, and nextID steps an ID to
 * its successor in the 0-9, A-Z, a-z sequence.
 */
package com.dalrotia.cdp.adapters.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.domain.profile.MsgCtxt;

public class AdapterUtility
{
	
	private AdapterUtility()
	{
	}
	
	/**
	 * Mutates the context of the given Details and returns the same object. Collections count as
	 * present when non-empty, and text fields when non-empty. The get calls mean any null part
	 * would fail here.
	 */
	public static Details updateSegs(Details details)
	{
		Details result = details;
		MsgCtxt msgCtxt = details.getIdentifier().getMsgCtxt();
		boolean exists;
		MsgCtxt.Segs.Seg seg;

		exists = (details.getAddresses().getSize(true) > 0);
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.Address, true);
		seg.setExists(new Boolean(exists));
		
		// The birth date is tested by reference against Dataset.DEFAULT_DATE. A different DsDate
		// instance holding the same value therefore counts as data, which matches the shared
		// instance the response adapters return.
		exists = details.getTraveller().getMaritalStatusCode().length()!=0 ||
			details.getTraveller().getGenderCode().length()!=0||
			details.getTraveller().getBirthDate().getDate()!=Dataset.DEFAULT_DATE||
			details.getTraveller().getCountries().getSize(true)>0||
			details.getTraveller().getLanguages().getSize(true)>0||
			details.getTraveller().getChildren().getNumberOfChildren().length()!=0||
			details.getTraveller().getChildren().getBirthDates().getSize(true)>0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.TravellerDetail, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getBankAccounts().getSize(true) > 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.Bank, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getCatalogHandout().getContactByCode().length() != 0
			|| details.getCatalogHandout().getDescription().length() != 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.CatalogHandout, true);
		seg.setExists(new Boolean(exists));
		
		// The privacy section is flagged when adverts are accepted or data transfer is refused;
		// the reverse combination counts as empty.
		exists = details.getPrivacy().getReceiveAdverts()
			|| !details.getPrivacy().getTransferData();
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.Privacy, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getCards().getSize(true) > 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.Card, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getCustomerNumbers().getSize(true) > 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.CustomerNumber, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getAnnotation().length() != 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.Annotation, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getHobbies().getSize(true) > 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.Hobby, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getDocuments().getSize(true) > 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.Document, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getEmployment().getEmployerDescription().length() != 0
			|| details.getEmployment().getJobDescription().length() != 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.Occupation, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getProspectRanking().getChannelCode().length() != 0
			|| details.getProspectRanking().getTypeCode().length() != 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.ProspectRanking, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getContacts().getSize(true) > 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.PhoneEmail, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getTripTypes().getSize(true) > 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.TripPreference, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getName().getSurname().length() != 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.TravelerName, true);
		seg.setExists(new Boolean(exists));
		
		exists = details.getLetterSalutation().length() != 0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.LetterSalutation , true);
		seg.setExists(new Boolean(exists));

		// Linked profiles count as present if either the ID list or the name list has entries.
		exists = details.getLinkedProfiles().getProfileIDs().getSize()>0 ||
			 details.getLinkedProfiles().getProfileNames().getSize()>0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.ProfileRelation , true);
		seg.setExists(new Boolean(exists));
    
		exists = details.getPriceSchemes().getSize()>0;
		seg = msgCtxt.getSegs().getItem(AdapterEMSConstants.ServiceFee , true);
		seg.setExists(new Boolean(exists));
    
		return result;
	}

	/**
	 * Returns true if string is alpha numeric
	 */
	public static boolean isAlphaNumeric(String string)
	{
		char[] chars = string.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
			char c = chars[i];

			if ( ((c < 'a') || (c > 'z')) && ((c < 'A') || (c > 'Z')) &&
			    ((c < '0') || (c > '9')))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the id following the given one, counting through 0-9, A-Z, a-z
	 */
	public static String nextID(String string)
	{
		char[] chars = string.toCharArray();

		int comp = 1;
		for (int i = string.length() - 1; (comp > 0) && (i >= 0); i--)
		{
			switch (chars[i])
			{
				case 'Z':
					chars[i] = 'a';
					comp = 0;
					break;
				// No comp reset here, so the carry moves on to the character to the left.
				case 'z':
					chars[i] = '0';
					break;
				case '9':
					chars[i] = 'A';
					comp = 0;
					break;
				default:
					chars[i]++;
					comp = 0;
			}
		}
		return new String(chars);
	}

}
