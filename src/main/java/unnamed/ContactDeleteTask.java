package unnamed;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;

/**
 * Removes system contacts for each number. Published progress only counts, as no onProgressUpdate
 * is defined.
 */
public final class ContactDeleteTask extends AsyncTask<Void, Integer, Void>
{
	private Context context;
	private int progress;
	boolean done;
	ArrayList<String> contacts;

	public ContactDeleteTask(Context context, ArrayList<String> contacts)
	{
		this.contacts = contacts;
		this.context = context;
		this.progress = 0;
		done = false;
	}
	/**
	 * A number that does not normalize is skipped but still counted. An exception stops all
	 * remaining numbers.
	 */
	private Void deleteContacts()
	{
		if (!isCancelled()) {
			ArrayList<String> list = contacts;
			int total = list.size();
			for (int i = 0; i < total; i++) {
				try {
					Context context = this.context;
					String contactNumbers = list.get(i);
					String normalizedPhoneNumber = AddressResolver
							.getNormalizedNumber(context, contactNumbers);

					if (normalizedPhoneNumber != null) {
						long[] contactIds = AddressResolver.getContactIds(context, contactNumbers);
						long contactId;
						if (contactIds != null) {
							for (int j = 0; j < contactIds.length; j++) {
								Cursor phoneCursor = context.getContentResolver().query(
										Phone.CONTENT_URI,
										new String[] {
											Phone.NUMBER
										},
										Phone.CONTACT_ID + "= ?",
										new String[] {
											String.valueOf(contactIds[j])
										},
										null
										);
								if (phoneCursor != null) {
									// A contact with fewer than two phone rows is deleted whole.
									// Otherwise only its matching phone row goes, keeping the
									// other numbers.
									if (phoneCursor.getCount() < 2) {
										contactId = contactIds[j];

										ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
										// fill query
										operations
												.add(
														ContentProviderOperation
																.newDelete(RawContacts.CONTENT_URI)
																.withSelection(
																		RawContacts.CONTACT_ID + " =?",
																		new String[] {
																			String.valueOf(contactId)
																		}
																		)
																.build()
														);
										// execute query
										try {
											// A failed batch is ignored so the remaining contact
											// ids still run.
											context.getContentResolver().applyBatch(
													ContactsContract.AUTHORITY,
													operations
													);
										} catch (Exception ex) {
										}
									}
									else
									{
										// This data1 lookup is not limited to contactIds[j], so
										// the first matching row of any contact is taken. The
										// delete is limited to the phone mimetype.
										Cursor cursor = context.getContentResolver().query(
												Data.CONTENT_URI,
												new String[] {
													"_id"
												},
												"data1= ?",
												new String[] {
													normalizedPhoneNumber
												},
												null
												);
										if (cursor.moveToNext())
										{
											int idIndex = cursor.getColumnIndex("_id");
											int photoId = cursor.getInt(idIndex);

											ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
											// fill query
											operations
													.add(
															ContentProviderOperation
																	.newDelete(Data.CONTENT_URI)
																	.withSelection(
																			"_id=? and mimetype=?",
																			new String[] {
																					String.valueOf(photoId),
																					"vnd.android.cursor.item/phone_v2"
																			}
																			)
																	.build()
															);
											// execute query
											try {
												context.getContentResolver().applyBatch(
														ContactsContract.AUTHORITY,
														operations
														);
											} catch (Exception ex) {
												ex.printStackTrace();
											}
										}
										cursor.close();
									}
									phoneCursor.close();
								}
							}
						}

					}
					progress++;
					publishProgress(new Integer[] {
						progress
					});

				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	@Override
	protected final Void doInBackground(Void[] params)
	{
		return deleteContacts();
	}
	@Override
	protected final void onPostExecute(Void result)
	{
		// Runs only after normal completion, not on cancel.
		new DatabaseCopyTask(context).execute(null, null, null);
		super.onPostExecute(result);
	}
}
