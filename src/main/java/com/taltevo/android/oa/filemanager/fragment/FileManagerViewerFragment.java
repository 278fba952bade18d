package com.taltevo.android.oa.filemanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.router.Route;
import com.taltevo.android.router.Router;
import com.taltevo.android.utils.Utils;

/**
 * Stand-in for the file manager's preview (the file manager is not in this part of the app): shows
 * a file's name and its link, and a tap on the link opens it through UrlHandler. Reached by route
 * file-management/preview-details, whose contentUrl and contentUri are Base64-encoded; hosted by
 * FragmentLaunch with the file name as title.
 */
public class FileManagerViewerFragment extends BaseFragment {

    private static final String ROUTE = "zl://file-management/preview-details";
    private static final String KEY_NAME = "name";
    private static final String KEY_CONTENT_URL = "contentUrl";
    private static final String KEY_CONTENT_URI = "contentUri";

    public static void openFileByRoute(Context context, String name, String fileType, String contentUrl,
                                       String contentUri, String iconName, Long fileSize, byte operationType) {
        Router.open(route(context, name, fileType, contentUrl, contentUri, iconName, fileSize, operationType).build());
    }

    /** previewType goes on the route as one more value. */
    public static void openFileByRoute(Context context, String name, String fileType, String contentUrl,
                                       String contentUri, String iconName, Long fileSize, byte operationType,
                                       byte previewType) {
        Router.open(route(context, name, fileType, contentUrl, contentUri, iconName, fileSize, operationType)
                .withParam("previewType", previewType)
                .build());
    }

    private static Route.Builder route(Context context, String name, String fileType, String contentUrl,
                                       String contentUri, String iconName, Long fileSize, byte operationType) {
        return new Route.Builder(context)
                .path(ROUTE)
                .withParam(KEY_NAME, name)
                .withParam("fileType", fileType)
                .withParam(KEY_CONTENT_URL, encode(contentUrl))
                .withParam(KEY_CONTENT_URI, encode(contentUri))
                .withParam("iconName", iconName)
                .withParam("operationType", operationType)
                .withParam("fileSize", fileSize);
    }

    /** The route's invoker: the links are decoded and the file shown under its name. */
    public static void launcherFragment(Context context, Bundle extras) {
        Bundle bundle = new Bundle(extras);
        bundle.putString(KEY_CONTENT_URL, decode(extras.getString(KEY_CONTENT_URL)));
        bundle.putString(KEY_CONTENT_URI, decode(extras.getString(KEY_CONTENT_URI)));
        bundle.putString("title", extras.getString(KEY_NAME));
        FragmentLaunch.launch(context, FileManagerViewerFragment.class.getName(), bundle);
    }

    private static String encode(String text) {
        return Utils.isNullString(text) ? "" : Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /** A value that is not Base64 is kept as it came. */
    private static String decode(String text) {
        if (Utils.isNullString(text)) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        String link = Utils.isNullString(arguments.getString(KEY_CONTENT_URL))
                ? arguments.getString(KEY_CONTENT_URI) : arguments.getString(KEY_CONTENT_URL);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(requireContext());
        name.setText(arguments.getString(KEY_NAME));
        layout.addView(name);
        TextView linkView = new TextView(requireContext());
        linkView.setText(link);
        linkView.setOnClickListener(v -> UrlHandler.redirect(requireContext(), link));
        layout.addView(linkView);
        return layout;
    }
}
