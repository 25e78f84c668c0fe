package m7;

import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.bramerel.frame.network.APIDowloadFile;
import com.bramerel.frame.network.Download;

import id.photo.effect.tiktok.R;
import r7.ActivityUpdateListener;
import r7.RemoteConfigCallback;
import r7.UpdateHelper;

/** Base of the app's activities; those that set checkForUpdate show the update prompt. */
public class BaseActivity extends FragmentActivity {
    /** Default preference that overrides R.string.config_base_url. */
    public static final String KEY_CONFIG_BASE_URL = "config_base_url";

    public boolean checkForUpdate;

    /** The app's version code, 0 when it cannot be read. */
    public int getCurrentVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Downloads the remote config from the base URL setting; its callback applies it to ads and updates. */
    public void loadRemoteConfig() {
        UpdateHelper updateHelper = new UpdateHelper();
        updateHelper.listener = new ActivityUpdateListener(this);
        APIDowloadFile.setUrl(PreferenceManager.getDefaultSharedPreferences(this)
                .getString(KEY_CONFIG_BASE_URL, getString(R.string.config_base_url)));
        Download.downloadFile(getString(R.string.remote_config_path),
                new RemoteConfigCallback(updateHelper, this, true, getCurrentVersion()));
    }
}
