/*
 * Parses productInformation elements of a fare detail into ProductInformation objects. Nested
 * avlProductDetails and fareProductDetail tags create the sub-objects, and leaf tags are read into
 * them as buffered text. Corporate ids are gathered in a separate list and turned into an array
 * with a count when the entry closes. Finished entries are kept in order and, on complete, written
 * with their count into the parent's FareDetails.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public class ProductInformationHandler extends BaseElementHandler {
    private static Logger s_logger = LoggerFactory.getLogger(ProductInformationHandler.class);
	private boolean m_in = false;
	private ProductInformation m_currentPI = null;
	/**
	 * Reused across entries; cleared at every start and end of a productInformation, so ids never
	 * carry over from one entry to the next.
	 */
	private List m_listOfcorporateId = null; 
	private List m_listOfProductInformation = null;
	
	boolean m_fareTypeAlreadySet;
	
	ProductInformationHandler() {
		super();
		m_listOfcorporateId = new LinkedList();
		m_listOfProductInformation = new LinkedList();
		m_fareTypeAlreadySet = false;
	}

	/** {@inheritDoc} */
	public void startElement(String tag) {
		if ("productInformation".equals(tag)) {
			m_in = true;
			m_listOfcorporateId.clear();
			m_currentPI = new ProductInformation();
		} else if (m_in) {
			// The sub-object must be created before its leaf tags close. rbd, cabin,
			// bookingModifier and avlStatus write into avlProductDetail, and fareBasis,
			// passengerType and fareType write into fareProductDetail.
			if ("avlProductDetails".equals(tag)) {
				m_currentPI.avlProductDetail = new ProductInformation.AvlProductDetail();
			} else if ("fareProductDetail".equals(tag)) {
				m_currentPI.fareProductDetail = new ProductInformation.FareProductDetail();
			}else if("rbd".equals(tag)||
					"cabin".equals(tag)||
					"bookingModifier".equals(tag)||
					"avlStatus".equals(tag)||
					"fareBasis".equals(tag)||
					"passengerType".equals(tag)||
					"fareType".equals(tag)||
					"corporateId".equals(tag)) {
				// Buffering starts at each leaf's opening tag and stops at its closing tag in
				// endElement.
				read(true);
			}
		}else {
            // Not concerned by this tag.
			m_father.restore();
            m_father.notify(tag);
		}
	}

	/** {@inheritDoc} */
	public void endElement(String tag) {
		if (!m_in) {
            // Not concerned by this tag.
			m_father.restore();
            m_father.notifyClose(tag);
		} else {
			if ("productInformation".equals(tag)) {
				m_in = false;
				int size = m_listOfcorporateId.size();
				m_currentPI.numberOfCorporateIds = size;
				// For example, two corporateId elements give numberOfCorporateIds 2 and a
				// two-element array, and none gives 0 and an empty array.
				m_currentPI.corporateId = (String[]) m_listOfcorporateId.toArray(new String[size]);
				m_listOfcorporateId.clear();
				m_listOfProductInformation.add(m_currentPI);
		        m_currentPI = null;
			}
			else if ("rbd".equals(tag)) {
				m_currentPI.avlProductDetail.rbd = getBuffer();
				read(false);
			}
			else if ("bookingModifier".equals(tag)) {
				m_currentPI.avlProductDetail.bookingModifier = this.getBuffer();
				read(false);
			}else if("cabin".equals(tag)){
				m_currentPI.avlProductDetail.cabin = getBuffer();
				read(false);
			}else if("avlStatus".equals(tag)){
				m_currentPI.avlProductDetail.avlStatus = getBuffer();
				read(false);
			}else if("fareBasis".equals(tag)){
				m_currentPI.fareProductDetail.fareBasis = getBuffer();
				read(false);
			}else if("passengerType".equals(tag)){
				m_currentPI.fareProductDetail.passengerType = getBuffer();
				read(false);
			}else if("fareType".equals(tag)){
			    String fareType = getBuffer();
			    // The ET and PT fare types are ignored.
			    if (!"ET".equalsIgnoreCase(fareType) && !"PT".equalsIgnoreCase(fareType)) {
			        m_currentPI.fareProductDetail.fareType = fareType;
			    }
				read(false);
			}else if("corporateId".equals(tag)){
				// Each corporateId adds one entry, duplicates included, in document order.
				m_listOfcorporateId.add(getBuffer());
				read(false);
			}
		}
	}

	/** {@inheritDoc} */
	public Object currentResponseElement() {
		return m_currentPI;
	}

	/** {@inheritDoc} */
	public void complete() {
		// An entry list left empty gives numberOfProductInformation 0 and a zero-length array.
		int size = m_listOfProductInformation.size();
		FareDetails father = (FareDetails) m_father.responseElement();
		father.numberOfProductInformation = size;
		father.productInformation = (ProductInformation[]) m_listOfProductInformation.toArray(new ProductInformation[size]);
	}
}
