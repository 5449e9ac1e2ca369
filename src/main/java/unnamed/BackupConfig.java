/*
 * Moves the app's lists, logs and reports between its databases and compressed text files in a
 * Config folder on external storage, in both directions. Each write method clears the old file
 * through prepareConfigFile, writes rows from a DatabaseAdapter cursor or a diary helper as plain
 * lines, then hands the file to ConfigFileUtil.compressFile. Each read method has
 * ConfigFileUtil.decompressFile expand a .bmm file into a temporary text file, parses it line by
 * line into database inserts, and deletes the temporary file. Where a writer has a matching
 * reader, as for the spam diary and the spam reports, both sides share one line layout, so a
 * change to one must be matched on the other.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;

/**
 * Holds only static methods and no fields; each method takes a Context and builds its paths from
 * the external storage directory every time it runs.
 */
public final class BackupConfig {

	/**
	 * Restores the spam diary from SpamDiary_1.bmm in the layout writeSpamDiary produces. It
	 * returns true only when decompression succeeded and the whole file was read without an
	 * exception. Any exception is swallowed and gives false, but rows inserted before it stay in
	 * the database.
	 */
	public static boolean readSpamDiary2(Context paramContext) {
		String storageState = android.os.Environment.getExternalStorageState();
		String bkavPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/BKAV/";
		// When storage is mounted, the path gains Config/ and a missing file ends the method; when
		// it is not mounted, the method goes on with the base folder path.
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			bkavPath = bkavPath + "Config/";
			if (!new java.io.File(bkavPath + "SpamDiary_1.bmm").exists())
				return false;
		}

		boolean flag2 = false;
		BufferedReader br = null;
		try {
			String decFileName = (bkavPath + "SpamDiary_1Decompress.txt");
			int result = ConfigFileUtil.decompressFile(paramContext, bkavPath
					+ "SpamDiary_1.bmm", decFileName);
			// Only a result of -1 counts as failure, and the method then returns false without
			// opening a reader.
			if (result != -1) {

				br = new BufferedReader(new FileReader(
						decFileName));
				// These values are declared outside the loop, so a line with fewer fields keeps
				// the missing values from the line before it. For example, after
				// "1ấầ0123ấầ1000ấầ1000ấầhiấầ2", a line "2ấầ0456ấầ2000" still gets body "hi" and
				// block type 2.
				int spamType = 0;
				String remotephone = "";
				long recvtime = 0L;
				long sendtime = 0L;
				String content = "";
				int category = 0;
				SpamDiaryManager manager = SpamDiaryManager
						.getInstance(paramContext);
				manager.open();

				ArrayList<DiaryEntry> al = SpamDiaryManager.getAll();
				// Rows are imported only when getAll() returns null; otherwise the file is not
				// read and only the temporary copy is deleted.
				if (al == null) {
					String linestring = null;

					while ((linestring = br.readLine()) != null) {
						if (linestring.length() > 0) {
							// Fields are split on the two-character separator and taken in the
							// order type, phone, receive time, send time, body, category, matching
							// the lines writeSpamDiary writes. A non-numeric number field throws
							// and ends the import with false.
							ArrayList<String> arrData = WidgetHelper
									.splitString(linestring, "ấầ");
							int currentPos = 0;
							int arrSize = arrData.size();

							if (currentPos < arrSize) {
								spamType = Integer.parseInt(arrData
										.get(currentPos));
								currentPos++;
							}
							if (currentPos < arrSize) {
								remotephone = arrData
										.get(currentPos);
								currentPos++;
							}
							if (currentPos < arrSize) {
								recvtime = Long.parseLong(arrData
										.get(currentPos));
								currentPos++;
							}
							if (currentPos < arrSize) {
								sendtime = Long.parseLong(arrData
										.get(currentPos));
								currentPos++;
							}
							if (currentPos < arrSize) {
								content = arrData.get(currentPos);
								currentPos++;
							}
							if (currentPos < arrSize)
								category = Integer.parseInt(arrData
										.get(currentPos));

							DiaryEntryBuilder spamBuilder = new DiaryEntryBuilder(
									spamType, remotephone, recvtime);
							spamBuilder.body = content;
							spamBuilder.blockType = category;

							DiaryEntry diaryEntry = spamBuilder.build();

							manager.insert(diaryEntry);

						}
					}

				}

				// The temporary file is deleted before the reader is closed; a failed delete is
				// only logged and does not change the result.
				File f = new File(decFileName);
				if (!f.delete())
					WidgetHelper.appendBmsLog("LOG::BackupConfig::readSpamDiary()::f.delete() failed");

				br.close();
				flag2 = true;
			}

		} catch (FileNotFoundException ex1) {
		} catch (IOException ex2) {
		} catch (Exception ex) {
		} finally {
			// Closes the reader on the paths where an exception skipped the close above.
			IOUtils.closeQuietly(br);
		}

