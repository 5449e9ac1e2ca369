/*
 * Merges pairs of saved files into a third file, in three formats: XML message backups, vCard
 * contact books, and plain text books cut into 8-line records. Each merge reads both inputs into
 * lists and keeps the items of one list. It then appends items from the other list that match
 * nothing already kept, and writes the result in one pass, replacing any existing output. XML
 * input is read with SAX into a BackupXmlHandler and written through Android's XmlSerializer,
 * using the tag names defined in SmsBackup. The two text formats share the same read, compare and
 * write shape, and no mutable state is shared between calls.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlSerializer;

@TargetApi(Build.VERSION_CODES.FROYO)
public final class ContactBackup {
    // Resolves every external entity to empty content so parsed files cannot pull in other resources
    private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * currentFile is parsed first and backupFile second. The backup entries form the base list,
     * and a current entry is appended only if its size value equals none of the backup entries'
     * size values. Example: backup sizes 10 and 20 with current sizes 20 and 30 give the merged
     * order 10, 20, 30, where the kept 20 is the backup's entry. Any exception, whether from a
     * missing file, a parse error or writing, is swallowed, so the caller cannot tell whether
     * mergedFile was written.
     */
    public static void mergeXmlBackups(String backupFile, String currentFile, String mergedFile)
    {
        try
        {
            // Load backups and parse backup file
            SAXParserFactory spf2 = SAXParserFactory.newInstance();
            InputStream bis2 = new BufferedInputStream(new FileInputStream(new File(currentFile)));
            SAXParser sp2 = spf2.newSAXParser();
            XMLReader xr2 = sp2.getXMLReader();
            xr2.setEntityResolver(NO_EXTERNAL_ENTITIES);
            BackupXmlHandler backupHandler2 = new BackupXmlHandler();
            xr2.setContentHandler(backupHandler2);
            xr2.parse(new InputSource(bis2));
            // These are the candidate entries that may be added to the merged list.
            ArrayList<BackupEntry> currentMsgs = backupHandler2.entries;
            SAXParserFactory spf = SAXParserFactory.newInstance();
            InputStream bis = new BufferedInputStream(new FileInputStream(new File(backupFile)));
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setEntityResolver(NO_EXTERNAL_ENTITIES);
            BackupXmlHandler backupHandler = new BackupXmlHandler();
            xr.setContentHandler(backupHandler);
            xr.parse(new InputSource(bis));
            // The backup file's entry list becomes the merged list itself, so the appends below
            // grow this handler's list in place.
            ArrayList<BackupEntry> mergedMsgs = backupHandler.entries;

            int m, c, k;
            boolean msgExists;
            // Create list of timestamps from a backup list of msgs
            int q1 = mergedMsgs.size();
            // The size values are snapshotted before any append, so current entries are compared
            // only against backup entries and never against each other. Two current entries with
            // the same size are therefore both kept when no backup entry has that size.
            ArrayList<Long> timeStamps = new ArrayList<>();
            for (m = 0;m < q1;m++)
                timeStamps.add(m,mergedMsgs.get(m).size);

            for (c=0;c<currentMsgs.size();c++)
            {
                // msgExists stays true, meaning the entry is to be added, until a backup entry
                // with an equal size is found.
                msgExists = true;
                // Unboxing here means that an entry with no size throws. The outer catch then ends
                // the merge before mergedFile is opened.
                long currentTime = currentMsgs.get(c).size;

                for (k=0;k<q1;k++)
                {
                    // The Long from the list is unboxed, so the values are compared numerically
                    // and not by reference.
                    if (currentTime==timeStamps.get(k))
                    {
                        msgExists = false;
                        break;
                    }
                }
                if (msgExists)
                    mergedMsgs.add(currentMsgs.get(c));
            }
            // Opening the stream truncates an existing mergedFile. The finally block below closes
            // it even if serialization throws, but that exception is swallowed and the file may be
            // left partly written.
            FileOutputStream fileos= new FileOutputStream(mergedFile);
            try {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(fileos, "UTF-8");
            // Passing null keeps the UTF-8 encoding given to setOutput, and true marks the
            // document as standalone.
            xmlSerializer.startDocument(null, true);
            xmlSerializer.startTag(null, SmsBackup.tagRoot);

            for (m=0;m<mergedMsgs.size();m++)
            {
                BackupEntry entry = mergedMsgs.get(m);

                xmlSerializer.startTag(null, SmsBackup.tagSms);

                // Child elements are written in a fixed chain: address, person, date, body, type.
                // The first null field stops the chain, so later fields are dropped even when they
                // are set. Example: an entry with name and size set but position null gets only an
                // address child. Every branch closes the SMS element exactly once.
                if (entry.name != null)
                {
                    xmlSerializer.startTag(null, SmsBackup.tagAddress);
                    xmlSerializer.text(entry.name);
                    xmlSerializer.endTag(null, SmsBackup.tagAddress);
                    if (entry.position != null)
                    {
                        xmlSerializer.startTag(null, SmsBackup.tagPerson);
                        xmlSerializer.text(entry.position.toString());
                        xmlSerializer.endTag(null, SmsBackup.tagPerson);
                        if (entry.size != null)
                        {
                            xmlSerializer.startTag(null, SmsBackup.tagDate);
                            xmlSerializer.text(entry.size.toString());
                            xmlSerializer.endTag(null, SmsBackup.tagDate);
                            if (entry.body != null)
                            {
                                xmlSerializer.startTag(null, SmsBackup.tagBody);
                                xmlSerializer.text(entry.body);
                                xmlSerializer.endTag(null, SmsBackup.tagBody);
                                if (entry.kind != null)
                                {
                                    xmlSerializer.startTag(null, SmsBackup.tagType);
                                    xmlSerializer.text(entry.kind.toString());
                                    xmlSerializer.endTag(null, SmsBackup.tagType);
                                    xmlSerializer.endTag(null, SmsBackup.tagSms);
                                }
                                else
                                    xmlSerializer.endTag(null, SmsBackup.tagSms);
                            }
                            else
                                xmlSerializer.endTag(null, SmsBackup.tagSms);
                        }
                        else
                            xmlSerializer.endTag(null, SmsBackup.tagSms);
                    }
                    else
                        xmlSerializer.endTag(null, SmsBackup.tagSms);
                }
                else
                    xmlSerializer.endTag(null, SmsBackup.tagSms);
            }
            xmlSerializer.endTag(null, SmsBackup.tagRoot);
            xmlSerializer.endDocument();
            // Pushes any buffered serializer output into the stream before the finally block
            // closes it.
            xmlSerializer.flush();
            } finally {
                fileos.close();
            }
        }
        catch (Exception ignore) {}
    }

    // Merges two vcf contact books with no duplicate contacts
    public static void mergeVCardFiles(String f1, String f2, String f3){
        ArrayList<String> cList1 = new ArrayList<>();
        ArrayList<String> cList2 = new ArrayList<>();
        cList1 = readVCards(f1);
        cList2 = readVCards(f2);
        boolean isUnique;
        int q, c;

        if (cList1.size() > 0 & cList2.size() > 0)
        {
            for (q = 0; q < cList2.size(); q++)
            {
                isUnique = true;
                for (c = 0; c < cList1.size(); c++)
                {
                    if ((cList2.get(q)).equals(cList1.get(c)))
                    {
                        isUnique = false;
                        break;
                    }
                }
                if (isUnique)
                    cList1.add(cList2.get(q));
            }
            writeVCards(f3,cList1);
        }
        else if (cList1.size()>0)
            writeVCards(f3,cList1);
        else if (cList2.size()>0)
            writeVCards(f3,cList2);
    }

    // Reads single vCards out of a long vcf
    private static ArrayList<String> readVCards(String f1){
        String currentLine;
        String singleList = "";
        final String END = "END:VCARD";
        // look for vCards
        ArrayList<String> cList = new ArrayList<>();

        try {
            BufferedReader reader = new BufferedReader(new FileReader(f1));
            while ((currentLine = reader.readLine()) != null)
            {
                {
                    singleList += currentLine + "\n";
                    if (currentLine.equals(END))
                    {
                        cList.add(singleList);
                        singleList = "";
                    }
                }
            }
            reader.close();
        }
        catch (IOException e) {e.printStackTrace();}
        return cList;
    }

    // Writes merged vcf to file
    private static void writeVCards(String fileName, ArrayList<String> cList){
        try {
            File file = new File(fileName);

            // if file doesnt exists, then create it
            if (!file.exists()) {
                file.createNewFile();
            }

            FileWriter fileWriter = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            for (int q=0;q<cList.size();q++){
                bufferedWriter.write(cList.get(q));
            }
            bufferedWriter.close();
        } catch (IOException e) {e.printStackTrace();}
    }

    // Merges two contact books of 8-line records with no duplicate contacts
    public static void mergeRecordFiles(String f1, String f2, String f3){
        ArrayList<String> cList1 = new ArrayList<>();
        ArrayList<String> cList2 = new ArrayList<>();
        cList1 = readRecords(f1);
        cList2 = readRecords(f2);
        boolean isUnique;
        int q, c;
        // If one book is empty, the other is written without de-duplication, so records repeated
        // within it survive. If both are empty, f3 is not written.
        if (cList1.size()>0&cList2.size()>0){
            for (q=0;q<cList2.size();q++){
                isUnique = true;
                for (c=0;c<cList1.size();c++){
                    if((cList2.get(q)).equals(cList1.get(c))){
                        isUnique=false;
                        break;
                    }
                }
                if (isUnique){
                    cList1.add(cList2.get(q));
                }
            }
            writeRecords(f3,cList1);
        }
        else if (cList1.size()>0)
            writeRecords(f3,cList1);
        else if (cList2.size()>0)
            writeRecords(f3,cList2);
    }

    // Reads single contact records of 8 lines each out of a file
    private static ArrayList<String> readRecords(String f1){
        String currentLine;
        String singleList = "";
        ArrayList<String> cList = new ArrayList<>();
        int lineCount = 0;

        try {
            BufferedReader reader = new BufferedReader(new FileReader(f1));
            while ((currentLine = reader.readLine()) != null)
            {
                singleList += currentLine + "\n";
                if (lineCount%8==7){
                    cList.add(singleList);
                    singleList = "";
                }
                lineCount++;
            }
            reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return cList;
    }

    // Writes merged book to file
    private static void writeRecords(String fileName, ArrayList<String> cList){
        try {
            File file = new File(fileName);

            // if file doesnt exists, then create it
            if (!file.exists()) {
                file.createNewFile();
            }

            FileWriter fileWriter = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            for (int q=0;q<cList.size();q++){
                bufferedWriter.write(cList.get(q));
            }
            bufferedWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
