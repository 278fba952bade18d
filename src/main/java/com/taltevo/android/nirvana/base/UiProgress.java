package com.taltevo.android.nirvana.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltevo.android.R;

/**
 * The state of a screen's content: loading, loaded, or a blank page (empty, error, network
 * blocked, no network, to be continued, update version, API error) with an icon, an optional
 * title, a message and an optional button. attach puts this view over the content; the content is
 * shown only once loaded. The blank pages' buttons call back: empty to todoAfterEmpty, error and
 * API error to todoAfterError, network blocked and no network to todoAfterNetworkBlocked.
 * Theme 1 is the black theme, any other value the white one.
 */
public class UiProgress {

    public interface Callback {
        void todoAfterEmpty();

        void todoAfterError();

        void todoAfterNetworkBlocked();
    }

    private static final int THEME_BLACK = 1;

    public static final int PROGRESS_LOADING = 1;
    public static final int PROGRESS_DONE = 2;
    public static final int PROGRESS_BLANK = 3;

    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_NETWORK_BLOCKED = 3;

    private final Callback mCallback;
    private final View mProgressView;
    private final ProgressBar mLoadingView;
    private final ImageView mIconView;
    private final TextView mTitleView;
    private final TextView mMessageView;
    private final Button mButton;

    private View mContentView;
    private int mContentHiddenVisibility = View.GONE;
    private int mState;
    private int mProgress;

    public UiProgress(Context context, Callback callback) {
        this(context, 0, callback);
    }

    public UiProgress(Context context, int theme, Callback callback) {
        mCallback = callback;
        mProgressView = LayoutInflater.from(context).inflate(R.layout.layout_ui_progress, null);
        mLoadingView = mProgressView.findViewById(R.id.ui_progress_loading);
        mIconView = mProgressView.findViewById(R.id.ui_progress_icon);
        mTitleView = mProgressView.findViewById(R.id.ui_progress_title);
        mMessageView = mProgressView.findViewById(R.id.ui_progress_message);
        mButton = mProgressView.findViewById(R.id.ui_progress_button);

        boolean black = theme == THEME_BLACK;
        mProgressView.setBackgroundColor(ContextCompat.getColor(context, black ? R.color.sdk_color_155 : R.color.sdk_color_003));
        int textColor = ContextCompat.getColor(context, black ? R.color.sdk_color_003 : R.color.sdk_color_155);
        mTitleView.setTextColor(textColor);
        mMessageView.setTextColor(textColor);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback == null) {
                    return;
                }
                switch (mState) {
                    case STATE_EMPTY:
                        mCallback.todoAfterEmpty();
                        break;
                    case STATE_ERROR:
                        mCallback.todoAfterError();
                        break;
                    case STATE_NETWORK_BLOCKED:
                        mCallback.todoAfterNetworkBlocked();
                        break;
                }
            }
        });
    }

    /** PROGRESS_LOADING while loading, PROGRESS_DONE once loaded, PROGRESS_BLANK on a blank page. */
    public int getProgress() {
        return mProgress;
    }

    /**
     * Puts the state view over the whole of root. While a state other than loaded shows, content
     * takes contentVisibility.
     */
    public void attach(ViewGroup root, View content, int contentVisibility) {
        mContentView = content;
        mContentHiddenVisibility = contentVisibility;
        root.addView(mProgressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts the state view over the whole of root; content is hidden (GONE) until loaded. */
    public void attach(ViewGroup root, View content) {
        attach(root, content, View.GONE);
    }

    /** The background of the state view, a colour resource. */
    public void setThemeColor(int colorRes) {
        mProgressView.setBackgroundColor(ContextCompat.getColor(mProgressView.getContext(), colorRes));
    }

    /** The space under the message, in pixels. */
    public void setDescMarginBottom(int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mMessageView.getLayoutParams();
        params.bottomMargin = margin;
        mMessageView.setLayoutParams(params);
    }

    public void loading() {
        mState = 0;
        mProgress = PROGRESS_LOADING;
        setContentShown(false);
        mLoadingView.setVisibility(View.VISIBLE);
        mIconView.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mMessageView.setVisibility(View.GONE);
        mButton.setVisibility(View.GONE);
    }

    public void loadingSuccess() {
        mState = 0;
        mProgress = PROGRESS_DONE;
        setContentShown(true);
    }

    public void loadingSuccessButEmpty(String msg) {
        loadingSuccessButEmpty(-1, null, msg, null);
    }

    public void loadingSuccessButEmpty(int icon, String msg, String btn) {
        loadingSuccessButEmpty(icon, null, msg, btn);
    }

    /**
     * An icon of -1 shows the default empty icon; an empty title or button is not shown.
     */
    public void loadingSuccessButEmpty(int icon, String title, String msg, String btn) {
        show(STATE_EMPTY, icon == -1 ? R.drawable.uikit_blankpage_empty_icon : icon, title, msg, btn);
    }

    public void error() {
        show(STATE_ERROR, R.drawable.uikit_blankpage_error_interface_icon, null,
                string(R.string.ui_progress_error), string(R.string.button_retry));
    }

    /** The error page with the given icon, message and retry button. */
    public void error(int icon, String msg, String btn) {
        show(STATE_ERROR, icon, null, msg, btn);
    }

    /** The error page with the given message. */
    public void error(String msg) {
        show(STATE_ERROR, R.drawable.uikit_blankpage_error_interface_icon, null, msg, string(R.string.button_retry));
    }

    public void networkblocked() {
        show(STATE_NETWORK_BLOCKED, R.drawable.uikit_blankpage_no_wifi_icon, null,
                string(R.string.ui_progress_network_blocked), string(R.string.button_retry));
    }

    public void networkNo() {
        show(STATE_NETWORK_BLOCKED, R.drawable.uikit_blankpage_no_wifi_icon, null,
                string(R.string.ui_progress_network_no), string(R.string.button_retry));
    }

    public void toBeContinued() {
        show(0, R.drawable.uikit_blankpage_coming_soon_icon, null, string(R.string.ui_progress_to_be_continued), null);
    }

    public void updateVersion() {
        show(0, R.drawable.blankpage_update_light, null, string(R.string.ui_progress_update_version), null);
    }

    public void apiError() {
        show(STATE_ERROR, R.drawable.blankpage_api_error_light, null,
                string(R.string.ui_progress_api_error), string(R.string.button_retry));
    }

    private void show(int state, int icon, String title, String msg, String btn) {
        mState = state;
        mProgress = PROGRESS_BLANK;
        setContentShown(false);
        mLoadingView.setVisibility(View.GONE);
        mIconView.setImageResource(icon);
        mIconView.setVisibility(View.VISIBLE);
        showText(mTitleView, title);
        showText(mMessageView, msg);
        showText(mButton, btn);
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void setContentShown(boolean shown) {
        mProgressView.setVisibility(shown ? View.GONE : View.VISIBLE);
        if (mContentView != null) {
            mContentView.setVisibility(shown ? View.VISIBLE : mContentHiddenVisibility);
        }
    }

    private String string(int resId) {
        return mProgressView.getContext().getString(resId);
    }
}
