/*
 * Hosts a GLRootView and forwards lifecycle, menu, back and result events to the top entry of a
 * lazily created NavigationController stack. The callbacks that touch that stack hold
 * mRootView.renderLock, serializing them with anything else that takes that lock. setContentView
 * must have run, as onCreate does, before any of them. onResume and onPause also keep a shared
 * active-activity count in AppComponent to resume or pause its managed resources. The activity
 * binds BatchService for its lifetime, and when external storage is unavailable at start it shows
 * a dialog that a media-mounted broadcast can dismiss.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import app.AppComponentProvider;
import com.google.android.gms.internal.ads.tc;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.BeautyController2;
import compat.ApiCompat;
import app.layout.JobPool;
import display.OrientationHelper;
import host.ActivityCallbacks;
import okio.AccessToken;
import overlay.FilterMenu;

import id.photo.effect.tiktok.R;

import java.util.Objects;

public class PhotoEditActivity extends Activity implements ActivityCallbacks {
    public GLRootView mRootView;

    public OrientationHelper mOrientationHelper;
    public NavigationController mNavigationController;
    public FilterMenu mOverlayController;

    public tc mRequestRefrigerator;
    public AccessToken mResourceTracker;

    public AlertDialog mStorageErrorDialog = null;
    /**
     * Dismisses the storage dialog and unregisters itself once a mount makes getExternalCacheDir
     * non-null. Clearing mStorageErrorDialog here stops onStop from unregistering the receiver a
     * second time, which would throw IllegalArgumentException.
     */
    public BroadcastReceiver mMediaMountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getExternalCacheDir() != null && mStorageErrorDialog != null) {
                mStorageErrorDialog.dismiss();
                mStorageErrorDialog = null;
                unregisterReceiver(mMediaMountReceiver);
            }
        }
    };

    public IntentFilter mMediaMountFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);

    // Service binding
    public BatchService mBatchService;
    public boolean mBatchServiceBinded = false;
    /**
     * mBatchService is set only when the connection callback arrives after bindService, and it is
     * reset to null if the service disconnects, so callers must expect null.
     */
    public ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                IBinder service) {
            mBatchService = ((BatchService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBatchService = null;
        }
    };

    public PhotoEditActivity() {
        mRequestRefrigerator = new tc(12);
    }

    public AppComponent getAppComponent() {
        return ((AppComponentProvider) getApplication()).getAppComponent();
    }

    public FilterMenu getOverlayController() {
        if (mOverlayController == null) mOverlayController = new FilterMenu(this);
        return mOverlayController;
    }

    /**
     * Creates the controller lazily; synchronized so that concurrent first calls share one
     * instance.
     */
    synchronized public NavigationController getNavigationController() {
        if (mNavigationController == null) mNavigationController = new NavigationController(this);
        return mNavigationController;
    }

    public JobPool getSettingsComponent() {
        return ((AppComponentProvider) getApplication()).getJobPool();
    }

    public boolean isFullscreen() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                != 0;
    }

    /**
     * Only portrait clears the fullscreen flag; landscape and any other orientation value, such as
     * undefined, set it. Called from onCreate and after each configuration change.
     */
    public final void updateFullscreenFlag() {
        final Window window = getWindow();
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to whichever state is on top when it arrives, which is not necessarily
        // the one that launched the request.
        mRootView.renderLock.lock();
        try {
            getNavigationController().getTop().onStateResult(requestCode, resultCode, data);
        } finally {
            mRootView.renderLock.unlock();
        }
    }

    @Override
    public void onBackPressed() {
        final GLRootView root = mRootView;
        root.renderLock.lock();
        try {
            final NavigationController controller = getNavigationController();
            // With an empty stack the back press is swallowed: super.onBackPressed is never
            // called, so the activity does not finish here.
            if (!controller.stack.isEmpty()) {
                controller.getTop().onBackPressed();
            }
        } finally {
            root.renderLock.unlock();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        for (NavigationController.Entry entry : mNavigationController.stack) {
            Objects.requireNonNull(entry.controller);
        }

        final FilterMenu filterMenu = getOverlayController();
        // Re-shows the open overlay menu at its anchor for the new configuration; with no
        // container or no current menu, nothing is redrawn.
        if (filterMenu.container != null) {
            if(filterMenu.currentMenu != null){
                filterMenu.showMenu(filterMenu.anchorView, filterMenu.currentMenu);
            }
        }

        invalidateOptionsMenu();

        updateFullscreenFlag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView is overridden below to capture mRootView, which the later lifecycle
        // methods lock on.
        setContentView(R.layout.gs_gl_root_view);
        mOrientationHelper = new OrientationHelper(this);
        updateFullscreenFlag();
        getWindow().setBackgroundDrawable(null);
        mResourceTracker = new AccessToken();
        // Bind to BatchService
        Intent batchServiceIntent = new Intent(this, BatchService.class);
        // BIND_AUTO_CREATE starts the service if needed, and the flag lets onDestroy unbind
        // exactly once.
        bindService(batchServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        mBatchServiceBinded = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        NavigationController controller = getNavigationController();
        // Returning false when the stack is empty tells Android not to show the options menu.
        return controller.stack.isEmpty() ? false : controller.getTop().onCreateActionBar(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRootView.renderLock.lock();
        try {
            final NavigationController controller = getNavigationController();
            // Pops and destroys entries top-down, so each controller is destroyed after those
            // pushed above it.
            while (!controller.stack.isEmpty()) {
                controller.stack.pop().controller.onDestroy();
            }
            controller.stack.clear();
        } finally {
            mRootView.renderLock.unlock();
        }

        // Unbind BatchService
        if (mBatchServiceBinded) {
            // Unbinding is tied to the flag, and clearing the flag afterwards prevents a second
            // unbind call.
            unbindService(mServiceConnection);
            mBatchServiceBinded = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final GLRootView root = mRootView;
        root.renderLock.lock();
        try {
            final NavigationController stack = getNavigationController();
            if (stack.stack.isEmpty()) return false;
            // The top state gets first refusal. Only when it declines does the home (Up) item act
            // as back, and only if there is a state beneath it. Example: with one entry, home is
            // consumed (returns true) but nothing pops.
            if (stack.getTop().onItemSelected(item)) return true;

            if (item.getItemId() == android.R.id.home) {
                if(stack.stack.size() > 1)
                    stack.getTop().onBackPressed();
                return true;
            }
        } finally {
            root.renderLock.unlock();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mOrientationHelper.listener.disable();
        mRootView.onPause();
        mRootView.renderLock.lock();
        try {
            final NavigationController controller = getNavigationController();
            // The resumed flag keeps pause and resume from repeating: a second onPause without an
            // onResume between them does not pause the top state again.
            if (controller.resumed) {
                controller.resumed = false;
                if (!controller.stack.isEmpty()) {
                    controller.getTop().onPause();
                }
            }
            AppComponent appComponent = getAppComponent();
            // Reference count across activities sharing AppComponent: resources pause only when
            // the count falls to zero. Example: two resumed activities give 2, so pausing one
            // leaves 1 and nothing is paused.
            if (--appComponent.activeCount == 0) {
                for (ManagedResource resource : appComponent.resources.values()) {
                    resource.pause();
                }
            }
        } finally {
            mRootView.renderLock.unlock();
        }

        // The cache flush and the clearing of beauty entries run after the render lock is
        // released. The entries are cleared under the controller's own monitor, so code
        // synchronizing on the same object never sees a half-cleared list.
        ImageCacheManager.sharedCache.flush();
        BeautyController2 beautyController = ControllerHolder.beautyController;
        synchronized (beautyController) {
            beautyController.entries.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mRootView.renderLock.lock();
        try {
            final NavigationController controller = getNavigationController();
            if (!controller.resumed) {
                controller.resumed = true;
                if (!controller.stack.isEmpty()) {
                    controller.getTop().onResume();
                }
            }
            AppComponent appComponent = getAppComponent();
            // Mirrors onPause: only the transition from 0 to 1 resumes the shared resources.
            if (++appComponent.activeCount == 1) {
                for (ManagedResource resource : appComponent.resources.values()) {
                    resource.resume();
                }
            }
        } finally {
            mRootView.renderLock.unlock();
        }
        // The root view and orientation listener restart only after the stack and resources are
        // resumed, the reverse of onPause's order.
        mRootView.onResume();
        mOrientationHelper.listener.enable();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mRootView.renderLock.lock();
        try {
            super.onSaveInstanceState(outState);
            getNavigationController().onSaveState(outState);
        } finally {
            mRootView.renderLock.unlock();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null external cache dir is treated as storage being unavailable. The dialog's Cancel
        // button and a back-key cancel both end in finish(), while the receiver registered below
        // can dismiss the dialog if media is mounted first.
        if (getExternalCacheDir() == null) {
            DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            };

            DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.no_external_storage_title)
                    .setMessage(R.string.no_external_storage)
                    .setNegativeButton(android.R.string.cancel, onClick)
                    .setOnCancelListener(onCancel);
            if (ApiCompat.HAS_ICON_ATTRIBUTE) {
                builder.setIconAttribute(android.R.attr.alertDialogIcon);
            } else {
                builder.setIcon(android.R.drawable.ic_dialog_alert);
            }
            mStorageErrorDialog = builder.show();

            registerReceiver(mMediaMountReceiver, mMediaMountFilter);
        }
        Objects.requireNonNull(mResourceTracker);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A non-null dialog means the receiver is still registered, so both are torn down
        // together.
        if (mStorageErrorDialog != null) {
            unregisterReceiver(mMediaMountReceiver);
            mStorageErrorDialog.dismiss();
            mStorageErrorDialog = null;
        }
        Objects.requireNonNull(mResourceTracker);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Captured right after inflation. The layout must contain a GLRootView with id
        // gl_root_view; otherwise the cast fails or mRootView stays null and the lifecycle methods
        // that lock on it throw.
        mRootView = (GLRootView) findViewById(R.id.gl_root_view);
    }
}
