/*
 * Shows a title and a block of text on their own screen. The static launcher packs both strings
 * into the Intent's extras, and onCreate reads them back under the same keys to set the window
 * title and the text view.
 */
package com.taltevo.android.vendor.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.databinding.ActivityTextPreviewBinding;

public class TextPreviewActivity extends BaseFragmentActivity {

    /**
     * Shared by actionActivity and onCreate; renaming one key without the other loses that value.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";

    public static void actionActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, TextPreviewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTextPreviewBinding binding = ActivityTextPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        if (null == intent) {
            intent = new Intent();
        }

        String title = intent.getStringExtra(KEY_TITLE);
        String content = intent.getStringExtra(KEY_CONTENT);
        setTitle(title);
        binding.tvTextPreview.setText(content);
    }
}
