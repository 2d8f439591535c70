/*
 * Streaming handler for repeated groupOfFares elements. Each opening tag starts a fresh
 * GroupOfFares, and the product information, fare family and ticket information child tags go to
 * their own inner handlers. Each closing tag appends the finished group to a list. complete then
 * writes that list, as an array with its count, into the FareDetails of the parent handler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

class GroupOfFaresHandler extends BaseElementHandler {

	private List m_list = null;

	private GroupOfFares m_currentGOF = null;

	GroupOfFaresHandler() {
		m_list = new LinkedList();
		m_elementTag = "groupOfFares";
	}
	
	protected void openElement(String tag) {
		super.openElement(tag);
		m_currentGOF = new GroupOfFares();
	}

	protected void dispatchInnerElements(String tag) {
		if ("productInformation".equals(tag)) {
			dispatchInnerNextElement(new ProductInformationHandler(),tag);
		} else if ("fareFamiliesRef".equals(tag)) {
			dispatchInnerNextElement(new FareFamiliesRefHandler(),tag);
		}else if ("ticketInfos".equals(tag)) {
			dispatchInnerNextElement(new TicketInfosHandler(),tag);
		}
	}
	
	/**
	 * The group is added before the base close runs, so it is recorded even if that call hands
	 * control back to the parent.
	 */
	protected void closeElement(String tag) {
		m_list.add(m_currentGOF);
		m_currentGOF = null;
		super.closeElement(tag);
	}

	public Object currentResponseElement() {
		return m_currentGOF;
	}
	
	/**
	 * Must run once, after all groups have closed: it drops the list, so a second call would throw
	 * NullPointerException.
	 */
	public void complete() {
		int size = m_list.size(); 
		FareDetails fd = (FareDetails)m_father.responseElement();
		fd.numberOfGroupOfFares = size;
		fd.groupOfFares = (GroupOfFares[])m_list.toArray(new GroupOfFares[size]);
		m_list = null;
	}
}
