/*
 * Checks that a Document returns the segment list set on it, using a list with one empty Segment
 * built once before all tests.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Junit test case for {@link Document}
 */
public class TestDocument {

	private static Document document = new Document();
	@BeforeClass
	public static void initMocks() {
		List<Segment> segments = new ArrayList<Segment>();
		Segment segment = new Segment();
		segments.add(segment);
		document.setDocumentSegments(segments);
		
	}
	@Test
	public void testGetDocumentSegments(){
		Assert.assertNotNull(document.getDocumentSegments());
	}
}
