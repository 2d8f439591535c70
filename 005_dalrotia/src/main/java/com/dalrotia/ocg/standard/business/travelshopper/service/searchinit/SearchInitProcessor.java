/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.searchinit;

public class SearchInitProcessor {
}
