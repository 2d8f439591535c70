/*
 * Checks a requested PDF file name and builds a PDFDoc from that name and the content. The only
 * constructor is private, so documents are made through the one static method.
 */
package com.dalrotia.ocg.util.pdfdoc;

/**
 * Creates PDF documents.
 */
public final class PDFDocFactory
{
    private PDFDocFactory()
    {
    }

    /**
     * @param fileName the file name of the document: a plain name (no path) ending in ".pdf"
     * @param content the content, HTML or plain text
     * @return the document
     * @throws BadFilenameException if the file name is not a plain name ending in ".pdf"
     */
    public static PDFDoc getPDFDoc(String fileName, String content) throws BadFilenameException
    {
        // The null test comes first so the later calls never run on null. The extension test
        // ignores case, so "Report.PDF" passes. A length of 4 means the name is ".pdf" alone. Any
        // '/', '\' or ':' refuses names such as "a/b.pdf" or "C:b.pdf".
        if (fileName == null || !fileName.toLowerCase().endsWith(".pdf") || fileName.length() == 4
                || fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0 || fileName.indexOf(':') >= 0)
        {
            throw new BadFilenameException("Bad PDF file name: " + fileName);
        }
        return new PDFDoc(fileName, content);
    }
}
