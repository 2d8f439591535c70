/*
 * Tests three dataset behaviours on real beans: a deep clone of an ATCCabinInfo stays independent
 * of its source, one DsCloneCtxt reused over two clone calls copies a shared sub-dataset only
 * once, and writeDiff produces XML holding only what differs from a reference. The cabinInfo
 * fixture and the diff helper are shared by the tests, and each test builds its own data.
 */
package com.dalrotia.cdp.domain.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.dalrotia.cdp.domain.airfare.ATCCabinInfo;
import com.dalrotia.cdp.domain.profile.Subset;
import com.dalrotia.cdp.domain.profile.traveller.Name;

/**
 * The dataset rules the beans rely on: deep clone, shared sub-datasets in one clone pass, and
 * the diff XML of a dataset against a reference.
 */
public class TestDataset
{
	/**
	 * Fills cabins 0 and 2 and leaves index 1 unset, so the array has a gap. The tests expect
	 * getSize() to report 3 and getSize(true) to report 2, and they expect the diff XML to list
	 * only indexes 0 and 2.
	 */
	private static ATCCabinInfo cabinInfo()
	{
		ATCCabinInfo info = new ATCCabinInfo();
		info.setCabinType( "ECO" );
		info.getArrayOfCabin().getItem( 0 ).setCode( "M" );
		info.getArrayOfCabin().getItem( 2 ).setCode( "Y" );
		return info;
	}

	/**
	 * A fresh DsDiffCtxt for each call keeps the XML of one diff out of the next. A null reference
	 * makes writeDiff write the whole dataset.
	 */
	private static String diff( Dataset ds, Object ref )
	{
		DsDiffCtxt dc = new DsDiffCtxt();
		ds.writeDiff( dc, ref );
		return dc.getXml();
	}

	@Test
	public void deepCloneIsIndependentAndKeepsKeys()
	{
		ATCCabinInfo original = cabinInfo();
		ATCCabinInfo copy = (ATCCabinInfo)original.clone( true );
		// The source is changed only after the clone is taken, so the copy must still read "Y" at
		// index 2.
		original.getArrayOfCabin().getItem( 2 ).setCode( "C" );

		assertEquals( "Y", copy.getArrayOfCabin().getItem( 2, false ).getCode() );
		assertEquals( 3, copy.getArrayOfCabin().getSize() );
		assertEquals( 2, copy.getArrayOfCabin().getSize( true ) );
		assertNull( copy.getArrayOfCabin().getItem( 1, false ) );
	}

	@Test
	public void clonePassSharesSubDatasetsOnce()
	{
		Name name = new Name();
		Subset first = new Subset();
		Subset second = new Subset();
		first.setName( name );
		second.setName( name );

		// The same context is passed to both clone calls. That is what lets the second call reuse
		// the Name copy made by the first; with two separate contexts, nothing in the test asks
		// for the copies to be shared.
		DsCloneCtxt cc = new DsCloneCtxt();
		Subset firstCopy = (Subset)first.clone( cc );
		Subset secondCopy = (Subset)second.clone( cc );

		assertSame( firstCopy.getName( false ), secondCopy.getName( false ) );
		assertNotSame( name, firstCopy.getName( false ) );
	}

	@Test
	public void diffWithoutReferenceWritesWholeDataset()
	{
		assertEquals( "<ATCCabinInfo><CabinType>ECO</CabinType><ArrayOfCabin>"
				+ "<Cabin cabinIdx=\"0\"><Code>M</Code></Cabin><Cabin cabinIdx=\"2\"><Code>Y</Code></Cabin>"
				+ "</ArrayOfCabin></ATCCabinInfo>", diff( cabinInfo(), null ) );
	}

	@Test
	public void diffWritesOnlyChangesAndDeletions()
	{
		ATCCabinInfo reference = cabinInfo();
		ATCCabinInfo changed = (ATCCabinInfo)reference.clone( true );
		// A clone compared with its own source gives the empty string, not an empty root element.
		assertEquals( "", diff( changed, reference ) );

		changed.getArrayOfCabin().getItem( 2 ).setCode( "B" );
		changed.getArrayOfCabin().delete( 0 );
		// Clearing a field and deleting an item each come out as an element with delete="1". The
		// changed cabin 2 is written before the deleted cabin 0.
		changed.setCabinType( null );
		assertEquals( "<ATCCabinInfo><CabinType delete=\"1\"/><ArrayOfCabin>"
				+ "<Cabin cabinIdx=\"2\"><Code>B</Code></Cabin><Cabin cabinIdx=\"0\" delete=\"1\"/>"
				+ "</ArrayOfCabin></ATCCabinInfo>", diff( changed, reference ) );
	}
}
