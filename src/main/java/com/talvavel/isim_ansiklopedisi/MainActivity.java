/*
 * Hosts the main screen: a drawer, a tabbed pager of four name lists, two name bottom sheets, a
 * banner ad and an exit sheet backed by a native ad. onCreate wires views in an order that later
 * steps rely on: the pager gets its four fragments before tab icons are set by index, and the ad
 * request is built before setExitBottomSheet loads the native ad with it. Drawer selections and
 * pager scroll-state changes both call MainBottomSheetState to hide the name sheets. Back presses
 * step through name sheets, then the drawer, then the exit sheet when its ad has loaded, else
 * finish.
 */
package com.talvavel.isim_ansiklopedisi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.talvavel.isim_ansiklopedisi.data.DataBaseAccess;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    //View
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private AdView mAdView;
    /**
     * Behavior of the exit confirmation sheet; the next two fields drive the main and secondary
     * name sheets.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private BottomSheetBehavior<View> bottomSheetMain;
    private BottomSheetBehavior<View> bottomSheetSecond;
    private AdRequest adRequest;
    /**
     * Set by the exit native ad's callbacks; onBackPressed opens the exit sheet only while this is
     * true and otherwise finishes at once.
     */
    private boolean adLoaded = false;
    /**
     * Set by the banner's callbacks; the exit sheet shows the banner again only when it loaded.
     */
    private boolean bannerLoaded = false;
    private AppBarLayout appBarLayout;
    //Data and Backend
    private DataBaseAccess dataBaseAccess;
    //Pager and Tab Layout and Icon
    private TabLayout tabLayout;
    private Menu myMenu;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draver_activity);
        dataBaseAccess = DataBaseAccess.getInstance(this);
        // Starts the ads SDK with an empty completion callback; the ad loads below are issued
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        appBarLayout = findViewById(R.id.main_app_bar);
        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Makes the toolbar's toggle icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        RelativeLayout bottomMain = findViewById(R.id.bottom_main_container);
        bottomSheetMain = BottomSheetBehavior.from(bottomMain);
        // Both name sheets start hidden so nothing covers the list at launch.
        bottomSheetMain.setState(BottomSheetBehavior.STATE_HIDDEN);

        RelativeLayout bottomSecondary = findViewById(R.id.bottom_secondary_container);
        bottomSheetSecond = BottomSheetBehavior.from(bottomSecondary);
        bottomSheetSecond.setState(BottomSheetBehavior.STATE_HIDDEN);

        tabLayout = findViewById(R.id.tabs_main);
        viewPager = findViewById(R.id.viewPager_main);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The add order fixes tab positions 0 to 3 as all, men, women and favorites; the icon
        // calls and the drawer cases below index tabs by this order.
        viewPagerAdapter.addFragment(new FragmentMain(), getResources().getString(R.string.all_names));
        viewPagerAdapter.addFragment(new FragmentMenNames(), getResources().getString(R.string.men_names));
        viewPagerAdapter.addFragment(new FragmentWomenNames(), getResources().getString(R.string.women_names));
        viewPagerAdapter.addFragment(new FragmentFavoriteNames(), getResources().getString(R.string.favorite_names));
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any scroll state change, including the start of a drag, hides open name sheets
                // so they don't stay over the newly shown page.
                MainBottomSheetState();
            }
        });
        // getTabAt finds a tab here because setupWithViewPager created one tab per fragment added
        // above.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_male_female);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_male);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_female);
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_baseline_favorite_black_24);

        Bundle extras = new Bundle();
        // A network extra that sets the maximum ad content rating to G; the banner and the exit
        // native ad both use it because they share adRequest.
        extras.putString("max_ad_content_rating", "G");
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerLoaded = true;
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                bannerLoaded = false;
                // A failed load removes the banner from layout so no empty ad space remains.
                mAdView.setVisibility(View.GONE);
            }
        });
        RelativeLayout exitContainer = findViewById(R.id.exit_bottom_sheet_container);
        bottomSheetBehavior = BottomSheetBehavior.from(exitContainer);
        // Must come after adRequest and bottomSheetBehavior are set, since setExitBottomSheet uses
        // both.
        setExitBottomSheet();
        // The exit sheet stays hidden until a back press finds the native ad loaded.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Any drawer selection first hides open name sheets.
        MainBottomSheetState();
        // The four tab items select a tab, close the drawer and return true so the item shows as
        // selected; the other items start another app, break out, close the drawer below and
        // return false.
        switch (item.getItemId()) {
            case R.id.nav_all_names:
                tabLayout.getTabAt(0).select();
                drawer.closeDrawer(GravityCompat.START);
                return true;
            case R.id.nav_men_names:
                tabLayout.getTabAt(1).select();
                drawer.closeDrawer(GravityCompat.START);
                return true;
            case R.id.nav_women_names:
                tabLayout.getTabAt(2).select();
                drawer.closeDrawer(GravityCompat.START);
                return true;
            case R.id.nav_favorite:
                tabLayout.getTabAt(3).select();
                drawer.closeDrawer(GravityCompat.START);
                return true;
            case R.id.nav_send_name:
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto.
                Intent nameEmail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "contact@mail.example", null));
                nameEmail.putExtra(Intent.EXTRA_EMAIL, "contact@mail.example");
                nameEmail.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.sent_name_subject));
                nameEmail.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sent_name_body));
                startActivity(Intent.createChooser(nameEmail, getResources().getString(R.string.error_message) + "..."));
                break;
            case R.id.nav_error_msg:
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "contact@mail.example", null));
                email.putExtra(Intent.EXTRA_EMAIL, "contact@mail.example");
                email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject));
                email.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.email_body));
                startActivity(Intent.createChooser(email, getResources().getString(R.string.error_message) + "..."));
                break;
            case R.id.nav_rate_app:
                // Tries the store app's market URI first; if no activity handles it, it falls back
                // to the web page of the same listing, and shows a toast only when neither opens.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("market://details?id=com.talvavel.isim_ansiklopedisi"));
                if (!MyStartActivity(rateIntent)) {
                    rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.talvavel.isim_ansiklopedisi"));
                    if (!MyStartActivity(rateIntent)) {
                        String msg = "Could not open Android market, please install the market app.";
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.nav_share_app:
                // Shares the store link as plain text, with the app name as the subject.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.talvavel.isim_ansiklopedisi");
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * Reports whether an activity was found, turning ActivityNotFoundException into false instead
     * of a crash.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private void changeLocalActivity(String language) {
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        recreate();
    }

    /**
     * Handles one layer per press; for example, with the main sheet collapsed and the drawer open,
     * the first press hides both sheets, the second closes the drawer, and the third opens the
     * exit sheet if the native ad loaded, or else finishes.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetMain.getState() == BottomSheetBehavior.STATE_EXPANDED ||
                bottomSheetMain.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetMain.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheetSecond.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (adLoaded) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else
            finish();
    }

    /**
     * Loads the exit sheet's native ad with the shared adRequest, wires the exit and cancel texts,
     * and links the sheet's state to the banner's visibility.
     */
    private void setExitBottomSheet() {

        TextView exit = findViewById(R.id.bottom_sheet_exit_text);
        TextView cancel = findViewById(R.id.bottom_sheet_cancel_text);
        final TemplateView template = findViewById(R.id.exit_bottom_native);

        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.exit_native_ad_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The template is shown, styled with a white background and filled only
                        // once an ad arrives; adLoaded then lets back presses open the sheet.
                        template.setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                        adLoaded = true;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the template is hidden and adLoaded is cleared, so back
                        // presses finish directly.
                        template.setVisibility(View.GONE);
                        adLoaded = false;
                    }
                })
                .build();
        adLoader.loadAd(adRequest);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the sheet triggers the callback below, which restores the banner if it
                // had loaded.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // Hides the banner while the exit sheet is expanded and shows it again, if it has loaded,
        // when the sheet is hidden; other states leave it unchanged.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                    mAdView.setVisibility(View.GONE);
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN && bannerLoaded)
                    mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * Hides the main and secondary name sheets together, but only when the main sheet is expanded
     * or collapsed; if the main sheet is already hidden, the secondary sheet keeps its state.
     */
    public void MainBottomSheetState() {
        if (bottomSheetMain.getState() == BottomSheetBehavior.STATE_EXPANDED ||
                bottomSheetMain.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetMain.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheetSecond.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
