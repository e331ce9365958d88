/*
 * Runs an invite screen where the user shares either a text invite link or the installed APK, with
 * a banner image shown above. Each onStart starts a 20-second timeout timer. While the static
 * firstTimeFlag is set, it also fetches the link, either from a Firebase node or from
 * SplashActivity.mixList, depending on the "firebaseUseOrNot" preference. A link whose showOrNot
 * value is "false" is first shortened through Firebase Dynamic Links. The banner URL is read from
 * the "ScannerRioAllValues" preferences first, then refreshed from the same two sources and saved
 * back there. onStop closes the wait dialog, stops the timer and removes the Firebase listeners
 * that onStart registered.
 */
package rio.notechforallsolution.scannerrio.NavigiationDrawer;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import rio.notechforallsolution.scannerrio.Network.NetworkError;
import rio.notechforallsolution.scannerrio.R;
import rio.notechforallsolution.scannerrio.SplashActivity;

public class Invite extends AppCompatActivity {

    /**
     * Static, so it lasts across instances for the life of the process. It is cleared only when a
     * short link is built successfully; until then every onStart fetches the link again.
     */
    private static boolean firstTimeFlag = true;
    private Button copyButton;
    private TextView shareButtonText;
    /**
     * Static, so a link fetched earlier in the process is shown as soon as onCreate runs. An empty
     * value means no link has been set yet.
     */
    private static String urlLink = "";
    /**
     * A new dialog is created on each share click; sendInvitation or shareApkFile cancels it
     * before showing the chooser.
     */
    private ProgressDialog progressDialog;
    private TextView sharelinkText;
    private ImageView shareImage;
    private ProgressBar linkBar;
    /**
     * True means the link is shared, false means the APK file; the two radio buttons set it.
     */
    private boolean whichFileShare = true;
    /**
     * Wait dialog shown while the banner and link load; the image callbacks, the timer, onPause
     * and onStop all cancel it.
     */
    private ProgressDialog bar;
    /**
     * Timeout for the wait dialog; any path that delivers a link or an image cancels it first.
     */
    private CountDownTimer countDownTimer;
    private RelativeLayout shareButton;
    private NetworkError internetCheck = new NetworkError();
    /**
     * The database nodes that onStart starts listening to, with their listeners. onStop removes
     * them, so a stopped or destroyed screen is no longer updated.
     */
    private Firebase appDownloadLink, WebSeriesPathFirebase, shareImageUrl;
    private ValueEventListener appDownloadLinkListener, webSeriesPathListener, shareImageUrlListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        Toolbar toolbar=findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Invite Friends");
        setSupportActionBar(toolbar);
        // The Up arrow is enabled only on KitKat or later; onOptionsItemSelected turns it into a
        // back press.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }

