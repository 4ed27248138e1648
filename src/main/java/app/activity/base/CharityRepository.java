package app.activity.base;

import android.app.DownloadManager;
import android.content.Context;

import java.io.File;

/**
 * Fetches a charity's documents (and an order's invoices): its callers queue each file on the
 * system's download manager into the app's own files under the context.
 */
public final class CharityRepository {
    private final Context context;

    public CharityRepository(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public DownloadManager getDownloadManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The downloaded document of that type and name, in the folder the download was queued to. */
    public File getFile(DocumentType type, String name) {
        return new File(context.getExternalFilesDir(type.getDirectoryType()), name);
    }
}
