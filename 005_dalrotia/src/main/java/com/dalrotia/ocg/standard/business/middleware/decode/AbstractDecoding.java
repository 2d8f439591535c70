package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;

import java.util.Collection;
import java.util.Iterator;

/**
 * This abstract class is used to perform all the decoding
 * needed by a given OCG Product (Hotel, car, rail, air).
 * 
 * These decoding use decoders which take the codes held in the
 * decode cache (e.g. city code) and set the matching names
 * (e.g. city name). For more information please look at 
 * {@link AbstractMultipleDecoder}
 *
 */
public abstract class AbstractDecoding implements DecodingInterface {

	/**
	 * Shared by every decode method. The multiple decoders set names directly on the descriptors
	 * this cache returns.
	 */
	private final DecodeCache m_decodeCache;

	/**
	 * Passed both to the cache getters and to the per-product decoder factories, so a collection
	 * and its decoder refer to the same product.
	 */
	private final int m_typeOfProduct;

	/**
	 * Creates the decoding for the given cache and product type
	 * @param decodeCache decode cache we want to use
	 * @param typeOfProduct type of OCG product
	 */
	protected AbstractDecoding(DecodeCache decodeCache, int typeOfProduct) {
		m_decodeCache = decodeCache;
		m_typeOfProduct = typeOfProduct;
	}

	/**
	 * Retrieve and decode the collection of currencies
	 * @param ctx siteContext we want to use
	 * @see MultipleCurrencyDecoder
	 */
	protected void decodeCurrencies(SiteContext ctx) {
		MultipleDecoderInterface currencyDecoder = MultipleCurrencyDecoder.getInstance();
		// Currencies are not kept per product, so this cache getter takes no product type.
		decode(m_decodeCache.getCurrencies(), currencyDecoder, ctx);

	}

	/**
	 * Retrieve and decode the collection of travellerTypes from decode Cache
	 * @param ctx siteContext we want to use
	 * @see MultipleTravellerTypeDecoder
	 */
	protected void decodeTravellerTypes(SiteContext ctx) {
		MultipleDecoderInterface travellerTypeDecoder = 
			MultipleTravellerTypeDecoder.getInstance();
		decode(m_decodeCache.getTravellerTypes(), travellerTypeDecoder, ctx);
	}

	/**
	 * Retrieve and decode the collection of suppliers from decode Cache
	 * @param ctx siteContext we want to use
	 * @see MultipleSupplierDecoder
	 */
	protected void decodeSuppliers(SiteContext ctx) {
		MultipleDecoderInterface supplierDecoder = 
			MultipleSupplierDecoder.getInstance(m_typeOfProduct);
		// The cache lookup and the decoder instance are keyed by the same product type, so
		// suppliers are matched against that product's list.
		decode(m_decodeCache.getSuppliers(m_typeOfProduct), supplierDecoder, ctx);
	}

	/**
	 * Retrieve and decode the collection of equipment from decode Cache
	 * @param ctx siteContext we want to use
	 * @see MultipleEquipmentDecoder
	 */
	protected void decodeEquipments(SiteContext ctx) {
		MultipleDecoderInterface equipmentDecoder = 
			MultipleEquipmentDecoder.getInstance(m_typeOfProduct);
		decode(m_decodeCache.getEquipments(m_typeOfProduct), equipmentDecoder, ctx);
	}

    /**
     * Retrieve and decode the collection of product class from decode Cache
     * @param ctx siteContext we want to use
     * @see MultipleCabinDecoder
     */
	protected void decodeProductClasses(SiteContext ctx) {
		MultipleDecoderInterface cabinDecoder = MultipleCabinDecoder.getInstance();
		// The collection is chosen per product, but one cabin decoder instance serves every
		// product.
		decode(m_decodeCache.getProductClasses(m_typeOfProduct), cabinDecoder, ctx);
	}
	
    /**
     * Retrieve and decode the collection of rateTypes from decode Cache
     * @param ctx siteContext we want to use
     * @see SimpleFareTypeDecoder
     */
	protected void decodeRateTypes(SiteContext ctx) {
		// This is a SimpleDecoderInterface, so the per-element overload is chosen. Each entry is
		// decoded on its own, and an empty collection simply does nothing.
		SimpleDecoderInterface fareTypeDecoder = 
			 SimpleFareTypeDecoder.getInstance();
		decode(m_decodeCache.getRateTypes(m_typeOfProduct), fareTypeDecoder, ctx);
	}
	
	/**
	 * Retrieve and decode the collection of location from decode Cache
	 * @param ctx siteContext we want to use
	 * @see SimpleAirLocationDecoder
	 */
	protected void decodeLocations(SiteContext ctx) {
		// define a common instance for all airport name decoding
		SimpleAirLocationDecoder locationDecoder = 
			SimpleAirLocationDecoder.getInstanceForAirportDecoding();
		// The static type SimpleAirLocationDecoder selects the Location overload. Every entry must
		// be a Location, or the cast throws ClassCastException.
		Iterator locationIterator = 
			m_decodeCache.getLocations(m_typeOfProduct).iterator();
		while (locationIterator.hasNext()) {
			decode((Location) locationIterator.next(), locationDecoder, ctx);
		}

	}
	
	/**
	 * Retrieve and decode the collection of meal from decode Cache
	 * @param ctx siteContext we want to use
	 * @see MultipleMealDecoder
	 */
	protected void decodeMeals (SiteContext ctx) {
		MultipleDecoderInterface mealDecoder = 
			MultipleMealDecoder.getInstance();
		decode(m_decodeCache.getMeals(), mealDecoder, ctx);
	}
	
