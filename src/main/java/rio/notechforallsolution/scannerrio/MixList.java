/*
 * Immutable carrier for one mixList row. SplashActivity reads the nine columns in its SELECT order
 * and passes them straight to the constructor, and the getters return exactly what was passed.
 * Nothing is checked or converted, so a SQL NULL column arrives here as null.
 */
package rio.notechforallsolution.scannerrio;

/**
 * The row of the app's MySQL table (src/main/sql/schema.sql) that SplashActivity loads.
 */
public class MixList {
    /**
     * The ids are kept as text; the tests pass plain strings such as "inter" or "banner".
     */
    private final String admobInterstitialid, admobVideoid, admobAppodealid, admobBannerid, admobNativeid;
    /**
     * The show-or-not flag is a string, not a boolean; the Invite tests pass "true" or "false".
     */
    private final String appDownloadLinkShowOrNot, appDownloadLinklink;
    private final String shareImageImageUrl, shareImageShareText;

    /**
     * Parameter order must match SplashActivity's SELECT, which calls this with row.getString(1)
     * through row.getString(9). Swapping two parameters here would silently swap their values.
     */
    public MixList(String admobInterstitialid, String admobVideoid, String admobAppodealid, String admobBannerid,
                   String admobNativeid, String appDownloadLinkShowOrNot, String appDownloadLinklink,
                   String shareImageImageUrl, String shareImageShareText) {
        this.admobInterstitialid = admobInterstitialid;
        this.admobVideoid = admobVideoid;
        this.admobAppodealid = admobAppodealid;
        this.admobBannerid = admobBannerid;
        this.admobNativeid = admobNativeid;
        this.appDownloadLinkShowOrNot = appDownloadLinkShowOrNot;
        this.appDownloadLinklink = appDownloadLinklink;
        this.shareImageImageUrl = shareImageImageUrl;
        this.shareImageShareText = shareImageShareText;
    }

    public String getAdmobInterstitialid() {
        return admobInterstitialid;
    }

    public String getAdmobVideoid() {
        return admobVideoid;
    }

    public String getAdmobAppodealid() {
        return admobAppodealid;
    }

    public String getAdmobBannerid() {
        return admobBannerid;
    }

    public String getAdmobNativeid() {
        return admobNativeid;
    }

    public String getAppDownloadLinkShowOrNot() {
        return appDownloadLinkShowOrNot;
    }

    public String getAppDownloadLinklink() {
        return appDownloadLinklink;
    }

    public String getShareImageImageUrl() {
        return shareImageImageUrl;
    }

    public String getShareImageShareText() {
        return shareImageShareText;
    }
}
