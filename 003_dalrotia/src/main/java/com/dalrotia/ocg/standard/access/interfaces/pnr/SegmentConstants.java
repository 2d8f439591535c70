package com.dalrotia.ocg.standard.access.interfaces.pnr;

/**
 * 
 * <strong>Description</strong> : Constants of segment/element status <br/>
 */
public interface SegmentConstants {
	
	/** Prereserved Segment */
	public final static String STATUS_PRERESERVED = "HK";
	/** Closed Segment */
	public final static String STATUS_CLOSED = "CLO";
	/** In Used Segment */
	public final static String STATUS_IN_USED = "INU";
	/** Confirmed segment */
	public final static String STATUS_CONFIRMED = "OK";
	/** Not available */
	public final static String STATUS_NOT_AVAILABLE = "NAV";
	/** Effective */
	public final static String STATUS_EFFECTIVE = "K";
	/** Open segment */
	public final static String STATUS_OPEN = "OPE";
	/** Segment printed */
	public final static String STATUS_PRINTED = "PR";
	/** Suspended Segment */
	public final static String STATUS_SUSPENDED = "S";
	/** Ticketed segment */
	public final static String STATUS_TICKED = "T";
	/** Waitlist */
	public final static String STATUS_WAITLIST = "WL";
	/** Cancel segment */
	public final static String STATUS_CANCEL = "X";
}
