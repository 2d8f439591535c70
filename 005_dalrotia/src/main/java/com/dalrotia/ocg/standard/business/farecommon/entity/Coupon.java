/*
 * Declares a Document subtype with no members of its own.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class Coupon extends Document
{
}
