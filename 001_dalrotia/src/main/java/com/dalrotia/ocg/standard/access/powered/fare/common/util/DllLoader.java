/*
 * Copies every file of a DLL directory into the working directory, but only when APIJNILayer.dll
 * is not already there. The directory comes from devproject.properties, read from a fixed path
 * under be/utilities/Planitgo three levels above the working directory. Its
 * sysTools.bookingEngine.path.to.DLL entry has the ${sysTools.DLL.server} placeholder replaced by
 * a slash followed by the sysTools.DLL.server value.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Properties;

/**
 * Utility class to load some dlls useful for test suite.
 * 
 */
public class DllLoader
{
    private static final String UPPER_FOLDER = "..";

    /**
     * This method loads internal DLLs
     */
    public static void loadDLLs()
    {
        final Properties properties = new Properties();
        // /../../../be/utilities/Planitgo/ relative to the working directory
        final StringBuffer hardcodedPathBuff = new StringBuffer(100);
        // For example, with user.dir /work/a/b/c on Unix, the properties file is read from
        // /work/a/b/c/../../../be/utilities/Planitgo/devproject.properties, which is
        // /work/be/utilities/Planitgo/devproject.properties.
        hardcodedPathBuff.append(File.separatorChar).append(UPPER_FOLDER)
                .append(File.separatorChar).append(UPPER_FOLDER).append(
                        File.separatorChar).append(UPPER_FOLDER).append(
                        File.separatorChar).append("be").append(
                        File.separatorChar).append("utilities").append(
                        File.separatorChar).append("Planitgo").append(
                        File.separatorChar);
        final String hardcodedPath = hardcodedPathBuff.toString();
        final String hardcodedDLL = File.separator + "APIJNILayer.dll";

        final File f = new File(System.getProperty("user.dir") + hardcodedDLL);
        // This one file is the only check made: if it exists nothing is copied, even when other
        // files from the directory are absent.
        if (!f.exists())
        {
            final String propFile = System.getProperty("user.dir")
                    + hardcodedPath + "devproject.properties";

            try
            {
                properties.load(new FileInputStream(propFile));
            }
            catch (final Exception e)
            {
                // A missing or unreadable properties file stops loading with an
                // IllegalStateException that names the path and keeps the cause.
                throw new IllegalStateException("Cannot load properties file " + propFile, e);
            }
            // replaceFirst takes a regex, so the dollar sign and braces are escaped. If
            // sysTools.bookingEngine.path.to.DLL is absent, getProperty returns null and this line
            // throws a NullPointerException.
            final File dir = new File(properties.getProperty(
                    "sysTools.bookingEngine.path.to.DLL").replaceFirst(
                    "\\$\\{sysTools.DLL.server\\}",
                    "/" + properties.getProperty("sysTools.DLL.server")));
            // list returns null when the path does not denote a readable directory, and then
            // nothing is copied.
            final String[] children = dir.list();

            if (children != null)
            {
                for (int i = 0; i < children.length; i++)
                {
                    final String filename = children[i];
                    // A failure on one file is swallowed, and the loop moves on to the next file.
                    try
                    {
                        final FileChannel ic = new FileInputStream(dir
                                .toString()
                                + "/" + filename).getChannel();
                        final FileChannel oc = new FileOutputStream(System
                                .getProperty("user.dir")
                                + "/" + filename).getChannel();
                        // Each file is copied with a single transferTo from position 0, and
                        // FileOutputStream truncates any same-named file in the working directory
                        // first.
                        ic.transferTo(0, ic.size(), oc);
                        ic.close();
                        oc.close();
                    }
                    catch (final Exception e)
                    {}
                }
            }
        }
    }
}
