package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RepriceOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareTypeUtils;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.util.InitUtilities;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.PnrInfoInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility;
import com.dalrotia.ocg.standard.business.pnrpricing.init.TripListPnrPricingInitImpl;
import com.dalrotia.ocg.standard.util.common.DataMapUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Ticket-changer variant of the PNR pricing trip list init. After the base init it fills the fare
 * options from the first pricing options entry, replaces the reprice options and attaches a
 * PnrInfo built from the same input.
 */
public class TripListTicketChangerPnrPricingInitImpl extends TripListPnrPricingInitImpl {

	public TripListTicketChangerPnrPricingInitImpl( DataMap input ) {
		super( input );
	}

	/**
	 * buildTripListFareOptions fetches the fare options with getFareOptions(true), while the later
	 * steps call getFareOptions() without the flag, so it has to run before them.
	 */
	@Override
	public void init( FareContext fareContext, TripList entity ) throws FareBaseException {
		super.init( fareContext, entity );
		buildTripListFareOptions( entity, fareContext );

		// the upgrade option is set by the input flag or by the ATC upgrade flow
		RepriceOptions repriceOptions = new RepriceOptions();
		repriceOptions.setIsUpgrade( m_input.getBool( "IS_UPGRADE" ) || fareContext.settings().isATCUpgradeFlow() );
		// A new RepriceOptions replaces whatever the fare options held before, so only the upgrade
		// flag set here remains.
		entity.getFareOptions().setRepriceOptions( repriceOptions );
		entity.getFareOptions().setPricingWithPublishedMiles( m_input.getBool( "IS_AWARD" ) );

		PnrInfo pnrInfoEntity = new PnrInfo();
		// The PnrInfo takes the traveller group as it stands after super.init, so this must stay
		// after that call.
		InitInterface< PnrInfo > pnrInfoInitImpl = new PnrInfoInitImpl( m_input, entity.getTravellerGroup() );
		pnrInfoEntity.init( pnrInfoInitImpl, fareContext );
		entity.setPnrInfo( pnrInfoEntity );

		InitUtilities.addListDiscountCredentials( entity, m_input.getDataMap( "BOOKED_TRIP" ) );
	}

	/**
	 * Only the first entry of LIST_PRICING_OPTIONS is read and later entries are ignored. With no
	 * entries, published fare is switched off and point of sale and ticketing come from the top
	 * level of the input instead.
	 */
	void buildTripListFareOptions( TripList p_tripListEntity, FareContext fareContext ) {
		DataList listPricingOptions = this.m_input.getAsDataList( "LIST_PRICING_OPTIONS" );
		FareOptions fareOptions = p_tripListEntity.getFareOptions( true );

		if ( null != listPricingOptions && DataMapUtils.isNotEmpty( listPricingOptions ) ) {
			final DataMap firstPricingOptionsDm = listPricingOptions.getFirstDataMap();

			FareTypeUtils.setTypeOfFare( fareOptions, firstPricingOptionsDm );

			final String pointOfSale = firstPricingOptionsDm.getString( "POINT_OF_SALE" );
			final String pointOfTicketing = firstPricingOptionsDm.getString( "POINT_OF_TICKETING" );
			fareOptions.setPointOfSale( pointOfSale );
			fareOptions.setPointOfTicketing( pointOfTicketing );

			// Without a fare context the segment mapping and PTC discount update are skipped, but
			// the corporate and discount codes below are still applied.
			if ( fareContext != null ) {
				// map the bounds to the PNR segments when segment options are supplied
				if ( firstPricingOptionsDm.isThere( "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC" ) ) {
					// This changes m_input itself, which is later handed to PnrInfoInitImpl.
					TicketChangerUtility.addBoundToSegmentMapping( this.m_input );
				}
				/**
				 * Update PTCDiscountInfo details to each travellerContext
				 */
				InitUtilities.updatePTCDiscountForTravellerGroup( fareContext, p_tripListEntity.getTravellerGroup(),
				        this.m_input, fareOptions );
			}

			// add the corporate fare indicators to the fare options
			readCorporateCodesAndTypeGroup( firstPricingOptionsDm, fareOptions );

			// assign the discount code to all travellers
			mapDiscountCodesOnTravellerGroup( p_tripListEntity.getTravellerGroup(),
			        firstPricingOptionsDm.getAsDataList( "LIST_TRAVELLER_INFO" ) );
		} else {
			fareOptions.setPublishedFare( false );
			// derive the point of sale and point of ticket from the input.
			String pointOfSale = this.m_input.getString( "POINT_OF_SALE" );
			String pointOfTicketing = this.m_input.getString( "POINT_OF_TICKETING" );
			fareOptions.setPointOfSale( pointOfSale );
			fareOptions.setPointOfTicketing( pointOfTicketing );
		}
	}

