/*
 * Empty abstract base type for hotel responses, declaring no members.
 */
package com.dalrotia.ocg.standard.objectmodel.hotel.response;

public abstract class HotelResponse {
}
