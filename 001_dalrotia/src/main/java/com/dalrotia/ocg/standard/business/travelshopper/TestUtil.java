package com.dalrotia.ocg.standard.business.travelshopper;

import com.dalrotia.ocg.standard.util.unittesting.ReadFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** A set of functions used in the Tests package */
public class TestUtil {
  private TestUtil() {
    // nothing to do, all methods are static
  }

  /**
   * For example, package a.b.c becomes the path a/b/c.
   */
  private static String getPackagePath(Class c){
      String p = c.getPackage().getName();
      return p.replace('.', '/');
  }

  /**
   * Get the URL of a resource whose name is relative to the package
   * of the given Class
   **/
  public static URL getPackageFileURL(String fileName, Class c)
      throws FileNotFoundException {
    // The lookup uses the system class loader, not the loader of c, so the file must be on the
    // system classpath. A missing file raises FileNotFoundException with only the file name.
    URL fileUrl = ClassLoader.getSystemResource(getPackagePath(c) + '/' + fileName);
    if (fileUrl == null) {
      throw new FileNotFoundException(fileName);
    }
    return fileUrl;
  }

  /** Read the content of a package file
   * @param fileName the name of the package file
   * @return a String wit the content of the file
   * @throws FileNotFoundException
   * @throws IOException
   **/
  public static String readContentFromPackageFile(String fileName, Class c) 
    throws IOException, FileNotFoundException {
    // Raises FileNotFoundException when the file is not found on the classpath.
    URL fileUrl = getPackageFileURL(fileName, c);
    return ReadFile.readTextContentFromFile(fileUrl);
  }

  /**
     * Get the stream on a resource whose name is relative to the package
     * of the given Class.
     * 
     * @param fileName       The name of the resource
     * @return        the stream on the file
     */
    public static InputStream getStreamFromPackageFile(String fileName,
        Class c) throws FileNotFoundException, IOException {
      URL url = getPackageFileURL(fileName, c);
      // The caller owns the returned stream and must close it.
      return url.openStream();
    }
}
