package com.pellanor.phonedialer.SplashExit.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.act.DialerActivity;
import com.pellanor.phonedialer.frag.ContactsFragment;
import com.pellanor.phonedialer.frag.FragmentFavourite;
import com.pellanor.phonedialer.sdkad.ExitActivity;

/**
 * Home screen: the Contacts and Favourites pages, a button that opens the keypad, and Back that
 * opens the exit screen.
 */
public class MainActivity extends AppCompatActivity {
    ViewPager viewPager;
    TextView tab_contacts, tab_fav;
    ImageView dialer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages refresh by detaching and attaching themselves in one transaction, which
        // rebuilds their views only under the fragment library's former state manager.
        FragmentManager.enableNewStateManager(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.viewpager);
        tab_contacts = findViewById(R.id.tab_contacts);
        tab_fav = findViewById(R.id.tab_fav);
        dialer = findViewById(R.id.dialer);

        // The pages refresh themselves in setUserVisibleHint, which this behaviour keeps calling.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new ContactsFragment();
                }
                return new FragmentFavourite();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Contacts" : "Favourites";
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        showTab(0);

        tab_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        tab_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        dialer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DialerActivity.class));
            }
        });
    }

    /**
     * Marks the tab of the shown page.
     */
    private void showTab(int position) {
        tab_contacts.setTextColor(position == 0 ? Color.WHITE : 0xFFC5CAE9);
        tab_fav.setTextColor(position == 1 ? Color.WHITE : 0xFFC5CAE9);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back on the front, the shown page reloads the saved list, which the keypad's first
        // start may have filled; the pages are not there yet on the first resume.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                page.setUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(MainActivity.this, ExitActivity.class));
    }
}
