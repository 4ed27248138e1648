package app.activity.base;

import android.os.Environment;

// The documents a charity order carries: its pickup document and its manifest, PDFs kept under
// the app's documents folder.
public enum DocumentType {
    PICKUP_DOCUMENT,
    MANIFEST;

    public String getMimeType() {
        return "application/pdf";
    }

    public String getDirectoryType() {
        return Environment.DIRECTORY_DOCUMENTS;
    }
}
