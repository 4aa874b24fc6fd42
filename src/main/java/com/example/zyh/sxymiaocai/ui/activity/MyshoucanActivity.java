/*
 * Shows the user's favourites on two swipeable pages, one for courses and one for reading, with an
 * edit label in the title bar. The pager and the tab strip are kept in step by listeners. A page
 * change resets the label and takes both fragments out of edit mode. Tapping the label passes its
 * current text to the fragment on the current page, and that fragment returns the next label text.
 * The static editTitleView, together with setBianjiTitle, lets code outside an instance set that
 * label.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zyh.sxylibrary.base.BaseFragment;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ui.entity.TabEntity;
import com.example.zyh.sxymiaocai.ui.fragment.ShoucangCourseFragment;
import com.example.zyh.sxymiaocai.ui.fragment.ShoucangYueduFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyshoucanActivity extends SXYBaseActivity implements View.OnClickListener {
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backImage;
    private TextView titleText;
    /**
     * Static so that setBianjiTitle can reach it without an instance. It points at the view of the
     * most recently resumed activity.
     */
    private static TextView editTitleView;

    private String[] tabTitles = {"我的课程收藏", "我的阅读收藏"};
    private List<BaseFragment> fragments = new ArrayList<>();
    private ShoucangCourseFragment courseFragment;
    private ShoucangYueduFragment readFragment;
    /**
     * Updated in onPageSelected, and onClick uses it to choose which fragment handles the edit
     * tap. It starts at 0, which matches the pager's first page.
     */
    private int currentPage = 0;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public int setRootView() {
        return R.layout.activity_myshoucan;
    }

    @Override
    public void initViews() {

        viewPager = (ViewPager) findViewById(R.id.viewpager_myshoucang_fragment);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_myshoucang_acti);
        backImage = (ImageView) findViewById(R.id.imgv_back_title_layout);
        titleText = (TextView) findViewById(R.id.tv_name_title_layout);
        editTitleView = (TextView) findViewById(R.id.tv_bianji_shocuang);


        // The fragments are added in the same order as tabTitles. instantiateItem relies on this
        // order when it treats position 0 as the course page.
        courseFragment = new ShoucangCourseFragment();
        readFragment = new ShoucangYueduFragment();
        fragments.add(courseFragment);
        fragments.add(readFragment);

        titleText.setText(R.string.myshoucang);
        //tablayout
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i]));
        }
        //设置数据
        tabLayout.setTabData(tabEntities);
        // The adapter takes its pages from fragments, which were filled just above.
        viewPager.setAdapter(new ShoucanPagerAdapter(getSupportFragmentManager()));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                tabLayout.setCurrentTab(position);
                // On any page change the label goes back to the edit text, and hideBianji is
                // called on both fragments, so neither page stays in edit mode.
                editTitleView.setText(R.string.bianji);
                if (courseFragment != null) {
                    courseFragment.hideBianji();
                }
                if (readFragment != null) {
                    readFragment.hideBianji();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        backImage.setOnClickListener(this);
        editTitleView.setOnClickListener(this);

    }


    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is fetched again on every resume, so the static field points back at this
        // activity's label after another instance has replaced it.
        editTitleView = (TextView) findViewById(R.id.tv_bianji_shocuang);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bianji_shocuang:
                // When the current page's list is empty, a toast is shown and the label is left
                // unchanged. Otherwise the fragment receives the trimmed label text and returns
                // the new label.
                if (currentPage == 0) {
                    if (courseFragment != null) {
                        if (courseFragment.isDataNull()) {
                            Toast.makeText(context, "当前列表为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        editTitleView.setText(courseFragment.bianji(editTitleView.getText().toString().trim()));
                    }
                } else if (currentPage == 1) {
                    if (readFragment != null) {
                        if (readFragment.isDataNull()) {
                            Toast.makeText(context, "当前列表为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        editTitleView.setText(readFragment.bianji(editTitleView.getText().toString().trim()));
                    }
                }
                break;
            case R.id.imgv_back_title_layout:
                // Closes the activity.
                finish();
                break;
            default:
                break;
        }
    }

    class ShoucanPagerAdapter extends FragmentPagerAdapter {

        public ShoucanPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * After a recreation the pager shows the fragments that the manager restored, not the new
         * ones from getItem, so the edit label is pointed at the fragments actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            // Position 0 is cast to the course fragment and every other position to the reading
            // fragment. This relies on the pager holding exactly these two pages in this order.
            if (position == 0) {
                courseFragment = (ShoucangCourseFragment) fragment;
            } else {
                readFragment = (ShoucangYueduFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 0 when there is no list. Here it returns 2.
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * Writes to whichever label was stored last. It must be called only after initViews has run at
     * least once, because the field is null before that.
     */
    public static void setBianjiTitle(String title) {
        editTitleView.setText(title);
    }
}
