/*
 * SAX handler that turns backup XML into a list of BackupEntry objects. Each entry element starts
 * a new BackupEntry held in current. When a known child element closes, its trimmed text is stored
 * in one of that entry's fields. The entry is appended to entries when its own element closes. The
 * character buffer text is shared state that is reset at every start tag, so each closing child
 * sees only the text since its own start tag.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class BackupXmlHandler extends DefaultHandler {
    /**
     * Tag names are static and non-final, so changing one affects every handler instance. Two
     * spellings map to body and two map to kind.
     */
    public static String	tagName			= "a";
    public static String	tagBodyShort	= "b";

    public static String	tagBody			= "body";
    public static String	tagType			= "t";

    public static String	tagKind			= "type";
    public static String	tagPosition		= "p";
    public static String	tagSize			= "d";
    public static String tagEntry ="s";
    
    String text = "";
    private BackupEntry current = null;
    ArrayList<BackupEntry> entries = new ArrayList<BackupEntry>();
    @Override
    public void startDocument() {
    }

    @Override
    public void endDocument() {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Clearing here keeps one element's text out of the next. characters() may be called
        // several times for one element, so text grows until endElement.
        text = "";
        if (tagEntry.equals(qName)) {
            current = new BackupEntry();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Field elements must sit inside an entry element, because current is created only at an
        // entry's start tag. Example: <s><p> 42 </p></s> trims to "42" and sets position to 42.
        text = text.trim();
        if (tagEntry.equals(qName)) {
            entries.add(current);
        } else if (tagName.equals(qName)) {
            current.name = text;
        } else if (tagBodyShort.equals(qName) || tagBody.equals(qName)) {
            current.body = text;
        } else if (tagPosition.equals(qName)) {
            // parseLong and parseInt throw NumberFormatException on empty or non-numeric text,
            // which aborts the parse.
            current.position = Long.parseLong(text);
        } else if (tagType.equals(qName) || tagKind.equals(qName)) {
            current.kind = Integer.parseInt(text);
        } else if (tagSize.equals(qName)) {
            current.size = Long.parseLong(text);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        this.text += String.copyValueOf(ch, start, length);
    }
}
