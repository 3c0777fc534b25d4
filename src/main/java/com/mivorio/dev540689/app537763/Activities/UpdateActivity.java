/*
 * Update screen, opened from the splash when a deep link is stored. The back button is hidden, so
 * the user can only close the screen or tap update. Update opens the stored link with ACTION_VIEW
 * after checking that some app can handle it. hideUIFeature holds the code that hides the system
 * bars.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.mivorio.dev540689.app537763.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app537763.R;

import java.util.List;

public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        TextView title = findViewById(R.id.toolbar_title);
        title.setText(R.string.update_now_button);

        RelativeLayout back = findViewById(R.id.back);
        // With the toolbar back button hidden, only close or the update button leaves this screen.
        back.setVisibility(View.GONE);

        ApplicationPrefs applicationPrefs = new ApplicationPrefs(getApplicationContext());

        LinearLayout update = findViewById(R.id.update);
        RelativeLayout close = findViewById(R.id.close);

        update.setOnClickListener(view -> {
            // When the deep link is empty, the update button does nothing.
            if (!applicationPrefs.getDeepLink().isEmpty()) {
                openLink(applicationPrefs.getDeepLink());
            }
        });
        close.setOnClickListener(view -> finish());
    }

    private void openLink(String link) {
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setFlags replaces any earlier flags with NEW_TASK and CLEAR_TASK, and addFlags then adds
        // CLEAR_TOP on top of them.
        urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        urlIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Checking first avoids the ActivityNotFoundException that startActivity throws when no
        // app can handle the link; a toast is shown instead.
        if (isIntentAvailable(urlIntent)) {
            startActivity(urlIntent);
        } else {
            Toast.makeText(getApplicationContext(), "There is no app available", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isIntentAvailable(Intent intent) {
        PackageManager pm = getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities in CATEGORY_DEFAULT, which are the ones an
        // implicit startActivity can launch.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private void hideUIFeature() {
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // The bars are hidden again on each insets pass, and a swipe shows them only for a short
        // time.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((view, windowInsets) -> {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            return view.onApplyWindowInsets(windowInsets);
        });
    }


}
