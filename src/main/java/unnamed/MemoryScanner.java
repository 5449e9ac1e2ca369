package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Storage junk of the cleaner. scan walks the given volumes and finds two kinds: junk files by
 * name (temporary files, logs, backups, thumbnails, LOST.DIR) and trash items (files in the apps'
 * cache folders under Android/data, and empty folders). clean deletes what the last scan found.
 * Sizes are in KiB. Events go to scanListener and cleanListener.
 */
public final class MemoryScanner
{
    private static final String[] JUNK_EXTENSIONS = { ".tmp", ".temp", ".log", ".bak", ".old", ".dmp", ".thumbdata" };
    private static final String[] JUNK_FOLDERS = { ".thumbnails", "lost.dir" };

    final Context context;
    public ScanListener scanListener;
    public CleanListener cleanListener;
    final ArrayList<File> junkFiles = new ArrayList<File>();
    final ArrayList<File> trashItems = new ArrayList<File>();
    double filesSize = 0.0;
    double itemsSize = 0.0;

    public MemoryScanner( final Context context )
    {
        this.context = context;
    }

    /**
     * Either volume may be null; a volume met twice (same path) is walked once.
     */
    public void scan( final StorageLocation external, final StorageLocation internal )
    {
        synchronized( this )
        {
            this.junkFiles.clear();
            this.trashItems.clear();
            this.filesSize = 0.0;
            this.itemsSize = 0.0;
        }
        if( this.scanListener != null )
            this.scanListener.onScanStarted();

        String externalPath = null;

        if( external != null && external.file != null )
        {
            externalPath = external.getPath();
            walk( external.file, false, 0 );
        }
        if( internal != null && internal.file != null && !internal.getPath().equals( externalPath ) )
            walk( internal.file, false, 0 );

        if( this.scanListener != null )
            this.scanListener.onScanFinished( this.junkFiles.size(), this.filesSize, this.trashItems.size(), this.itemsSize );
    }

    /**
     * Deletes the junk files, then the trash items, reporting what is left after each one.
     */
    public void clean()
    {
        double cleaned = 0.0;

        while( !this.junkFiles.isEmpty() )
        {
            final File file = this.junkFiles.get( 0 );
            final double size = file.length() / 1024.0;

            synchronized( this )
            {
                this.junkFiles.remove( 0 );
                if( file.delete() || !file.exists() )
                    cleaned += size;
                this.filesSize = Math.max( 0.0, this.filesSize - size );
            }
            if( this.cleanListener != null )
                this.cleanListener.onFilesCleaned( this.junkFiles.size(), this.filesSize );
        }
        if( this.cleanListener != null )
            this.cleanListener.onFilesCleanFinished();

        while( !this.trashItems.isEmpty() )
        {
            final File file = this.trashItems.get( 0 );
            final double size = file.isDirectory() ? 0.0 : file.length() / 1024.0;

            synchronized( this )
            {
                this.trashItems.remove( 0 );
                if( file.delete() || !file.exists() )
                    cleaned += size;
                this.itemsSize = Math.max( 0.0, this.itemsSize - size );
            }
            if( this.cleanListener != null )
                this.cleanListener.onTrashCleaned( this.trashItems.size(), this.itemsSize );
        }
        if( this.cleanListener != null )
        {
            this.cleanListener.onTrashCleanFinished();
            this.cleanListener.onCleanedSize( cleaned );
            this.cleanListener.onCleanFinished();
        }
    }

    /**
     * Files and empty folders that the last scan found and are not cleaned yet.
     */
    public int getFoundCount()
    {
        return this.junkFiles.size() + this.trashItems.size();
    }

    /**
     * Size in KiB of what the last scan found and is not cleaned yet.
     */
    public double getTotalSize()
    {
        return this.filesSize + this.itemsSize;
    }

    /**
     * Returns whether the folder holds nothing that stays (so it would be empty after a clean).
     */
    private boolean walk( final File folder, final boolean inCache, final int depth )
    {
        final File[] children = folder.listFiles();

        if( children == null || depth > 32 )
            return false;

        boolean empty = true;

        for( final File child : children )
        {
            final String name = child.getName().toLowerCase( Locale.US );

            if( child.isDirectory() )
            {
                final boolean cache = inCache || ( name.equals( "cache" ) && isAppDataFolder( folder ) );
                final boolean junkFolder = isJunkFolder( name );

                if( junkFolder )
                    addJunkFolder( child, depth + 1 );
                else if( walk( child, cache, depth + 1 ) )
                {
                    // An empty folder (outside the caches, whose folders stay) is a trash item.
                    if( !cache && ( child.list() == null || child.list().length == 0 ) )
                        addTrash( child );
                }
                else
                    empty = false;
            }
            else if( inCache )
                addTrash( child );
            else if( isJunkFile( name ) )
                addJunk( child );
            else
                empty = false;
        }

        return empty;
    }

    private void addJunkFolder( final File folder, final int depth )
    {
        final File[] children = folder.listFiles();

        if( children == null || depth > 32 )
            return;
        for( final File child : children )
        {
            if( child.isDirectory() )
                addJunkFolder( child, depth + 1 );
            else
                addJunk( child );
        }
    }

    private void addJunk( final File file )
    {
        synchronized( this )
        {
            this.junkFiles.add( file );
            this.filesSize += file.length() / 1024.0;
        }
        if( this.scanListener != null )
        {
            if( this.junkFiles.size() == 1 )
                this.scanListener.onFilesFound( this.junkFiles.size(), this.filesSize );
            else
                this.scanListener.onFilesProgress( this.junkFiles.size(), this.filesSize );
        }
    }

    private void addTrash( final File file )
    {
        synchronized( this )
        {
            this.trashItems.add( file );
            if( !file.isDirectory() )
                this.itemsSize += file.length() / 1024.0;
        }
        if( this.scanListener != null )
        {
            if( this.trashItems.size() == 1 )
                this.scanListener.onTrashFound( this.trashItems.size(), this.itemsSize );
            else
                this.scanListener.onTrashProgress( this.trashItems.size(), this.itemsSize );
        }
    }

    /** A package folder under Android/data. */
    private static boolean isAppDataFolder( final File folder )
    {
        final File parent = folder.getParentFile();

        return parent != null && parent.getName().equals( "data" ) && parent.getParentFile() != null && parent.getParentFile().getName().equals( "Android" );
    }

    private static boolean isJunkFile( final String name )
    {
        for( final String extension : JUNK_EXTENSIONS )
            if( name.endsWith( extension ) )
                return true;
        return false;
    }

    private static boolean isJunkFolder( final String name )
    {
        for( final String folder : JUNK_FOLDERS )
            if( name.equals( folder ) )
                return true;
        return false;
    }
}
