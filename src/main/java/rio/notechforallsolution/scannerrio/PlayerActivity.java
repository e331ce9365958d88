package rio.notechforallsolution.scannerrio;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The player home that DrivePlayer and Youtube return to on Back with flag 1. Nothing more of it is
 * known here, so it is an empty screen.
 */
public class PlayerActivity extends AppCompatActivity {
}
