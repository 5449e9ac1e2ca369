/*
 * Keeps one SQLite database of phone-number and keyword rules, APK signature tables and a report
 * log, and answers lookups against them. open3 or openFileDatabase must run first to set database,
 * and settings is assigned only in open3, so the methods that read it need that call. Add methods
 * query for an existing row before inserting, and lookups either query by exact value or scan
 * every row and compare in Java. List getters return an open Cursor, or null on failure, which the
 * caller must close. Numbers are compared through WidgetHelper.normalizePhoneNumber, whose result
 * is stored beside the raw value as formattednumber.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.util.Locale;
import java.util.zip.CRC32;

public class DatabaseAdapter {	

	/**
	 * Null until open3 or openFileDatabase succeeds; most methods dereference it without a null
	 * check.
	 */
	public SQLiteDatabase database;
	private DatabaseHelper helper;
	private final Context context;
	/**
	 * Read by the logging checks and by isInNhcBlacklist and isInNewNumbers, which return early on
	 * getBuildSmsCollecter.
	 */
	AppPrefs settings;
	private boolean initialized = false;
	/**
	 * Assigned anew on each rewrite in addReport.
	 */
	private Encoder encoder;

	public DatabaseAdapter(Context c) {
		context = c;
	}

	/**
	 * Opens or creates the database named KEY_DATABASE_NAME through DatabaseHelper, which runs
	 * onCreate or onUpgrade as needed, and returns null instead of this on any failure.
	 */
	public final DatabaseAdapter open3() {

		settings = AppPrefs.getInstance(context);
		try {			
			helper = new DatabaseHelper(context, KEY_DATABASE_NAME);
			database = helper.getWritableDatabase();
		} catch (Exception e) {
			if (settings.getBuildLog(false)) {
				WidgetHelper.appendBmsLog("LOG::DatabaseAdapter::open()::Exception = " + e.getLocalizedMessage());
			}
			return null;
		}
		return this;
	}

	/**
	 * Opens an existing file in the app's files directory directly with OPEN_READWRITE rather than
	 * through the helper, so neither onCreate nor onUpgrade runs for it. Failures are swallowed
	 * and this is still returned, leaving database as it was.
	 */
	public final DatabaseAdapter openFileDatabase(Context ctx) {
		try {
			String dbFile = ctx.getFilesDir().getPath() + "/bmbsvrdb";
			helper = new DatabaseHelper(context, dbFile);
			database = SQLiteDatabase.openDatabase(dbFile, null,  SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
		}
		return this;
	}

	public final void close()
	{
		// helper is closed first; an exception here, such as a null helper when nothing was
		// opened, is swallowed.
		try {
			helper.close();
			if(database.isOpen()){
				database.close();
			}
		} catch (Exception e) {
		}
	}

	public static final String KEY_DATABASE_NAME = "BAIS";

	/**
	 * Returns the row count of virus plus the row count of ApkSignature, for example 120 + 30 =
	 * 150, or 0 when no database is open. Runtime exceptions propagate to the caller.
	 */
	public final long countVirusSignatures() {
		if(database == null){
			return 0;
		}
		try{
			long ret = 0;
			Cursor cs = database.query("virus",
					new String[] {
							"name"
					},
					null, null, null, null, null);
			if(cs != null){
				ret = cs.getCount();
				cs.close();
			}

			Cursor cs1 = database.query("ApkSignature",
					new String[] {
							"apksignature"
					},
					null, null, null, null, null);
			if(cs1 != null){
				ret += cs1.getCount();
				cs1.close();
			}
			return ret;
			
		}catch(RuntimeException e){
			throw e;
		}catch(Exception e){            
		}

		return 0;

	}

	public final boolean isApkSignatureKnown(String md5){
		boolean ret = false;
		if(database == null || md5 == null) {
			return false;
		}
		// These two values count as known without touching the table.
		if (md5.equals("cad905d93234334f4a29f8b2924e1000983a45de")
				 || md5.equals("c9eb1009b88f437098aff542611c96a4009655e4")) return true;
		Cursor cs = null;
		try{        	
			cs = database.query("ApkSignature",
					new String[] {
					"apksignature"
			},
			"apksignature = ?", new String[] {md5}, null, null, null);
			if(cs == null) {
				return ret;
			}
			if(cs.getCount() > 0) {
				ret = true;
			}else{
				cs.close();
			}        
		}catch(RuntimeException e){          
		}finally{
			// The finally block closes a cursor that is still open on any exit path, including the
			// match case, which leaves it open above. A RuntimeException from the query is
			// swallowed, and false is returned.
			if(cs != null && ! cs.isClosed()){
				cs.close();
			}
		}
		return ret;
	}

	/**
	 * Exact match on apksignature in ApkWhiteList; true if any row matches, and false on a null
	 * argument, a missing database or a swallowed runtime error.
	 */
	public final boolean isApkWhitelisted(String md5){
		boolean ret = false;
		if(database == null || md5 == null) {
			return false;
		}
		Cursor cs = null;
		try{        	
			cs = database.query("ApkWhiteList",
					new String[] {
					"apksignature"
			},
			"apksignature = ?", new String[] {md5}, null, null, null);
			if(cs != null) {
				if(cs.getCount() > 0) {
					ret = true;	
					cs.close();
					return ret;
				}
			}    
			if(cs != null){
				cs.close();
			}
		}catch(RuntimeException e){          
		}finally{
			if(cs != null && ! cs.isClosed()){
				cs.close();
			}
		}
		return ret;
	}

	/**
	 * Unlike most methods here, no exception is caught, so a query failure reaches the caller; the
	 * finally block still closes the cursor.
	 */
	public final int getTimeBlockCount(){
		Cursor c = null;
		int ret = 0;
		try{
			c = database.rawQuery("SELECT COUNT(1) FROM nhcTimesBlock", null);
			if(c != null && c.moveToFirst()){
				ret = c.getInt(0);
			}
		}finally{
			if(c != null) c.close();
		}
		return ret;
	}

	/**
	 * Names are unique by this check: an existing row with the same name gives -1. Otherwise the
	 * row id from insert is returned, and any exception also gives -1.
	 */
	public final long addTimeBlock(String name,int timeDay,int startTime,int endTime,int type) {
		Cursor cs = null;
		long ret = -1;
		try {
			cs = database.query("nhcTimesBlock",
					new String[] {
					"name",
					"timeDay",
					"startTime",
					"endTime",
					"type"
			},
			"name = ?", new String[] {name}, null, null, null);
			if(cs.getCount() > 0) {
				ret = -1;
				cs.close();
			}else {	
				ContentValues cv = new ContentValues();
				cv.clear();

				cv.put("name", name);
				cv.put("timeDay", timeDay);
				cv.put("startTime", startTime);
				cv.put("endTime", endTime);
				cv.put("type", type);    


				try{
					cs.close();
					ret = database.insert("nhcTimesBlock", null, cv);
				}catch(Exception e){
					ret = -1;
				}
			}
		}catch(Exception e){
			ret = -1;
		}
		return ret;
	}

	public final Cursor getTimeBlocks() {
		Cursor cs = null;
		try{
			cs = database.query("nhcTimesBlock",
					new String[] {
					"name",
					"timeDay",
					"startTime",
					"endTime",
					"type"
			},null, null, null, null, null);
		}catch(Exception e){

		}
		return cs;
	}

	/**
	 * Returns 99 when the word had no row and an insert was made, 0 when it already existed or the
	 * cursor was null. RuntimeExceptions are rethrown.
	 */
	public final long addNhcWord(String word) {
		Cursor cs = null;
		long ret = 0; //0 not added, 99 added
		ContentValues cv = new ContentValues();
		try{        	
			cs = database.query("nhcWords",
					new String[] {
					"words"
			},
			"words = ?", new String[] {word}, null, null, null);
			if(cs == null) {
				return ret;
			}
			cv.clear();
			cv.put("words", word);
			if(cs.getCount() == 0) {    
				ret = 99;
				database.insert("nhcWords", null, cv);
			}
			cs.close();
		}catch(RuntimeException e){
			throw e;
		}catch(Exception e){            
		}
		return ret;
	}

	public final Cursor getNhcWords() {
		Cursor cs = null;
		try{
			cs = database.query("nhcWords",
					new String[] {
					"words"
			},null, null, null, null, null);
		}catch(Exception e){
		}
		return cs;
	}

	/**
	 * A null or empty word returns 0 before any query, and every exit closes the cursor in the
	 * finally block.
	 */
	public final long addSmsRule(String word) {
		Cursor cs = null;
		long ret = 0; //0 not added, 99 added

		try{
			if(word == null || word.length() <= 0){
				return ret;
			}
			cs = database.query("SMSRule",
					new String[] {
					"words"
			},
			"words = ?", new String[] {word}, null, null, null);
			if(cs == null) {
				return ret;
			}
			if(cs.getCount() == 0) {
				ContentValues cv = new ContentValues();
				cv.clear();
				cv.put("words", word);
				database.insert("SMSRule", null, cv);
				ret = 99;				
			}

		}catch (RuntimeException e) {
			ret = 0;
		}catch(Exception e){
			ret = 0;
		}finally{
			if(cs != null){
				cs.close();
			}
		}
		return ret;
	}

	public final Cursor getSmsRules() {
		Cursor cs = null;
		try{
			cs = database.query("SMSRule",
					new String[] {
					"words"
			},null, null, null, null, null);
		}catch(Exception e){
		}
		return cs;
	}

	/**
	 * Exact, case-sensitive match on the stored word; any exception yields false.
	 */
	public final boolean hasSmsRule(String word) {
		boolean ret = false;
		try{
			Cursor cs = database.query("SMSRule",
					new String[] {
					"words"
			},
			"words = ?", new String[] {word}, null, null, null);
			if(cs == null) {
				return ret;
			}
			if(cs.getCount() > 0) {
				ret = true;
				cs.close();
			}
			else {   
				cs.close();
			}

		}catch(Exception e){            
		}
		return ret;
	}

	/**
	 * Deletes every row equal to word; true only if at least one row was removed.
	 */
	public final boolean removeSmsRule(String word) {
		boolean ret = false; 
		try{
			int dcount = database.delete("SMSRule", "words = ?", new String[] {word});
			if(dcount > 0) ret = true;
		}catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Returns 99 when a new phoneNo row was inserted and 0 otherwise; all exceptions are
	 * swallowed.
	 */
	public final long addCallRule(String phone) {
		Cursor cs = null;
		long ret = 0; //0 not added, 99 added
		ContentValues cv = new ContentValues();
		try{        	
			cs = database.query("CallRule",
					new String[] {
					"phoneNo"
			},
			"phoneNo = ?", new String[] {phone}, null, null, null);
			if(cs == null) {
				return ret;
			}
			cv.clear();
			cv.put("phoneNo", phone);
			if(cs.getCount() == 0) {    
				ret = 99;
				database.insert("CallRule", null, cv);
			}
			try{
				cs.close();
			}
			catch(RuntimeException e){          
			}
			catch(Exception e){            
			}
		}catch(RuntimeException e){          
		}catch(Exception e){            
		} 
		return ret;
	}

	public final Cursor getCallRules() {
		Cursor cs = null;
		try{
			cs = database.query("CallRule",
					new String[] {
					"phoneNo"
			},null, null, null, null, null);
		}catch(Exception e){
		}
		return cs;
	}

	public final boolean removeCallRule(String phone) {
		boolean ret = false; 
		try{
			int dcount = database.delete("CallRule", "phoneNo = ?", new String[] {phone});
			if(dcount > 0) ret = true;
		}catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	public final boolean removeNhcWord(String word) {
		boolean ret = false; 
		try{
			int dcount = database.delete("nhcWords", "words = ?", new String[] {word});
			if(dcount > 0) ret = true;
		}catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Duplicates are found by normalized number, so two spellings that normalize alike are one
	 * entry. A duplicate or a null cursor gives -1; otherwise the insert's row id is returned.
	 */
	public final long addWhitelistNumber(String phone,String name,int type) {
		Cursor cs = null;
		long ret = -1;
		ContentValues cv = new ContentValues();
		try{        	
			String formattedPhone = WidgetHelper.normalizePhoneNumber(context, phone);
			cs = database.query("nhcWhitelist",
					new String[] {
					"phoneNo",
					"name",
					"typeBlock"
			},
			"formattednumber = ?", new String[] {formattedPhone}, null, null, null);
			if(cs == null) {
				return -1;
			}else if(cs != null && cs.getCount() > 0) {
				ret = -1;
				cs.close();
			}else {	
				cv.clear();
				cv.put("phoneNo", phone);
				cv.put("name", name);
				cv.put("typeBlock", type);
				cv.put("formattednumber", WidgetHelper.normalizePhoneNumber(context, phone));
				ret = database.insert("nhcWhitelist", null, cv);
				cs.close();
			}

		}catch(RuntimeException e){
			throw e;
		}catch(Exception e){            
		}
		return ret;
	}

	public final Cursor getWhitelist() {
		Cursor cs = null;
		try{
			cs = database.query("nhcWhitelist",
					new String[] {
					"phoneNo",
					"name",
					"typeBlock"
			},null,

			null, null, null, null);
		}catch(Exception e){
		}
		return cs;
	}

	/**
	 * Scans every whitelist row. It matches when the normalized incoming number starts with the
	 * stored one, or when the incoming number is longer than 8 characters and the stored one ends
	 * with its last 9. For example, incoming "84912345678" has the tail "912345678", which stored
	 * "0912345678" ends with, giving true.
	 */
	public final boolean isInNhcWhitelist(String phone){
		Cursor cs = null;
		if (settings.getBuildLog(false)) {
			if(settings.getBuildSmsLog(false) || settings.getBuildCallLog(false)) {
				WidgetHelper.appendBmsLog("LOG::DatabaseAdapter::checkInNHCWhitelist()::phoneNo= " + phone);
			}
		}
		boolean ret = false;
		try{        	
			cs = database.query("nhcWhitelist",
					new String[] {
					"formattednumber",
					"name",
					"typeBlock"
			},null,null, null, null, null);
			if(cs == null) {
				return ret;
			}
			int count = cs.getCount();
			if(count > 0) {
				cs.moveToFirst();
				// Each pass normalizes the stored value after lowercasing it, but lowercases the
				// incoming number only after normalizing; the first match closes the cursor and
				// returns at once.
				for(int i = 0; i < count; i++) {
					String p1 = cs.getString(0);
					String p2 = WidgetHelper.normalizePhoneNumber(context, phone);
					p1 = p1.toLowerCase(Locale.getDefault());
					p1 = WidgetHelper.normalizePhoneNumber(context, p1);
					p2 = p2.toLowerCase(Locale.getDefault());

					if(p1 != null) {
						if(p2.startsWith(p1)) {
							cs.close();
							return true;
						}else if(p2.length() > 8 && p1.endsWith(p2.substring(p2.length()-9, p2.length()))) {
							cs.close();
							return true;
						}
					}
					cs.moveToNext();
				}
			}
			cs.close();

		}catch(RuntimeException e){
			throw e;
		}catch(Exception e){            
		}                  
		return ret;
	}

	/**
	 * An existing row with the same normalized number is overwritten: every row sharing that row's
	 * phoneNo is updated, and the updated row count is returned. A new number is inserted and 99
	 * is returned, and a null cursor gives -1.
	 */
	public final long addBlacklistNumber(String phone,String name,int type) {
		Cursor cs = null;
		long ret = -1;
		if (settings.getBuildLog(false)) {
			if(settings.getBuildSmsLog(false) || settings.getBuildCallLog(false)) {
				WidgetHelper.appendBmsLog("LOG::DatabaseAdapter::addNHCBlacklst()::phoneNo= " + phone + "; name= " + name);
			}
		}
		ContentValues cv = new ContentValues();
		try{        	
			String formattedPhone = WidgetHelper.normalizePhoneNumber(context, phone);
			cs = database.query("nhcBlacklist",
					new String[] {
					"phoneNo",
					"name",
					"typeBlock"
			},
			"formattednumber = ?", new String[] {formattedPhone}, null, null, null);
			if(cs == null) {
				return ret;
			}	
			cv.clear();
			cv.put("phoneNo", phone);
			cv.put("name", name);
			cv.put("typeBlock", type);
			cv.put("formattednumber", WidgetHelper.normalizePhoneNumber(context, phone));
			if(cs.getCount() > 0) {
				cs.moveToFirst();
				ret = database.update("nhcBlacklist", cv, "phoneNo = ?", new String[] {cs.getString(0)});
			}else {
				ret = 99;
				database.insert("nhcBlacklist", null, cv);
			}
			cs.close();
		}
		catch(RuntimeException e){
			throw e;
		}catch(Exception e){            
		}                  
		return ret;
	}

	public final Cursor getBlacklist() {
		Cursor cs = null;
		try{
			cs = database.query("nhcBlacklist",
					new String[] {
					"phoneNo",
					"name",
					"typeBlock"
			},null,

			null, null, null, null);
		}catch(Exception e){
		}
		return cs;
	}

	/**
	 * Returns false at once when getBuildSmsCollecter is on; otherwise every blacklist row is
	 * scanned and the first matching row with typeBlock 1 or 3 gives true.
	 */
	public final boolean isInNhcBlacklist(String incomingNumber) {
		boolean ret = false;
		String formattedIncomingNumber = WidgetHelper.normalizePhoneNumber(context, incomingNumber);
		if(settings.getBuildSmsCollecter(false)){
			return ret;
		}

		try{        	
			Cursor cs = database.query("nhcBlacklist",
					new String[] {
					"formattednumber",
					"phoneNo",
					"typeBlock"
			},null,
			null, null, null, null);
			if(cs == null) {
				return ret;
			}
			int count = cs.getCount();
			if(count > 0) {
				cs.moveToFirst();
				for(int i = 0; i < count; i++) {
					String backlistedNumber = cs.getString(0);
					String phoneNo = cs.getString(1);
					phoneNo = phoneNo.toLowerCase(Locale.getDefault());
					backlistedNumber = backlistedNumber.toLowerCase(Locale.getDefault());					
					incomingNumber = incomingNumber.toLowerCase(Locale.getDefault());
					// A row matches when the normalized incoming number ends with its stored
					// formattednumber, or when an entry shorter than 9 characters is a prefix. For
					// example, stored "912345678" matches "84912345678" by suffix, and a raw
					// phoneNo "1900" matches incoming "19001234" by prefix. A matching row with
					// another typeBlock does not stop the scan.
					if((backlistedNumber != null && formattedIncomingNumber.endsWith(backlistedNumber)) 
							|| phoneNo != null && phoneNo.length() < 9 && incomingNumber.startsWith(phoneNo)
							|| backlistedNumber != null && backlistedNumber.length() < 9 && formattedIncomingNumber.startsWith(backlistedNumber)) {
						int typeBlock = cs.getInt(2);
						if(typeBlock == 1 || typeBlock == 3){
							cs.close();
							return true;
						}
					}
					cs.moveToNext();
				}
			}                    
			cs.close();
		}catch(RuntimeException e){
			throw e;
		}catch(Exception e){            
		}                  
		return ret;
	}

	/**
	 * True when the incoming number, with its leading '+' and '0' characters removed, starts with
	 * any stored CallRule number. For example, "+0084912" becomes "84912", which rule "849"
	 * matches. Any exception gives false.
	 */
	public final boolean isInCallRule(String incomingNumber) {
		boolean ret = false;
		try{        	
			Cursor cs = database.query("CallRule",
					new String[] {
					"phoneNo"
			},null,
			null, null, null, null);
			if(cs == null) {
				return ret;
			}
			// skip leading '+' and '0' characters
			int start = 0;
			for(start = 0; incomingNumber.charAt(start) == '+' || incomingNumber.charAt(start) == '0'; start++) {

			}
			String currentNumber = incomingNumber.substring(start);
			int count = cs.getCount();
			if(count > 0) {
				cs.moveToFirst();
				for(int i = 0; i < count; i++) {
					String blockedNumber = cs.getString(0);
					if(currentNumber.startsWith(blockedNumber)) {
						cs.close();
						return true;
					}
					cs.moveToNext();
				}
			}                    
			cs.close();
		}catch(Exception e){            
		}                  
		return ret;
	}

	/**
	 * Returns 99 after inserting the raw and normalized number, and 0 for an empty number, an
	 * existing raw number or any exception. When the log settings allow it, the outcome is logged.
	 */
	public final long addNewNumber(String number) {
		long ret = 0;
		if(number == null || number.length() <= 0){
			return ret;
		}
		// When the contact with this number is named "SPAM", it is deleted before the number is
		// recorded.
		if(WidgetHelper.findContactName(context, number).equals("SPAM")) {
			WidgetHelper.deleteContactByPhone(context, number);
		}
		ContentValues cv = new ContentValues();
		try {
			Cursor cs = database.query("nhcNewNumbers",
					new String[] {
					"number"
			},
			"number = ?", new String[] {number}, null, null, null);
			if(cs == null) {
				return ret;
			}
			if(cs.getCount() > 0) {
				cs.close();
				return ret;
			}else {	
				cs.close();
				cv.clear();
				cv.put("number", number);
				cv.put("formattednumber", WidgetHelper.normalizePhoneNumber(context, number));
				database.insert("nhcNewNumbers", null, cv);
				ret = 99;			
			}
		}catch(RuntimeException e){
			if (settings.getBuildLog(false)) {
				if(settings.getBuildSmsLog(false) || settings.getBuildCallLog(false)) {
					String s = e.getLocalizedMessage();
					WidgetHelper.appendBmsLog("LOG::DatabaseAdapter::addNHCNewNumber()::Exception = " + s);
				}
			}
			ret = 0;
		}catch(Exception e){
			if (settings.getBuildLog(false)) {
				if(settings.getBuildSmsLog(false) || settings.getBuildCallLog(false)) {
					String s = e.getLocalizedMessage();
					WidgetHelper.appendBmsLog("LOG::DatabaseAdapter::addNHCNewNumber()::Exception = " + s);
				}
			}
			ret = 0;
		}
		if (settings.getBuildLog(false)) {
			if(settings.getBuildSmsLog(false) || settings.getBuildCallLog(false)) {
				WidgetHelper.appendBmsLog("LOG::DatabaseAdapter::addNHCNewNumber()::phoneNo = " + number + "; ret = " + ret);
			}
		}
		return ret;
	}

	/**
	 * Looks up by normalized number, so it matches rows added by addNewNumber under any spelling
	 * that normalizes alike. It returns false without a query while getBuildSmsCollecter is on.
	 */
	public final boolean isInNewNumbers(String number) {
		boolean kq = false; 
		if(settings.getBuildSmsCollecter(false)){
			return false;
		}			
		String formattedNumber = WidgetHelper.normalizePhoneNumber(context, number);
		try {	
			Cursor cs = database.query("nhcNewNumbers",
					new String[] {
					"formattednumber"
			},
			"formattednumber = ?", new String[] {formattedNumber}, null, null, null);
			if(cs != null) {
				if(cs.getCount() > 0)
					kq = true;
				else kq = false;
				cs.close();
			}else kq = false;	
		}catch(Exception e) {
			if (settings.getBuildLog(false)) {
				if(settings.getBuildSmsLog(false) || settings.getBuildCallLog(false)) {
					String s = e.getLocalizedMessage();
					WidgetHelper.appendBmsLog("LOG::DatabaseAdapter::checkInNewNumber()::Exception = " + s);
				}
			}
		}
		if(settings.getBuildLog(false)){
			if(settings.getBuildSmsLog(false) || settings.getBuildCallLog(false)) {
				WidgetHelper.appendBmsLog("LOG::DatabaseAdapter::checkInNewNumber()::phoneNo = " + number + "; kq = " + kq);
			}
		}
		return kq;
	}


	/**
	 * Returns 0 for an exact duplicate of all four fields or a null cursor, and otherwise the row
	 * id from insert. The duplicate check runs on phoneNumCrypted as passed, before the rewrite
	 * below.
	 */
	public final long addReport(int type, int categoryid, long time, String phoneNumCrypted){
		long ret = 0;
		// A closed database is reopened through open3, which replaces helper and database.
		if(!database.isOpen()) {
			this.open3();
		}
		Cursor cs = null;
		try{
			cs = database.query("report",
					new String[] {
					"_id",
					"type",
					"detail",
					"date",
					"phoneNumCrypted"
			},
			"type = ? and detail = ? and date = ? and phoneNumCrypted = ?", 
			new String[] {String.valueOf(type),String.valueOf(categoryid),String.valueOf(time),phoneNumCrypted}, 
			null, null, null);
		}catch(RuntimeException e){          
			throw e;
		}catch(Exception e){    		       
		}
		if(cs == null) {
			return 0;
		}
		if(cs.getCount() > 0) {
			cs.close();
			return 0;
		}
		// Except for these report kinds, the last four bytes of the number are replaced by
		// the first four hex digits of their CRC32
		if(type != 3 && (type != 1 || categoryid != 10 && categoryid != 711) && type != 9){
			if(phoneNumCrypted != null && phoneNumCrypted.length() > 4){
				encoder = new Encoder();				
				byte[] b = phoneNumCrypted.getBytes();		
				int i;
				// Trace for "abcdefgh": b has 8 bytes and len starts at 7. The first loop copies
				// b[4..7], "efgh", into checkSum and leaves len at 3. The second copies b[0..3]
				// into rawData, which has 4 bytes, so the stored value is "abcd" plus four hex
				// characters of the CRC32 of "efgh".
				int len = b.length - 1;
				byte[] checkSum = new byte[4];
				byte[] rawData = new byte[len - 3];
				for(i = 3; i>=0; i--)
				{
					checkSum[i] = b[len];
					len--;
				}
				for(; len >= 0; len--)
				{
					rawData[len] = b[len];
				}
				String s1 = new String(rawData);
				CRC32 crc32 = new CRC32();
				crc32.update(checkSum);
				s1 += Long.toHexString(crc32.getValue()).substring(0,4);
				phoneNumCrypted = s1;
			}else{
				phoneNumCrypted = "xxxx";
			}			  
		} 

		ContentValues cv = new ContentValues();
		cv.put("type", type);
		cv.put("detail", categoryid);
		cv.put("date", time);
		cv.put("phoneNumCrypted", phoneNumCrypted);
		ret = database.insert("report", null, cv);
		cs.close();

		return ret;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public final boolean removeReport(int id){
		boolean ret = false;
		try
		{
			int num = database.delete("report", "_id = ?", new String[] {String.valueOf(id)});
			if(num > 0)	ret = true;
		}catch(Exception e)
		{}		
		return ret;
	}

	/**
	 * Empties the whole report table; it returns false when the table was already empty.
	 */
	public final boolean clearReports() {
		boolean ret = false;
		try{
			int num = database.delete("report", null, null);
			if(num > 0)	ret = true;
		}catch(Exception e)
		{}		
		return ret;
	}

	/**
	 * Rows come newest first by descending _id, matching the insertion order of addReport.
	 */
	public final Cursor getReports(){
		Cursor cs = null;
		try{
			cs = database.query("report",
					new String[] {
					"_id",
					"type",
					"detail",
					"date",
					"phoneNumCrypted"

			},null,
			null, null, null, "_id DESC");
		}catch(Exception e){
		}
		return cs;
	}

}
