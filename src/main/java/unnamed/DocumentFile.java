/*
 * Wraps a content URI from Android's Storage Access Framework and answers questions about it
 * through DocumentsContract and ContentResolver queries. Each instance keeps the context used for
 * its queries and the parent it was reached from. fromTreeUri makes the root, while createFile and
 * listFiles make children linked back to it. MIME type, flags and display name are read fresh on
 * every call through AppUtils column queries, so nothing is cached.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public final class DocumentFile
{
    public final Context context;
    /**
     * Null for the root built by fromTreeUri.
     */
    public final DocumentFile parent;
    public final Uri uri;
    
    public DocumentFile(final DocumentFile parent, final Context context, final Uri uri) {
        this.parent = parent;
        this.context = context;
        this.uri = uri;
    }
    
    public static DocumentFile fromTreeUri(final Context context, final Uri uri) {
        // Turns the tree URI into the document URI of the tree's root document.
        return new DocumentFile(null, context, DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)));
    }
    
    public final boolean canRead() {
        // Flag 1 is the read-URI grant and 0 means granted; a document with no MIME type also
        // counts as unreadable.
        return this.context.checkCallingOrSelfUriPermission(this.uri, 1) == 0 && !TextUtils.isEmpty(AppUtils.queryStringColumn(this.context, this.uri, "mime_type"));
    }
    
    public final boolean canWrite() {
        // Flag 2 asks about the write-URI grant.
        if (this.context.checkCallingOrSelfUriPermission(this.uri, 2) == 0) {
            final String queryStringColumn = AppUtils.queryStringColumn(this.context, this.uri, "mime_type");
            final int n = (int)AppUtils.queryLongColumn(this.context, this.uri, "flags", 0L);
            // Writable when the document supports delete (0x4), is a directory that supports
            // creating children (0x8), or supports write (0x2). For example, a file with flags 0x2
            // passes, and so does a directory with only 0x8.
            return !TextUtils.isEmpty((CharSequence)queryStringColumn) && ((n & 0x4) != 0x0 || ("vnd.android.document/directory".equals(queryStringColumn) && (n & 0x8) != 0x0) || (!TextUtils.isEmpty((CharSequence)queryStringColumn) && (n & 0x2) != 0x0));
        }
        return false;
    }
    
    public final DocumentFile createFile(final String mimeType, final String displayName) {
        final Context context = this.context;
        Uri createDocument = null;
        try {
            createDocument = DocumentsContract.createDocument(context.getContentResolver(), this.uri, mimeType, displayName);
        }
        catch (Exception ex) {
            // A failed creation leaves the result null.
        }
        // Returns null when the provider gives back no URI or throws.
        return (createDocument != null) ? new DocumentFile(this, context, createDocument) : null;
    }
    
    public final boolean exists() {
        final Uri uri = this.uri;
        final ContentResolver contentResolver = this.context.getContentResolver();
        Cursor query = null;
        try {
            query = contentResolver.query(uri, new String[] { "document_id" }, (String)null, (String[])null, (String)null);
            // A null cursor throws here, lands in the catch and yields false.
            if (query.getCount() > 0) {
                return true;
            }
            return false;
        }
        catch (Exception ex) {
            Log.w("DocumentFile", "Failed query: " + ex);
            return false;
        }
        finally {
            AppUtils.closeQuietly(query);
        }
    }
    
    public final String getName() {
        return AppUtils.queryStringColumn(this.context, this.uri, "_display_name");
    }
    
    public final boolean isDirectory() {
        return "vnd.android.document/directory".equals(AppUtils.queryStringColumn(this.context, this.uri, "mime_type"));
    }
    
    public final DocumentFile[] listFiles() {
        final Context context = this.context;
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri uri = this.uri;
        // Children are listed under the same tree and addressed by this document's id.
        final Uri buildChildDocumentsUriUsingTree = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        final ArrayList<Uri> list = new ArrayList<>();
        Cursor query = null;
        try {
            query = contentResolver.query(buildChildDocumentsUriUsingTree, new String[] { "document_id" }, (String)null, (String[])null, (String)null);
            while (query.moveToNext()) {
                // Each child id is rebuilt into a full document URI inside the tree.
                list.add(DocumentsContract.buildDocumentUriUsingTree(uri, query.getString(0)));
            }
        }
        catch (Exception ex) {
            Log.w("DocumentFile", "Failed query: " + ex);
        }
        finally {
            if (query != null) {
                // Runtime failures on close propagate; checked ones are ignored.
                try {
                    PriceCalculator.closeQuietly(query);
                }
                catch (RuntimeException ex) {
                    throw ex;
                }
                catch (Exception ex) {
                }
            }
        }
        // A failed query leaves a partial or empty list, so callers get a possibly empty array
        // rather than null.
        final Uri[] array = list.toArray(new Uri[list.size()]);
        final DocumentFile[] array2 = new DocumentFile[array.length];
        for (int i = 0; i < array.length; ++i) {
            array2[i] = new DocumentFile(this, context, array[i]);
        }
        return array2;
    }
}
