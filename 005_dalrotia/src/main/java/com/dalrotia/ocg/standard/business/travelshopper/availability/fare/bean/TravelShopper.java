/*
 * Empty interface that inherits all its members from ITravelShopper; TravelShopperHome.create
 * returns this type.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

public interface TravelShopper extends ITravelShopper {

}
