/*
 * Hosts the cleaner screen. onCreateView binds the views, measures device storage to set
 * usedSpace, shows the stored cleaning totals and wires two scanners to callback objects that call
 * back into this fragment. A scan click starts both scanners on worker threads. Their callbacks
 * write the shared percent and flag fields and post UI work through runOnUi, and the spinning icon
 * stops only once memoryDone and scanDone are both true. Cancelling the spin fires
 * ScanAnimationListener, which sets up the next step. A clean click runs the memory scanner's
 * clean on another thread.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braverex.mobile.bms.batman.R;

public final class CleanerFragment extends Fragment
{
    /**
     * One endless spin is shared by scanning and cleaning. It ends only through cancel(), and its
     * end listener sets the next UI state.
     */
    RotateAnimation rotateAnimation;
    public StorageScanner storageScanner;
    public MemoryScanner memoryScanner;
    Activity activity;
    TextView percentText, storageText, appsText, todayCleanedText, scanText, scanTotalText, scanContentText;
    ImageView trashIcon, scanIcon;
    RelativeLayout scanLayout, scanTotalLayout, scanButton;
    CheckBox autoCleanCheckBox;
    LinearLayout cleanMemoryLayout;
    TextView cleanMemoryText;
    // Storage card
    static StorageLocation externalStorage, internalStorage;
    // Values used in order to calculate the percentages
    double availableSpace = 0.0;
    /**
     * The divisor of percentOf. It is set once in onCreateView as device total minus available
     * space, so it is 0.0 until then.
     */
    double usedSpace = 0.0;
    /**
     * The amount reported by the last clean through CleanCallback. It is cleared when a clean
     * starts and after the result dialog, and onAnimationEnd shows the dialog only when it is
     * positive.
     */
    double junkSize = 0.0;
    // Scan and clean percentages (0 - 100%)
    int scanPercent = 0, cleanPercent = 0;
    // Memory that can be freed
    double cleanedMemory = 0.0;
    /**
     * These three flags gate startScan. Each scanner's completion path sets its done flag, and
     * scanEnabled is false from a clean click until onCleanFinished.
     */
    public boolean scanDone = true;
    public boolean memoryDone = true;
    public boolean scanEnabled = true;

    public CleanerFragment()
    {
    }

    /**
     * Scales a size to its share of used space out of 94. Example: with usedSpace 1000 and x 50,
     * 94*50/1000 = 4.7, which truncates to 4. An x of 1 gives 0, which is raised to 1 so any
     * positive size shows. An x of 0 or below returns 0.
     */
    int percentOf( final double x )
    {
        int res = 0;

        if( x > 0 )
        {
            res = (int) ( 94.0 * x / this.usedSpace );
            // A result of 100 or more falls back to 94. With usedSpace 0 the double division gives
            // infinity, which casts to Integer.MAX_VALUE and also ends as 94.
            if( res <= 0 )
                res = 1;
            else if( res >= 100 )
                res = 94;
        }

        return res;
    }

    /**
     * Maps a total percent to one of fourteen fill images, in bands of 5 up to 30 and bands of 10
     * above that. Example: 23 falls in the 21 to 25 band and shows trash_50_percent. 0 or below
     * shows trash_empty, and anything above 90 shows trash_full.
     */
    static void updateTrashIcon( final ImageView imgView, final int totalPercent )
    {
        if( totalPercent <= 0 )
            imgView.setImageResource( R.drawable.trash_empty );
        else if( totalPercent < 6 )
            imgView.setImageResource( R.drawable.trash_10_percent );
        else if( totalPercent > 5 && totalPercent < 11 )
            imgView.setImageResource( R.drawable.trash_20_percent );
        else if( totalPercent > 10 && totalPercent < 16 )
            imgView.setImageResource( R.drawable.trash_30_percent );
        else if( totalPercent > 15 && totalPercent < 21 )
            imgView.setImageResource( R.drawable.trash_40_percent );
        else if( totalPercent > 20 && totalPercent < 26 )
            imgView.setImageResource( R.drawable.trash_50_percent );
        else if( totalPercent > 25 && totalPercent < 31 )
            imgView.setImageResource( R.drawable.trash_60_percent );
        else if( totalPercent > 30 && totalPercent < 41 )
            imgView.setImageResource( R.drawable.trash_70_percent );
        else if( totalPercent > 40 && totalPercent < 51 )
            imgView.setImageResource( R.drawable.trash_75_percent );
        else if( totalPercent > 50 && totalPercent < 61 )
            imgView.setImageResource( R.drawable.trash_80_percent );
        else if( totalPercent > 60 && totalPercent < 71 )
            imgView.setImageResource( R.drawable.trash_85_percent );
        else if( totalPercent > 70 && totalPercent < 81 )
            imgView.setImageResource( R.drawable.trash_90_percent );
        else if( totalPercent > 80 && totalPercent < 91 )
            imgView.setImageResource( R.drawable.trash_95_percent );
        else if( totalPercent > 90 )
            imgView.setImageResource( R.drawable.trash_full );
    }

    /**
     * Re-reads both stored counters and rewrites the summary line. Unlike onCreateView it does not
     * check today_date; that date is current when this runs right after recordCleaned.
     */
    void refreshCleanedTotals()
    {
        double todayCleaned = AppPrefs3.getInstance( this.activity )
                                       .getLong( "today_cleaned" );
        double totalCleaned = AppPrefs3.getInstance( this.activity )
                                       .getLong( "total_cleaned" );
        final String cleaned = getStringSafe( R.string.today_clean ) + " " + SizeFormatter.formatSize( todayCleaned ) + " " + getStringSafe( R.string.total_clean ) + " " + SizeFormatter.formatSize( totalCleaned );
        this.todayCleanedText.setText( cleaned );
    }

    @Override
    @Nullable
    public final View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate( R.layout.fragment_cleaner, container, false );
        this.activity = getActivity();
        this.scanLayout = (RelativeLayout) rootView.findViewById( R.id.rl_scan_layout );
        this.percentText = (TextView) rootView.findViewById( R.id.tv_activity_main_bcleaner_percent );
        this.storageText = (TextView) rootView.findViewById( R.id.tv_activity_main_bcleaner_storage_content );
        this.appsText = (TextView) rootView.findViewById( R.id.tv_activity_main_bcleaner_apps_content );
        this.todayCleanedText = (TextView) rootView.findViewById( R.id.tv_activity_main_bcleaner_today_cleaned );
        this.scanText = (TextView) rootView.findViewById( R.id.tv_activity_main_bcleaner_scan );
        this.scanTotalText = (TextView) rootView.findViewById( R.id.tv_activity_main_bcleaner_scan_total );
        this.scanContentText = (TextView) rootView.findViewById( R.id.tv_activity_main_bcleaner_scan_content );
        this.trashIcon = (ImageView) rootView.findViewById( R.id.iv_activity_main_bcleaner_memory_recycle );
        this.scanIcon = (ImageView) rootView.findViewById( R.id.iv_activity_main_bcleaner_scan );
        this.scanTotalLayout = (RelativeLayout) rootView.findViewById( R.id.rl_activity_main_bcleaner_scan_total );
        this.scanButton = (RelativeLayout) rootView.findViewById( R.id.bt_scan );
        this.autoCleanCheckBox = (CheckBox) rootView.findViewById( R.id.daily_clean_checkbox );
        this.scanButton.setOnClickListener( new ScanClickListener( this ) );
        final Typeface typeFace = Typeface.createFromAsset( getActivity().getAssets(), "libelsuit.ttf" );
        this.scanContentText.setTypeface( typeFace );
        this.scanTotalText.setTypeface( typeFace );
        this.cleanMemoryLayout = (LinearLayout) rootView.findViewById( R.id.ll_clean_memory );
        this.cleanMemoryText = (TextView) rootView.findViewById( R.id.tv_clean_memory );
        this.cleanMemoryLayout.setOnClickListener( new CleanMemoryClickListener( this ) );
        // The stored state is applied before the listener is attached, so restoring it does not
        // write the preference back.
        this.autoCleanCheckBox.setChecked( AppPrefs.getInstance( getActivity() )
                                                   .getBoolean( "AUTO_CLEAN", false ) );
        this.autoCleanCheckBox.setOnCheckedChangeListener( new AutoCleanListener( this ) );
        this.availableSpace = SizeFormatter.getTotalMemory() - SizeFormatter.getAvailableMemory( getActivity().getApplicationContext() );
        this.availableSpace = SizeFormatter.getTotalMemory() - SizeFormatter.getAvailableMemory( getActivity().getApplicationContext() );
        // Totals stay 0.0 for any volume StorageLocator does not return, so a missing card adds
        // nothing to the sums.
        double internalTotal = 0.0;
        double externalTotal = 0.0;
        double internalAvailable = 0.0;
        double externalAvailable = 0.0;
        externalStorage = StorageLocator.getVolume( getActivity().getApplicationContext(), "external_SDCard" );
        internalStorage = StorageLocator.getVolume( getActivity().getApplicationContext(), "internal_SDCard" );

        if( ( internalStorage != null ) )
        {
            internalTotal = SizeFormatter.getTotalSpace( internalStorage.getPath() );
            internalAvailable = SizeFormatter.getAvailableSpace( internalStorage.getPath() );
        }
        if( externalStorage != null )
        {
            externalTotal = SizeFormatter.getTotalSpace( ( externalStorage ).getPath() );
            externalAvailable = SizeFormatter.getAvailableSpace( ( externalStorage ).getPath() );
        }
        // Get this device's total and available data storage size.
        final StatFs statFsInternal = new StatFs( Environment.getDataDirectory().getPath() );
        // Block size times block count is computed in long so large partitions do not overflow
        // int. The sum is then divided by 1024 and rounded to two decimals, so 2,097,152 bytes
        // gives 2048.0.
        final long internalSize = (long) statFsInternal.getBlockSize() * (long) statFsInternal.getBlockCount();
        final double totalDevice = internalTotal + Math.round( ( internalSize / 1.0 ) / 1024 * 100.0 ) / 100.0 + externalTotal;
        final StatFs statFsExternal = new StatFs( Environment.getDataDirectory().getPath() );
        final long externalSize = (long) statFsExternal.getBlockSize() * (long) statFsExternal.getAvailableBlocks();
        final double availableDevice = internalAvailable + Math.round( ( externalSize / 1.0 ) / 1024 * 100.0 ) / 100.0 + externalAvailable;
        double todayCleaned;

        // Used space sums the internal volume, the data partition and the external volume, and
        // percentOf divides by it.
        this.usedSpace = totalDevice - availableDevice;

        // Today's count is shown only when the stored date equals today. A counter from an earlier
        // day reads as 0 but is not rewritten here.
        if( AppPrefs3.getInstance( getActivity().getApplicationContext() )
                     .getString( "today_date", "" )
                     .equals( SizeFormatter.getTodayDate() ) )
        {
            todayCleaned = AppPrefs3.getInstance( getActivity().getApplicationContext() )
                                    .getLong( "today_cleaned" );
        }
        else
            todayCleaned = 0;

        final double totalCleaned = AppPrefs3.getInstance( getActivity().getApplicationContext() )
                                             .getLong( "total_cleaned" );
        final String cleaned = getStringSafe( R.string.today_clean ) + " " + SizeFormatter.formatSize( todayCleaned ) + " " + getStringSafe( R.string.total_clean ) + " " + SizeFormatter.formatSize( totalCleaned );
        this.todayCleanedText.setText( cleaned );
        // Rotates around its own centre without end, taking 1650 ms per turn. Only a cancel stops
        // it.
        this.rotateAnimation = new RotateAnimation( 0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
        this.rotateAnimation.setInterpolator( new LinearInterpolator() );
        this.rotateAnimation.setRepeatCount( Animation.INFINITE );
        this.rotateAnimation.setDuration( 1650 );
        this.rotateAnimation.setAnimationListener( new ScanAnimationListener( this ) );
        this.storageScanner = new StorageScanner( getActivity().getApplicationContext() );
        this.memoryScanner = new MemoryScanner( getActivity().getApplicationContext() );
        // This listener is used to set the total cleanable.
        this.storageScanner.memorySizeListener = new MemorySizeAdapter( this );
        // Assigned before the view is returned, so every listener is in place before the scan
        // button can be clicked.
        this.memoryScanner.scanListener = new ScanCallback( this );
        this.storageScanner.scanCompleteListener = new EmptyScanCompleteListener( this );
        this.memoryScanner.cleanListener = new CleanCallback( this );
        return rootView;
    }

    @Override
    public final void onCreate( @Nullable final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Remove the notification when opening the application
        try
        {
            // Any failure here, such as getActivity returning null, is caught and ignored, so
            // resume continues.
            final NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService( Context.NOTIFICATION_SERVICE );

            mNotificationManager.cancel( 1415 );
        }
        catch( final Exception e )
        {
        }
    }

    // All need to be finished in order to stop the animation
    final void stopAnimation()
    {
        // Each scanner's completion path calls this. Only the second completion cancels the spin,
        // whichever scanner finishes first.
        if( this.memoryDone && this.scanDone )
            this.rotateAnimation.cancel();
    }

    /**
     * Sums the two part percents and clamps the result to 0 to 99. Each part can reach 94, so 94 +
     * 30 = 124 shows as 99.
     */
    public final int getTotalPercent()
    {
        int result = this.scanPercent + this.cleanPercent;

        if( result < 0 )
            result = 0;
        else if( result >= 100 )
            result = 99;

        return result;
    }

    /**
     * Chooses the action by label. The scan label with the total panel hidden starts a scan. A
     * visible clean_junk label starts a clean on a worker thread. Any other state, such as the
     * label hidden during work, ignores the click.
     */
    public final void onClickScan( final View v )
    {
        // Scan button clicked
        if( this.scanText.getText()
                          .toString()
                          .equals( getStringSafe( R.string.scan ) ) && this.scanTotalLayout.getVisibility() == View.GONE )
            startScan();
        else if( this.scanText.getText()
                               .toString()
                               .equals( getStringSafe( R.string.clean_junk ) ) && this.scanText.getVisibility() == View.VISIBLE )
        {
            // Clean junk button clicked
            this.scanEnabled = false;
            // Cleared so that only an amount reported by this clean can pass the junkSize > 0
            // check in onAnimationEnd.
            this.junkSize = 0.0;
            this.scanText.setVisibility( View.GONE );
            this.scanIcon.setAnimation( this.rotateAnimation );
            this.scanIcon.startAnimation( this.rotateAnimation );
            new Thread( new MemoryCleanTask( this ) ).start();
        }
    }

    public final void startScan()
    {
        // Returns without effect while either scanner is running or a clean is in progress.
        if( !this.memoryDone || !this.scanDone || !this.scanEnabled )
            return;
        SystemClock.sleep( 100 );
        this.scanTotalLayout.setVisibility( View.VISIBLE );
        this.scanText.setVisibility( View.GONE );
        // The label is left as scan but hidden, which is the state onAnimationEnd checks to show
        // scan results.
        this.scanText.setText( getStringSafe( R.string.scan ) );
        this.scanIcon.setAnimation( this.rotateAnimation );
        this.scanIcon.startAnimation( this.rotateAnimation );
        // Both flags go false before the threads start, so a fast callback cannot meet a stale
        // true and stop the spin early.
        this.scanDone = false;
        this.memoryDone = false;
        this.cleanPercent = 0;
        this.scanPercent = 0;
        // The two threads run at the same time. One scans the stored locations with the memory
        // scanner; the other runs the storage scanner, whose size callback fills the clean-memory
        // panel.
        new Thread( new ScanStartTask( this ) ).start();
        new Thread( new StorageCleanTask( this ) ).start();
    }

    final void refreshScanTotal()
    {
        runOnUi( new TotalTextUpdateTask( this ) );
    }

    /**
     * Adds an amount to the stored daily and lifetime counters; a stored date other than today
     * restarts the daily count. Example: today_cleaned 300 for today plus 50.7 gives 350.7, stored
     * as 350. Both counters are saved as long, so fractions are dropped on each call.
     */
    public static void recordCleaned( final Context context, final double cleaned )
    {
        final String oldToday = AppPrefs3.getInstance( context )
                                         .getString( "today_date", "" );
        final String today = SizeFormatter.getTodayDate();

        double todays = 0.0;

        if( oldToday.equals( today ) )
            todays = AppPrefs3.getInstance( context )
                              .getLong( "today_cleaned" );

        todays += cleaned;

        AppPrefs3.getInstance( context )
                 .putLong( "today_cleaned", (long) todays );
        // The date is written after the daily count, so the pair matches today only once both are
        // stored.
        AppPrefs3.getInstance( context )
                 .putString( "today_date", today );
        double total = AppPrefs3.getInstance( context )
                                .getLong( "total_cleaned" );

        total += cleaned;

        AppPrefs3.getInstance( context )
                 .putLong( "total_cleaned", (long) total );
    }

    // Run on UI but if the fragment is not added then we can have an exception
    void runOnUi( final Runnable run )
    {
        // Posts only while the fragment is attached to an activity. Otherwise the task is dropped,
        // so late scanner callbacks change no views.
        try
        {
            if( getActivity() != null && this.isAdded() && !this.isDetached() )
                getActivity().runOnUiThread( run );
        }
        catch( final Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the resource string while attached, else an empty string. Label comparisons against
     * it then match only an empty label.
     */
    String getStringSafe( final int stringId )
    {
        try
        {
            if( getActivity() != null && this.isAdded() && !this.isDetached() )
                return getString( stringId );
        }
        catch( final Exception e )
        {
            e.printStackTrace();
        }

        return "";
    }
}
