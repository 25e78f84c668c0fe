package app.gallery2;

import android.app.Activity;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import watermark.WatermarkOverlay;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.mapping.ads.active.TimeStampManager;
import com.id.photo.effect.filters.tiktok.trending.task.inter.TimeTickReceiver;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.TimeSelectionView;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;

public class TimeSelectionController {

    /**
     * The activity bound to the controller
     */
    public Activity activity;

    /**
     * The container for controller views. View sizes and positions are
     * determined by the parent container
     */
    public ViewGroup container;

    /**
     * The button designated to start on click controller behavior
     */
    public View button;

    /**
     * The view of the controller
     */
    public TimeSelectionView timeSelectionView;

    /**
     * The dynamic time stamps presenter
     */
    public WatermarkOverlay timeStampPresenter;

    /**
     * The view contains the coach mark for timestamp controller
     */
    public View coachView;

    /**
     * Selected time stamp position; 0 means none, otherwise list index + 1
     */
    public int selectedPosition;
    /**
     * Time reported task receiver connected with time controller
     */
    public TimeTickReceiver timeTaskHelper;

    /**
     * Instantiates a new time selection controller.
     *
     * @param activity          the controller activity context. Used to access views,
     *                          shared preferences, etc.
     * @param container         root view for controller sub-views
     * @param presenter         the dynamic time stamps presenter
     * @param timeTaskProcessor the time tick receiver
     */
    public TimeSelectionController(Activity activity, ViewGroup container,
                            WatermarkOverlay presenter,
                            TimeTickReceiver timeTaskProcessor) {
        this.activity = activity;
        this.container = container;
        timeStampPresenter = presenter;
        timeTaskHelper = timeTaskProcessor;
        // The container must hold btn_time_selection, or this throws NullPointerException.
        button =
                container.findViewById(R.id.btn_time_selection);
        button.setOnClickListener(new TimeSelectionClickListener(this));
        // ---------------------------------------------------------------------
        // Load settings from shared preferences
        selectedPosition =
                PreferenceManager.getDefaultSharedPreferences(this.activity)
                        .getInt("app_pref_time_stamp_selected", 0);
        // The stored value is index + 1. For example, 3 selects timeStamps.get(2), and 0 means
        // nothing is selected.
        if (selectedPosition > 0 && timeStampPresenter != null) {
            final ArrayList<TimeStampManager.TimeStamp> timeStamps =
                    TimeStampManager.getAllStamps(this.activity);
            final int timeStampPosition = selectedPosition - 1;
            // A stored position beyond the current list is ignored, leaving the presenter without
            // a stamp.
            if (timeStampPosition < timeStamps.size()) {
                timeStampPresenter.setTimeStamp(timeStamps.get(timeStampPosition));
                final Rect timeStampDrawRect =
                        AppSettings.getTimeStampDrawRect(this.activity);
                // The presenter's existing rect is replaced only when a rect is stored for this
                // stamp.
                if (timeStampDrawRect != null) {
                    timeStampPresenter.bounds = timeStampDrawRect;
                }
                timeStampPresenter.enabled = true;
                timeStampPresenter.invalidate();
            }
        }
    }

    /**
     * Put to gone controller views if needed.
     *
     * @return true if view were put to gone
     */
    public boolean dismissIfShowing() {
        // Hides one layer per call, the coach mark before the selection view. Closing both takes
        // two calls.
        if (coachView != null && coachView.getVisibility() == View.VISIBLE) {
            coachView.setVisibility(View.GONE);
            return true;
        }
        if (timeSelectionView != null && timeSelectionView.visible) {
            timeSelectionView.setVisible(false);
            return true;
        }
        return false;
    }
}
