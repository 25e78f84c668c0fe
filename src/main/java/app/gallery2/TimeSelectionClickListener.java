/*
 * Handles taps on the time selection button by building the time selection view on first use and
 * then showing it. All state lives on the owning TimeSelectionController. The view is inflated
 * into owner.container and wired to the owner's tick receiver, the full stamp list, a
 * TimeStampSelectionListener and the saved selectedPosition, then stored back on the owner. A
 * coach mark is added only the first time, tracked by a preference. It is kept in owner.coachView
 * so the controller's dismissIfShowing can hide it.
 */
package app.gallery2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.mapping.ads.active.TimeStampManager;

import id.photo.effect.tiktok.R;

public class TimeSelectionClickListener implements View.OnClickListener {

    /**
     * The controller that owns this listener.
     */
    public final TimeSelectionController owner;

    /**
     * Instantiates a new time selection on click listener.
     *
     * @param owner the owner of the listener
     */
    public TimeSelectionClickListener(TimeSelectionController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // ---------------------------------------------------------------------
        // Inflate the time selection view if this is a first call on click

        if (owner.timeSelectionView == null) {
            if (owner.timeSelectionView == null) {
                final LayoutInflater inflater =
                        owner.activity.getLayoutInflater();
                // With attachToRoot true the call returns the container rather than the new
                // layout, so the new view is found by id inside the container.
                inflater.inflate(R.layout.gs_time_selection_view,
                        owner.container, true);

                owner.timeSelectionView =
                        owner.container
                                .findViewById(R.id.time_selection_view);
                owner.timeSelectionView.setTimeTickHelper(owner.timeTaskHelper);
                owner.timeSelectionView
                        .setLayouts(TimeStampManager.getAllStamps(owner.activity));
                owner.timeSelectionView
                        .setListener(new TimeStampSelectionListener(owner));
                // Restores the saved selection, where 0 means none and other values are the list
                // index plus 1.
                owner.timeSelectionView.setPosition(owner.selectedPosition);
            }
        }
        // ---------------------------------------------------------------------
        // Show the time selection view
        owner.timeSelectionView.setVisible(true);
        // ---------------------------------------------------------------------
        // Show the coach mark once for the new feature
        if (PreferenceManager.getDefaultSharedPreferences(owner.activity)
                .getInt("pref_time_stamp_new_indi_key", 1) > 0) {
            // The preference defaults to 1, so a fresh install shows the coach mark. Writing 0
            // before inflating means later clicks skip it.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                    owner.activity).edit();
            editor.putInt("pref_time_stamp_new_indi_key", 0);
            editor.apply();

            View coach =
                    owner.activity.getLayoutInflater().inflate(
                            R.layout.gs_coach_timestamp_layout,
                            owner.container, true);
            // As above, coach is the container itself, so this lookup searches everything attached
            // to it.
            if (coach != null) {
                owner.coachView =
                        coach.findViewById(R.id.coach_timestamp_container);
                if (owner.coachView != null) {
                    owner.coachView.setOnClickListener(new View.OnClickListener() {
                        @Override
						public void onClick(View v) {
                            if (owner.coachView != null) {
                                owner.coachView.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }
    }
}
