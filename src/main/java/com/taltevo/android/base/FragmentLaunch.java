package com.taltevo.android.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.taltevo.android.R;

/**
 * Hosts one Fragment, named by class in the Intent, under the navigation bar. The Intent's extras
 * (the Bundle given to launch, or a route's query) become the Fragment's arguments; an extra
 * "title" becomes the screen's title. Route: internal/activity/fragmentlaunch.
 */
public class FragmentLaunch extends BaseFragmentActivity {

    private static final String KEY_FRAGMENT_CLASS_NAME = "fragment_launch_class_name";
    private static final String KEY_TITLE = "title";

    public static void launch(Context context, Class<? extends Fragment> fragmentClass) {
        launch(context, fragmentClass.getName(), null);
    }

    public static void launch(Context context, String fragmentClassName, Bundle bundle) {
        Intent intent = newIntent(context, fragmentClassName, bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hosts the Fragment in a screen started for a result with the request code. */
    public static void launchForResult(Activity activity, String fragmentClassName, Bundle bundle, int requestCode) {
        Intent intent = newIntent(activity, fragmentClassName, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The Intent of a screen that hosts the Fragment. */
    public static Intent newIntent(Context context, String fragmentClassName, Bundle bundle) {
        Intent intent = new Intent(context, FragmentLaunch.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(KEY_FRAGMENT_CLASS_NAME, fragmentClassName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_launch);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        String title = extras.getString(KEY_TITLE);
        if (title != null) {
            setTitle(title);
        }
        // After a re-creation the FragmentManager restores the Fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), extras.getString(KEY_FRAGMENT_CLASS_NAME));
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_launch_container, fragment)
                    .commit();
        }
    }
}
