/*
 * Picks a drawable for a file name by its extension, ignoring case. Names that match no listed
 * extension, and null, get the generic icon.
 */
package com.taltevo.android.tools;

import com.taltevo.android.R;

import java.util.Locale;

/** The icon of an attachment, by its file name's extension. */
public class AttachmentUtils {

    public static int getAttachmentTypeImageResId(String fileName) {
        // Locale.US keeps lowercasing the same on every device, so "REPORT.PDF" matches ".pdf". A
        // null name becomes "" and falls through to the other icon.
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        if (name.endsWith(".pdf")) {
            return R.drawable.file_type_pdf_icon;
        } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return R.drawable.file_type_doc_icon;
        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return R.drawable.file_type_xls_icon;
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
            return R.drawable.file_type_image_icon;
        }
        return R.drawable.file_type_other_icon;
    }
}
