/*
 * Plays a YouTube video full screen after first trying to show an ad while a progress dialog is
 * up. Ad ids come from shared preferences or, when none are stored, from a Firebase node or a
 * static list held by SplashActivity. The rewarded video ad is tried first. If it fails to load,
 * the AdMob interstitial is loaded, and if that fails, the Facebook interstitial is loaded. An ad
 * closing, the Facebook ad failing, or the 12-second timer finishing leads to
 * playVideoIfAdNotShow, which sets videoShowOrNot and initializes the player; that flag stops a
 * late ad from covering playback. Each launch also counts plays toward when the share box may show
 * again.
 */
package rio.notechforallsolution.scannerrio.Movies.Player;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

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
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import rio.notechforallsolution.scannerrio.Network.NetworkError;
import rio.notechforallsolution.scannerrio.PlayerActivity;
import rio.notechforallsolution.scannerrio.R;
import rio.notechforallsolution.scannerrio.SplashActivity;

/**
 * Serves as both the YouTube player's initialization listener and the rewarded video listener, so
 * the same instance is passed as the listener to the player and to the rewarded ad.
 */
public class Youtube extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, RewardedVideoAdListener {
    private YouTubePlayerView youTubePlayerView;

    /**
     * Values copied from the intent extras in onCreate. They are read back only by
     * onInitializationSuccess (url) and by recentListAdd, which stores them as a recent-watch
     * entry.
     */
    private String url, secondUrl, movieName, path, key, latest,
            latestCatergory, episode, horizontalImage, verticalImage, catergory, Industry,
            rating, activity, driveHorizontalImage, driveVerticalImage, htmlFile;

    /**
     * Static, so the value outlives this activity. It is set only when the intent has extras, and
     * otherwise keeps whatever an earlier launch stored; onBackPressed treats 1 as a return to
     * PlayerActivity.
     */
    private static int flag;
    /**
     * Static and shared by all instances; it is set to false once a recent-watch write succeeds in
     * recentListAdd.
     */
    private static boolean firstTimeFlag = true;

    /**
     * Its checkInternet runs in onStart, cancelDailogBox in onPause and ondestory in onStop,
     * following the activity's visibility.
     */
    private NetworkError internetCheck = new NetworkError();

    //declare reward video Ad
    private RewardedVideoAd mRewardedVideoAd;
    //1st priority interstitial ad
    private InterstitialAd FirstInterstitialAd;
    //2nd priority interstitial ad
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Null until FirstadManage builds it. The AdMob interstitial failure callback passes it into
     * the Facebook load config.
     */
    private InterstitialAdListener interstitialAdListener;
    //ad ids node of firebase and its listener, removed in onDestroy
    private Firebase readId;
    private ValueEventListener admobIdListener;

    private CountDownTimer mCountDownTimer; //delay time show ad
    private ProgressDialog mProgressDialog; //progress dialog when ad loading from the server

    /**
     * Set to true only in playVideoIfAdNotShow and never reset. Every ad load and close callback
     * checks it, so an ad that arrives after playback has begun is neither shown nor allowed to
     * start the player a second time.
     */
    private boolean videoShowOrNot = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content, otherwise the
        // window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_youtube);
        //get passing value and store
        Bundle bundle = getIntent().getExtras();
        // Without extras every field above stays null and flag keeps its earlier static value.
        if (bundle != null) {
            movieName = bundle.getString("movieName");
            url = bundle.getString("url");
            // Most extras default to an empty string, but movieName and url default to null.
            // onInitializationSuccess checks url for null before cueing.
            secondUrl = bundle.getString("urlSecond", "");
            flag = bundle.getInt("flag", 0);
            key = bundle.getString("key", "");
            path = bundle.getString("path", "");
            episode = bundle.getString("episode", "");
            horizontalImage = bundle.getString("imageHorizontalPoster", "");
            verticalImage = bundle.getString("imageVericalPoster", "");
            driveHorizontalImage = bundle.getString("driveImageHorizontalPoster", "");
            driveVerticalImage = bundle.getString("driveImageVerticalPoster", "");
            catergory = bundle.getString("Catergory", "");
            activity = bundle.getString("activity", "");
            rating = bundle.getString("rating", "");
            Industry = bundle.getString("Industry", "");
            htmlFile = bundle.getString("htmlFile", "");
            // Both default to the string "false", which recentListAdd compares against, not to a
            // boolean.
            latest = bundle.getString("latest", "false");
            latestCatergory = bundle.getString("latestCatergory", "false");
        }

