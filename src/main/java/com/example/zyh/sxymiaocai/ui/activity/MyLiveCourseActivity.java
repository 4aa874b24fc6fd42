/*
 * Shows the user's live courses on two swipeable pages, one for courses about to start and one for
 * courses already started, under a tab strip. initViews fills fragmentList and tabEntities from
 * tabTitles before the adapter is set, because the adapter takes its page count and pages from
 * fragmentList. Two listeners keep the tab strip and the pager in step: swiping a page moves the
 * tab highlight, and tapping a tab moves the pager.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.SXYBaseActivity;
import com.example.zyh.sxymiaocai.ui.entity.TabEntity;
import com.example.zyh.sxymiaocai.ui.fragment.WeikaiboFragment;
import com.example.zyh.sxymiaocai.ui.fragment.YikaiboFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyLiveCourseActivity extends SXYBaseActivity {
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The order here sets both the tab order and the page order: index 0 is the upcoming page and
     * index 1 the started page. getPageTitle reads titles from this array by position.
     */
    private String[] tabTitles = {"即将开播", "已开播"};
    /**
     * Filled in initViews. The adapter's getCount and getItem read this list, so it must be filled
     * before setAdapter runs.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private WeikaiboFragment upcomingFragment = new WeikaiboFragment(); //即将开播
    private YikaiboFragment startedFragment = new YikaiboFragment();//已开播

    private ImageView backImage;
    private TextView titleText;
    //tablayout
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    @Override
    public int setRootView() {
        return R.layout.activity_mylivecourse;
    }

    @Override
    public void initViews() {
        backImage = (ImageView) findViewById(R.id.imgv_back_title_layout);
        titleText = (TextView) findViewById(R.id.tv_name_title_layout);

        tabLayout = (CommonTabLayout) findViewById(R.id.tab_mycoourse_acti);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        titleText.setText("我的直播课");

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killSelf();
            }
        });

        // Each fragment is added only when the title at its index matches, which keeps page i
        // paired with tabTitles[i].
        if (tabTitles[0].equals("即将开播")) {
            fragmentList.add(upcomingFragment);
        }
        if (tabTitles[1].equals("已开播")) {
            fragmentList.add(startedFragment);
        }
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i]));
        }


        // The adapter is set after fragmentList has been filled, so its first getCount call
        // returns 2.
        viewPager.setAdapter(new LiveCoursePagerAdapter(getSupportFragmentManager()));
        //设置数据
        tabLayout.setTabData(tabEntities);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swiped page moves the tab highlight to the same index.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tapped tab moves the pager. When the page actually changes, onPageSelected
                // runs and sets the tab to the same position again.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }


    private class LiveCoursePagerAdapter extends FragmentPagerAdapter {
        public LiveCoursePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes tabTitles by the pager position. This works because tabTitles and
            // fragmentList both hold two entries.
            return tabTitles[position];

        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {

            return fragmentList.size();
        }


    }
}
