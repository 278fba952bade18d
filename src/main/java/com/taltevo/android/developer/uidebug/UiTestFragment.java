/*
 * Reads a status code and a theme from its arguments and builds a UiProgress over the layout's
 * root and content containers. It shows loading, then after mDelayMillis switches to the state
 * that matches the status. The status codes are the list positions sent by UiTestActivity. As the
 * UiProgress callback, it answers the empty, error and network-blocked callbacks by showing
 * loading again and then success after the same delay.
 */
package com.taltevo.android.developer.uidebug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.nirvana.base.UiProgress;

/**
 * 组件化UI状态测试
 */

public class UiTestFragment extends BaseFragment implements UiProgress.Callback {

    /**
     * A list position from UiTestActivity, expected to be 2 to 16. It falls back to 0 when the key
     * is absent.
     */
    private int mStatus;
    public static final String UI_STATUS = "ui_status";

    public static final String UI_THEME = "ui_theme";
    /**
     * Theme index 0 or 1, given to the UiProgress constructor.
     */
    private int mTheme;

    private FrameLayout mRootContainer;
    private UiProgress mProgress;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The code reads the arguments without a null check, so they must have been supplied. A
        // missing key yields 0.
        mStatus = bundle.getInt(UI_STATUS, 0);
        mTheme = bundle.getInt(UI_THEME, 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ui_test, container, false);

        mRootContainer = (FrameLayout) view.findViewById(R.id.root_container);
        FrameLayout contentContainer = (FrameLayout) view.findViewById(R.id.content_container);

        mProgress = new UiProgress(getContext(), mTheme, this);
        mProgress.attach(mRootContainer, contentContainer, View.GONE);
        // Loading shows at once. init repeats this call for every status it handles and leaves it
        // as the only state for any status without a case.
        mProgress.loading();


        init();
        return view;
    }

    // shows loading, then after a delay the state picked in the list
    private void init() {
        // Every case has the same shape: show loading, then post a Runnable on the root container
        // that switches state after mDelayMillis, which is 3000 ms. A status of 0, 1 or any value
        // outside 2 to 16 posts nothing, so loading stays on screen.
        switch (mStatus) {
            // Codes 10 to 16 call the matching no-argument UiProgress method, in the order the
            // activity lists them: success, error, network blocked, no network, coming soon,
            // update version and API error.
            case 10:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.loadingSuccess();
                    }
                }, mDelayMillis);
                break;
            case 11:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.error();
                    }
                }, mDelayMillis);
                break;
            case 12:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.networkblocked();
                    }
                }, mDelayMillis);
                break;
            case 13:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.networkNo();
                    }
                }, mDelayMillis);
                break;
            case 14:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.toBeContinued();
                    }
                }, mDelayMillis);
                break;
            case 15:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.updateVersion();
                    }
                }, mDelayMillis);
                break;
            case 16:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.apiError();
                    }
                }, mDelayMillis);
                break;
            // Codes 3 and 2 use the one-argument empty form, with short and long text
            // respectively, to test single-line and multi-line text.
            case 3:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.loadingSuccessButEmpty("暂时还没有内容");
                    }
                }, mDelayMillis);
                break;
            case 2:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.loadingSuccessButEmpty("暂时还没有内容,这是一段很长的内容，暂时还没有内容,这是一段很长的内容");
                    }
                }, mDelayMillis);
                break;
            // Four-argument empty form with -1 first, then title, body and an empty button text.
            // Code 4 has a multi-line body and code 5 a single-line body.
            case 4:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.loadingSuccessButEmpty(-1, "这是一个标题", "1.这是内容随便\n2.这是内容随便什么文字\n3.这是内容么文字吧\n1.便什么文字吧", "");
                    }
                }, mDelayMillis);
                break;
            case 5:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.loadingSuccessButEmpty(-1, "这是一个标题", "这是内容随便什么文字吧", "");
                    }
                }, mDelayMillis);
                break;
            // Three-argument form with no title and the retry string as button text. Code 6 is
            // single-line and code 7 is multi-line.
            case 6:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.loadingSuccessButEmpty(-1, "这是内容随便什么文字吧", getString(R.string.button_retry));
                    }
                }, mDelayMillis);
                break;
            case 7:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.loadingSuccessButEmpty(-1, "1.这是内容随便\n2.这是内容随便什么文字\n3.这是内容么文字吧\n1.便什么文字吧", getString(R.string.button_retry));
                    }
                }, mDelayMillis);
                break;
            // Codes 8 and 9 use the four-argument form with a title and the retry button, with
            // single-line and multi-line bodies respectively.
            case 8:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.loadingSuccessButEmpty(-1, "这是一个标题", "这是内容随便什么文字吧", getString(R.string.button_retry));
                    }
                }, mDelayMillis);
                break;
            case 9:
                mProgress.loading();
                mRootContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.loadingSuccessButEmpty(-1, "这是一个标题", "1.这是内容随便\n2.这是内容随便什么文字\n3.这是内容么文字吧\n1.便什么文字吧", getString(R.string.button_retry));
                    }
                }, mDelayMillis);
                break;
        }
    }

    /**
     * Loading is shown again, then success after the delay, so a retry from an empty state here
     * always ends in success.
     */
    @Override
    public void todoAfterEmpty() {
        mProgress.loading();
        mRootContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgress.loadingSuccess();
            }
        }, mDelayMillis);

    }

    /**
     * Same sequence as the empty callback: loading, then success after the delay.
     */
    @Override
    public void todoAfterError() {
        mProgress.loading();
        mRootContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgress.loadingSuccess();
            }
        }, mDelayMillis);

    }

    /**
     * Same sequence again, so each of the three retry paths ends in loadingSuccess.
     */
    @Override
    public void todoAfterNetworkBlocked() {
        mProgress.loading();
        mRootContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgress.loadingSuccess();
            }
        }, mDelayMillis);
    }

    /**
     * 3 * 1000 = 3000 ms, shared by every delayed switch in this class.
     */
    public static final long mDelayMillis = 3 * 1000;
}
