/*
 * Collects the cabinProduct elements under a parent element into CabinProduct objects and hands
 * them to that parent. openElement starts a fresh object, and endInnerElement copies the text of
 * each known leaf tag into it. closeElement appends it to the list and clears it. complete runs
 * afterwards and shapes the result by the father's type.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public class CabinProductHandler extends BaseElementHandler
{
	/**
	 * This member is called m_cabinProductList because cabinProduct is the 
	 * element tag. Local members refer to the multiple CabinProduct.
	 * 
	 */
	private List m_cabinProductList = null;
	/**
	 * Non-null only between openElement and closeElement, so leaf text is stored only inside an
	 * open cabinProduct.
	 */
	protected CabinProduct m_currentCabinProduct = null;
	
	public CabinProductHandler()
	{
		m_elementTag = "cabinProduct";
		m_cabinProductList = new LinkedList();
	}

	
	@Override
	protected void openElement(String localName)
	{
		super.openElement(localName);
		m_currentCabinProduct = new CabinProduct();
	}

	@Override
	protected void endInnerElement(String localName )
	{
		if ("avlStatus".equals(localName))
		{
			m_currentCabinProduct.avlStatus = this.getBuffer();
		}
		else if ("rbd".equals(localName))
		{
			m_currentCabinProduct.rbd = this.getBuffer();
		}
		else if ("bookingModifier".equals(localName))
		{
			m_currentCabinProduct.bookingModifier = this.getBuffer();
		}
		else if ("cabin".equals(localName))
		{
			m_currentCabinProduct.cabin = this.getBuffer();
		}

		super.endInnerElement(localName);
	}

	@Override
	protected void closeElement(String localName)
	{
		m_cabinProductList.add(m_currentCabinProduct);
		m_currentCabinProduct = null;

		super.closeElement(localName);
	}
	
	public void complete()
	{
		int arraySize = m_cabinProductList.size();
		
		Object aux = m_father.responseElement();
		
		// Three collected products under a FareCnxInfo give numberOfCabinProduct 3 and a
		// three-element array, and none give 0 and an empty array. A ProductInformation gets only
		// the first product and is left unchanged when there are none. A parent of any other type
		// gets nothing.
		if (aux instanceof FareCnxInfo)
		{
			FareCnxInfo fareCnxInfo = (FareCnxInfo) aux;
			fareCnxInfo.numberOfCabinProduct = arraySize;
			fareCnxInfo.cabinProduct = (CabinProduct[])m_cabinProductList.toArray(new CabinProduct[arraySize]);
		}
		else if (aux instanceof ProductInformation)
		{
			ProductInformation productInfo = (ProductInformation) aux;
		
			/* Only the first cabin product is kept here */
			if (arraySize > 0)
				productInfo.cabinProduct = (CabinProduct)m_cabinProductList.get(0);
		}		
	}

	public Object currentResponseElement()
	{
		return m_currentCabinProduct;
	}

}