        linkBar=findViewById(R.id.linkProgressBar);
        shareButtonText=findViewById(R.id.shareButtonText);
        RadioButton shareLinkRadio=findViewById(R.id.shareLink);
        RadioButton shareApkRadio=findViewById(R.id.shareApk);
        shareImage=findViewById(R.id.shareImage);
        sharelinkText=findViewById(R.id.sharelinkText);
        copyButton=findViewById(R.id.taptoCopy);
        shareButton=findViewById(R.id.shareButton);
        shareButton.setClickable(false);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                progressDialog=new ProgressDialog(Invite.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // whichFileShare is read at click time, so the radio button last chosen decides
                // what is shared.
                if(whichFileShare){
                    sendInvitation();
                }else
                {
                    shareApkFile();
                }
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                copyShareLink();
            }
        });


        //progressbar
        bar  = new ProgressDialog(this);
        // Shown on every creation. It is closed by the first image load, loaded or failed, by
        // onPause or onStop, or by the timer's onFinish.
        bar.setMessage("Please Wait...");
        bar.setCanceledOnTouchOutside(false);
        bar.show();



        // An empty static link means nothing has been fetched yet in this process, so the spinner
        // stays until a fetch sets the link.
        if(urlLink.equalsIgnoreCase("")){
            linkBar.setVisibility(View.VISIBLE);
        }else{
            linkBar.setVisibility(View.GONE);
        }

        sharelinkText.setText(urlLink);

        // Link mode is checked by default, matching the initial value true of whichFileShare.
        shareLinkRadio.setChecked(true);

        shareLinkRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                whichFileShare=true;
                sharelinkText.setVisibility(View.VISIBLE);
                copyButton.setVisibility(View.VISIBLE);
                shareButtonText.setText("share invite link");
            }
        });
        shareApkRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //share apk
                whichFileShare=false;
                // The link text and copy button only make sense in link mode, so APK mode hides
                // them.
                sharelinkText.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                shareButtonText.setText("share Apk");
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        //check Internet connection

        internetCheck.checkInternet(Invite.this);
        // Total of 20000 ms with 1000 ms ticks and an empty onTick. If no image or link arrives
        // within 20 s, onFinish closes the dialog and shows a slow-connection toast.
        countDownTimer=new CountDownTimer(20000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                bar.cancel();
                Toast.makeText(Invite.this, "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
            }
        }.start();
        // After a short link has been built, later starts skip the fetch and reuse urlLink. A link
        // taken directly (showOrNot not "false") leaves the flag set, so it is fetched again on
        // the next start.
        if(firstTimeFlag)
        {
            try {
                SharedPreferences prefs = getSharedPreferences("ScannerRioAllValues", MODE_PRIVATE);
                // The default is "true", so the Firebase path is taken when the key was never
                // saved.
                String firebaseUseOrNot = prefs.getString("firebaseUseOrNot", "true");
                if (firebaseUseOrNot != null) {
                    if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                        downloadFromOtherWebSite();
                    }else
                    {
                        mysqlDownloadFromOtherWebSite();
                    }
                }
            }catch (NullPointerException ex)
            {
                ex.printStackTrace();
            }

        }
        // Runs on every start, whatever the flag says, so the banner is shown and refreshed each
        // time the screen becomes visible.
        offlineDataShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The internet-check dialog is closed together with the wait dialog so that neither
        // outlives the visible screen.
        internetCheck.cancelDailogBox();
        if (bar != null && bar.isShowing()) {
            bar.cancel();
        }

    }
    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            super.onStop();
        }catch (IllegalArgumentException ex)
        {
            // If the first super.onStop throws IllegalArgumentException, it is called a second
            // time; a second throw is not caught.
            super.onStop();
        }
        try {
            if (bar != null) {
                bar.cancel();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // offlineDataShow registers a new image listener on every start. Removing the
            // listeners here keeps them from piling up and from updating views after the stop.
            if (appDownloadLink != null) {
                appDownloadLink.removeEventListener(appDownloadLinkListener);
            }
            if (WebSeriesPathFirebase != null) {
                WebSeriesPathFirebase.removeEventListener(webSeriesPathListener);
            }
            if (shareImageUrl != null) {
                shareImageUrl.removeEventListener(shareImageUrlListener);
            }
        }catch (WindowManager.BadTokenException ex)
        {
            ex.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id=item.getItemId();
        // The toolbar Up arrow goes through onBackPressed so that the same slide-down animation
        // runs.
        if(id==android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Shows the banner cached in preferences at once, then asks the configured source for a fresh
     * URL.
     */
    private void offlineDataShow() {
        //offline data
        SharedPreferences prefs = getSharedPreferences("ScannerRioAllValues", MODE_PRIVATE);
        // Null when no banner URL has ever been saved; the placeholder-only load is then skipped.
        String imageUrlShare = prefs.getString("ImageUrlShare", null);
        if(imageUrlShare!=null)
        {
            try {
                // The placeholder and error drawable is the same local banner, so the image area
                // is never empty while loading.
                Glide.with(Invite.this).load(imageUrlShare)
                        .apply(new RequestOptions().
                                error(R.drawable.banner_hoirzontal_image).
                                placeholder(R.drawable.banner_hoirzontal_image)).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning true tells Glide the failure is handled, so the
                                // target's failure callback does not run and the error drawable is
                                // not applied. Only the wait dialog and the timer are stopped.
                                if (bar != null) {
                                    bar.cancel();
                                }
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    if (bar != null) {
                                        bar.cancel();
                                    }
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                }catch (WindowManager.BadTokenException ex)
                                {
                                    ex.printStackTrace();
                                }
                                // Returning false lets Glide go on and set the drawable into
                                // shareImage after the dialog is closed.
                                return false;

                            }
                        })
                        .into(shareImage);
            }catch (IllegalArgumentException | NullPointerException ex){
                ex.printStackTrace();
            }
        }
        // Uses the same "firebaseUseOrNot" switch as onStart, defaulting to the Firebase source.
        try {
            String firebaseUseOrNot = prefs.getString("firebaseUseOrNot", "true");
            if (firebaseUseOrNot != null) {
                if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                    getImageUrl();
                }else
                {
                    mysqlGetImageUrl();
                }
            }
        }catch (NullPointerException ex)
        {
            ex.printStackTrace();
        }
    }






    /**
     * Copies the installed APK from sourceDir to a fixed name under ExtractedApk in the external
     * cache, then shares it as a content URI of the app's FileProvider. It returns without sharing
     * when the folder or file cannot be created. An IOException is printed and nothing is shared.
     */
    private void shareApkFile() {
        String apkPath = getApplicationContext().getApplicationInfo().sourceDir;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/vnd.android.package-archive");
        File sourceFile = new File(apkPath);

        try {
            // Creating new .apk file for share
            File destinationFile = new File(getExternalCacheDir() + "/ExtractedApk");

            if (!destinationFile.isDirectory()) {
                if (!destinationFile.mkdirs()) {
                    return;
                }
            }
            // The file name is fixed, so each share overwrites the copy from the previous share
            // instead of adding a new file.
            destinationFile = new File(destinationFile.getPath() + "/" + "Scanner Rio" + ".apk");
            if (!destinationFile.exists()) {
                if (!destinationFile.createNewFile()) {
                    return;
                }
            }
            // Coping new apk file from source directory to destination directory
            try {
                InputStream in = new FileInputStream(sourceFile);
                OutputStream out = new FileOutputStream(destinationFile);

                // Copies in 1024-byte chunks until read returns -1 at the end of the source file.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                // Share file
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                // The authority is the package name plus ".fileprovider", so it has to match the
                // provider declared for this package.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", destinationFile));
                // Without this grant, the app the user picks could not open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share app via"));

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies whatever the link text shows, which may be empty before any link has arrived.
     */
    private void copyShareLink() {
        String text = sharelinkText.getText().toString();
        // Below Honeycomb only the older text-based clipboard service exists, so the plain text is
        // set directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            //noinspection deprecation
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("share Link", text);
            clipboard.setPrimaryClip(clip);
        }
        //link copied to clipboard
        Toast.makeText(Invite.this, "Link is copy", Toast.LENGTH_LONG).show();

    }

    private void sendInvitation() {
        // urlLink is appended after a newline; when no link is set, the message simply ends with
        // that newline.
        String shareMessage = "Install this Amazing App to Watch Movies & WebSeries and Much More \n" + urlLink;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Scanner Rio App");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The same plain message also goes in the HTML extra for apps that read that field
        // instead.
        sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, shareMessage);//If you are using HTML in your body text
        startActivity(Intent.createChooser(sendIntent, "Share With"));
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }






    /**
     * Reads the "mixData" prefix saved by GetWebSeriesPath. With a prefix, it listens on the
     * download-link node; without one, it fetches the config first and the link is only fetched on
     * a later start.
     */
    private void downloadFromOtherWebSite() {
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException ex)
        {
            ex.printStackTrace();
        }
        String mixData = "false";
        try {
            SharedPreferences prefs = getSharedPreferences("ScannerRioAllValues", MODE_PRIVATE);
            mixData = prefs.getString("mixData", "false");
        }catch (NullPointerException ex)
        {
            ex.printStackTrace();
        }
        if(mixData!=null)
        {
            // "false" is both the default and the unset marker, so a first run goes to
            // GetWebSeriesPath.
            if (!mixData.equalsIgnoreCase("false")){
                // The saved prefix is joined to the node name with no separator added, so it must
                // already end where a child path can follow.
                appDownloadLink = new Firebase( mixData+"scannerrioappDownloadLink");
                // keepSynced keeps a local copy of the node, so later starts can fire the listener
                // from cached data.
                appDownloadLink.keepSynced(true);
                appDownloadLinkListener = appDownloadLink.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot)
                    {
                        try {
                            // A missing showOrNot or link child throws here; it is caught below
                            // and the screen keeps its spinner.
                            String showOrNot = Objects.requireNonNull(dataSnapshot.child("showOrNot").getValue()).toString();
                            String links = Objects.requireNonNull(dataSnapshot.child("link").getValue()).toString();
                            // "false" means the stored link is wrapped in a long dynamic link and
                            // shortened. Any other value uses it directly, for example showOrNot
                            // "true" with link "X" gives urlLink "X".
                            if (showOrNot.equalsIgnoreCase("false")) {
                                //generate link
                                String longLink = "https://invite-share.example/?link="+ links + "&apn=rio.notechforallsolution.scannerrio&amv=1";
                                ShortLink(longLink);
                            } else {
                                urlLink = links;
                                linkBar.setVisibility(View.GONE);
                                sharelinkText.setText(urlLink);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                shareButton.setClickable(true);
                            }
                        }catch (NullPointerException ex)
                        {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }else
            {
                GetWebSeriesPath();
            }

        }

    }

    /**
     * Applies the same showOrNot rule as the Firebase listener, using values SplashActivity
     * already loaded. A null mixList or null values throws NullPointerException, which is caught
     * and only printed.
     */
    private void mysqlDownloadFromOtherWebSite() {
        try {
            String showOrNot = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String links = SplashActivity.mixList.getAppDownloadLinklink();
            if (showOrNot.equalsIgnoreCase("false")) {
                //generate link
                String longLink = "https://invite-share.example/?link="+ links + "&apn=rio.notechforallsolution.scannerrio&amv=1";
                ShortLink(longLink);
            } else {
                urlLink = links;
                linkBar.setVisibility(View.GONE);
                sharelinkText.setText(urlLink);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                shareButton.setClickable(true);
            }

        }catch (NullPointerException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Asynchronous: the result arrives later in onComplete. Passing the activity ties the listener
     * to its lifecycle, so the listener is dropped once the activity stops.
     */
    private void ShortLink(String longLink) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(longLink))
                .setDomainUriPrefix("invite-share.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(Invite.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task)
                    {
                        if (task.isSuccessful()) {
                            Uri shortLink = null;
                            // The result is read only on KitKat or later; below that shortLink
                            // stays null and urlLink keeps its previous value.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            // Clearing the static flag means later onStart calls reuse urlLink
                            // instead of building a new short link.
                            firstTimeFlag = false;
                            if (shortLink != null) {
                                urlLink = shortLink.toString();
                            }
                            linkBar.setVisibility(View.GONE);
                            sharelinkText.setText(urlLink);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            shareButton.setClickable(true);
                        } else {
                            // On failure the flag stays set and the spinner stays visible, so the
                            // next onStart tries again.
                            Toast.makeText(Invite.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Fetches seven values from the root stored as webSeriesPathUrl (default: the fixed root). A
     * missing child throws before the editor is opened, so either all seven are saved in one apply
     * or none are. The listener stays
     * registered until onStop and saves again whenever the node changes.
     */
    private void GetWebSeriesPath() {
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException ex)
        {
            ex.printStackTrace();
        }
        WebSeriesPathFirebase = new Firebase(getSharedPreferences("ScannerRioAllValues", MODE_PRIVATE).getString("webSeriesPathUrl", "https://app-database.example/path"));
        WebSeriesPathFirebase.keepSynced(true);
        webSeriesPathListener = WebSeriesPathFirebase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                String webSeriesPath =null,all = null,recent = null,movie = null,mixData = null,userDetail = null,showImageOfDrive=null;
              try {
                  webSeriesPath = Objects.requireNonNull(dataSnapshot.child("webSeries").getValue()).toString();
                  movie = Objects.requireNonNull(dataSnapshot.child("movie").getValue()).toString();
                  all = Objects.requireNonNull(dataSnapshot.child("all").getValue()).toString();
                  recent = Objects.requireNonNull(dataSnapshot.child("recent").getValue()).toString();
                  mixData = Objects.requireNonNull(dataSnapshot.child("mixData").getValue()).toString();
                  userDetail = Objects.requireNonNull(dataSnapshot.child("userDetail").getValue()).toString();
                  showImageOfDrive= Objects.requireNonNull(dataSnapshot.child("driveImageShowOrNot").getValue()).toString();
                  SharedPreferences prefs = Invite.this.getSharedPreferences("ScannerRioAllValues", MODE_PRIVATE);
                  SharedPreferences.Editor editor = prefs.edit();
                  editor.putString("driveImageShowOrNot", showImageOfDrive);
                  editor.putString("webSeriesPath", webSeriesPath);
                  editor.putString("all", all);
                  editor.putString("recent", recent);
                  editor.putString("movie", movie);
                  editor.putString("userDetail", userDetail);
                  editor.putString("mixData", mixData);
                  // apply writes in the background; the "mixData" saved here is what
                  // downloadFromOtherWebSite and getImageUrl read on a later start.
                  editor.apply();
              }catch (NullPointerException ex)
              {
                  ex.printStackTrace();
              }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }


    /**
     * Listens on the share-image node under the "mixData" prefix. Each change saves the image URL
     * and invite text to preferences and loads the image into the banner.
     */
    private void getImageUrl() {
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException ex)
        {
            ex.printStackTrace();
        }
        String mixData = "false";
        try {
            SharedPreferences prefs = getSharedPreferences("ScannerRioAllValues", MODE_PRIVATE);
            mixData = prefs.getString("mixData", "false");
        }catch (NullPointerException ex)
        {
            ex.printStackTrace();
        }
        if(mixData!=null)
        {
            // There is no else branch: while the prefix is still "false", no fresh banner is
            // requested and only the cached image, if any, is shown.
            if (!mixData.equalsIgnoreCase("false")){
                shareImageUrl = new Firebase(mixData+"scannerrioshareImage");
                shareImageUrl.keepSynced(true);
                shareImageUrlListener = shareImageUrl.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot)
                    {
                     try {
                         // Both imageUrl and shareText must be present; if either is missing,
                         // nothing is saved and no new load starts.
                         String imageUrl = Objects.requireNonNull(dataSnapshot.child("imageUrl").getValue()).toString();
                         String shareText = Objects.requireNonNull(dataSnapshot.child("shareText").getValue()).toString();
                         SharedPreferences prefs = Invite.this.getSharedPreferences("ScannerRioAllValues", MODE_PRIVATE);
                         SharedPreferences.Editor editor = prefs.edit();
                         // Saved so that offlineDataShow can show this image at once on the next
                         // start, before the network answers.
                         editor.putString("ImageUrlShare", imageUrl);
                         editor.putString("inviteText", shareText);
                         editor.apply();
                         try {
                             Glide.with(Invite.this).load(imageUrl)
                                     .apply(new RequestOptions().
                                             error(R.drawable.banner_hoirzontal_image).
                                             placeholder(R.drawable.banner_hoirzontal_image)).
                                     listener(new RequestListener<Drawable>() {
                                         @Override
                                         public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                             bar.cancel();
                                             if (countDownTimer != null) {
                                                 countDownTimer.cancel();
                                             }
                                             return true;
                                         }

                                         @Override
                                         public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                             try {
                                                 bar.cancel();
                                                 if (countDownTimer != null) {
                                                     countDownTimer.cancel();
                                                 }
                                             } catch (WindowManager.BadTokenException ex) {
                                                 ex.printStackTrace();
                                             }
                                             return false;

                                         }
                                     })
                                     .into(shareImage);
                         }catch (IllegalArgumentException | NullPointerException ex){
                             ex.printStackTrace();
                         }
                     }catch (NullPointerException ex)
                     {
                         ex.printStackTrace();
                     }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }

        }

    }

    /**
     * Same save-and-load as the Firebase listener, but runs right away using values SplashActivity
     * already loaded.
     */
    private void mysqlGetImageUrl() {
        try {
            String imageUrl = SplashActivity.mixList.getShareImageImageUrl();
            String shareText = SplashActivity.mixList.getShareImageShareText();
            SharedPreferences prefs = getSharedPreferences("ScannerRioAllValues", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("ImageUrlShare", imageUrl);
            editor.putString("inviteText", shareText);
            editor.apply();
            try {
                Glide.with(Invite.this).load(imageUrl)
                        .apply(new RequestOptions().
                                error(R.drawable.banner_hoirzontal_image).
                                placeholder(R.drawable.banner_hoirzontal_image)).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                bar.cancel();
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    bar.cancel();
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                } catch (WindowManager.BadTokenException ex) {
                                    ex.printStackTrace();
                                }
                                return false;

                            }
                        })
                        .into(shareImage);
            } catch (IllegalArgumentException | NullPointerException ex) {
                ex.printStackTrace();
            }
        }catch (NullPointerException ex)
        {
            ex.printStackTrace();
        }



    }
}
