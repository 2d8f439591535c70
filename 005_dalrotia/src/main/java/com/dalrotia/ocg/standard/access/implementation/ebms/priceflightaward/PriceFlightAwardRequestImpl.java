/*
 * Holds the inputs for one award-pricing call: connection info passed to the superclass, the
 * bounds with their segments, the traveller counts per type, and frequent-flyer data. The
 * constructor stores them, and the command's buildRequest reads them through the getters. Three
 * setters let the frequent-flyer fields be replaced afterwards.
 */
package com.dalrotia.ocg.standard.access.implementation.ebms.priceflightaward;

import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.implementation.ebms.AbstractEbmsRequest;
import com.dalrotia.ocg.standard.access.interfaces.ebms.priceflightaward.EbmsPriceFlightAwardRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBoundWithSegments;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;

import java.util.Arrays;
import java.util.Calendar;

public class PriceFlightAwardRequestImpl extends AbstractEbmsRequest
	implements EbmsPriceFlightAwardRequest
{
	private ExternalSystemTravellerTypeCount[] m_travellersPerTravellerType;
	private ExternalSystemBoundWithSegments[]  m_boundsWithSegmentInformation;
	private String                             m_frequentFlyerID;
	private String                             m_frequentFlyerTravellerType;
	private boolean                            m_isFrequentFlyerTravelling;
	private Calendar                           m_pnrCreationDate;
	private String                             m_officeID;

	/**
	 * Arrays.copyOf makes a new array holding the same element objects, so later changes to slots
	 * of the caller's arrays do not reach this request. A null array leaves its field null, but
	 * buildRequest reads the length of both arrays, so pricing needs them non-null. The
	 * frequent-flyer ID passes through processFrequentFlyerId.
	 */
	public PriceFlightAwardRequestImpl( EbmsConnectionInfo ebmsConnectionInfo, 
		                                  ExternalSystemBoundWithSegments[] boundsWithSegmentInformation,
	                                    ExternalSystemTravellerTypeCount[] travellersPerTravellerType,
		                                  String frequentFlyerID,
		                                  String officeID,
		                                  Calendar pnrCreationDate,
		                                  boolean isFrequentFlyerTravelling,
		                                  String frequentFlyerTravellerType)
		throws TechnicalException
	{
		super(ebmsConnectionInfo);

		m_pnrCreationDate = pnrCreationDate;
		m_frequentFlyerTravellerType = frequentFlyerTravellerType;
		m_frequentFlyerID = processFrequentFlyerId(frequentFlyerID);
		m_officeID = officeID;
		m_isFrequentFlyerTravelling = isFrequentFlyerTravelling;

		if ( travellersPerTravellerType != null )
		{
			m_travellersPerTravellerType =
				Arrays.copyOf( travellersPerTravellerType, travellersPerTravellerType.length );
		}

		if ( boundsWithSegmentInformation != null )
		{
			m_boundsWithSegmentInformation =
				Arrays.copyOf( boundsWithSegmentInformation, boundsWithSegmentInformation.length );
		}
	}

	@Override
	public Calendar getPnrCreationDate()
	{
		return m_pnrCreationDate;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that changes its slots changes this
	 * request.
	 */
	@Override
	public ExternalSystemBoundWithSegments[] getBounds()
	{
		return m_boundsWithSegmentInformation;
	}

	@Override
	public ExternalSystemTravellerTypeCount[] getTravellersPerTravellerType()
	{
		return m_travellersPerTravellerType;
	}

	@Override
	public String getFrequentFlyerID()
	{
	   return m_frequentFlyerID;
	}

	@Override
	public String getOfficeID()
	{
		return m_officeID;
	}

	/**
	 * Stores the ID as given, without the processFrequentFlyerId step the constructor applies.
	 */
	public void setFrequentFlyerID( String flyerID )
	{
		m_frequentFlyerID = flyerID;
	}

	@Override
	public String getFrequentFlyerTravellerType()	
	{
		return m_frequentFlyerTravellerType;
	}

	public void setFrequentFlyerTravellerType( String flyerTravellerType )
	{
		m_frequentFlyerTravellerType = flyerTravellerType;
	}

	@Override
	public boolean getFrequentFlyerTravelling()
	{
		return m_isFrequentFlyerTravelling;
	}

	public void setFrequentFlyerTravelling( boolean frequentFlyerTravelling )
	{
		m_isFrequentFlyerTravelling = frequentFlyerTravelling;
	}

}
