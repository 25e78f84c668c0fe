/*
 * Manages the stored hash tags in a drag-sort list: rows are dragged to reorder, removed via a
 * confirm dialog or the list's remove callback, and edited in a text dialog. Reorders and removals
 * only change the adapter's list and set changed, and saveAndClose writes them before asking the
 * host to close the fragment. Edits are written at once, and onResume reloads the list whenever
 * the stored revision differs from the one last seen. The drop and remove listeners also shift the
 * list view's checked positions with buildRunList and rotate so the checks follow the rows.
 */
package app.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import app.video.ReviewCallback;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.task.inter.model.HashTagManager;
import com.mobeta.android.dslv.DragSortListView;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;
import java.util.List;

public class HashTagListFragment extends ListFragment {

    /**
     * Last delete confirmation shown; kept so onPause can cancel it if it is still open.
     */
    public AlertDialog mDeleteDialog;
    /**
     * Revision read together with the list. onResume compares it with the stored revision to decide
     * whether to reload.
     */
    public long mLastModified = 0;
    /**
     * The host activity, set in onAttach and cleared in onDetach; saveAndClose closes the fragment
     * through it only while it is set.
     */
    public ReviewCallback listener;
    public View rootView;
    /**
     * Set by the drop and remove listeners; saveAndClose writes the adapter's order only when it
     * is true. Text edits do not set it, since they are saved at once.
     */
    public boolean changed = false;
    /**
     * The same list the adapter wraps, so adapter edits show up here and onResume refills it in
     * place instead of replacing it.
     */
    public ArrayList<HashTagManager.HashTag> hashTags;
    public HashTagAdapter adapter;
    /**
     * Row position whose delete is awaiting confirmation; the dialog's positive button reads it
     * back, and opening another confirmation overwrites it.
     */
    public int pendingPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("HashTagListFragment", "onAttach");
        // The host context must implement ReviewCallback; any other context makes this throw.
        if (context instanceof ReviewCallback)
            listener = (ReviewCallback) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("HashTagListFragment", "onCreate");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("HashTagListFragment", "onCreateView");
        rootView = inflater.inflate(R.layout.gs_fragment_hashtag_list, container, false);

        // The list and its revision are read back to back, so onResume reloads only when the stored
        // revision moves away from this one.
        hashTags = AppSettings.getHashTags(getContext());
        mLastModified = AppSettings.getHashTagRevision(getContext());

        adapter = new HashTagAdapter(getContext(),
                R.layout.gs_hashtag_list_item, hashTags);

        setListAdapter(adapter);

