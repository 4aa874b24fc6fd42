/*
 * Keeps a two-tab bar and a ViewPager in step: picking a tab moves the pager, and swiping the
 * pager highlights the matching tab. Both fragments are created once in initViews and served by
 * index from a FragmentPagerAdapter, so the tab order and the array order must match.
 */
package com.example.zyh.sxymiaocai.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.TitleBarActivity;
import com.example.zyh.sxymiaocai.ui.entity.TabEntity;
import com.example.zyh.sxymiaocai.ui.fragment.GuanzhuExpertFragment;
import com.example.zyh.sxymiaocai.ui.fragment.GuanzhuTeacherFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 我的关注：老师和专家两个标签
 */
public class GuanzhuActivity extends TitleBarActivity {

    private CommonTabLayout tabLayout;
    private ViewPager viewPager;

    public GuanzhuActivity() {
        super("我的关注");
    }

    @Override
    public int setRootView() {
        return R.layout.activity_guanzhu;
    }

    @Override
    public void initViews() {
        // Sets up the inherited title and back button, so activity_guanzhu must also contain those
        // views.
        super.initViews();
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_guanzhu_acti);
        viewPager = (ViewPager) findViewById(R.id.vp_guanzhu_acti);

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("老师"));
        tabs.add(new TabEntity("专家"));
        tabLayout.setTabData(tabs);

        // Index 0 is the teacher fragment and index 1 the expert fragment, the same order as the
        // tabs above; getCount is the array length, 2.
        final Fragment[] fragments = {new GuanzhuTeacherFragment(), new GuanzhuExpertFragment()};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap only moves the pager; the page listener below then selects the same
                // tab again, which keeps both views in agreement.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Covers swipes, which never pass through the tab listener.
                tabLayout.setCurrentTab(position);
            }
        });
    }
}
