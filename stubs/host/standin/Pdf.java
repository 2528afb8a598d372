// Backend stand-in: a minimal PDF writer (one page per section, plain text lines), no library needed.
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a valid PDF 1.4 file: catalog, page tree, one page per section with its text lines, and a
 * cross-reference table with exact byte offsets. ASCII lines use Helvetica; lines with other characters
 * use the predefined Adobe-GB1 font STSong-Light with the UniGB-UCS2-H CMap (written as UTF-16 hex).
 */
final class Pdf {

    private final List<String> titles = new ArrayList<>();
    private final List<List<String>> pages = new ArrayList<>();

    /** Adds a page headed by title with the given lines. */
    Pdf page(String title, List<String> lines) {
        titles.add(title);
        pages.add(new ArrayList<>(lines));
        return this;
    }

    byte[] build() {
        List<String> objects = new ArrayList<>();
        // 1 catalog, 2 page tree, 3 Latin font, 4 CJK font, 5 CID font, 6 descriptor, then page/content pairs
        int firstPage = 7;
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(firstPage + i * 2).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H"
                + " /DescendantFonts [ 5 0 R ] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >>"
                + " /FontDescriptor 6 0 R /DW 1000 >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [ -25 -254 1000 880 ]"
                + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        List<byte[]> streams = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            int contentObj = firstPage + i * 2 + 1;
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [ 0 0 595 842 ]"
                    + " /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents " + contentObj + " 0 R >>");
            objects.add(null); // stream object, written below
            streams.add(content(titles.get(i), pages.get(i), i + 1));
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        out.write(0x25);
        out.write(0xE2);
        out.write(0xE3);
        out.write(0xCF);
        out.write(0xD3);
        write(out, "\n");
        long[] offsets = new long[objects.size() + 1];
        int streamIndex = 0;
        for (int i = 0; i < objects.size(); i++) {
            int number = i + 1;
            offsets[number] = out.size();
            String body = objects.get(i);
            if (body != null) {
                write(out, number + " 0 obj\n" + body + "\nendobj\n");
            } else {
                byte[] data = streams.get(streamIndex++);
                write(out, number + " 0 obj\n<< /Length " + data.length + " >>\nstream\n");
                out.write(data, 0, data.length);
                write(out, "\nendstream\nendobj\n");
            }
        }
        long xref = out.size();
        StringBuilder x = new StringBuilder();
        x.append("xref\n0 ").append(objects.size() + 1).append("\n");
        x.append("0000000000 65535 f \n");
        for (int i = 1; i <= objects.size(); i++) {
            x.append(String.format("%010d 00000 n \n", offsets[i]));
        }
        x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\n");
        x.append("startxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static byte[] content(String title, List<String> lines, int pageNo) {
        StringBuilder s = new StringBuilder();
        s.append("BT\n");
        s.append("50 790 Td\n");
        text(s, title, 18);
        s.append("0 -30 Td\n");
        for (String line : lines) {
            text(s, line, 11);
            s.append("0 -17 Td\n");
        }
        s.append("ET\n");
        s.append("BT\n280 30 Td\n");
        text(s, "- " + pageNo + " -", 9);
        s.append("ET\n");
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void text(StringBuilder s, String line, int size) {
        boolean ascii = true;
        for (int i = 0; i < line.length(); i++) {
            if (line.charAt(i) > 126) {
                ascii = false;
                break;
            }
        }
        if (ascii) {
            s.append("/F1 ").append(size).append(" Tf (");
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (c == '(' || c == ')' || c == '\\') {
                    s.append('\\');
                }
                s.append(c < 32 ? ' ' : c);
            }
            s.append(") Tj\n");
        } else {
            s.append("/F2 ").append(size).append(" Tf <");
            for (int i = 0; i < line.length(); i++) {
                s.append(String.format("%04X", (int) line.charAt(i)));
            }
            s.append("> Tj\n");
        }
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
