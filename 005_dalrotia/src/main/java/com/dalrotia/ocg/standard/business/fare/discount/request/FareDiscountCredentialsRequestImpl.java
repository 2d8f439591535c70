package com.dalrotia.ocg.standard.business.fare.discount.request;

import com.dalrotia.ocg.standard.business.fare.request.AbstractFareDiscountRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Implementation of interface <code>FareDiscountRequest</code> providing
 * information for fare search requests if the fare discount is based on credentials
 */

public class FareDiscountCredentialsRequestImpl extends AbstractFareDiscountRequest
{
    /** contains the discountName */
    protected String m_discountName = null;
    
    /** contains the passenger TatooReference number */ 
    protected List m_passengerAssoc = null;
    
    /** contains the discountCode */
    protected String m_discountCode = null;
    
    /** contains the paxCategory */
    protected String m_paxCategory = null;
    
    /** is passenger or infant? */
    protected String m_travellerType = null;
    
    /** contains the ID Card Number */
    protected String m_IDCardNumber = null;
    
    // The area Code (formerly was ZIP code.)
	protected String m_areaCode = null;
	
	// The Certificate Number.
	protected String m_certNumber = null;	
	
	protected String m_dateOfBirth = null;

	/**
	 * Null when built without segment associations.
	 */
	protected List<String> m_segmentTatoos=null;
    
    /**
     * constructor for the default implementation class
     */
    public FareDiscountCredentialsRequestImpl(DiscountCredentials discountCredentials,String paxType, List<String> segmentTatoos )
    {
        if (discountCredentials != null)
        {
            // Always holds exactly one entry, the value of getPassTatooRefNumber.
            m_passengerAssoc = new Vector();
            m_passengerAssoc.add( discountCredentials.getPassTatooRefNumber() );
            m_discountName = discountCredentials.getDiscountName();
            m_discountCode = discountCredentials.getDiscountCode();
            m_paxCategory = discountCredentials.getPaxCategory();
            m_IDCardNumber = discountCredentials.getIDCardNum();
            m_dateOfBirth = discountCredentials.getDateOfBirth();
            if (paxType!=null)
			{
				if (paxType.equalsIgnoreCase("INF"))
				{
					m_travellerType = "INF";
				}
				else
				{
					m_travellerType = "PAX";
				}
			}
            m_areaCode = discountCredentials.getAreaCode();
            m_segmentTatoos=segmentTatoos;
        }
    }
    
    /**
	 * constructor for the default implementation class, without segment associations
	 */
	public FareDiscountCredentialsRequestImpl( DiscountCredentials discountCredentials,String paxType )
	{
	    this(discountCredentials, paxType, null);
	}
    
	/**
	 * @see com.dalrotia.ocg.standard.business.fare.request.FareDiscountRequest#getPassengerAssociation()
	 */
	@Override
	public List getPassengerAssociation()
	{
		return m_passengerAssoc;
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.business.fare.request.FareDiscountRequest#getDiscountName()
	 */
	@Override
	public String getDiscountName()
	{
		return m_discountName;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.fare.request.FareDiscountRequest#getDiscountCode()
	 */
	@Override
	public String getDiscountCode()
	{
		return m_discountCode;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.fare.request.FareDiscountRequest#getPaxCategory()
	 */
	@Override
	public String getPaxCategory()
	{
		return m_paxCategory;
	}

	@Override
	public String getTravellerType()
	{
		return m_travellerType;
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.business.fare.request.FareDiscountRequest#getIDCardNumber()
	 */
	@Override
	public String getIDCardNumber()
	{
		return m_IDCardNumber;
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.business.fare.request.FareDiscountRequest#getAreaCode()
	 */
	@Override
	public String getAreaCode()
	{
		return m_areaCode;
	}

	/**
	 * getCertNumber.
	 * @return certNumber.
	 */
	@Override
	public String getCertNumber()
	{
		return this.m_certNumber;
	}
	
	/**
	 * Get the birth date
	 * 
	 * @return the birth date without its third and fourth characters
	 */
	@Override
	public String getBirthDate()
	{
		// For a ddMMyyyy value this yields ddMMyy: 8 characters in, 6 out. A value shorter than
		// six characters throws StringIndexOutOfBoundsException.
		String formattedDateOfBirthStr = null;
		if(m_dateOfBirth != null)
		{
		    // keep the first four characters and everything from the seventh on
            StringBuffer formattedDateOfBirth = new StringBuffer(m_dateOfBirth.substring(0, 4));
            formattedDateOfBirth.append(m_dateOfBirth.substring(6, m_dateOfBirth.length()));
            formattedDateOfBirthStr = formattedDateOfBirth.toString();
		}
        return formattedDateOfBirthStr;
	}
	
	/**
	 * Accepts ddMMyyyy as it stands, or the Date.toString() layout converted to ddMMyyyy; anything
	 * else returns null.
	 */
	@Override
	public String getBirthDateDDMMYYYY()
	{
	    if(m_dateOfBirth == null)
	    {
	        return null;
	    }
	    
	    DateFormat dateFormat = SimpleDateFormat.getDateInstance(DateFormat.DEFAULT, Locale.ENGLISH);
        Date date = null;
        try
        {
            ((SimpleDateFormat)dateFormat).applyPattern("ddMMyyyy");
            // DateFormat.parse may stop before the end of the text and the format is lenient by
            // default, so some strings that are not strictly ddMMyyyy are returned unchanged.
            date = dateFormat.parse(m_dateOfBirth);
            return m_dateOfBirth;
        }
        catch(ParseException e)
        {
            // not ddMMyyyy: try the Date.toString() layout and convert it
            try{
                ((SimpleDateFormat)dateFormat).applyPattern("EEE MMM dd HH:mm:ss zzz yyyy");
                // Day and month names are parsed in English, as Date.toString() writes them.
                date = dateFormat.parse(m_dateOfBirth);
                ((SimpleDateFormat)dateFormat).applyPattern("ddMMyyyy");
                // Re-formats the parsed date as ddMMyyyy.
                return dateFormat.format(date);
            }
            catch(ParseException ee)
            {
                return null;
            }
        }
	  }

	@Override
	public int getNumberOfSegmentAssociations() 
	{
		return m_segmentTatoos==null?0:m_segmentTatoos.size();
	}

	@Override
	public String getSegmentAssociationAt(int index)
	{
		// A missing list throws the same exception type as an out-of-range index, consistent with
		// a count of 0.
		if (m_segmentTatoos==null) throw new IndexOutOfBoundsException();
		return m_segmentTatoos.get(index);
	}
}