        //initialize the progress dialog
        mProgressDialog = new ProgressDialog(this);
        // A tap outside cannot close the dialog. It is cancelled when an ad opens or when playback
        // starts.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("Please Wait Video Fetching...");
        mProgressDialog.show();

        youTubePlayerView = findViewById(R.id.youtubeVideo1);
        SharedPreferences sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The play counter is incremented on every creation before
        // ShareBoxShowRandomNumberFunction reads it, so the current play is already counted; a
        // stored 4 becomes 5 here.
        int howManyTimePlayVideoCount = sharedPreferences.getInt("howManyTimePlayVideoCount", 0);
        howManyTimePlayVideoCount += 1;
        // Marked true on every launch, regardless of the stored value.
        editor.putBoolean("playVideoFirstTime", true);
        editor.putInt("howManyTimePlayVideoCount", howManyTimePlayVideoCount);
        editor.apply();

        // Created on every launch, but it is loaded only from the AdMob interstitial's failure
        // callback.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

        // A null interstitial id means no ids have ever been stored. The video id falls back to an
        // empty string.
        String admobinterstitialId = sharedPreferences.getString("admobinterstitialId", null);
        String admobvideoId = sharedPreferences.getString("admobvideoId", "");
        // Cached path: the rewarded ad starts loading now, while the interstitial only gets its
        // unit id and is loaded later if the rewarded ad fails.
        if (admobinterstitialId != null) {
            //ad ids already stored, load the ads directly
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            mRewardedVideoAd.loadAd(admobvideoId, new AdRequest.Builder().build());
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
        } else {
            try {
                // A missing setting counts as "true" and selects Firebase. Any other stored value
                // uses the list held by SplashActivity.
                String firebaseUseOrNot = sharedPreferences.getString("firebaseUseOrNot", "true");
                if (firebaseUseOrNot != null) {
                    if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                        getAdmobId();
                    } else {
                        getMysqlAdmobId();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        //delay the ad if can not load any ad in delay time then just call the player initialize function
        mCountDownTimer = new CountDownTimer(12000, 1000) {

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                playVideoIfAdNotShow();
            }
        };
        mCountDownTimer.start();

        //update the random play count threshold for the share app box
        ShareBoxShowRandomNumberFunction();

        // Listeners are attached only to ad objects that exist at this moment. The asynchronous
        // Firebase callback runs this again for the interstitial it creates later.
        FirstadManage();
    }

    /**
     * this function generate a random number (5 to 10)
     * and that number save in shared pref;
     * once the video play count reaches it, a new number is generated,
     * the play count is reset and the share box flag is cleared
     */
    private void ShareBoxShowRandomNumberFunction() {
        SharedPreferences sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int rNumber = sharedPreferences.getInt("rNumber", 0);
        int count = sharedPreferences.getInt("howManyTimePlayVideoCount", 0);
        // A stored 0 means no threshold has been drawn yet. nextInt(6) + 5 gives 5 to 10, so a
        // draw of 3 stores 8.
        if (rNumber == 0) {
            Random ran = new Random();
            int newRNumber = ran.nextInt(6) + 5;
            editor.putInt("rNumber", newRNumber);
            editor.apply();
        } else {
            // With a threshold of 7 and a count of 7, a new threshold is drawn, the count restarts
            // at 0, and shareApkBox is cleared. The next cycle therefore counts from the launch
            // after this one.
            if (count >= rNumber) {
                Random ran = new Random();
                int newRNumber = ran.nextInt(6) + 5;
                editor.putInt("rNumber", newRNumber);
                editor.putInt("howManyTimePlayVideoCount", 0);
                editor.putBoolean("shareApkBox", false);
                editor.apply();
            }
        }
    }

    /*
    read admob ids from firebase, store them and load the ads
     */
    private void getAdmobId() {
        // The legacy Firebase client needs the Android context set before a Firebase reference is
        // created.
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = null;
        // A value of "false" means no base path is stored. Then no listener is attached and no ad
        // is loaded, so only the timer starts the video.
        String mixData = "false";
        try {
            sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
            mixData = sharedPreferences.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (mixData != null) {
            if (!mixData.equalsIgnoreCase("false")) {
                // The node name is appended directly to the stored base, and keepSynced keeps a
                // local copy of this node current.
                readId = new Firebase(mixData + "scannerrioadmob");
                readId.keepSynced(true);
                // The listener stays registered until onDestroy. Each change of the node rewrites
                // the stored ids and loads the ads again.
                admobIdListener = readId.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            // Each child must be present: a missing one yields a null getValue,
                            // the NullPointerException is caught, and nothing from that snapshot
                            // is stored or loaded.
                            String admobInterstitialid = dataSnapshot.child("interstitialld").getValue().toString();
                            String admobVideoid = dataSnapshot.child("videold").getValue().toString();
                            String admobAppodealid = dataSnapshot.child("appodealld").getValue().toString();
                            String admobBannerid = dataSnapshot.child("bannerid").getValue().toString();
                            String admobNativeid = dataSnapshot.child("nativeid").getValue().toString();
                            SharedPreferences sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("admobinterstitialId", admobInterstitialid);
                            editor.putString("admobvideoId", admobVideoid);
                            editor.putString("appodealld", admobAppodealid);
                            editor.putString("bannerId", admobBannerid);
                            editor.putString("nativeId", admobNativeid);
                            editor.apply();
                            // Static, so other screens read the newest banner id without going
                            // back to preferences.
                            SplashActivity.ADMOB_BANNER_ID = admobBannerid;

                            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Youtube.this);
                            mRewardedVideoAd.setRewardedVideoAdListener(Youtube.this);
                            mRewardedVideoAd.loadAd(admobVideoid, new AdRequest.Builder().build());
                            // Each data change creates a fresh interstitial object, so
                            // FirstadManage runs again to attach listeners to it. The listeners
                            // from onCreate were attached to an object that did not yet exist.
                            FirstInterstitialAd = new InterstitialAd(Youtube.this);
                            FirstInterstitialAd.setAdUnitId(admobInterstitialid);
                            FirstadManage();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    /*
    mysql admob id
     */
    private void getMysqlAdmobId() {
        try {
            // Runs synchronously inside onCreate before FirstadManage, so the interstitial created
            // here already has its listeners attached. If the static list is null, the caught
            // NullPointerException leaves no ad loaded and only the timer starts the video.
            String admobinterstitialid = SplashActivity.mixList.getAdmobInterstitialid();
            String admobvideoid = SplashActivity.mixList.getAdmobVideoid();
            String admobappodealid = SplashActivity.mixList.getAdmobAppodealid();
            String admobBannerid = SplashActivity.mixList.getAdmobBannerid();
            String admobNativeid = SplashActivity.mixList.getAdmobNativeid();
            SharedPreferences sharedPreferences = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("admobinterstitialId", admobinterstitialid);
            editor.putString("admobvideoId", admobvideoid);
            editor.putString("appodealld", admobappodealid);
            editor.putString("bannerId", admobBannerid);
            editor.putString("nativeId", admobNativeid);
            editor.apply();
            SplashActivity.ADMOB_BANNER_ID = admobBannerid;
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Youtube.this);
            mRewardedVideoAd.setRewardedVideoAdListener(Youtube.this);
            mRewardedVideoAd.loadAd(admobvideoid, new AdRequest.Builder().build());
            FirstInterstitialAd = new InterstitialAd(Youtube.this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialid);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Both listeners are attached even on a restore. When wasRestored is true the player keeps
        // its own restored state, so nothing is cued.
        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);
        if (!wasRestored) {

            if (url != null) {
                // cueVideo takes a YouTube video id and loads it without playing; play() then
                // starts playback.
                youTubePlayer.cueVideo(url);
                youTubePlayer.setFullscreen(true);
                youTubePlayer.play();
            }
        }
    }

    /**
     * On failure nothing is retried, and the dialog was already cancelled in playVideoIfAdNotShow.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @Override
    public void onBackPressed() {
        // flag 1 restarts PlayerActivity with CLEAR_TOP, which clears activities above an existing
        // PlayerActivity instance. Any other value uses the normal back behaviour.
        if (flag == 1) {
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every callback is empty. The listener gives the player a target without reacting to playback
     * events.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {
        }
    };

    /**
     * Every state callback, including onError, is empty, so a playback error leaves the player as
     * it is.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {


        }
    };

    //set up the ad listeners according to ad priority; the video plays once the ad is closed or fails
    private void FirstadManage() {
        // Null when no ids are available yet, as on a first Firebase launch before data arrives.
        // In that case only the Facebook listener is built here.
        if (FirstInterstitialAd != null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shown as soon as it loads, because the activity is waiting on it before
                        // playback, unless the player has already started.
                        if (!videoShowOrNot) {
                            FirstInterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // interstitialAdListener is assigned further down in this same method
                        // call, and this callback arrives later, so the listener is already set
                        // when it is passed to the Facebook load.
                        try {
                            if (interstitialAd != null) {
                                interstitialAd.loadAd();
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        try {
                            // Cancelling the timer here stops onFinish from starting the player
                            // behind the open ad.
                            if (mProgressDialog != null) {
                                mProgressDialog.cancel();
                            }
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {
                        // Playback starts when the user closes the ad, unless the timer already
                        // started it.
                        if (!videoShowOrNot) {
                            playVideoIfAdNotShow();
                        }
                    }
                });
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Only the listener is built here. The Facebook ad is loaded only from the AdMob failure
        // path above.
        if (interstitialAd != null) {
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    try {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (!videoShowOrNot) {
                        playVideoIfAdNotShow();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The Facebook ad is last in the priority chain, so its failure starts the
                    // video directly instead of trying another ad.
                    if (!videoShowOrNot) {
                        playVideoIfAdNotShow();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (!videoShowOrNot) {
                        // Shown as soon as it loads, unless playback has already begun.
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
        // The flag is set before anything else so that ad callbacks arriving afterwards neither
        // show an ad nor call this method again.
        videoShowOrNot = true;
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
        // initialize reports back through onInitializationSuccess or onInitializationFailure on
        // this activity.
        youTubePlayerView.initialize(DEVELOPER_KEY, Youtube.this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The connection is checked each time the activity becomes visible.
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancelled the timer, so it runs again until the player has started.
        if (!videoShowOrNot && mCountDownTimer != null) {
            // Only the timer restarts. Ads destroyed in onStop are not reloaded, so unless new
            // Firebase data arrives, the timer is what starts the video after a return.
            mCountDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            super.onStop();
            try {
                // Destroying the ads and cancelling the timer stops pending loads from showing an
                // ad or starting the player while the user is away. onRestart starts the timer
                // again.
                if (mRewardedVideoAd != null) {
                    // Destroying stops the pending rewarded and Facebook loads. The AdMob
                    // interstitial is not destroyed here, but its callbacks still check
                    // videoShowOrNot.
                    mRewardedVideoAd.destroy();
                }
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            super.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // readId stays null on the cached and static-list paths. Removing the listener stops later
        // data changes from creating ads for a destroyed activity.
        if (readId != null) {
            readId.removeEventListener(admobIdListener);
        }
    }

    /*
    recent list add
     */

    private void recentListAdd() {

        // A category of "false", in any letter case, becomes "webSeries". Otherwise an Industry of
        // "short movie" sets the category to "short movie", so a stored category of "drama" with
        // that industry is replaced.
        if (catergory.equalsIgnoreCase("FALSE") && catergory.equalsIgnoreCase("FALSE")) {
            catergory = "webSeries";
        } else if (catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")) {
            catergory = "webSeries";
        } else if (Industry.equalsIgnoreCase("short movie")) {
            catergory = "short movie";
        }
        // When no latest value was passed, the episode is stored in its place.
        if (latest.equalsIgnoreCase("FALSE")) {
            latest = episode;
        }

        SharedPreferences values = getSharedPreferences("ScannerRioAllValues", Context.MODE_PRIVATE);
        // Used as the parent key for this user's recent-watch entries; the literal default applies
        // when none is stored.
        String myRefer = values.getString("myRefer", "PRI98036");
        Map<String, String> recentlyPlay = new HashMap<>();
        recentlyPlay.put("referNo", myRefer);
        recentlyPlay.put("ImageUrlHorizontal", horizontalImage);
        recentlyPlay.put("ImageUrlVertical", verticalImage);
        recentlyPlay.put("driveImageUrlHorizontal", driveHorizontalImage);
        recentlyPlay.put("driveImageUrlVertical", driveVerticalImage);
        recentlyPlay.put("Industry", Industry);
        recentlyPlay.put("activity", activity);
        recentlyPlay.put("catergory", catergory);
        recentlyPlay.put("htmlFile", htmlFile);
        recentlyPlay.put("keyName", key);
        recentlyPlay.put("latest", latest);
        recentlyPlay.put("latestCatergory", latestCatergory);
        recentlyPlay.put("movieName", movieName);
        recentlyPlay.put("path", path);
        recentlyPlay.put("rating", rating);
        recentlyPlay.put("videoUrl", url);
        recentlyPlay.put("videoUrlSecond", secondUrl);
        // A new entry always starts with zero current and total time.
        recentlyPlay.put("currentTime", "0");
        recentlyPlay.put("totalTime", "0");
        // isNotBlank becomes false only when the stored value is "false" in some letter case,
        // which skips the write entirely.
        boolean isNotBlank = true;
        String recent = "false";
        try {
            recent = values.getString("recent", "false");
            if (recent != null) {
                if (recent.equalsIgnoreCase("false")) {
                    isNotBlank = false;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (recent != null && isNotBlank) {
            if (!recent.equalsIgnoreCase("false")) {
                StringBuilder stringBuilder = new StringBuilder(recent);
                // The last character of the stored value is dropped before it is used as the
                // database URL, so a 40-character value yields a 39-character URL.
                stringBuilder.deleteCharAt(recent.length() - 1);
                DatabaseReference myRef = FirebaseDatabase.getInstance(stringBuilder.toString()).getReference();
                // push() is used only to generate a unique key. The entry is written under
                // scannerrioRecentWatch, then the refer number, then that key, not at the pushed
                // location.
                DatabaseReference pushData = myRef.push();
                String refKey = pushData.getKey();
                if (refKey != null) {
                    if (myRefer != null) {
                        myRef.child("scannerrioRecentWatch").child(myRefer).child(refKey).setValue(recentlyPlay).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                firstTimeFlag = false;
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {

                            }
                        });
                    }
                }
            }
        }

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The rewarded video has the highest priority and is shown as soon as it loads, unless
        // the timer has already started the player.
        if (!videoShowOrNot) {
            // The interstitial is loaded only when this ad fails, so when the rewarded ad loads,
            // no interstitial is fetched.
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        try {
            // Same as an interstitial opening: removing the dialog and timer stops the timer from
            // starting the player under the ad.
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
            }
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Playback starts when the rewarded ad closes, whether or not the reward was earned, since
        // onRewarded does nothing.
        if (!videoShowOrNot) {
            playVideoIfAdNotShow();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Moves down the priority chain. The AdMob interstitial's onAdLoaded listener shows it,
        // and its failure moves on to the Facebook ad.
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
