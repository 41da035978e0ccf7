/*
 * Manages an "insweathus" folder on external storage, which class loading tries to create. It also
 * copies a fixed temporary JPEG in that folder to a timestamped file beside it. getTempFile
 * supplies the temp file, the no-argument copy reads it, and the stream copy writes it out.
 * getFileName strips the directory and extension from a path string.
 */
package us.syrofen.insweathus.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    private static final String insweathus = "insweathus";
    private static final String TEMP_PHOTO_FILE = "tmp000.jpg";

    static {
        // Runs once, on first use of the class, so the folder is attempted before any path under
        // it is built.
        setupFolders();
    }

    public static boolean isSDCARDMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private static void setupFolders() {
        if (isSDCARDMounted()) {
            File f = new File(Environment.getExternalStorageDirectory(), insweathus);
            try {
                if (!f.exists()) {
                    f.mkdir();
                }
            } catch (Exception e) {
                Log.e(insweathus, "I/O error", e);
            }
        }
    }

    public static String getFileName(String path) {
        if (path == null) return null;
        int delimiter = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // Example: "a/b/icon.gif" gives delimiter 3 and dot 8, so substring(4, 8) returns "icon".
        if (delimiter < 0) delimiter = 0;
        if (dot < 0) dot = path.length();
        return path.substring(delimiter + 1, dot);
    }

    public static File copy() throws IOException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        // The timestamp has one-second resolution, so two copies in the same second target the
        // same name, and FileOutputStream overwrites the earlier one.
        File newFile = new File(Environment.getExternalStorageDirectory(), insweathus + "/insweathus_" + sdf.format(new Date()) + ".jpg");
        copy(new FileInputStream(getTempFile()), newFile);
        return newFile;
    }

    /**
     * Copies in into the file; both streams are closed, also when the copy fails.
     */
    public static void copy(InputStream in, File newFile) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(newFile);
            byte[] buf = new byte[1024];
            int len;
            // Loops until read returns -1 at end of stream, writing each chunk of up to 1024 bytes
            // as it arrives.
            while ((len = in.read(buf)) > 0){
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            if (out != null) out.close();
        }
    }

    public static File getTempFile() {
        if (isSDCARDMounted()){
            File f = new File(Environment.getExternalStorageDirectory(), insweathus + "/" + TEMP_PHOTO_FILE);
            try {
                // createNewFile leaves an existing file untouched and otherwise creates an empty
                // one. The File is returned even if creation failed.
                f.createNewFile();
            } catch (IOException e) {
                Log.e(insweathus, "I/O error", e);
            }
            return f;
        } else {
            // When storage is not mounted callers get null, and the no-argument copy would then
            // throw from new FileInputStream.
            return null;
        }
    }
}
