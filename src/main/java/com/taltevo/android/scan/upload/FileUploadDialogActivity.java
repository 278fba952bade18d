/*
 * Reads the upload limits from its intent, launches the system document picker once, and builds an
 * UploadFileInfo for each picked Uri from the name and size the provider reports. It then returns
 * the list and finishes. uploadInfo carries the limits from onCreate to onActivityResult. The
 * picker starts only when savedInstanceState is null, so a recreated activity waits for the
 * pending result instead of opening a second picker.
 */
package com.taltevo.android.scan.upload;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.taltevo.android.R;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.contentserver.UploadFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks files for an upload. The extra "jsonString" holds the BusinessUploadInfo; the result
 * extra "jsonString" is the JSON array of the picked files' UploadFileInfo. Files over the size
 * limit are left out, and at most the limit's count is returned. The content server is not part
 * of this app: a picked file stays where it is, and its content Uri stands for its address there.
 */
public class FileUploadDialogActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    private BusinessUploadInfo uploadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When fromJson gives null, a default object is used whose two limits are 0, which turns
        // off both the count limit and the size limit below.
        uploadInfo = GsonHelper.fromJson(getIntent().getStringExtra("jsonString"), BusinessUploadInfo.class);
        if (uploadInfo == null) {
            uploadInfo = new BusinessUploadInfo();
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("*/*");
            // Multiple selection is allowed unless the count limit is exactly 1; a limit of 0 (no
            // limit) or above 1 allows it.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, uploadInfo.getLimitCount() != 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellation, a foreign request code or missing data all return RESULT_CANCELED with no
        // payload.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multiple pick arrives in ClipData and a single pick arrives in getData, so ClipData is
        // checked first.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<UploadFileInfo> files = new ArrayList<>();
        boolean tooLarge = false;
        for (Uri uri : uris) {
            // Files skipped for size do not count. Example: limit 2 and three picks with the first
            // too large returns the second and third.
            if (uploadInfo.getLimitCount() > 0 && files.size() >= uploadInfo.getLimitCount()) {
                break;
            }
            // This is the fallback name when the provider gives no display name; size stays 0 when
            // none is reported, so such a file passes any size limit.
            String name = uri.getLastPathSegment();
            long size = 0;
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (nameIndex >= 0 && !Utils.isNullString(cursor.getString(nameIndex))) {
                        name = cursor.getString(nameIndex);
                    }
                    if (sizeIndex >= 0) {
                        size = cursor.getLong(sizeIndex);
                    }
                }
            } finally {
                Utils.close(cursor);
            }
            // Only a positive limit is enforced, compared with the byte size from
            // OpenableColumns.SIZE.
            if (uploadInfo.getLimitPerSize() > 0 && size > uploadInfo.getLimitPerSize()) {
                tooLarge = true;
                continue;
            }
            // The Uri string is passed for both of the last two arguments.
            files.add(new UploadFileInfo(name, size, uri.toString(), uri.toString()));
        }
        // One toast covers all oversize files and shows even when other files were kept.
        if (tooLarge) {
            ToastManager.showToastShort(this, R.string.upload_file_too_large);
        }
        Intent result = new Intent();
        // RESULT_OK is returned even when every file was left out, in which case the array is
        // empty.
        result.putExtra("jsonString", GsonHelper.toJson(files));
        setResult(RESULT_OK, result);
        finish();
    }
}
