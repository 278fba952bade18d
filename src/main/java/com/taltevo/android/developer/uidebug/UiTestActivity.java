/*
 * Lists the UI states available for testing. Tapping either of the first two rows only changes the
 * theme index and repaints the root container. Tapping any later row opens UiTestFragment through
 * FragmentLaunch, passing the row position as the status code and the last chosen theme. The theme
 * lives in mTheme, so it carries over to every later launch from the same activity instance.
 */
package com.taltevo.android.developer.uidebug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.base.FragmentLaunch;

/**
 * 组件化UI状态测试
 */
public class UiTestActivity extends BaseFragmentActivity {

    private ListView mListView;

    /**
     * Order matters: each label's index is the status code that UiTestFragment switches on.
     * Indices 0 and 1 are the two themes, and indices 2 to 16 are states, so inserting or
     * reordering a label shifts every code after it.
     */
    private String[] mTypes = new String[]{"白色主题", "黑色主题", "图片+文案多行", "图片+文案单行", "图片+标题+文案多行", "图片+标题+文案单行",
            "图片+文案单行+按钮", "图片+文案多行+按钮", "图片+标题+文案单行+按钮", "图片+标题+文案多行+按钮", "加载成功", "加载错误，404", "网络超时",
            "网络中断或者无网络", "功能即将上线", "请更新应用版本", "接口错误"};

    private FrameLayout mRootContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_test);

        mRootContainer = (FrameLayout) findViewById(R.id.root_container);

        mListView = (ListView) findViewById(R.id.list);
        mListView.setAdapter(new myAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The bundle is filled only in the default branch. Rows 0 and 1 leave it empty,
                // but they never launch anything.
                switch (position) {
                    case 0:
                        // The position itself becomes the theme value, so mTheme is only ever 0 or
                        // 1.
                        mTheme = position;
                        mRootContainer.setBackgroundResource(R.color.sdk_color_003);
                        break;
                    case 1:
                        mTheme = position;
                        mRootContainer.setBackgroundResource(R.color.sdk_color_155);
                        break;
                    default:
                        bundle.putInt(UiTestFragment.UI_STATUS, position);
                        bundle.putInt(UiTestFragment.UI_THEME, mTheme);
                        break;
                }

                // the first two items only switch the theme
                if (position > 1) {
                    // For example, tapping row 1 and then row 12 launches with UI_STATUS 12 and
                    // UI_THEME 1.
                    FragmentLaunch.launch(UiTestActivity.this, UiTestFragment.class.getName(), bundle);
                }
            }
        });
    }

    /**
     * Starts at 0, so a state opened before any theme row is tapped uses theme 0.
     */
    private int mTheme = 0;

    public class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTypes.length;
        }

        @Override
        public Object getItem(int i) {
            return mTypes[i];
        }

        @Override
        public long getItemId(int i) {
            // The id is the position, matching the index into mTypes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused as is and only rebound. Inflating happens only when the
            // list supplies no view.
            if (null == view) {
                view = LayoutInflater.from(UiTestActivity.this).inflate(R.layout.activity_ui_test_item, viewGroup, false);
            }
            TextView textView = (TextView) view.findViewById(R.id.tv_item_uitest);
            textView.setText(mTypes[i]);
            return view;
        }

    }
}
