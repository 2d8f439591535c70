/*
 * Recommendation handler built by the calendar factory, inheriting all parsing unchanged.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

class CRecommendationHandler extends CommonRecomendationHandler {

}
