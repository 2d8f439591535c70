package com.dalrotia.ocg.standard.util;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.util.unittesting.ReadFile;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.net.URL;

import junit.framework.TestCase;

/**
 * Abstract TestCase implementation for FAR.
 * <p/>
 */
public abstract class AbstractAirShopperTestCase extends TestCase {

	/**
	 * Reads the specified XML file and transform it into a {@link DataMap}. If everything goes well, the output is a
	 * valid DataMap representation of the XML document.
	 * 
	 * @param xmlFileName
	 *           name of the input XML file, must be in the package of this test class.
	 * @return schema of the jcp input
	 * @throws IOException
	 *            if there is an Input Output Exception
	 * @throws TransformationException
	 *            if there is a Transformation Exception
	 */
	@Deprecated
	public DataMap readDataMapFromXmlPackageFile(final String xmlFileName) throws IOException, TransformationException {

		// getClass() resolves to the concrete subclass, so the XML file is looked up in that
		// subclass's package rather than in this abstract class's package.
		final URL xmlFileUrl = ExtendedTestCase.getPackageFileURL(this.getClass().getPackage(), xmlFileName);
		return ReadFile.readDataMapFromXml(xmlFileUrl);
	}
}
