/*
 * Holds a ticket document's coupons in an ordered list that is created at construction and can be
 * replaced through createListCoupons. Coupons are read by position or by iterator, and can be
 * counted.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TicketDocument extends Document {
	
	private List<Coupon> coupons;
	
	public TicketDocument() {
		createListCoupons(20);
	}

	public Coupon getCouponAt(int index) {
		return coupons.get(index);
	}
	
	public void addCoupon(Coupon coupon) {
		coupons.add(coupon);
	}
	
	public Iterator<Coupon> couponIterator() {
		return coupons.iterator();
	}
	
	public boolean hasCoupon() {
		return (coupons != null && !coupons.isEmpty());
	}
	
	public int getNumberOfCoupons() {
		return hasCoupon() ? coupons.size() : 0;
	}
	
	/**
	 * Replaces the list, dropping any coupons already added. A positive size presizes an
	 * ArrayList; zero or a negative size gives a LinkedList.
	 */
	public void createListCoupons(int size){
		if(size>0){
			coupons = new ArrayList<Coupon>(size);
		} else {
			coupons = new LinkedList<Coupon>(); 
		}
	}
}
