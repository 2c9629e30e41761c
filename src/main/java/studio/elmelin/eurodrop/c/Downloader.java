/*
 * Fetches a URL over HTTP and writes the whole body to a file, creating parent folders first;
 * downloadFile returns true on success and false after printing any exception or error.
 */
package studio.elmelin.eurodrop.c;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

	public static boolean downloadFile(String sourceUrl, String destPath) {
		try {
			URL url = new URL(sourceUrl);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			// Only the connection step is bounded, at two seconds; no read timeout is set here.
			c.setConnectTimeout(2000);
			c.setDoInput(true);
			c.connect();

			InputStream stream = c.getInputStream();

			byte[] bytes = readFully(stream);
			File dbFile = new File(destPath);
			dbFile.getParentFile().mkdirs();
			FileOutputStream os = new FileOutputStream(dbFile);

			os.write(bytes);
			os.close();
			stream.close();
			return true;
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static byte[] readFully(InputStream is) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(is, 8 * 1024);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Bytes are copied one at a time from an 8 KB buffer into memory, so the whole body is
		// held in memory before it is written out.
		int b = bis.read();
		while (b != -1) {
			baos.write(b);
			b = bis.read();
		}
		return baos.toByteArray();
	}

}
