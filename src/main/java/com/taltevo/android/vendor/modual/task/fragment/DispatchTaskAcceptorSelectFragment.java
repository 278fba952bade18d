package com.taltevo.android.vendor.modual.task.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltevo.android.R;
import com.taltevo.android.base.FragmentLaunch;

/**
 * Picks the acceptor a case is dispatched to, returned as "buttonId" and "acceptor". The acceptor
 * list is not part of this app yet: the screen shows the app's "function not supported" message.
 */
public class DispatchTaskAcceptorSelectFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView message = new TextView(requireContext());
        message.setText(R.string.function_not_supported);
        return message;
    }

    /** The Intent of the screen that picks the acceptor of a case's dispatch button. */
    public static class IntentBuilder {
        private final Context context;
        private final Bundle bundle = new Bundle();

        public IntentBuilder(Context context) {
            this.context = context;
        }

        public IntentBuilder setFlowCaseId(long flowCaseId) {
            bundle.putLong("flowCaseId", flowCaseId);
            return this;
        }

        public IntentBuilder setButtonId(Long buttonId) {
            bundle.putLong("buttonId", buttonId == null ? 0 : buttonId);
            return this;
        }

        public IntentBuilder setStepCount(Long stepCount) {
            bundle.putLong("stepCount", stepCount == null ? 0 : stepCount);
            return this;
        }

        public Intent build() {
            return FragmentLaunch.newIntent(context, DispatchTaskAcceptorSelectFragment.class.getName(), bundle);
        }
    }
}