        // OK and back both save and close; either button may be missing from the layout, hence the
        // null checks.
        View btnOK = rootView.findViewById(R.id.btn_ok);
        if (btnOK != null) {
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAndClose();
                }
            });
        }

        View btnBack = rootView.findViewById(R.id.btn_back);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAndClose();
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        Log.d("HashTagListFragment", "onDetach");
        // After detach, saveAndClose can still save but no longer asks a host to close.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("HashTagListFragment", "onPause");
        // A delete confirmation still open when the fragment pauses is cancelled, so it cannot be
        // confirmed while paused.
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("HashTagListFragment", "onResume");

        // Compared with the revision read alongside the list; equal values mean nothing was stored
        // since, so the list and selection are left alone.
        long modtime = AppSettings.getHashTagRevision(getContext());
        if (modtime != mLastModified) {
            // The stored hash tags have changed; reload the list.
            final int count = adapter.getCount();

            // Reload the hash tag list.
            ArrayList<HashTagManager.HashTag> tags = AppSettings.getHashTags(getContext());

            // Keep the same list instance, since the adapter holds it.
            if (hashTags == null) {
                hashTags = tags;
            } else {
                // Preserve the array, but reassign contents.
                hashTags.clear();
                for (HashTagManager.HashTag tag : tags) {
                    hashTags.add(tag);
                }
            }
            // Recording the revision now keeps the next resume from reloading the same data again.
            mLastModified = modtime;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ListView view = getListView();
            // Jumps to the top only if the list had rows before and grew: 3 rows reloaded to 5
            // selects row 0, while 0 reloaded to 5, or 5 reloaded to 3, keeps the position.
            if (view != null && count > 0 && adapter.getCount() > count) {
                view.setSelection(0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("HashTagListFragment", "onViewCreated");

        // The listeners set here are what apply drags and removals to the adapter; getListView
        // casts, so the layout's list must be a DragSortListView.
        DragSortListView listView = getListView();
        if (listView != null) {
            listView.setDropListener(dropListener);
            listView.setRemoveListener(removeListener);
        }
    }

    public void saveAndClose() {
        if (changed) {
            // The hash tags have changed.  Save them.
            ArrayList<HashTagManager.HashTag> tags = new ArrayList<HashTagManager.HashTag>();
            // The adapter's current order already reflects every drop and removal, so it is copied
            // as is.
            for (int i = 0; i < adapter.getCount(); i++) {
                tags.add(adapter.getItem(i));
            }
            AppSettings.saveHashTags(getContext(), tags);
        }
        if (listener != null) {
            listener.closeFragment(this);
        }
    }

    public DragSortListView getListView() {
        return (DragSortListView) super.getListView();
    }

    // Shows each hash tag with its edit and remove buttons.
    public class HashTagAdapter extends ArrayAdapter<HashTagManager.HashTag> {
        public LayoutInflater inflater;

        public HashTagAdapter(Context context, int textViewResourceId,
                              List<HashTagManager.HashTag> objects) {
            super(context, textViewResourceId, objects);
            // Cache the LayoutInflater to avoid asking for a new one each time.
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Inflate a new view if necessary.
                convertView = inflater.inflate(
                        R.layout.gs_hashtag_list_item, null, true);
            }

            HashTagManager.HashTag hashTag = getItem(position);

            //set the text of our TextView
            TextView text = convertView.findViewById(R.id.hashtag_item_text);
            if (text != null) {
                text.setText(hashTag.mText);
            }

            // Set up the tap listener for the edit click.
            View edit = convertView.findViewById(R.id.click_edit);
            if (edit != null) {
                // The tag holds the HashTag itself, so the edit dialog changes that object
                // directly.
                edit.setTag(hashTag);
                edit.setOnClickListener(tagClickListener);
            }
            View delete = convertView.findViewById(R.id.click_remove);
            if (delete != null) {
                // The tag holds the row's position as bound here, which the remove confirmation
                // passes on, not the HashTag.
                delete.setTag(position);
                delete.setOnClickListener(removeClickListener);
            }

            return convertView;
        }
    }

    public View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final HashTagManager.HashTag hashTag = (HashTagManager.HashTag) view.getTag();
            final EditText edit = new EditText(getContext());
            edit.setText(hashTag.mText);
            new AlertDialog.Builder(getContext())
                    .setView(edit)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // An empty text keeps the tag. A new one is stored at once, so the
                            // camera's strip reloads it by the new revision.
                            String text = edit.getText().toString();
                            if (text.length() > 0) {
                                hashTag.mText = text;
                                adapter.notifyDataSetChanged();
                                // Saves hashTags, the list the adapter edits, so any pending
                                // reorder or removal is written along with the new text.
                                AppSettings.saveHashTags(getContext(), hashTags);
                                // Re-reading the revision after its own save keeps onResume from
                                // reloading the list because of this edit.
                                mLastModified = AppSettings.getHashTagRevision(getContext());
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    };

    public View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //remove this item from the list view
            pendingPosition = (int) view.getTag();
            mDeleteDialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.dialog_message_delete_confirm)
                    .setPositiveButton(R.string.dialog_button_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            DragSortListView dslv = getListView();
                            int position = pendingPosition;
                            // The adapter entry itself is removed only in removeListener.remove,
                            // which also sets changed; this call goes through the list view.
                            dslv.removeItem(position, 0);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    };


    public DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // Dropping a row back where it started changes nothing and leaves changed as it was.
            if (from != to) {
                ListView list = getListView();
                HashTagManager.HashTag item = adapter.getItem(from);

                adapter.remove(item);
                adapter.insert(item, to);

                SparseBooleanArray checkedItemPositions = list.getCheckedItemPositions();

                // The affected rows are the half-open range from the smaller of from and to up to
                // one past the larger: from 2 to 5 gives [2, 6).
                int screenFrom = from;
                int screenTo = to;
                if (to < from) {
                    screenFrom = to;
                    screenTo = from;
                }
                screenTo++;

                int[] fromPositions = new int[checkedItemPositions.size()];
                int[] toPositions = new int[checkedItemPositions.size()];

                // Groups the checked rows in that range into runs, so only each run's two ends
                // need re-checking instead of every row.
                int potentialDrops = buildRunList(checkedItemPositions, screenFrom, screenTo,
                        fromPositions, toPositions);

                // One run whose start equals its end means every row in the range was checked,
                // since buildRunList wraps a full run round to its start, so the move leaves the
                // checks as they are.
                if (potentialDrops == 1 && fromPositions[0] == toPositions[0]) {
                    // nothing changed
                } else if (from < to) {
                    // moved down
                    for (int i = 0; i != potentialDrops; ++i) {
                        // Moving down shifts the rows between up by one while the dragged row
                        // wraps to the bottom, so each run gains a check one place above its start
                        // and loses one at its last row: in [2, 6) with rows 3 and 4 checked, row
                        // 2 is checked and row 4 cleared, leaving 2 and 3.
                        int adjustedScreenFrom = rotate(fromPositions[i], -1,
                                screenFrom, screenTo);
                        list.setItemChecked(adjustedScreenFrom, true);

                        int adjustedScreenTo = rotate(toPositions[i], -1,
                                screenFrom, screenTo);
                        list.setItemChecked(adjustedScreenTo, false);
                    }

                } else {
                    // moved up
                    for (int i = 0; i != potentialDrops; ++i) {
                        // Moving up shifts the rows down by one, so each run loses its first check
                        // and gains one at its end: from 5 to 2 with row 5 checked, the run [5, 6)
                        // wraps to end 2, so 5 is cleared and 2 checked.
                        list.setItemChecked(fromPositions[i], false);
                        list.setItemChecked(toPositions[i], true);
                    }
                }

                changed = true;
            }
        }
    };

    public DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
        @Override

        public void remove(int which) {
            ListView list = getListView();

            HashTagAdapter adapter = HashTagListFragment.this.adapter;
            adapter.remove(adapter.getItem(which));

            // Adjust the checked list
            SparseBooleanArray checkedItemPositions = list.getCheckedItemPositions();

            // With no checked rows nothing needs shifting, but the removal must still be marked
            // for saving.
            if (checkedItemPositions.size() == 0) {
                // early return
                changed = true;
                return;
            }

            int[] fromPositions = new int[checkedItemPositions.size()];
            int[] toPositions = new int[checkedItemPositions.size()];

            // SparseBooleanArray keys are in ascending order, so the last key is the highest
            // checked position; rows from the removed one up to it are the ones that move up by
            // one.
            int screenTo =
                    checkedItemPositions.keyAt(checkedItemPositions.size() - 1) + 1;
            int screenFrom = which;

            int potentialDrops =
                    buildRunList(checkedItemPositions, screenFrom, screenTo,
                            fromPositions, toPositions);

            for (int i = 0; i != potentialDrops; ++i) {
                // A run starting at the removed row gets no new check there, since that row is
                // gone; other runs get a check one place up only when the condition below holds.
                if (fromPositions[i] == screenFrom) {
                    // the removed item
                } else if (toPositions[i] >= fromPositions[i]
                        || toPositions[i] <= screenFrom) {
                    int adjustedScreenFrom =
                            rotate(fromPositions[i], -1,
                                    screenFrom, screenTo);
                    list.setItemChecked(adjustedScreenFrom, true);

                }
                // move destination always up
                int adjustedScreenTo = rotate(toPositions[i], -1,
                        screenFrom, screenTo);
                list.setItemChecked(adjustedScreenTo, false);
            }

            changed = true;
        }
    };

    /**
     * Splits the checked positions in [start, end) into runs of consecutive positions; a run that
     * touches end joins the run at start (the range wraps). Returns the number of runs.
     */
    public static int buildRunList(SparseBooleanArray checked, int start, int end,
                                   int[] runStart, int[] runEnd) {
        // Positions must arrive in ascending order, as SparseBooleanArray keys do, and the arrays
        // need room for one run per checked entry, which is why callers size them by
        // checked.size().
        int runs = 0;
        for (int i = 0; i < checked.size(); i++) {
            int position = checked.keyAt(i);
            // Entries with a false value are skipped, as are positions outside the range.
            if (position < start || position >= end || !checked.valueAt(i)) continue;
            // A position equal to the current run's end extends that run; any gap starts a new
            // one.
            if (runs > 0 && runEnd[runs - 1] == position) {
                runEnd[runs - 1] = position + 1;
            } else {
                runStart[runs] = position;
                runEnd[runs] = position + 1;
                runs++;
            }
        }
        // In [0, 5) with 0, 1 and 4 checked, the runs are first [0, 2) and [4, 5); the last
        // touches the end, so its end becomes 0, and as the first starts at 0 they join into one
        // run from 4 to 2, returning 1. With 1, 2 and 4 checked the result is [1, 3) and [4, 0),
        // returning 2.
        if (runs > 0 && runEnd[runs - 1] == end) {
            runEnd[runs - 1] = start;
            if (runs > 1 && runStart[0] == start) {
                runStart[0] = runStart[runs - 1];
                runs--;
            }
        }
        return runs;
    }

    /** Moves value by offset inside [low, high), wrapping round at either end. */
    public static int rotate(int value, int offset, int low, int high) {
        // Only one wrap is applied, so the offset's size must not exceed high - low. In [2, 6),
        // rotate(2, -1) gives 1, which is below 2 and becomes 5; rotate(5, -1) gives 4.
        int size = high - low;
        value += offset;
        if (value < low) value += size;
        else if (value >= high) value -= size;
        return value;
    }
}
