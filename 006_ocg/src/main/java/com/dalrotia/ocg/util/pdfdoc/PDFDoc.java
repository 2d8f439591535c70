/*
 * Renders text or HTML content into a minimal single-font PDF entirely in memory. toByteArray
 * first reduces the content to text with text, wraps it into lines with lines, and splits those
 * into pages of LINES_PER_PAGE. It then writes the catalog, page tree, font, each page with its
 * content stream, and finally the cross-reference table. offsets holds the byte position of each
 * object; its size gives the next object number, so objects must be written in numbering order.
 */
package com.dalrotia.ocg.util.pdfdoc;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A PDF document made of a text: an HTML content is reduced to its text (line breaks kept at
 * the end of paragraphs, rows, list items and br), which is laid out in lines of Helvetica 10 on
 * A4 pages.
 */
public class PDFDoc
{
    /**
     * At most 95 characters per line, since Helvetica is proportional, this is a character count
     * rather than a measured width.
     */
    private static final int LINE_WIDTH = 95;
    private static final int LINES_PER_PAGE = 53;

    private final String m_fileName;
    private final String m_content;
    private String m_encoding = "ISO-8859-1";

    /**
     * Package-private, so instances are created only from this package.
     */
    PDFDoc(String fileName, String content)
    {
        m_fileName = fileName;
        m_content = content;
    }

    /**
     * @param encoding the character set the text is written in (WinAnsi compatible: ISO-8859-1 or
     *        windows-1252); characters outside it become '?'
     */
    public void setEncoding(String encoding)
    {
        m_encoding = encoding;
    }

    /**
     * @return the file name of the document
     */
    public String getFileName()
    {
        return m_fileName;
    }

    /**
     * @return the bytes of the PDF file
     * @throws UnsupportedEncodingException if the encoding is not known
     */
    public byte[] toByteArray() throws UnsupportedEncodingException
    {
        List lines = lines(text(m_content));
        // This is a ceiling division with a minimum of one page: 106 lines give 2 pages, 107 give
        // 3.
        int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List offsets = new ArrayList();
        write(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++)
        {
            // Page p is object 4 + 2p and its content stream 5 + 2p, after the catalog (1), the
            // page tree (2) and the font (3). The kids list must match the order of the writes
            // below.
            kids.append(4 + 2 * p).append(" 0 R ");
        }
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        object(pdf, offsets, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages; p++)
        {
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            write(stream, "BT /F1 10 Tf 14 TL 50 792 Td\n");
            for (int l = p * LINES_PER_PAGE; l < Math.min(lines.size(), (p + 1) * LINES_PER_PAGE); l++)
            {
                // Backslashes are escaped before parentheses; the other order would double the
                // backslashes just added for "(" and ")".
                String line = ((String) lines.get(l)).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
                // Only the text goes through m_encoding; the PDF syntax around it is written as
                // ISO-8859-1.
                byte[] bytes = line.getBytes(m_encoding);
                write(stream, "(");
                stream.write(bytes, 0, bytes.length);
                write(stream, ") Tj T*\n");
            }
            write(stream, "ET\n");
            offsets.add(Integer.valueOf(pdf.size()));
            // The length is the byte size of the stream body alone, excluding the newline before
            // endstream.
            write(pdf, offsets.size() + " 0 obj\n<< /Length " + stream.size() + " >>\nstream\n");
            pdf.write(stream.toByteArray(), 0, stream.size());
            write(pdf, "\nendstream\nendobj\n");
        }
        int xref = pdf.size();
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < offsets.size(); i++)
        {
            // Each entry is exactly 20 bytes, a 10-digit offset, generation 00000, "n", then space
            // and newline, as is the free entry 0 above it.
            write(pdf, String.format("%010d 00000 n \n", offsets.get(i)));
        }
        write(pdf, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return pdf.toByteArray();
    }

    private static void object(ByteArrayOutputStream pdf, List offsets, String dictionary)
    {
        offsets.add(Integer.valueOf(pdf.size()));
        write(pdf, offsets.size() + " 0 obj\n" + dictionary + "\nendobj\n");
    }

    private static void write(ByteArrayOutputStream out, String text)
    {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    /**
     * @return the text of an HTML content, or the content itself when it holds no tag
     */
    private static String text(String content)
    {
        // Script and style blocks are removed with their content. Then br tags and the closing
        // tags of blocks, rows and list items become newlines, even in content that has no other
        // markup.
        String text = content.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br[^>]*>|</(p|div|tr|li|h[1-6]|table)>", "\n");
        // Remaining tags are stripped only when both "<" and ">" appear, so plain text such as "a
        // < b" is left whole.
        if (text.indexOf('<') >= 0 && text.indexOf('>') >= 0)
        {
            text = text.replaceAll("[ \t\r]*\n[ \t\r]*", "\n").replaceAll("<[^>]*>", " ").replaceAll("[ \t\r]+", " ");
        }
        // &amp; is decoded last, so "&amp;lt;" becomes the literal text "&lt;" rather than "<".
        return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    /**
     * @return the lines of the text, cut at spaces to hold at most LINE_WIDTH characters
     */
    private static List lines(String text)
    {
        List lines = new ArrayList();
        // The -1 limit keeps trailing empty strings, so blank lines at the end still become empty
        // lines; empty content yields one empty line.
        String[] paragraphs = text.split("\n", -1);
        for (int i = 0; i < paragraphs.length; i++)
        {
            String rest = paragraphs[i].trim();
            while (rest.length() > LINE_WIDTH)
            {
                // This finds the last space at an index of 95 or less, so the cut line has at most
                // 95 characters. For example, with a space at index 90, the first 90 characters
                // form one line and the rest continues.
                int cut = rest.lastIndexOf(' ', LINE_WIDTH);
                // With no usable space, for example a single 120-character word, the line is cut
                // hard after 95 characters, leaving 25 for the next line.
                cut = cut <= 0 ? LINE_WIDTH : cut;
                lines.add(rest.substring(0, cut));
                rest = rest.substring(cut).trim();
            }
            lines.add(rest);
        }
        return lines;
    }
}
