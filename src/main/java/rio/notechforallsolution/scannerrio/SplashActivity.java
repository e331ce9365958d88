package rio.notechforallsolution.scannerrio;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The launcher. It loads the app's mix list from its MySQL table, then opens PlayerActivity. When
 * the database can't be reached or holds no row, mixList stays null and the app goes on.
 */
public class SplashActivity extends AppCompatActivity {
    public static String ADMOB_BANNER_ID;
    public static MixList mixList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String mysqlUrl = getString(R.string.mysql_url);
        final String mysqlUser = getString(R.string.mysql_user);
        final String mysqlPassword = getString(R.string.mysql_password);
        // JDBC may not run on the main thread; the screen opens once the row is read or has failed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mixList = readMixList(mysqlUrl, mysqlUser, mysqlPassword);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashActivity.this, PlayerActivity.class));
                        finish();
                    }
                });
            }
        }).start();
    }

    private static MixList readMixList(String mysqlUrl, String mysqlUser, String mysqlPassword) {
        try {
            Class.forName("org.mariadb.jdbc.Driver");
            try (Connection connection = DriverManager.getConnection(mysqlUrl, mysqlUser, mysqlPassword);
                 Statement statement = connection.createStatement();
                 ResultSet row = statement.executeQuery("SELECT admobInterstitialid, admobVideoid, admobAppodealid,"
                         + " admobBannerid, admobNativeid, appDownloadLinkShowOrNot, appDownloadLinklink,"
                         + " shareImageImageUrl, shareImageShareText FROM mixList LIMIT 1")) {
                if (row.next()) {
                    return new MixList(row.getString(1), row.getString(2), row.getString(3), row.getString(4),
                            row.getString(5), row.getString(6), row.getString(7), row.getString(8), row.getString(9));
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
