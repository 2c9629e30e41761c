package studio.elmelin.eurodrop.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * DatabaseHelper Provides open,create and close methods of a specified database
 * . It will automatically copy over the database if it is not already there.
 * The location of where the database file is stored is determined by the App
 * Context.
 * 
 */
class DatabaseHelper extends SQLiteOpenHelper {

	private Context context;
	final QuizDatabase owner;

	/**
	 * DatabaseHelper Constructor This class extends SQLiteOpenHelper so that it
	 * can do things like transactions etc.
	 * 
	 * @param database
	 *            Reference to the quiz database object so it can get the
	 *            language which corresponds with the database.
	 * @param context
	 *            The App context.. used to access the assets folder and
	 *            settings also the place where the database files will be
	 *            stored.
	 */
	public DatabaseHelper(QuizDatabase database, Context context) {
		super(context, "MNDROPEURO_" + database.language, null, 1);
		this.owner = database;
		this.context = context;
	}

	// Check if the current database has been copied to the device.
	// When the update flag is set, the database is considered as not
	// copied, so that it may be copied again.
	private boolean isCopied(String language) {

		// check flag to see if an update has been done..
		if (Prefs.getBoolean(context, "update" + language))
			// flag says there's something new to do..
			return false;
		else {
			// check if the file exists..
			File dbFile = new File(owner.databasePath + "MNDROPEURO" + "_"
					+ language);
			if (dbFile.exists())
				return true;
			else
				return false;
		}
	}

	// This method copies the updated database from the files directory.
	// Or it copies one from the assets folder.
	private void copyDatabase(String db) throws IOException {
		// Open local db as the input stream
		File dbFile = new File(context.getFilesDir() + "/db." + db);
		InputStream fileInputStream = context.getAssets().open("data.db." + db);
		// check the files directory for the database..
		if (dbFile.exists() && Prefs.getBoolean(context, "update" + db)) {
			fileInputStream.close();
			fileInputStream = new FileInputStream(dbFile);
		}
		// Path to the just created empty db
		String outFileName = owner.databasePath + "MNDROPEURO" + "_" + db;

		File outputFile = new File(outFileName);
		// make sure the folder exists..
		outputFile.getParentFile().mkdirs();

		outputFile.createNewFile();

		// Open the empty db as the output stream
		OutputStream out = new FileOutputStream(outputFile);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = fileInputStream.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}

		// clear the update flag
		Prefs.saveBoolean(context, "update" + db, false);

		// Close the streams
		out.flush();
		out.close();
		fileInputStream.close();

	}

	public void ensureDatabase() {
		if (!isCopied(owner.language))
			try {
				// Copy the database
				copyDatabase(owner.language);
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		ensureDatabase();
		return super.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// delete the old version of the database..
			context.deleteDatabase("MNDROPEURO" + "_" + owner.language);
			ensureDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
