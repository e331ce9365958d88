-- The app's MySQL table: one row of the values SplashActivity loads into SplashActivity.mixList.
CREATE TABLE IF NOT EXISTS mixList (
    admobInterstitialid VARCHAR(255),
    admobVideoid VARCHAR(255),
    admobAppodealid VARCHAR(255),
    admobBannerid VARCHAR(255),
    admobNativeid VARCHAR(255),
    appDownloadLinkShowOrNot VARCHAR(16),
    appDownloadLinklink VARCHAR(1024),
    shareImageImageUrl VARCHAR(1024),
    shareImageShareText TEXT
);