		return flag2;

	}

	/**
	 * Imports the older semicolon layout from SpamDiary.bmm, then deletes that file, so once the
	 * delete succeeds later calls stop at the exists check. Failures are only printed and are not
	 * reported to the caller.
	 */
	@SuppressLint("NewApi")
	public static void readSpamDiaryOld(Context paramContext) {
		String storageState = android.os.Environment.getExternalStorageState();
		String bkavPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/BKAV/";
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			bkavPath = bkavPath + "Config/";
			if (!new java.io.File(bkavPath + "SpamDiary.bmm").exists())
				return;
		}

		BufferedReader br = null;
		String decFileName = (bkavPath + "SpamDiaryDecompress.txt");
		try {
			int result = ConfigFileUtil.decompressFile(paramContext, bkavPath
					+ "SpamDiary.bmm", decFileName);
			if (result != -1) {

				br = new BufferedReader(new FileReader(
						decFileName));
				String separator = ";";
				int category = 0;
				String content = "";
				long sendtime = 0L;
				long recvtime = 0L;
				String remotephone = "";
				// Every entry from this layout gets type 1, since its lines carry no type field.
				int spamType = 1;

				SpamDiaryManager manager = SpamDiaryManager
						.getInstance(paramContext);
				manager.open();

				ArrayList<DiaryEntry> al = SpamDiaryManager.getAll();
				if (al == null) {
					String linestring = null;
					int subIndex = 0;
					int index0 = 0;
					int index1 = 0;
					int index2 = 0;
					int index3 = 0;
					int index4 = 0;

					while ((linestring = br.readLine()) != null) {
						if (linestring.length() > 0) {
							
							// Fields are sendtime;phone;recvtime;content;category, so
							// "1000;0123;2000;hi;3" gives phone "0123", receive time 2000, body
							// "hi" and category 3. A line with fewer semicolons is still inserted,
							// keeping the previous line's values for the fields it lacks.
							subIndex = 0;
							index0 = linestring.indexOf(separator.charAt(0),
									subIndex);
							if (index0 != -1) {
								sendtime = Long.parseLong(linestring.substring(
										subIndex, index0));
								
								index1 = linestring.indexOf(separator.charAt(0),
										index0 + 1);
								if (index1 != -1) {
									remotephone = linestring.substring(
											index0 + 1, index1);
									index2 = linestring.indexOf(
											separator.charAt(0), index1 + 1);
									if (index2 != -1) {
										recvtime = Long.parseLong(linestring
												.substring(index1 + 1, index2));
										index3 = linestring.indexOf(
												separator.charAt(0),
												index2 + 1);
										if (index3 != -1) {
											content = linestring.substring(
													index2 + 1, index3);
											// The body ends at the fourth semicolon and the
											// category is everything after it, so a semicolon
											// inside the body makes this parse throw and stops the
											// whole import.
											category = Integer
													.parseInt(linestring
															.substring(index3 + 1,
																	linestring.length()));
										}
									}
								}
							}

							DiaryEntryBuilder spamBuilder = new DiaryEntryBuilder(
									spamType, remotephone, recvtime);
							spamBuilder.body = content;
							spamBuilder.blockType = category;

							DiaryEntry diaryEntry = spamBuilder.build();

							manager.insert(diaryEntry);
						}
					}

				}

				File f = new File(decFileName);
				if (!f.delete())
					WidgetHelper.appendBmsLog("LOG::BackupConfig::readSpamDiary_old()::decompFile delete() failed");

				// The source file is removed whether or not rows were imported, including when
				// getAll() returned existing entries.
				File oldf = new File(bkavPath + "SpamDiary.bmm");
				if (oldf.exists())
					if (!oldf.delete())
						WidgetHelper.appendBmsLog("LOG::BackupConfig::readSpamDiary_old()::SpamDiary.bmm delete() failed");

				br.close();
			}
		} catch (FileNotFoundException ex1) {
			ex1.printStackTrace();
		} catch (IOException ex2) {
			ex2.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			IOUtils.closeQuietly(br);
			// This delete also runs after success, when the file is already gone; File.delete then
			// just returns false.
			new File(decFileName).delete();
		}
	}

	/**
	 * Restores spam reports from ReportSpam.bmm in the layout writeReportSpam writes, and the
	 * NumberNotPrevent count into SmsReceiver2.counter. Errors are printed, and the adapter,
	 * reader and temporary file are released in finally.
	 */
	public static void readReportSpam3(Context paramContext)
	{
		
		DatabaseAdapter adapter = null;
		String storageState = android.os.Environment.getExternalStorageState();
		String bkavPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			bkavPath = bkavPath + "Config/";
			if (!new java.io.File(bkavPath + "ReportSpam.bmm").exists())
				return;
		}

		BufferedReader br = null;
		String decFileName = bkavPath + "ReportSpamDecompress.txt";
		try {
			int result = ConfigFileUtil.decompressFile(paramContext, bkavPath	+ "ReportSpam.bmm", decFileName);
			if (result != -1) {

				br = new BufferedReader(new FileReader(decFileName));
				
				adapter = new DatabaseAdapter(paramContext);
				adapter.open3();

				long recvtime = 0;
				int counter = 0;
				int spamType = 0;
				int category = 0;
				String remotephone = "";
				String output = null;
				// counter counts only report lines. Once it reaches 100, the next line read ends
				// the loop, so any later line, including a trailing NumberNotPrevent line, is not
				// processed.
				while ((output = br.readLine()) != null) {
					// at most 100 reports are restored
					if (counter >= 100) {
						break;
					} 
					if(output.length() > 0){
						if(!output.startsWith("NumberNotPrevent:")){
							//su dung ; de phan cach giua cac tham so 
							int index0 = output.indexOf(';', 0);
							// A line without its first or second semicolon is skipped and not
							// counted.
							if(index0 == -1)
								continue;
							spamType = Integer.parseInt(output.substring(0,index0));
							int index1 = output.indexOf(';', index0+1);
							if(index1 == -1)
								continue;
							category = Integer.parseInt(output.substring(index0+1,index1));
							int index2 = output.indexOf(';', index1+1);
							
							// Without a third semicolon, the phone becomes empty and recvtime
							// keeps the previous line's value. For example, "1;2;1000;0123" gives
							// type 1, category 2, time 1000 and phone "0123".
							if(index2 != -1)
							{
								recvtime = Long.parseLong(output.substring(index1+1,index2));
								remotephone = output.substring(index2+1,output.length());
							}
							else
							{
								remotephone = "";
							}
							counter++;
							adapter.addReport(spamType, category, recvtime, remotephone);
						}
						else {
							try{
								// 17 is the length of "NumberNotPrevent:", so the rest of the line
								// is the count; an unparsable value leaves the counter as it was.
								SmsReceiver2.counter = Integer.parseInt(output.substring(17));
							}
							catch (Exception e) {
							}
						}
					}
				}

				File f = new File(decFileName);
				if (!f.delete())
					WidgetHelper.appendBmsLog("LOG::BackupConfig::readReportSpam()::f.delete() failed");

				br.close();
			}
		} catch (FileNotFoundException ex1) {
			ex1.printStackTrace();
		} catch (IOException ex2) {
			ex2.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		finally
		{
			if (adapter != null)
				adapter.close();
			IOUtils.closeQuietly(br);
			new File(decFileName).delete();
		}
	}

	/**
	 * Writes every private diary entry to PrivateList.bmm in the same two line layouts
	 * writeSpamDiary uses, then compresses the file.
	 */
	public static void writePrivateList(Context paramContext)
	{
		String storageState = android.os.Environment.getExternalStorageState();
		String bkavPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/BKAV/";
		if (!prepareConfigFile(storageState, bkavPath, "PrivateList.bmm"))
			return;
		try {

			PrintWriter out = null;
			PrivateDiaryHelper.appContext = paramContext;
			PrivateDiaryHelper.getInstance().openDatabase();
			ArrayList<DiaryEntry> entryList = PrivateDiaryHelper.getAll();
			// With no entries, no file is written, and because prepareConfigFile already removed
			// the old copy, the folder is left without PrivateList.bmm.
			if (entryList != null && entryList.size() > 0) {
				FileWriter fWriter = new FileWriter(bkavPath + "Config/PrivateList.bmm");
				out = new PrintWriter(fWriter, true);
				Iterator<DiaryEntry> iterator = entryList.iterator();
				while (iterator.hasNext()) {
					DiaryEntry entry = iterator.next();
					String line = "";
					// Type 1 entries write the date twice, as receive and send time, followed by
					// body and block type. Every other type is written as "2" with only address
					// and date.
					if (entry.itemType == 1) {
						line = "1" + "ấầ" + entry.address + "ấầ" + entry.date + "ấầ" + entry.date + "ấầ" + entry.body + "ấầ" + entry.blockType;
					} else {
						line = "2" + "ấầ" + entry.address + "ấầ" + entry.date;
					}
					out.println(line);
				}

				out.close();
			}

		} catch (FileNotFoundException ex1) {
			ex1.printStackTrace();
		} catch (IOException ex2) {
			ex2.printStackTrace();
		} finally {

			// Compression runs in finally, so it happens after a write, after an I/O error, and
			// when no file was written.
			ConfigFileUtil.compressFile(paramContext, bkavPath
					+ "Config/PrivateList.bmm");
		}
	}

	/**
	 * Adds each non-empty line of sel.bmm to the database unchanged through addCallRule. I/O
	 * errors are printed, and any other exception is dropped silently.
	 */
	public static void readServerBlackList(Context paramContext) {
		DatabaseAdapter adapter = null;
		String storageState = android.os.Environment.getExternalStorageState();
		String bkavPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/BKAV/";
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			bkavPath = bkavPath + "Config/";
			if (!new java.io.File(bkavPath + "sel.bmm").exists())
				return;
		}

		try {
			String decFileName = (bkavPath + "ServerBlackListDecompress.txt");
			int result = ConfigFileUtil.decompressFile(paramContext, bkavPath
					+ "sel.bmm", decFileName);
			if (result != -1) {

				BufferedReader br = new BufferedReader(new FileReader(
						decFileName));
				adapter = new DatabaseAdapter(paramContext);
				adapter.open3();

				String output = null;
				while ((output = br.readLine()) != null) {
					if (output.length() > 0) {
						adapter.addCallRule(output);
					}
				}

				File f = new File(decFileName);
				f.delete();

				br.close();
			}

		} catch (FileNotFoundException ex1) {
			ex1.printStackTrace();
		} catch (IOException ex2) {
			ex2.printStackTrace();
		} catch (Exception ex) {
		} finally {
			if (adapter != null)
				adapter.close();
		}
	}

	/**
	 * Writes one word per line from getNhcWords() to wol.bmm and ends with a maxid line.
	 * Compression happens inside the try, so unlike writeBl it is skipped after an error.
	 */
	public static void writeWol(Context paramContext)
	{
		DatabaseAdapter adapter = null;
		Cursor c = null;
		PrintWriter out = null;
		String bkavPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
		String storageState = android.os.Environment.getExternalStorageState();
		if (!prepareConfigFile(storageState, bkavPath, "wol.bmm"))
			return;
		try {
			
			try {
				adapter = new DatabaseAdapter(paramContext);
				adapter.open3();
				c = adapter.getNhcWords();
				FileWriter fWriter = new FileWriter(bkavPath + "Config/wol.bmm");
				out = new PrintWriter(fWriter);

				if (c != null) { 
					while (c.moveToNext()) {
						String word = c.getString(0);
						out.println(word);
					}
					
				}
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(paramContext);
				int maxIdNum = settings.getInt("MAXRULEUPDATED", 0);
				// The last line records MAXRULEUPDATED from the default preferences, written as
				// "maxid:0" when it was never set.
				out.println("maxid:"+maxIdNum);
				// Flushing is needed before compressFile, because the writer is only closed in
				// finally, after compression.
				out.flush();
				ConfigFileUtil.compressFile(paramContext, bkavPath + "Config/wol.bmm");
				
			} catch (FileNotFoundException ex1) {
				ex1.printStackTrace();
			} catch (IOException ex2) {
				ex2.printStackTrace();
			} catch (Exception e) {
			}
		} finally {

			if (adapter != null)
				adapter.close();
			if (out != null)
				out.close();
			if (c != null)
				c.close();
		}
	}

	/**
	 * Writes the blacklist to bl.bmm: a first line of wappushset or wappushnotset from the
	 * wap_push preference (default true), then three lines per row, and compresses the file in
	 * finally.
	 */
	public static void writeBl(Context paramContext)
	{
		DatabaseAdapter adapter = null;
		Cursor c = null;
		PrintWriter out = null;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(paramContext);
		String storageState = android.os.Environment.getExternalStorageState();
		String bkavPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
		if (!prepareConfigFile(storageState, bkavPath, "bl.bmm"))
			return;

		try {
			adapter = new DatabaseAdapter(paramContext);
			adapter.open3();
			c = adapter.getBlacklist();
			FileWriter fWriter = new FileWriter(bkavPath + "Config/bl.bmm");
			out = new PrintWriter(fWriter);
			
			boolean blockWapPush = settings.getBoolean("wap_push", true);
			if(blockWapPush)
				out.println("wappushset");
			else
				out.println("wappushnotset");
			// Each row becomes phone, name and block option on separate lines, so a row ("0123",
			// "Office", 2) gives "0123", "Office", "2", and the lines after the header come in
			// groups of three.
			while (c.moveToNext()) {
				String phone = c.getString(0);
				out.println(phone);
				String nom = c.getString(1);
				out.println(nom);
				String blockOption = Integer.toString(c.getInt(2));
				out.println(blockOption);
			}

			out.flush();
		} catch (FileNotFoundException ex1) {
			ex1.printStackTrace();
		} catch (IOException ex2) {
			ex2.printStackTrace();
		} finally {

			if (adapter != null)
				adapter.close();
			if (out != null)
				out.close();
			if (c != null)
				c.close();

			// Runs after the writer is closed above, so the whole file is on disk; it also runs
			// after an I/O error.
			ConfigFileUtil.compressFile(paramContext, bkavPath
					+ "Config/bl.bmm");
		}
	}

	/**
	 * Writes the spam diary to SpamDiary_1.bmm in the layout readSpamDiary2 parses and compresses
	 * it in finally. An empty or null diary leaves no file, since prepareConfigFile removed the
	 * old one.
	 */
	public static void writeSpamDiary(Context paramContext) {
		String storageState = android.os.Environment.getExternalStorageState();
		String bkavPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/BKAV/";
		if (!prepareConfigFile(storageState, bkavPath, "SpamDiary_1.bmm"))
			return;

		try {
			SpamDiaryManager manager = SpamDiaryManager
					.getInstance(paramContext);
			manager.open();

			PrintWriter out = null;
			ArrayList<DiaryEntry> entryList = SpamDiaryManager.getAll();
			if (entryList != null && entryList.size() > 0) {
				FileWriter fWriter = new FileWriter(bkavPath
						+ "Config/SpamDiary_1.bmm");
				out = new PrintWriter(fWriter, true);
				Iterator<DiaryEntry> iterator = entryList.iterator();
				while (iterator.hasNext()) {
					DiaryEntry entry = iterator.next();
					String line = "";
					// For type 1, the date fills both the receive and the send time field. An
					// entry with address "0123", date 1000, body "hi" and block type 2 becomes
					// "1ấầ0123ấầ1000ấầ1000ấầhiấầ2".
					if (entry.itemType == 1) {
						line = "1" + "ấầ" + entry.address + "ấầ" + entry.date + "ấầ"
								+ entry.date + "ấầ" + entry.body + "ấầ"
								+ entry.blockType;
					} else {
						line = "2" + "ấầ" + entry.address + "ấầ" + entry.date;
					}
					out.println(line);
				}

				out.close();
			}

		} catch (FileNotFoundException ex1) {
			ex1.printStackTrace();
		} catch (IOException ex2) {
			ex2.printStackTrace();
		} finally {

			ConfigFileUtil.compressFile(paramContext, bkavPath
					+ "Config/SpamDiary_1.bmm");
		}
	}

	/**
	 * Writes the whitelist to wl.bmm as three lines per row (phone, name and block option),
	 * without the header line writeBl adds, then compresses it in finally.
	 */
	public static void writeWl(Context paramContext)
	{
		DatabaseAdapter adapter = null;
		Cursor c = null;
		PrintWriter out = null;
		String storageState = android.os.Environment.getExternalStorageState();
		String bkavPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/BKAV/";
		
		if (!prepareConfigFile(storageState, bkavPath, "wl.bmm"))
			return;
		try {
			
			adapter = new DatabaseAdapter(paramContext);
			adapter.open3();
			c = adapter.getWhitelist();
			FileWriter fWriter = new FileWriter(bkavPath + "Config/wl.bmm");
			out = new PrintWriter(fWriter);

			while (c.moveToNext()) {
				String phone = c.getString(0);
				out.println(phone);
				String nom = c.getString(1);
				out.println(nom);
				String blockOption = Integer.toString(c.getInt(2));
				out.println(blockOption);
			}

			out.flush();
		} catch (FileNotFoundException ex1) {
			ex1.printStackTrace();
		} catch (IOException ex2) {
			ex2.printStackTrace();
		} finally {

			if (adapter != null)
				adapter.close();
			if (c != null)
				c.close();
			if (out != null)
				out.close();

			ConfigFileUtil.compressFile(paramContext, bkavPath
					+ "Config/wl.bmm");
		}
	}

	/**
	 * Writes each report as "type;category;time;phone", the layout readReportSpam3 reads, and
	 * always appends the NumberNotPrevent line, even when there are no reports.
	 */
	public static void writeReportSpam(Context paramContext)
	{
		DatabaseAdapter adapter = null;
		Cursor c = null;
		PrintWriter out = null;
		String bkavPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
		String storageState = android.os.Environment.getExternalStorageState();
		if (!prepareConfigFile(storageState, bkavPath, "ReportSpam.bmm"))
			return;
		
		try {
			adapter = new DatabaseAdapter(paramContext);
			adapter.open3();
			c = adapter.getReports();
			FileWriter fWriter = new FileWriter(bkavPath + "Config/ReportSpam.bmm");
			out = new PrintWriter(fWriter);

			if (c != null && c.getCount() > 0) {
				while (c.moveToNext()) {
					// Cursor column 0 is not written; columns 1 to 4 give a line such as
					// "1;2;1000;0123".
					String line = c.getInt(1)+";"+c.getInt(2)+";"+c.getLong(3)+";"+c.getString(4);
					out.println(line);
				}
			}
			out.println("NumberNotPrevent:"+SmsReceiver2.counter);
			out.flush();
			// The writer is closed before compressFile so the file is complete; when an exception
			// occurs first, no compression happens.
			out.close();
			ConfigFileUtil.compressFile(paramContext, bkavPath	+ "Config/ReportSpam.bmm");
			
		} catch (FileNotFoundException ex1) {
			ex1.printStackTrace();
		} catch (IOException ex2) {
			ex2.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (adapter != null)
				adapter.close();
			if (out != null)
				out.close();
			if (c != null)
				c.close();
		}
	}

	/**
	 * Writes each time block row to tl.bmm as five lines, a string from column 0 and integers from
	 * columns 1 to 4, then compresses the file in finally.
	 */
	public static void writeTl(Context paramContext) {
		DatabaseAdapter adapter = null;
		Cursor c = null;
		PrintWriter out = null;
		String storageState = android.os.Environment.getExternalStorageState();
		String bkavPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/BKAV/";
		if (!prepareConfigFile(storageState, bkavPath, "tl.bmm"))
			return;
		try {
			adapter = new DatabaseAdapter(paramContext);
			adapter.open3();
			c = adapter.getTimeBlocks();
			FileWriter fWriter = new FileWriter(bkavPath + "Config/tl.bmm");
			out = new PrintWriter(fWriter);

			while (c.moveToNext()) {
				String value = c.getString(0);
				out.println(value);
				value = Integer.toString(c.getInt(1));
				out.println(value);
				value = Integer.toString(c.getInt(2));
				out.println(value);
				value = Integer.toString(c.getInt(3));
				out.println(value);
				value = Integer.toString(c.getInt(4));
				out.println(value);
			}

			out.flush();
		} catch (FileNotFoundException ex1) {
			ex1.printStackTrace();
		} catch (IOException ex2) {
			ex2.printStackTrace();
		} finally {

			if (adapter != null)
				adapter.close();
			if (c != null)
				c.close();

			if (out != null)
				out.close();

			ConfigFileUtil.compressFile(paramContext, bkavPath
					+ "Config/tl.bmm");
		}
	}

	// Creates the BKAV and Config folders if needed and removes an old copy of the file.
	private static boolean prepareConfigFile(String storageState, String bkavPath,
			String fileName) {
		// Returns true only when storage is mounted, both folders exist and no old copy remains.
		// Every write method returns without writing when this gives false. bkavPath must be the
		// base path without Config/.
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			java.io.File parentDir = new java.io.File(bkavPath);
			if (!parentDir.exists()) {
				if (!parentDir.mkdirs())
					return false;
			}

			String newDir = bkavPath + "Config/";
			java.io.File f = new java.io.File(newDir);
			if (!f.exists()) {
				if (!f.mkdirs())
					return false;
			}

			// Removing the old copy first means a writer that writes nothing leaves no file rather
			// than stale content.
			f = new java.io.File(newDir + fileName);
			if (f.exists()) {
				if (!f.delete())
					return false;
			}

			return true;
		}

		// An unmounted or read-only storage state falls through to false.
		return false;
	}

}
