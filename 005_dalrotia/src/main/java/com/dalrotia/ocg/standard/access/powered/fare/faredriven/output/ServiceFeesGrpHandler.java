/*
 * Builds one ServiceFeesGrp per serviceFeesGrp element and hands the whole set to the parent
 * FunctionalResponse. Service type, coverage, details and free bag allowance children are
 * dispatched to dedicated handlers, while globalMessageMarker text is set on the current group
 * directly. Each closed element appends the current group to a list, and completion copies the
 * list, in document order, into the response.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FreeBagAllowanceGrpHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceCoverageInfoGrpHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceDetailsGrpHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceFeesGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceTypeInfoHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public class ServiceFeesGrpHandler extends BaseElementHandler {

	/**
	 * Constructor
	 * 
	 */
	public ServiceFeesGrpHandler() {
		this.m_listOfServiceFeesGrp = new LinkedList<>();
		this.m_elementTag = "serviceFeesGrp";
	}

	@Override
	protected void openElement(final String qName) {
		// The group is created before the base open step runs, so it already exists when that step
		// executes.
		this.m_currentServiceFeesGrp = new ServiceFeesGrp();
		super.openElement(qName);
	}

	@Override
	protected void dispatchInnerElements(final String qName) {
		if ("serviceTypeInfo".equals(qName)) {
			this.dispatchInnerNextElement(new ServiceTypeInfoHandler(), qName);
		} else if ("serviceCoverageInfoGrp".equals(qName)) {
			this.dispatchInnerNextElement(new ServiceCoverageInfoGrpHandler(), qName);
		} else if ("globalMessageMarker".equals(qName)) {
			this.m_currentServiceFeesGrp.setGlobalMessageMarker(this.getBuffer());
			super.endInnerElement(qName);
		} else if ("serviceDetailsGrp".equals(qName)) {
			this.dispatchInnerNextElement(new ServiceDetailsGrpHandler(), qName);
		} else if ("freeBagAllowanceGrp".equals(qName)) {
			this.dispatchInnerNextElement(new FreeBagAllowanceGrpHandler(), qName);
		}
		// The base dispatch runs after every tag, whether or not a branch above matched.
		super.dispatchInnerElements(qName);
	}

	@Override
	protected void closeElement(final String qName) {
		// currentResponseElement returns the current group; clearing it afterwards means a closed
		// group is no longer the current one.
		this.m_listOfServiceFeesGrp.add((ServiceFeesGrp) this.currentResponseElement());
		this.m_currentServiceFeesGrp = null;
		super.closeElement(qName);
	}

	@Override
	public void complete() {
		final int lenServiceFees = this.m_listOfServiceFeesGrp.size();
		final FunctionalResponse fareResponse = (FunctionalResponse) this.m_father.responseElement();
		fareResponse
				.setServiceFeesGroup(this.m_listOfServiceFeesGrp.toArray(new ServiceFeesGrp[lenServiceFees]));
	}

	@Override
	public Object currentResponseElement() {
		return this.m_currentServiceFeesGrp;
	}

	private List<ServiceFeesGrp> m_listOfServiceFeesGrp = null;
	private ServiceFeesGrp m_currentServiceFeesGrp = null;

}
