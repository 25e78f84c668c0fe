package app.gallery2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.id.photo.effect.filters.tiktok.trending.mapping.ads.active.TimeStampManager;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.TimeSelectionView;

/**
 * Applies the time stamp chosen in the time selection view and stores its
 * position when asked to.
 */
public class TimeStampSelectionListener implements TimeSelectionView.TimeSelectionListener {

    /**
     * The controller that owns this listener.
     */
    public final TimeSelectionController owner;

    /**
     * Instantiates a new time stamp selection listener.
     *
     * @param owner the owner of the listener
     */
    public TimeStampSelectionListener(TimeSelectionController owner) {
        this.owner = owner;
    }

    /**
     * The selection is saved even when there is no presenter to apply it to.
     */
    @Override
    public void onTimeStampSelected(TimeStampManager.TimeStamp stamp,
                                    int positionInList, boolean save) {
        // ---------------------------------------------------------------------
        // Apply the selected time stamp
        if (owner.timeStampPresenter != null) {
            owner.timeStampPresenter.setTimeStamp(stamp);
            // A null stamp hides the presenter; any other stamp shows it.
            owner.timeStampPresenter.enabled =
                    stamp != null;
            owner.timeStampPresenter.invalidate();
            owner.timeStampPresenter.setTarget(null);
        }
        // ---------------------------------------------------------------------
        // Save settings if needed
        if (save) {
            final SharedPreferences.Editor edit =
                    PreferenceManager
                            .getDefaultSharedPreferences(owner.activity).edit();
            // The controller reads this key at startup as 0 for none and otherwise list index + 1.
            // positionInList must follow that encoding.
            edit.putInt("app_pref_time_stamp_selected",
                    positionInList);
            edit.apply();
        }
    }
}
