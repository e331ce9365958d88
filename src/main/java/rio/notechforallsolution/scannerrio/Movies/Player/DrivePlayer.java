/*
 * Shows a full-screen wait screen that tries to show one ad and then hands the video URL from the
 * launching intent to an outside viewer. onCreate reads the extras and gets the AdMob ids from
 * preferences, from a Firebase listener or from SplashActivity.mixList, and FirstadManage wires
 * the ad listeners into a chain: the rewarded video first, the AdMob interstitial if that fails to
 * load, then the Facebook interstitial if that fails too. Closing any of these ads, a Facebook
 * load error, or a 12-second timer running out calls playVideoIfAdNotShow, and videoShowOrNot then
 * stops later callbacks from showing ads or opening the video again. The ScannerRioAllValues
 * preferences are shared with the rest of the app and hold the play counter and the ad ids.
 */
package rio.notechforallsolution.scannerrio.Movies.Player;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import rio.notechforallsolution.scannerrio.Network.NetworkError;
import rio.notechforallsolution.scannerrio.PlayerActivity;
import rio.notechforallsolution.scannerrio.R;
import rio.notechforallsolution.scannerrio.SplashActivity;

public class DrivePlayer extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Static, so the value lives across instances; each onCreate with extras overwrites it, and an
     * empty string makes playVideoIfAdNotShow open nothing.
     */
    private static String url;
    private static String secondUrl;
    private String latest,latestCatergory;
    private String path,key, htmlFile;
    private  NetworkError internetCheck;
    /**
     * Static value from the "flag" extra; onBackPressed reads it, and 1 means back returns to
     * PlayerActivity.
     */
    private static int flag = 0;
    private TextView commentText;

   private CountDownTimer countDownTimer;
    private ProgressDialog progressDialog;

    private String movieName;
    private String episode;
    private String catergory;
    private String activity;
    private String rating;
    private String Industry;
    private String horizontalImage,verticalImage,driveHorizontalImage,driveVerticalImage;

    private InterstitialAdListener interstitialAdListener;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAd FirstInterstitialAd;
    private  RewardedVideoAd mRewardedVideoAd;
    private Firebase firebase;
    private ValueEventListener admobIdListener;

    /**
     * Counts onStart calls, so the comment text stays hidden on the first start and shows on every
     * later one.
     */
    private int showCommentText = 0;
    /**
     * Becomes true only in playVideoIfAdNotShow and is never reset in this instance; every ad
     * callback checks it before showing an ad or opening the video.
     */
    private boolean videoShowOrNot = false;

    boolean firstTimeCall = true;

    public DrivePlayer() {
        internetCheck = new NetworkError();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_drive_player);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


        // Hides the status and navigation bars at once; FullScreencall at the end of onCreate
        // replaces these flags with the sticky immersive ones.
        View decorView = getWindow().getDecorView();
        // Hide the status bar and the navigation bar.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        Bundle b = getIntent().getExtras();
        // With no extras every field below stays null, and the static url keeps whatever an
        // earlier instance stored.
        if(b != null) {
            try {
                url=b.getString("url","");
                secondUrl = b.getString("urlSecond","");
                flag = b.getInt("flag",0);
                movieName=b.getString("movieName","");
                // key, path, latest and latestCatergory default to the string "false", which
                // recentListAdd tests for; the other extras default to empty strings.
                key =b.getString("key","false");
                path=b.getString("path","false");
                episode = b.getString("episode","");
                horizontalImage = b.getString("imageHorizontalPoster","");
                verticalImage = b.getString("imageVericalPoster","");
                driveHorizontalImage = b.getString("driveImageHorizontalPoster","");
                driveVerticalImage = b.getString("driveImageVerticalPoster","");
                catergory = b.getString("Catergory","");
                activity = b.getString("activity","");
                rating = b.getString("rating","");
                Industry = b.getString("Industry","");
                htmlFile = b.getString("htmlFile","");

                latest = b.getString("latest","false");
                latestCatergory = b.getString("latestCatergory","false");

            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        // The dialog cannot be dismissed by a touch outside it; it is cancelled only when an ad
        // opens or the video is started.
        progressDialog = new ProgressDialog(DrivePlayer.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait Video Fetching...");
        progressDialog.show();

        SharedPreferences sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = sharedPreferences.edit();
        // The play counter includes this play before ShareBoxShowRandomNumberFunction compares it
        // with the stored threshold.
        int howManyTimePlayVideoCount = sharedPreferences.getInt("howManyTimePlayVideoCount",0)+1;
        editor.putBoolean("playVideoFirstTime", true);
        editor.putInt("howManyTimePlayVideoCount",howManyTimePlayVideoCount);

        editor.apply();

        // Created here but loaded only when the AdMob interstitial fails to load, using the
        // listener that FirstadManage builds.
        interstitialAd = new com.facebook.ads.InterstitialAd(DrivePlayer.this, "YOUR_FACEBOOK_PLACEMENT_ID");

        // A null interstitial id means no ids have been stored yet, so they are fetched below; the
        // video id then falls back to an empty string.
        String admobInterstitialId = sharedPreferences.getString("admobinterstitialId",null);
        String admobVideoId = sharedPreferences.getString("admobvideoId","");

        if(admobInterstitialId != null) {
            // The rewarded ad loads at once and shows from onRewardedVideoAdLoaded; the
            // interstitial only gets its unit id and is loaded later, from
            // onRewardedVideoAdFailedToLoad.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(DrivePlayer.this);
            mRewardedVideoAd.setRewardedVideoAdListener(DrivePlayer.this);
            mRewardedVideoAd.loadAd(admobVideoId, new AdRequest.Builder().build());
            FirstInterstitialAd = new InterstitialAd(DrivePlayer.this);

            FirstInterstitialAd.setAdUnitId(admobInterstitialId);

        }else {
            try {
                // The default "true" selects the Firebase source; any other stored value reads the
                // ids from SplashActivity.mixList instead.
                String firebaseUseOrNot = sharedPreferences.getString("firebaseUseOrNot","true");
                if(firebaseUseOrNot !=null) {
                    if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                        getAdmobId();
                    } else {
                        getMysqlAdmobId();
                    }
                }
            }catch (NullPointerException ex){
                ex.printStackTrace();
            }
        }

        // Runs after the synchronous id paths have built their ads; for the asynchronous Firebase
        // path the listener calls it again once the ads exist.
        FirstadManage();

        // Fallback if no ad opens: after 12000 ms the video opens even though no ad was shown, for
        // example when mixData is "false" and no AdMob ad is ever built.
        countDownTimer = new CountDownTimer(12000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
             playVideoIfAdNotShow();
            }
        };
        countDownTimer.start();
        commentText = findViewById(R.id.commentText);
        commentText.setVisibility(View.GONE);

        ShareBoxShowRandomNumberFunction();


        FullScreencall();
    }

    /**
     * Keeps a threshold in "rNumber" between 5 and 10, since nextInt(6) yields 0 to 5 before
     * adding 5. When none is stored it only picks one; otherwise, once the play counter reaches
     * it, for example threshold 7 and the seventh play, it picks a new one, resets the counter to
     * 0 and sets "shareApkBox" to false.
     */
    private void ShareBoxShowRandomNumberFunction() {
        SharedPreferences sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int randomNumberMatch = sharedPreferences.getInt("rNumber",0);
        int howManyTimePlayVideo = sharedPreferences.getInt("howManyTimePlayVideoCount",0);
        if (randomNumberMatch == 0) {
            Random rand = new Random();
            int newRNumber = rand.nextInt(6)+5;
            editor.putInt("rNumber",newRNumber);
            editor.apply();
        }else{
            if(howManyTimePlayVideo >= randomNumberMatch){
                Random rand = new Random();
                int newRNumber = rand.nextInt(6)+5;
                editor.putInt("rNumber",newRNumber);
                editor.putInt("howManyTimePlayVideoCount",0);
                editor.putBoolean("shareApkBox",false);
                editor.apply();
            }
        }
    }

    /**
     * Sets the Android context for the Firebase client before a Firebase instance is created,
     * which the legacy client needs.
     */
    private void getAdmobId(){
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        String mixData = null;
        try{
            SharedPreferences sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);

            // mixData holds the base database URL, with "scannerrioadmob" appended below; the
            // default "false" means none is stored and no listener is added.
            mixData = sharedPreferences.getString("mixData","false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if(mixData != null && mixData.equalsIgnoreCase("false") == false)
        {
            firebase = new Firebase(mixData+"scannerrioadmob");
            // keepSynced keeps a local copy of this location up to date for the listener.
            firebase.keepSynced(true);
            // addValueEventListener stays registered until onDestroy, so every change on the server
            // stores the ids again and rebuilds both AdMob ads. A missing child throws a
            // NullPointerException on getValue().toString(), and then nothing is stored.
            admobIdListener = firebase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        String admobInterstitialid = dataSnapshot.child("interstitialld").getValue().toString();
                        String admobVideoid = dataSnapshot.child("videold").getValue().toString();
                        String admobAppodealid = dataSnapshot.child("appodealld").getValue().toString();
                        String admobBannerid = dataSnapshot.child("bannerid").getValue().toString();
                        String admobNativeid = dataSnapshot.child("nativeid").getValue().toString();

                        SharedPreferences sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Storing the ids lets the next onCreate take the direct path without
                        // waiting for Firebase.
                        editor.putString("admobinterstitialId", admobInterstitialid);
                        editor.putString("admobvideoId", admobVideoid);
                        editor.putString("appodealld", admobAppodealid);
                        editor.putString("bannerId", admobBannerid);
                        editor.putString("nativeId", admobNativeid);
                        editor.apply();

                        // Publishes the banner id through a static field of SplashActivity for
                        // other screens.
                        SplashActivity.ADMOB_BANNER_ID = admobBannerid;
                        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(DrivePlayer.this);
                        mRewardedVideoAd.setRewardedVideoAdListener(DrivePlayer.this);
                        mRewardedVideoAd.loadAd(admobVideoid, new AdRequest.Builder().build());
                        FirstInterstitialAd = new InterstitialAd(DrivePlayer.this);
                        FirstInterstitialAd.setAdUnitId(admobInterstitialid);
                        FirstadManage();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Same storing and ad setup as the Firebase listener, but synchronous, so onCreate's own
     * FirstadManage call attaches the listeners; if SplashActivity.mixList is null the
     * NullPointerException is caught and no ad is created, leaving the timer to start the video.
     */
    private void getMysqlAdmobId(){
        try {
            String admobInterstitialid = SplashActivity.mixList.getAdmobInterstitialid();
            String admobVideoid = SplashActivity.mixList.getAdmobVideoid();
            String admobAppodealid = SplashActivity.mixList.getAdmobAppodealid();
            String admobBannerid = SplashActivity.mixList.getAdmobBannerid();
            String admobNativeid = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("admobinterstitialId", admobInterstitialid);
            editor.putString("admobvideoId", admobVideoid);
            editor.putString("appodealld", admobAppodealid);
            editor.putString("bannerId", admobBannerid);
            editor.putString("nativeId", admobNativeid);
            editor.apply();

            SplashActivity.ADMOB_BANNER_ID = admobBannerid;


            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(DrivePlayer.this);
            mRewardedVideoAd.setRewardedVideoAdListener(DrivePlayer.this);
            mRewardedVideoAd.loadAd(admobVideoid, new AdRequest.Builder().build());
            FirstInterstitialAd = new InterstitialAd(DrivePlayer.this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialid);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs a connectivity check on each start; onPause cancels the dialog it may show, and
        // onStop calls its ondestory.
        internetCheck.checkInternet(DrivePlayer.this);

        // Hidden on the first start after onCreate, shown on every later start, such as on
        // returning after the video was opened in another app.
        if(showCommentText > 0){
            commentText.setVisibility(View.VISIBLE);
        }else{
            commentText.setVisibility(View.GONE);

        }
        showCommentText++;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancelled the timer, so it runs again until the video has started.
        if(videoShowOrNot == false && countDownTimer != null){
            countDownTimer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    /**
     * From API 23 (M) on, returns Settings.System.canWrite and opens the system screen to grant it
     * when it is false; below API 23 it always returns false.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = false;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            retVal = Settings.System.canWrite(this);
            if(!retVal){
                openAndroidPermissionsMenu();
            }

        }
        return retVal;
    }

    private void openAndroidPermissionsMenu() {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The package: URI makes the write-settings screen open for this app.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Writing Settings.System needs the write-settings grant that checkSystemWritePermission
     * checks; enabled maps to 1 and disabled to 0.
     */
    private void setAutoOrientationEnabled(Context context, boolean enabled){
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }


    private void FullScreencall() {
        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY keeps the bars hidden after a swipe shows them for a moment, instead of
        // the plain hide flags from onCreate.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Listeners are attached only to ads that already exist when this runs, so the Firebase
     * callback runs it again for the ads it creates. interstitialAdListener must be set before the
     * Facebook ad is loaded, because that load passes it in.
     */
    private void FirstadManage() {
            // Null when no interstitial id was available, in which case the AdMob listener is
            // skipped.
            if (FirstInterstitialAd != null) {

                try {
                    FirstInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Shows the ad as soon as it loads, unless the video has started while
                            // it was loading.
                            if(videoShowOrNot == false){
                                FirstInterstitialAd.show();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {

                            // The Facebook interstitial is the last ad in the chain and is loaded
                            // only here; its listener must already exist, so this runs after
                            // interstitialAdListener is built lower down in the same method.
                            try {
                                if (interstitialAd != null) {
                                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdOpened() {
                            // An ad on screen replaces the wait dialog and stops the 12-second
                            // fallback so the video does not open behind the ad.
                            try {
                                if(progressDialog != null) {
                                    progressDialog.cancel();
                                }
                                if(countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            // Closing the ad is what starts the video in the normal path.
                            if(videoShowOrNot == false){
                                playVideoIfAdNotShow();
                            }

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }
                    });
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
            // This listener is only assigned to the field here; it takes effect when
            // onAdFailedToLoad above passes it to loadAd.
            if (interstitialAd != null) {
                interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                     try {
                         if(progressDialog != null) {
                             progressDialog.cancel();
                         }
                         if(countDownTimer != null) {
                             countDownTimer.cancel();
                         }

                     } catch (IllegalArgumentException e) {
                         e.printStackTrace();
                     }
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if(videoShowOrNot == false){
                            playVideoIfAdNotShow();
                        }

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook load or show error ends the chain, so the video starts
                        // without any ad.
                        if(videoShowOrNot == false){
                            playVideoIfAdNotShow();
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shows as soon as it loads, unless the video has started; there is no
                        // separate show step.
                        if(videoShowOrNot == false){
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };

            }
    }


    private void playVideoIfAdNotShow() {
        // Set before anything else so every ad callback that arrives later, such as a late
        // onAdLoaded, neither shows an ad nor starts the video a second time.
        videoShowOrNot = true;
        try {
        if(progressDialog != null) {
            progressDialog.cancel();
        }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // An empty url skips opening any viewer, but the dialog and timer have still been
            // stopped.
            if(url.equalsIgnoreCase("")==false){
                    openApp();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e){
            e.printStackTrace();
        }
    }

    private void openApp(){
        // When the package com.google.android.apps.docs is present the intent is sent to it;
        // otherwise the system picks any app that handles the URI.
        if(appInstalledOrNot()) {
            try {

                Intent videoActivity = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                videoActivity.setPackage("com.google.android.apps.docs");
                startActivity(videoActivity);

            } catch (WindowManager.BadTokenException | NullPointerException e) {
                e.printStackTrace();
            }
        }else{
                Intent videoActivity = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(videoActivity);
            }
    }

    /**
     * Returns true when getPackageInfo finds com.google.android.apps.docs, false when it throws,
     * and also true when no PackageManager was obtained, which is the case below API 19 (KITKAT).
     */
    private boolean appInstalledOrNot(){
        String drivePackage = "com.google.android.apps.docs";

        PackageManager pm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                pm = getPackageManager();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (pm != null) {
            try {
                pm.getPackageInfo(drivePackage, PackageManager.GET_ACTIVITIES);
                return  true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        // With flag 1, back brings PlayerActivity to the front; CLEAR_TOP closes any activities
        // above an existing PlayerActivity, and this screen then finishes.
        if (flag == 1) {
            Intent homeScreen = new Intent(DrivePlayer.this, PlayerActivity.class);
            homeScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeScreen);
            finish();
        }else {
            super.onBackPressed();
        }
    }
    /**
     * Releases both ads and stops the timer when the screen leaves view, so no ad or timer
     * callback can start the video while it is away; onRestart starts the timer again.
     */
    @Override
    protected void onStop() {

        // Runs before super.onStop; on an IllegalArgumentException from the releases below,
        // super.onStop is called again in the catch.
        internetCheck.ondestory(this);
        try {
            super.onStop();
            if(mRewardedVideoAd != null) {
                mRewardedVideoAd.destroy(this);
            }
            if(interstitialAd != null){
                interstitialAd.destroy();
            }
            if(countDownTimer != null) {
                countDownTimer.cancel();
            }
        }catch (IllegalArgumentException ignored){
            super.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the Firebase listener so no id update rebuilds ads for a destroyed activity;
        // the listener stays active through onStop until this point.
        if(firebase != null){
            firebase.removeEventListener(admobIdListener);
        }
    }


    /**
     * Builds a record of the current video from the intent extras and writes it under
     * scannerrioRecentWatch/<referNo>/<push key> in the database whose URL is stored in "recent";
     * the write succeeds or fails silently.
     */
    private void recentListAdd(){
        // A category of "FALSE" is stored as "webSeries"; otherwise an industry of "short movie"
        // becomes the category.
        if((catergory.equalsIgnoreCase("FALSE") && catergory.equalsIgnoreCase("FALSE")) || (catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries"))){
            catergory = "webSeries";
        }else if(Industry.equalsIgnoreCase("short movie")){
            catergory = "short movie";
        }

        // A latest value of "FALSE", which is also the default when the extra is absent, is
        // replaced by the episode.
        if(latest.equalsIgnoreCase("FALSE")){
            latest = episode;
        }

        boolean dataExistOrNot = false;

        SharedPreferences sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);

        // Falls back to a fixed referral code when none is stored, so records are still grouped
        // under some key.
        String myRefer = sharedPreferences.getString("myRefer","PRI98036");

        Map<String, Object> recentlyPlay = new HashMap<>();
        recentlyPlay.put("referNo",myRefer);
        recentlyPlay.put("ImageUrlHorizontal",horizontalImage);
        recentlyPlay.put("ImageUrlVertical",verticalImage);
        recentlyPlay.put("driveImageUrlHorizontal",driveHorizontalImage);
        recentlyPlay.put("driveImageUrlVertical",driveVerticalImage);
        recentlyPlay.put("Industry",Industry);
        recentlyPlay.put("activity",activity);
        recentlyPlay.put("catergory",catergory);
        recentlyPlay.put("htmlFile",htmlFile);
        recentlyPlay.put("keyName",key);
        recentlyPlay.put("latest",latest);
        recentlyPlay.put("latestCatergory",latestCatergory);
        recentlyPlay.put("movieName",movieName);
        recentlyPlay.put("path",path);
        recentlyPlay.put("rating",rating);
        recentlyPlay.put("videoUrl",url);
        recentlyPlay.put("videoUrlSecond",secondUrl);
        // The playback position and length start at "0" for a new entry.
        recentlyPlay.put("currentTime","0");
        recentlyPlay.put("totalTime","0");

        String recent = "false";
        try {
            recent = sharedPreferences.getString("recent", "false");
            // Only a stored non-"false" value counts as a database URL; with the default "false"
            // nothing is written.
            if(recent == null || !recent.equalsIgnoreCase("false")){
                dataExistOrNot = true;
            }
        }catch (NullPointerException e){
            dataExistOrNot = true;
            e.printStackTrace();
        }
        // Empty branch: a null or "false" recent value means no write.
        if(recent == null || dataExistOrNot == false || recent.equalsIgnoreCase("false")){

        }else{

            // The stored database URL carries one trailing character that is dropped here
            StringBuilder stringBuilder = new StringBuilder(recent);
            stringBuilder.deleteCharAt(recent.length() - 1);
            FirebaseDatabase database = FirebaseDatabase.getInstance(stringBuilder.toString());

            DatabaseReference myRef = database.getReference();
            // push().getKey() creates a unique, time-ordered key locally, so each play adds a new
            // entry instead of overwriting an earlier one.
            String recentId = myRef.push().getKey();
            if(recentId != null && myRefer != null) {
                myRef.child("scannerrioRecentWatch").child(myRefer).child(recentId).setValue(recentlyPlay)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid)
                            {

                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                    }
                });
            }
        }

    }

    @Override
    public void onRewarded(RewardItem reward) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * Shows the rewarded ad immediately unless the video has started; onRewardedVideoAdOpened then
     * cancels the timer and the dialog.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        if(videoShowOrNot == false){
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

      try{
          if(countDownTimer != null) {
              countDownTimer.cancel();
          }
          if(progressDialog != null) {
              progressDialog.cancel();
          }
      }catch (IllegalArgumentException e){
          e.printStackTrace();
      }
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if(videoShowOrNot == false){
            playVideoIfAdNotShow();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        // A failed rewarded ad moves the chain to the AdMob interstitial, whose listener
        // FirstadManage has already attached.
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
