package com.dalrotia.ocg.standard.business.travelshopper;

import com.dalrotia.jcp.util.configuration.ConfigurationInit;

import java.io.File;
import java.net.URL;

/**
 * Named in a system property by AbstractTravelShopperTestCase. It turns off property overriding
 * and parser validation and reads configuration.xml from this package.
 */
public class ConfigInit implements ConfigurationInit {

  /**
   * @see com.dalrotia.jcp.util.configuration.ConfigurationInit#isPropertyOverridingAllowed()
   */
  @Override
  public boolean isPropertyOverridingAllowed() {
    return false;
  }

  /**
   * @see com.dalrotia.jcp.util.configuration.ConfigurationInit#isParserValidating()
   */
  @Override
  public boolean isParserValidating() {
    return false;
  }

  /**
   * @see com.dalrotia.jcp.util.configuration.ConfigurationInit#isParserUsingInternStrings()
   */
  @Override
  public boolean isParserUsingInternStrings() {
    return true;
  }

  /**
   * @see com.dalrotia.jcp.util.configuration.ConfigurationInit#getXMLFiles()
   */
  @Override
  public File[] getXMLFiles() {
    // The configuration file is looked up in this package; none is returned if it is missing
    URL u;
    try {
      u = TestUtil.getPackageFileURL("configuration.xml", ConfigInit.class);
    } catch(Throwable t) {
        return new File[0];
    }
    // The File is built from the URL path, so the resource must be a plain file on disk.
    File f = new File(u.getPath());
    File[] files = { f };
    return files;
  }
}
