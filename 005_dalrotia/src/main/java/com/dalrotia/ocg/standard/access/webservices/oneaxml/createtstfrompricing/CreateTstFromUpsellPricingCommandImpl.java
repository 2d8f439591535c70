package com.dalrotia.ocg.standard.access.webservices.oneaxml.createtstfrompricing;

/**
 * Stores fares of an upsell pricing as TSTs of the PNR. The upsell fares are referenced by their
 * number like the fares of any other pricing, so the query and the reply are the same.
 */
public class CreateTstFromUpsellPricingCommandImpl extends CreateTstFromPricingCommandImpl {
}
