package app.util.files;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/** Makes the files photos are saved to, in the app's pictures folder. */
public class PhotoFileHelper {
    private final Context context;

    public PhotoFileHelper(Context context) {
        this.context = context;
    }

    /** A new empty file whose name starts with name and ends with extension (".jpg"). */
    public File createPhotoFile(String name, String extension) throws IOException {
        // getExternalFilesDir returns null when shared storage is unavailable. createTempFile then
        // falls back to the default temporary directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The prefix passed to createTempFile must be at least 3 characters, so name needs at
        // least 2. A random part between the prefix and the extension keeps repeated names from
        // colliding.
        return File.createTempFile(name + "_", extension, storageDir);
    }
}