	/**
	 * Retrieve and decode the collection of decodeDayOfWeekEnumDescriptor from decode Cache
	 * @param ctx siteContext we want to use
	 * @see MultipleIteratorDayOfWeekEnumDescriptorDecoder
	 */
	protected void decodeDayOfWeekEnumDescriptor (SiteContext ctx) {
		// Enum descriptor iterators go straight to their decoder and skip the empty-collection
		// check used for CodeDescriptor collections.
		MultipleIteratorDayOfWeekEnumDescriptorDecoder.getInstance().decode(
				m_decodeCache.getEnumDictionary().getDayOfWeekEnumDescriptorIterator(),
				ctx);
	}

	/**
	 * Retrieve and decode the collection of decodeAirFareDatesRestrictionEnumDescriptor from decode Cache
	 * @param ctx siteContext we want to use
	 * @see MultipleIteratorAirFareDatesRestrictionEnumDescriptorDecoder
	 */	
	protected void decodeAirFareDatesRestrictionEnumDescriptor(SiteContext ctx) {
		MultipleIteratorAirFareDatesRestrictionEnumDescriptorDecoder.getInstance().decode(
				m_decodeCache.getEnumDictionary().getAirFareDatesRestrictionEnumDescriptorIterator(),
				ctx);
	}

	/**
	 * Retrieve and decode the collection of decodeAirFareRequestTypeEnumDescriptor from decode Cache
	 * @param ctx siteContext we want to use
	 * @see MultipleIteratorAirFareRequestTypeEnumDescriptorDecoder
	 */	
	protected void decodeAirFareRequestTypeEnumDescriptor(SiteContext ctx) {
		MultipleIteratorAirFareRequestTypeEnumDescriptorDecoder.getInstance().decode(
				m_decodeCache.getEnumDictionary().getAirFareRequestTypeEnumDescriptorIterator(),
				ctx);
	}

	/**
	 * Retrieve and decode the collection of decodeGlobalDirectionIndicatorEnumDescriptor from decode Cache
	 * @param ctx siteContext we want to use
	 * @see MultipleIteratorGlobalDirectionIndicatorEnumDescriptorDecoder
	 */	
	protected void decodeGlobalDirectionIndicatorEnumDescriptor(SiteContext ctx) {
		MultipleIteratorGlobalDirectionIndicatorEnumDescriptorDecoder.getInstance().decode(
				m_decodeCache.getEnumDictionary().getGlobalDirectionIndicatorEnumDescriptorIterator(),
				ctx);
	}

	/**
	 * Retrieve and decode the collection of decodeDiscounts from decode Cache
	 * @param ctx siteContext we want to use
	 * @see MultipleIteratorDiscountDecoder
	 */	
	protected void decodeDiscounts(SiteContext ctx) {
		// The discount decoder and the cache iterator are keyed by the same product type.
		MultipleIteratorDiscountDecoder.getInstance(m_typeOfProduct).decode(
				m_decodeCache.getDiscountsIterator(m_typeOfProduct), 
				ctx);
	}
	
	/**
	 * Retrieve and decode the collection of decodeFareRestrictionEnumDescriptor from decode Cache
	 * @param ctx siteContext we want to use
	 * @see MultipleIteratorFareRestrictionEnumDescriptorDecoder
	 */	
	protected void decodeFareRestrictionEnumDescriptor (SiteContext ctx) {
		MultipleIteratorFareRestrictionEnumDescriptorDecoder.getInstance().decode(
				m_decodeCache.getEnumDictionary().getFareRestrictionEnumDescriptorIterator(), 
				ctx);
	}
	
	
	/**
	 * Getter for {@link DecodeCache} travellers type
	 * @return travellers type 
	 */
	protected Collection getDecodeCacheTravellersType() {
		return m_decodeCache.getTravellerTypes();
	}

	/**
	 * Getter for {@link DecodeCache} location
	 * @return collection of location available in the cache
	 */
	protected Collection getDecodeCacheLocation() {
		return m_decodeCache.getLocations(this.m_typeOfProduct);
	}

	/**
	 * Decode the given location using the decoder
	 * @param location location to decode
	 * @param decoder decoder to used
	 * @param ctx siteContext we want to use
	 */
	private void decode(Location location, SimpleAirLocationDecoder decoder, SiteContext ctx) {	
		decoder.decode(location, ctx);	
	}	
	
	
	/**
	 * Decode the given collection of codeDescriptor,
	 * taking one code at a time using the decoder.
	 * 
	 * @param values collection of codes to decode
	 * @param decoder decoder to used
	 * @param ctx siteContext we want to use
	 */
	private void decode(
			Collection values, 
			SimpleDecoderInterface decoder, 
			SiteContext ctx) {
		
		// Every element must be a CodeDescriptor. Any other type stops the loop with
		// ClassCastException, and elements already decoded keep their new names.
		Iterator iter = values.iterator();
		while (iter.hasNext()) {
			decoder.decode( (CodeDescriptor) iter.next(), ctx);
		}

	}
	
	
	/**
	 * Decode all the given collection of CodeDescriptor if it is not empty.
	 * 
	 * @param values collection to decode
	 * @param decoder decoder to used
	 * @param ctx siteContext we want to use
	 */
	private void decode(
			Collection values, 
			MultipleDecoderInterface decoder, 
			SiteContext ctx) {
		
		// For an empty collection the decoder is not called at all.
		if (!values.isEmpty()) {
			decoder.decode(values, ctx);			
		} 

	}
}
