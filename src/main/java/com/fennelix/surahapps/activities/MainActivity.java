/*
 * Shows a swipeable pager of five surah pages under a row of indicator dots, plus buttons that
 * share the app, open settings or favourites, start a lesson, or offer companion apps. onCreate
 * builds the five dots first, then initilizingPaging fills the pager in a fixed order.
 * onPageSelected stores the current page in position and repaints the dots. A play-button press
 * reads that position, writes the page's asset file names and audio numbers into shared
 * preferences, and only then starts LessonLayoutActivity. showAppDialog launches an installed
 * companion app by its intent action, or else falls back to its store page through openStorePage.
 */
package com.fennelix.surahapps.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennelix.surahapps.Constants.Constants;
import com.fennelix.surahapps.R;
import com.fennelix.surahapps.adapter.ViewPagerAdapter;
import com.fennelix.surahapps.fragments.SurahFragment;
import com.fennelix.surahapps.utility.Utils;

/**
 * One instance is both the pager's page-change listener and the click listener for every button.
 * onClick tells the buttons apart by comparing the clicked view's reference with the fields
 * assigned in onCreate.
 */
public class MainActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    SharedPreferences sharedPreferences;
    /**
     * Re-created from the private preferences file on each play-button press, so it never carries
     * edits over from an earlier press.
     */
    SharedPreferences.Editor sharedPrefEditor;

    /**
     * The declaration order differs from the page order. Pages are indexed by the order in which
     * initilizingPaging adds them, not by these fields.
     */
    private SurahFragment surahYaseen, surahRehman, surahMuzamil, surahMulk;

    private ViewPagerAdapter viewPagerAdapter = null;

    private ViewPager pager;
    private Intent LaunchIntent;
    private SurahFragment surahWaqia = null;

    private LinearLayout dotsLinear;
    /**
     * Scratch reference reused by the page callbacks while they walk the dot children.
     */
    private ImageView dot;
    private Button settingImage, shareImage, otherAppsButton, FavvButton;
    /**
     * Reused on each play-button press as the target intent for LessonLayoutActivity.
     */
    private Intent intent;

    private ImageView playSurahButton;

    /**
     * Overwritten by each dialog row just before that row chooses between launching the companion
     * app and opening its store page.
     */
    private boolean installed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        settingImage = (Button) findViewById(R.id.setting_btn);
        settingImage.setOnClickListener(this);

        shareImage = (Button) findViewById(R.id.share_btn);
        shareImage.setOnClickListener(this);

        FavvButton = (Button) findViewById(R.id.fav_button);
        FavvButton.setOnClickListener(this);

        otherAppsButton = (Button) findViewById(R.id.other_apps_btn);
        otherAppsButton.setOnClickListener(this);

        dotsLinear = (LinearLayout) findViewById(R.id.dots_layout);
        // Clears any children the layout already had, so the loop below leaves exactly five dots
        // whose indexes match page indexes.
        dotsLinear.removeAllViews();

        // This is the button for the listening the surah
        playSurahButton = (ImageView) findViewById(R.id.surah_buton);
        playSurahButton.setOnClickListener(this);

        // Adds one dot per page, five in all, matching the five fragments added in
        // initilizingPaging. Each dot starts as slider_01, and only dot 0 becomes slider_02,
        // because page 0 is the first current page.
        for (int i = 0; i < 5; i++) {

            ImageView dot = new ImageView(this);
            dot.setBackgroundResource(R.drawable.slider_01);
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.slider_02);
            }

            dotsLinear.addView(dot);

        }

        // Runs after the dots exist, because onPageSelected reads dotsLinear's children by index.
        initilizingPaging();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initilizingPaging() {


        // Each page's pager index is its add order: 0 Yaseen, 1 Rehman, 2 Waqia, 3 Mulk, 4
        // Muzammil. The position branches in onClick and the five dots both depend on this order,
        // so reordering the pages means updating both.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        surahYaseen = new SurahFragment();
        surahYaseen.setType("Surah Yaseen");
        viewPagerAdapter.addFragment(surahYaseen);
        surahRehman = new SurahFragment();
        surahRehman.setType("Surah Rehman");
        viewPagerAdapter.addFragment(surahRehman);
        surahWaqia = new SurahFragment();
        surahWaqia.setType("Surah Waqia");
        viewPagerAdapter.addFragment(surahWaqia);
        surahMulk = new SurahFragment();
        surahMulk.setType("Surah Mulk");
        viewPagerAdapter.addFragment(surahMulk);
        surahMuzamil = new SurahFragment();
        surahMuzamil.setType("Surah Muzammil");
        viewPagerAdapter.addFragment(surahMuzamil);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setOnPageChangeListener(this);
        // A limit of 5 is at least the other four pages on either side, so every page stays alive
        // while the user swipes.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(viewPagerAdapter);
        pager.setCurrentItem(0);

        System.out.println("Count: " + viewPagerAdapter.getCount());
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int scrolledPosition, float positionOffset, int positionOffsetPixels) {

        dotsLinear = (LinearLayout) findViewById(R.id.dots_layout);
        dot = (ImageView) dotsLinear.getChildAt(0);

    }


    /**
     * Index of the last selected page. It starts at 0 to match setCurrentItem(0) and is read by
     * onClick to choose which surah's files to store. The onPageSelected parameter shadows it, so
     * that method writes it through this.
     */
    int position = 0;

    @Override
    public void onPageSelected(int position) {

        this.position = position;
        // Resets every dot to slider_01 and then marks only the selected one. For example,
        // position 3 leaves dots 0, 1, 2 and 4 on slider_01 and sets dot 3 to slider_02.
        for (int i = 0; i < 5; i++) {

            dot = (ImageView) dotsLinear.getChildAt(i);
            dot.setBackgroundResource(R.drawable.slider_01);

            if (i == position) {
                dot.setBackgroundResource(R.drawable.slider_02);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == shareImage) {

            // Sends a plain-text share through a chooser, so the user picks the receiving app each
            // time.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "Checkout this 5Surah android app https://play.google.com/store/apps/details?id=com.fennelix.surahapps");
            startActivity(Intent.createChooser(share, "Share App"));
        } else if (v == settingImage) {

            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);

        } else if (v == FavvButton) {

            Intent intent = new Intent(this, FavoriteAyahActivity.class);
            startActivity(intent);

        } else if (v == otherAppsButton) {

            showAppDialog();

        } else if (v == playSurahButton) {
            // Built before the page check. Because position only holds 0 to 4, one of the branches
            // below always starts it.
            intent = new Intent(this, LessonLayoutActivity.class);

            sharedPrefEditor = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();

            // Clears the notification flag on every play-button press, before any page branch
            // runs.
            sharedPrefEditor.putBoolean(Constants.SHARED_PREF_NOTIFICATION_FLAG, false).commit();

            // Every branch writes the same eight keys: five asset file names, an audio index reset
            // to 0, an audio-name number and the surah position. The surah position always equals
            // the page index. The audio-name number does not: page 0 stores 4, page 1 stores 1,
            // page 2 stores 5, page 3 stores 3 and page 4 stores 2.
            if (position == 1) {

                try {
                    // Each put is committed synchronously on its own. The keys for a page are
                    // therefore on disk, one by one, before startActivity runs.
                    sharedPrefEditor.putString(Constants.SHARED_PREF_ARABIC_FILE, "rehman_arabic.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_URDU_FILE, "rehman_urdu.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_ENGLISH_FILE, "rehman_english.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_POINTER_FILE, "surah_rehman_pointer.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_AYUT_FILE, "reman_ayut_index.txt")
                            .commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX, 0)
                            .commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_NAME, 1)
                            .commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_SURAH_POSITION, 1)
                            .commit();
                    startActivity(intent);
                } catch (Exception e) {
                    System.out.println("Activity not found");
                }


            } else if (position == 4) {
                try {

                    sharedPrefEditor.putString(Constants.SHARED_PREF_ARABIC_FILE, "AlMuzamil-arabic.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_URDU_FILE, "AlMuzamil-urdu.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_ENGLISH_FILE, "Almuzmil-english.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_POINTER_FILE, "surah_muzzamil_pointer.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_AYUT_FILE, "AlMuzamil_ayut_index.txt")
                            .commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX, 0)
                            .commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_NAME, 2)
                            .commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_SURAH_POSITION, 4)
                            .commit();
                    startActivity(intent);


                } catch (Exception e) {
                    System.out.println("Activity not found");
                }

            } else if (position == 3) {
                try {

                    sharedPrefEditor.putString(Constants.SHARED_PREF_ARABIC_FILE, "mulk_arabic.txt").commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_URDU_FILE, "mulk_urdu.txt").commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_ENGLISH_FILE, "mulk_english.txt").commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_POINTER_FILE, "surah_mulk_pointers.txt").commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_AYUT_FILE, "mulk_ayut_index.txt").commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX, 0).commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_NAME, 3).commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_SURAH_POSITION, 3).commit();

                    startActivity(intent);
                } catch (Exception e) {
                    System.out.println("Activity not found");
                }

            } else if (position == 0) {

                try {
                    sharedPrefEditor.putString(Constants.SHARED_PREF_ARABIC_FILE, "yaseen_arabic.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_URDU_FILE, "yaseen_urdu.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_ENGLISH_FILE, "yaseen_english.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_POINTER_FILE, "surah_yaseen_pointer.txt")
                            .commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_AYUT_FILE, "yaseen_ayut_index.txt")
                            .commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX, 0)
                            .commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_NAME, 4)
                            .commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_SURAH_POSITION, 0)
                            .commit();
                    startActivity(intent);


                } catch (Exception e) {
                    System.out.println("Activity not found");
                }

            } else if (position == 2) {
                try {

                    sharedPrefEditor.putString(Constants.SHARED_PREF_ARABIC_FILE, "waqiya-arabic.txt").commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_URDU_FILE, "waqiya-urdu.txt").commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_ENGLISH_FILE, "waqia-english.txt").commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_POINTER_FILE, "surah_waqiya_pointer.txt").commit();
                    sharedPrefEditor.putString(Constants.SHARED_PREF_AYUT_FILE, "waqia_ayut_index.txt").commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_INDEX, 0).commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_AUDIO_NAME, 5).commit();
                    sharedPrefEditor.putInt(Constants.SHARED_PREF_SURAH_POSITION, 2).commit();

                    startActivity(intent);
                } catch (Exception e) {
                    System.out.println("Activity not found");
                }
            }
        }
    }

    /**
     * Builds a titleless dialog with five rows, one per companion app. Every row follows the same
     * steps: dismiss the dialog, ask Utils.appInstalledOrNot about the row's package, then either
     * launch the app by its custom intent action or open its store page.
     */
    private void showAppDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        // Like the activity's own window, this must be set before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout);
        // Lets a tap outside the dialog close it without choosing an app.
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout surahRehman = (LinearLayout) dialog.findViewById(R.id.surah_rehman_linear);
        surahRehman.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Surah Rehman");
                dialog.dismiss();
                // The result is stored in the shared installed field, which the branch below reads
                // straight away.
                installed = Utils.appInstalledOrNot("com.fennelix.machoapps.rehman", MainActivity.this);
                if (installed) {
                    // Even when the package is installed, no activity may answer this action, and
                    // startActivity then throws ActivityNotFoundException. The catch below handles
                    // that by sending the user to the store page.
                    try {
                        finish();
                        startActivity(new Intent("com.fennelix.surahrehman"));
                    } catch (ActivityNotFoundException e) {
                        openStorePage("com.fennelix.machoapps.rehman");
                    }
                } else {
                    // A package that is not installed goes straight to its store page.
                    openStorePage("com.fennelix.machoapps.rehman");
                    System.out.println("App is not installed om your phone");
                }

            }
        });

        LinearLayout surahMuzamil = (LinearLayout) dialog.findViewById(R.id.surah_muzamil_linear);
        // Same flow as the Rehman row, with the Muzamil package and action.
        surahMuzamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Surah Muzamil");
                dialog.dismiss();
                installed = Utils.appInstalledOrNot("com.fennelix.machoapps.muzamil", MainActivity.this);
                if (installed) {
                    try {
                        finish();
                        startActivity(new Intent("com.fennelix.surahmuzamil"));
                    } catch (ActivityNotFoundException e) {
                        openStorePage("com.fennelix.machoapps.muzamil");
                    }
                } else {
                    openStorePage("com.fennelix.machoapps.muzamil");
                    System.out.println("App is not installed om your phone");
                }

            }
        });


        LinearLayout surahyaseen = (LinearLayout) dialog.findViewById(R.id.surah_yaseen_linear);
        // Same flow as the Rehman row, with the Yaseen package and action.
        surahyaseen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Surah Yaseen");
                dialog.dismiss();
                installed = Utils.appInstalledOrNot("com.fennelix.machoapps.yaseen", MainActivity.this);
                if (installed) {
                    try {
                        finish();
                        startActivity(new Intent("com.fennelix.surahyaseen"));
                    } catch (ActivityNotFoundException e) {
                        openStorePage("com.fennelix.machoapps.yaseen");
                    }
                } else {
                    openStorePage("com.fennelix.machoapps.yaseen");
                    System.out.println("App is not installed om your phone");
                }

            }
        });

        LinearLayout surahMulk = (LinearLayout) dialog.findViewById(R.id.surah_mulk_linear);
        // Same flow as the Rehman row, with the Mulk package and action.
        surahMulk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Surah Mulk");
                dialog.dismiss();
                installed = Utils.appInstalledOrNot("com.fennelix.machoapps.mulk", MainActivity.this);
                if (installed) {
                    try {
                        finish();
                        startActivity(new Intent("com.fennelix.surahmulk"));
                    } catch (ActivityNotFoundException e) {
                        openStorePage("com.fennelix.machoapps.mulk");
                    }
                } else {
                    openStorePage("com.fennelix.machoapps.mulk");
                    System.out.println("App is not installed om your phone");
                }

            }
        });

        LinearLayout surahWaqia = (LinearLayout) dialog.findViewById(R.id.surah_waqiq_linear);
        // Same flow as the Rehman row, with the Waqia package and action.
        surahWaqia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Surah Waqia");
                dialog.dismiss();
                installed = Utils.appInstalledOrNot("com.fennelix.machoapps.waqia", MainActivity.this);
                if (installed) {
                    try {
                        finish();
                        startActivity(new Intent("com.fennelix.surahwaqia"));
                    } catch (ActivityNotFoundException e) {
                        openStorePage("com.fennelix.machoapps.waqia");
                    }
                } else {
                    openStorePage("com.fennelix.machoapps.waqia");
                    System.out.println("App is not installed om your phone");
                }

            }
        });
        // Shown only after all five row listeners are attached, so no tap arrives before its
        // handler exists.
        dialog.show();
    }

    /**
     * Opens a package's store page through the market: scheme, which needs a store app, or
     * through the https link, which any browser opens, when nothing handles market:.
     */
    private void openStorePage(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anf) {
            // This fallback is not wrapped in a try, so an ActivityNotFoundException here reaches
            // the click handler that called openStorePage.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

}
