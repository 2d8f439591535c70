/*
 * Declares an empty public class with no members.
 */
package com.dalrotia.ocg.objectmodel.helper;

public class pricinginfo {
}