	/**
	 * The type of corporate fare is stored as given, and only -1, 1 and 2 change the corporate
	 * flags. The corporate number list is replaced only when LIST_CORPORATE_NUMBER has entries;
	 * otherwise the existing list is kept.
	 */
	static void readCorporateCodesAndTypeGroup( final DataMap pricingOptionsDm, final FareOptions fareOptions ) {
		Integer typeOfCorporateFare = pricingOptionsDm.getInteger( "TYPE_OF_CORPORATE_FARE" );
		if ( null != typeOfCorporateFare ) {
			// add the type of corporate fare to the fare options
			fareOptions.setTypeOfCorporateFare( typeOfCorporateFare );
			// The switch unboxes the Integer, which is why the null check above is required.
			switch ( typeOfCorporateFare ) {
				case -1:
					fareOptions.setCorporateFare( false );
					fareOptions.setCorporateUnifare( false );
					break;
				case 1:
				case 2:
					fareOptions.setCorporateFare( false );
					fareOptions.setCorporateUnifare( true );
					break;
				// other values leave the corporate flags unchanged
				default:
					break;
			}
		}
		// add corporate codes to the fare options
		final DataList corporateCodeDl = pricingOptionsDm.getAsDataList( "LIST_CORPORATE_NUMBER" );
		if ( DataMapUtils.isNotEmpty( corporateCodeDl ) ) {
			// One number per input entry, kept in input order.
			final ArrayList< String > listCorporateNumber = new ArrayList< String >( corporateCodeDl.size() );
			for ( int corporateCodeIndex = 0; corporateCodeIndex < corporateCodeDl.size(); corporateCodeIndex++ ) {
				final DataMap corporateNumberDataMap = corporateCodeDl.getDataMapAt( corporateCodeIndex );

				final String corporateNumber = corporateNumberDataMap
				        .getString( "CORPORATE_NUMBER" );

				listCorporateNumber.add( corporateNumber );
			}
			fareOptions.setCorporateNumberList( listCorporateNumber );
		}
	}

	/**
	 * Entries without TRAVELLER_ID are skipped, and entries with an empty LIST_PTC add nothing. An
	 * id missing from the group stops the loop with an exception, after the discounts of earlier
	 * travellers have already been added.
	 */
	static void mapDiscountCodesOnTravellerGroup( final TravellerGroup travellerGroup, final DataList listTravellerInfoDl ) {
		// if there is no supplied context or list of travellers then
		// there can be no discount codes to assign.
		if ( null == travellerGroup || null == listTravellerInfoDl ) {
			return;
		}

		// loop through the list processing the discount code of each traveller.
		for ( Iterator iterListTravellerInfoDl = listTravellerInfoDl.iterator(); iterListTravellerInfoDl
		        .hasNext(); ) {

			final DataMap currentListTravellerInfoDm = (DataMap) iterListTravellerInfoDl.next();

			// retrieve the traveller id from the DataMap.
			final Integer travellerId = currentListTravellerInfoDm.getInteger( "TRAVELLER_ID" );
			if ( null != travellerId ) {
				// if there is a travellerId then retrieve it form the context
				final Traveller currentTraveller = travellerGroup.getTravellerById( travellerId );

				// The exception message carries the unknown id, e.g. "Traveller with id [7] from
				// LIST_TRAVELLER_INFO not found in TravellerGroup".
				if ( null == currentTraveller ) {
					final NullPointerException npe = new NullPointerException( "Traveller with id ["
					        + travellerId.toString() + "] from LIST_TRAVELLER_INFO not found in TravellerGroup" );
					npe.fillInStackTrace();
					throw npe;
				} else {
					// get the discount information and try to process it.
					DataMap discountInfoDm = currentListTravellerInfoDm.getDataMap( "DISCOUNT_INFO" );
					DataMap ptcInfoDm = discountInfoDm.getDataMap( "PTC_INFO" );
					Boolean isCumulativeDiscount = ptcInfoDm.getBoolean( "IS_CUMULATIVE_DISCOUNT" );
					DataList listPtcDl = ptcInfoDm.getDataList( "LIST_PTC" );

					// Every qualifying entry adds its own TravellerDiscountInfo, so a traveller id
					// listed twice ends up with two entries.
					if ( DataMapUtils.isNotEmpty( listPtcDl ) ) {
						// if there are PTC info codes and descriptions
						// then prepare to add them to the entities
						// prepare the discount info container for the traveller.
						TravellerDiscountInfo travellerDiscountInfo = new TravellerDiscountInfo( currentTraveller );

						// we have discount info so populate the entity
						// we supply the ptc as the iterator type as back up value
						final PTCDiscountInfo discountInfo = new PTCDiscountInfo( currentTraveller.getType() );

						// if isCumulativeDiscount is not supplied a value of false is the default value
						discountInfo.setIsCumulativeDiscount( null == isCumulativeDiscount ? false : isCumulativeDiscount
						        .booleanValue() );

						// set up an iterator for the list of PTC codes
						for ( Iterator iterListPtcDl = listPtcDl.iterator(); iterListPtcDl.hasNext(); ) {
							final DataMap currentListPTCDm = (DataMap) iterListPtcDl.next();
							final Discount discount = new Discount( new CodeDescriptor( currentListPTCDm
							        .getString( "CODE" ), currentListPTCDm.getString( "NAME" ) ) );

							// add the discount to the entity
							discountInfo.addDiscount( discount );
						} // end of for loop (Discounts)
						travellerDiscountInfo.addDiscountInfo( discountInfo );
						// The discount goes to the traveller group's fare options, not to the trip
						// list fare options filled by the caller.
						travellerGroup.getFareOptions().addTravellerDiscountInfo( travellerDiscountInfo );
					} // end of if discount information is present
				} // end of if traveller found
			} // end of if traveller id is supplied
		} // end of for loop (travellers)
	}// end of method

}
