/*
 * A collapsible grid panel that lists the time stamps of a shared list. Cell 0 is a fixed leading
 * cell, and every later cell draws timeStamps[position - 1] as a bitmap for currentDate. Clicks go
 * through onItemClick: with the remove toggle on, an entry is deleted after confirmation; with the
 * edit toggle on, or for a dDay entry with no date, the edit dialog opens; otherwise the cell is
 * selected and reported to TimeSelectionListener. TimeStampSaveListener updates or appends an
 * entry, saves the whole list through TimeStampManager.saveStamps and reports the selection again.
 * setLayouts must run after onAttachedToWindow has bound the child views, because updateButtons
 * uses them without null checks.
 */
package com.id.photo.effect.filters.tiktok.trending.view.event.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.image.TimeStampDialog;

import com.id.photo.effect.filters.tiktok.trending.mapping.ads.active.TimeStampManager;
import com.id.photo.effect.filters.tiktok.trending.mapping.ads.active.TimeStampManager.TimeStamp;
import com.id.photo.effect.filters.tiktok.trending.task.inter.TimeTickReceiver;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import analytics.AnalyticsTracker;

public class TimeSelectionView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * One instance serves both toggles, so checking or unchecking either one refreshes the cells
     * and then recomputes the button states.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public TimeStampAdapter adapter;
    public ArrayList<TimeStamp> timeStamps;

    public Animation showAnimation;
    public Animation hideAnimation;
    public TimeStampDialog editDialog;

    public ToggleButton removeToggle;
    public ToggleButton editToggle;
    public GridView timeList;
    public View addButton;
    public TimeSelectionListener listener;

    /**
     * Holds the requested state. The View's own visibility lags behind on hide, because it becomes
     * GONE only when the hide animation ends.
     */
    public boolean visible = false;
    /**
     * Filled once in the constructor. getView divides widthPixels by the grid's column count to
     * size each cell.
     */
    public DisplayMetrics metrics = new DisplayMetrics();

    public TimeTickReceiver timeTickHelper;
    public Runnable tickRunnable;
    /**
     * The date every cell is rendered against. It is reset on show, on each tick, after a delete,
     * and lazily in getView when null.
     */
    public Date currentDate;

    public interface TimeSelectionListener {
        /**
         * Every call shown here passes save as true. A null stamp means the fixed cell 0 is
         * selected.
         */
        void onTimeStampSelected(TimeStamp stamp, int positionInList, boolean save);
    }

    public TimeSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        checkedListener = new ToggleCheckedListener();
        tickRunnable = new TimeTickRunnable();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        adapter = new TimeStampAdapter(context);
    }

    public void setTimeTickHelper(TimeTickReceiver instance) {
        timeTickHelper = instance;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The null checks bind each child and its listener only once across repeated attaches. The
        // fold button's listener is replaced on every attach.
        if (timeList == null) {
            timeList = findViewById(R.id.time_selection_list);
            timeList.setAdapter(adapter);
            timeList.setOnItemClickListener(this);
        }

        if (addButton == null) {
            addButton = findViewById(R.id.btn_add_time);
            addButton.setOnClickListener(new AddClickListener());
        }

        if (removeToggle == null) {
            removeToggle = findViewById(R.id.btn_remove_time);
            removeToggle.setOnCheckedChangeListener(checkedListener);
        }

        if (editToggle == null) {
            editToggle = findViewById(R.id.btn_edit_time);
            editToggle.setOnCheckedChangeListener(checkedListener);
        }

        findViewById(R.id.btn_fold_time).setOnClickListener(new FoldClickListener());
    }

    /**
     * The list is kept by reference. Adds, removes and edits made in this view change it in place,
     * and it is the same list passed to saveStamps.
     */
    public void setLayouts(ArrayList<TimeStampManager.TimeStamp> list) {
        this.timeStamps = list;
        updateButtons();
    }

    /**
     * A toggle that is not bound yet counts as unchecked.
     */
    public static boolean isAnyToggleChecked(TimeSelectionView view) {
        if (view.removeToggle != null && view.removeToggle.isChecked())
            return true;
        if (view.editToggle != null && view.editToggle.isChecked())
            return true;

        return false;
    }

    /**
     * Disabled views are drawn at half opacity so the state is visible.
     */
    public final void setButtonEnabled(View v, boolean enabled) {
        if (v == null) {
            return;
        }
        v.setEnabled(enabled);
        if (enabled) {
            v.setAlpha(1.0f);
        } else {
            v.setAlpha(0.5f);
        }

    }

    /**
     * There are three states. Remove active: only remove is enabled. Edit active: only edit is
     * enabled. In both cases the add button is dimmed but stays clickable. Neither active: both
     * toggles are enabled and are shown only when custom entries exist.
     */
    public final void updateButtons() {
        // 删除按钮
        if (removeToggle.getVisibility() == View.VISIBLE && removeToggle.isChecked()) {
            // 删除按钮被激活
            setButtonEnabled(removeToggle, true);
            setButtonEnabled(editToggle, false);
            addButton.setAlpha(0.5f);
        } else {
            if (editToggle.getVisibility() == View.VISIBLE && editToggle.isChecked()) {
                // 编辑按钮被激活
                setButtonEnabled(editToggle, true);
                setButtonEnabled(removeToggle, false);
                addButton.setAlpha(0.5f);
            } else {

                // 删除按钮不被激活
                addButton.setAlpha(1.0f);
                setButtonEnabled(editToggle, true);
                setButtonEnabled(removeToggle, true);
                // The toggles are shown only when the list holds more entries than the presets.
                // For example, with 3 presets and a list of 3 entries, both toggles are hidden;
                // with 4 entries, both are shown.
                if (timeStamps == null || timeStamps.size() <= TimeStampManager.presets.length) {
                    removeToggle.setVisibility(View.GONE);
                    editToggle.setVisibility(View.GONE);
                } else {
                    removeToggle.setVisibility(View.VISIBLE);
                    editToggle.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * position is the cell a save should select. AddClickListener passes timeList.getCount(). With
     * 3 entries the count is 4, and after appending, the new entry sits at list index 3, which is
     * cell 4.
     */
    public final void showEditDialog(TimeStamp item, int position) {
        if (editDialog == null) {
            editDialog = new TimeStampDialog(getContext());
            editDialog.confirmListener = new TimeStampSaveListener();
        }

        // The dialog is built once and reused. The target entry and position are overwritten on
        // each call, so the save listener always sees the latest ones.
        editDialog.timeStamp = item;
        editDialog.position = position;
        EditText textView = editDialog.findViewById(R.id.time_stamp_title);
        if (textView != null) {
            if (item != null)
                textView.setText(item.text);
            else
                textView.setText("");
        }
        // Defaults to now. This value is kept when adding, or when parseDate returns null.
        Calendar calendar = Calendar.getInstance();
        if (item != null) {
            Date date = item.parseDate();
            if (date != null) {
                calendar.setTime(date);
            }

            editDialog.okButton.setText(R.string.edit);
            editDialog.showDateToggle.setChecked(item.showDate);
        } else {
            editDialog.okButton.setText(R.string.add);
            editDialog.showDateToggle.setChecked(true);
        }
        // Calendar.MONTH is zero-based, the same as DatePicker's month argument, so no conversion
        // is needed.
        editDialog.datePicker.updateDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        editDialog.show();
    }

    /**
     * Both animations scale Y only, pivoting on the top edge over 100 ms. showAnimation grows the
     * list from 0 to 1 and hideAnimation shrinks it from 1 to 0. fillAfter holds the end state.
     * Each is created on first use, then reset and restarted on later calls.
     */
    public final void animateVisibility(boolean visible) {

        if (visible) {
            setVisibility(View.VISIBLE);
            if (showAnimation == null) {
                showAnimation = new ScaleAnimation(1.0f, 1.0f,
                        0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
                showAnimation.setFillAfter(true);
                showAnimation.setDuration(100);
            }

            showAnimation.reset();
            timeList.clearAnimation();
            timeList.startAnimation(showAnimation);
        } else {
            if (hideAnimation == null) {
                hideAnimation = new ScaleAnimation(1.0f, 1.0f,
                        1.0f, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
                hideAnimation.setFillAfter(true);
                hideAnimation.setDuration(100);
                // Only the hide animation has a listener. It hides the whole view once the list
                // has collapsed, so the collapse stays visible.
                hideAnimation.setAnimationListener(new HideAnimationListener());
            }

            hideAnimation.reset();
            timeList.clearAnimation();
            timeList.startAnimation(hideAnimation);
        }
    }

    public void refreshList() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Returns a cell index, not a list index. 0 is the fixed cell, and n maps to timeStamps[n -
     * 1].
     */
    public int getPosition() {
        return adapter.selectedPosition;
    }

    public class HideAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Refreshing first lets every cell redraw its badge and dimming for the new toggle
            // state.
            refreshList();
            updateButtons();
        }
    }

    public class FoldClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            setVisible(false);
        }
    }

    public class AddClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Opening the editor clears both toggles, which in turn refreshes the list and the
            // buttons through checkedListener.
            showEditDialog(null, timeList.getCount());
            if (removeToggle.isChecked())
                removeToggle.setChecked(false);
            if (editToggle.isChecked())
                editToggle.setChecked(false);
        }
    }

    /**
     * Wraps the outer timeStamps list with one extra cell in front, so every cell index is one
     * more than its list index.
     */
    public class TimeStampAdapter extends BaseAdapter {
        public Context context;
        public int selectedPosition = 0;

        public TimeStampAdapter(Context c) {
            context = c;
        }

        public TimeStamp getTimeStamp(int position) {
            // Maps a cell to its entry. Cell 0, or any cell when no list is set, gives null. Cell
            // 2 gives timeStamps[1].
            return position > 0 && timeStamps != null ? timeStamps.get(position - 1) : null;
        }

        @Override
        public int getCount() {
            // With no list set, the grid is empty, and even cell 0 is absent until setLayouts
            // runs.
            return timeStamps != null ? timeStamps.size() + 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            return getTimeStamp(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int cols = timeList.getNumColumns();
            // Cells are a column's share of the screen width, and 0.55 of that tall. For example,
            // 1080 px over 4 columns gives 270 × 148. A column count of 0 or less is treated as 1.
            int width = metrics.widthPixels / (cols > 0 ? cols : 1);
            FrameLayout layout;
            if (convertView == null) {
                layout = new FrameLayout(context);
                // Size is set only on new cells. Recycled cells keep the size they were created
                // with.
                layout.setLayoutParams(new LayoutParams(width, (int) (width * 0.55f)));
            } else {
                layout = (FrameLayout) convertView;
            }

            ImageView cover = layout.findViewById(R.id.time_selection_cell_image);
            // The image view is created once per cell and found again by its id when the cell is
            // reused.
            if (cover == null) {
                cover = new ImageView(context);
                cover.setId(R.id.time_selection_cell_image);
                cover.setScaleType(ScaleType.FIT_CENTER);
                layout.addView(cover, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }

            if (position == 0) {
                // Cell 0 is inset by a tenth of the cell width on each side, for example 27 px for
                // a 270 px cell.
                int padding = width / 10;
                cover.setPadding(padding, padding, padding, padding);
            } else {
                cover.setPadding(1, 1, 1, 1);
            }

            TimeStamp item = getTimeStamp(position);
            // While a toggle is active, isDDay entries get a top-right badge a quarter of the cell
            // wide, and all other cells are dimmed and show no badge.
            if (item != null && item.isDDay()) {
                ImageView buttonDel = layout.findViewById(R.id.time_selection_cell_delete);
                boolean showState = isAnyToggleChecked(TimeSelectionView.this);
                if (showState) {
                    if (buttonDel == null) {
                        int size = width / 4;
                        buttonDel = new ImageView(context);
                        buttonDel.setId(R.id.time_selection_cell_delete);
                        buttonDel.setScaleType(ScaleType.FIT_CENTER);
                        layout.addView(buttonDel, new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.TOP));
                    }

                    if (removeToggle.isChecked()) {
                        buttonDel.setImageResource(R.drawable.gs_ic_mask_default);
                    } else {
                        buttonDel.setImageResource(R.drawable.gs_ic_mask_default);
                    }
                    buttonDel.setVisibility(View.VISIBLE);
                } else {
                    if (buttonDel != null)
                        buttonDel.setVisibility(View.GONE);
                }
                // A recycled cell may have been dimmed for another entry.
                layout.setAlpha(1.0f);
            } else {
                // A recycled cell may still hold another entry's badge.
                View buttonDel = layout.findViewById(R.id.time_selection_cell_delete);
                if (buttonDel != null)
                    buttonDel.setVisibility(View.GONE);
                if (isAnyToggleChecked(TimeSelectionView.this)) {
                    layout.setAlpha(0.4f);
                } else {
                    layout.setAlpha(1.0f);
                }
            }
            boolean isSelected = selectedPosition == position;
            if (position > 0) {
                TimeStamp stamp = getTimeStamp(position);
                if (currentDate == null)
                    currentDate = new Date();
                layout.getTag();
                // The selected cell is drawn with its own tint, and all other cells are white.
                int color = isSelected ? 0xfff4a8d9 : 0xffffffff;
                Bitmap bitmap = stamp.renderBitmap(getContext(), currentDate, color);
                cover.setImageBitmap(bitmap);
                layout.setTag(currentDate);
            } else if (position == selectedPosition) {
                cover.setImageResource(R.drawable.gs_ic_mask_default);
            } else {
                cover.setImageResource(R.drawable.gs_ic_mask_default);
            }
            return layout;
        }

    }

    /**
     * Nothing happens when the state does not change, which keeps each addListener paired with one
     * removeListener. Unchecking the toggles on hide triggers the refresh and the button update
     * through checkedListener.
     */
    public void setVisible(final boolean visible) {

        if (visible != this.visible) {
            this.visible = visible;
            if (visible) {
                Log.d("TimeSelectionView", "setVisible, VISIBLE");
                animateVisibility(true);
                if (timeTickHelper != null)
                    timeTickHelper.addListener(tickRunnable);
                currentDate = new Date();
                refreshList();
            } else {
                Log.d("TimeSelectionView", "setVisible, not VISIBLE");

                animateVisibility(false);
                if (timeTickHelper != null)
                    timeTickHelper.removeListener(tickRunnable);

                if (removeToggle.isChecked())
                    removeToggle.setChecked(false);

                if (editToggle.isChecked())
                    editToggle.setChecked(false);
            }
        }
    }

    public void setPosition(int position) {

        // Out-of-range positions are ignored. The cells are not redrawn here, so callers refresh
        // the list themselves.
        if (position >= 0 && position < adapter.getCount()) {
            adapter.selectedPosition = position;
            timeList.smoothScrollToPosition(position);
        }
    }

    public void setListener(TimeSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final TimeStamp item = adapter.getTimeStamp(position);
        // Only dDay entries can be deleted. The toggle is cleared as soon as any cell is clicked,
        // before the dialog is answered, so each delete needs the toggle checked again.
        if (removeToggle.isChecked()) {
            if (item != null && item.isDDay()) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.dialog_message_delete_confirm)
                        .setPositiveButton(R.string.dialog_button_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deleting the selected entry moves the selection to cell 0 and
                                // reports null there. Deleting an earlier entry moves the
                                // selection down one cell with its entry, and reports it there.
                                if (position == adapter.selectedPosition) {
                                    setPosition(0);
                                    if (listener != null)
                                        listener.onTimeStampSelected(null, 0, true);
                                } else if (position < adapter.selectedPosition) {
                                    // The selected entry is read before its index is decremented
                                    // and before the removal, while it is still at its old cell.
                                    // For example, with cell 3 selected, deleting cell 1 moves the
                                    // selection to cell 2 and keeps the same entry.
                                    TimeStamp selected = adapter.getTimeStamp(adapter.selectedPosition);
                                    adapter.selectedPosition--;
                                    if (listener != null)
                                        listener.onTimeStampSelected(selected, adapter.selectedPosition, true);
                                }
                                // The entry is removed by identity, not by index.
                                timeStamps.remove(item);
                                TimeStampManager.saveStamps(getContext(), timeStamps);
                                updateButtons();
                                refreshList();
                                currentDate = new Date();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
            removeToggle.setChecked(false);
        } else {
            // && binds tighter than ||. A dDay entry with no date opens the editor even when edit
            // mode is off. In edit mode, clicking a cell that is not a dDay entry only clears the
            // toggle.
            if (editToggle.isChecked() || item != null && (item.isDDay() && item.date == null)) {
                if (item != null && item.isDDay())
                    showEditDialog(item, position);
                editToggle.setChecked(false);
            } else {
                // Plain selection. Clicking cell 0 reports a null stamp.
                setPosition(position);
                refreshList();
                if (listener != null) {
                    TimeStamp selected = adapter.getTimeStamp(position);
                    listener.onTimeStampSelected(selected, position, true);
                }
            }

        }
    }

    public class TimeStampSaveListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            TimeStampDialog stampDialog = (TimeStampDialog) dialog;
            String text = stampDialog.getTitle();
            Date date = null;
            if (stampDialog.datePicker != null) {
                Calendar calendar = Calendar.getInstance();
                // The date is taken at midnight of the chosen day. It is stored only as text
                // produced by TimeStamp.dateFormat.
                calendar.set(stampDialog.datePicker.getYear(),
                        stampDialog.datePicker.getMonth(),
                        stampDialog.datePicker.getDayOfMonth(),
                        0, 0, 0);
                date = calendar.getTime();
            }
            TimeStamp item;
            boolean targetShow = stampDialog.showDateToggle.isChecked();
            int position = stampDialog.position;
            // An existing entry is edited in place and its color is reset to 0. Otherwise a new
            // entry is appended and its cell is selected.
            if ((item = stampDialog.timeStamp) != null) {
                item.text = text;
                item.date = TimeStamp.dateFormat.format(date);
                item.showDate = targetShow;
                item.color = 0;

                refreshList();
            } else {
                item = new TimeStamp(text, TimeStamp.dateFormat.format(date), targetShow);
                timeStamps.add(item);
                refreshList();
                setPosition(position);
            }
            TimeStampManager.saveStamps(getContext(), timeStamps);

            updateButtons();
            // After an add, the position equals the new list size. That is below the new count of
            // size + 1, so setPosition accepts it and the listener is always told. After an edit,
            // the listener is told only if the edited cell is the selected one.
            if (adapter.selectedPosition == position) {
                if (listener != null)
                    listener.onTimeStampSelected(item, position, true);
            }

            AnalyticsTracker.trackEvent();
        }
    }

    public class TimeTickRunnable implements Runnable {

        @Override
        public void run() {
            // The date advances on every tick, but the cells are redrawn only while the panel is
            // shown.
            currentDate = new Date();

            if (getVisibility() == View.VISIBLE)
                refreshList();
        }
    }

}
